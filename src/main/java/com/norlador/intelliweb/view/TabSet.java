/*
 * Renders a tab container. An ordered list of Tab objects is serialized into a "tabs" attribute of
 * an outer div, followed by a header pane and a body div for a client side script to fill. init2
 * resets activeTabName to empty. Tab.setActive overwrites it, and Tab.getOutput calls setActive
 * when its active flag is true, so getOutput must serialize the tabs before writing the
 * activeTabName attribute. When several tabs are active, the last one rendered wins. The
 * tabPlacement setting decides whether the header or the body comes first, and tabMode "reference"
 * adds one placeholder div per tab.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.HTML;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

public class TabSet extends AbstractVisibleControl
{

	private static final Log log = Log.getLogger(TabSet.class);
	/**
	 * 各种属性信息
	 */
	protected String tabMode;
	protected String tabPlacement;
    protected boolean showBorder;
	protected boolean showRightMenu;
	protected boolean showDropDownMenu;
	protected boolean showNavigatorTab;
    /**
     * These four handler strings are only emitted verbatim as div attributes; this class never
     * evaluates them.
     */
    protected String onBeforeChangeTab;
    protected String onAfterChangeTab;
    protected String onBeforeCloseTab;
    protected String onAfterCloseTab;

	/**
	 * 用于存放标签对象
	 */
	private List tabs = new ArrayList();
	
	/**
	 * 用于存放当前激活标签的名字
	 */
	public String activeTabName;

/**
 * 缺省构造方法
 * 
 */
public TabSet() 
{
	super();
}
/**
 * 带Properties参数的构造方法
 * 
 * @param properties
 */
public TabSet(Map properties)
{
	super(properties);
}
/**
 * 带Xml Element参数的构造方法
 * 
 * @param element
 */
public TabSet(Element element)
{
	super(element);
}

/**
 * override以初始化各种属性
 * 
 */
protected void init2()
{
	super.init2();
	
	// Only the value "reference" (any case) changes the server markup, by adding tab placeholders
	// in getOutput.
	tabMode = super.getProperty("tabMode", "");
	// Compared case-insensitively with "top"; any other value places the tab bar below the body.
	tabPlacement = super.getProperty("tabPlacement", "top");
    showBorder = super.getBooleanProperty("showBorder", true);
	showRightMenu = super.getBooleanProperty("showRightMenu", true);
	showDropDownMenu = super.getBooleanProperty("showDropDownMenu", true);
	showNavigatorTab = super.getBooleanProperty("showNavigatorTab", true);
    onBeforeChangeTab = super.getProperty("onBeforeChangeTab", "");
    onAfterChangeTab = super.getProperty("onAfterChangeTab", "");
    onBeforeCloseTab = super.getProperty("onBeforeCloseTab", "");
    onAfterCloseTab = super.getProperty("onAfterCloseTab", "");

    //初始化当前激活标签的名字    
    activeTabName = "";

}

/**
 * @return tabs
 */
public List getTabs() 
{
    // Returns the live list, not a copy, so changes made by callers alter what getOutput renders.
    return tabs;
}

/**
 * @param tabs
 */
public void setTabs(List tabs) 
{
    this.tabs = tabs;
}

/**
 * 在TabSet中增加一个Tab
 * @param tab
 */
public Tab addTab(Tab tab) 
{
    // Appends at the end, which is also the render order. Duplicate names are not checked, and
    // getTab(String) returns the first match.
    tabs.add(tab);
    return tab;
}

/**
 * 从TabSet中删除一个Tab
 * @param 要删除的Tab的索引ID
 */
public Tab removeTab(int index) 
{
    // List.remove throws IndexOutOfBoundsException when the index is outside 0..size-1.
    return (Tab) tabs.remove(index);
}

/**
 * 从TabSet中删除一个Tab
 * @param tab
 */
public boolean removeTab(Tab tab) 
{
    // Removes the first element equal to tab and returns false if there is none.
    return tabs.remove(tab);
}

/**
 * 从TabSet中删除一个Tab
 * @param name
 */
public boolean removeTab(String name) 
{
    // For a blank or unknown name, getTab returns null, so the removal looks for a null element
    // and normally returns false.
    return removeTab(getTab(name));
}

/**
 * 得到一个Tab
 * @param 要得到的Tab的索引ID
 */
public Tab getTab(int index) 
{
    return (Tab) tabs.get(index);
}

/**
 * 得到一个Tab
 * @param name
 */
public Tab getTab(String name) 
{
	// A null, empty or whitespace-only name returns null without scanning the list.
	if (name == null || name.trim().length() == 0)
		return null;
	else
	{
		int size = tabs.size();
		for (int i = 0; i < size; i++) 
		{
			Tab tab = getTab(i);
			// The match is exact and case-sensitive. Tabs with a null name are skipped, and the
			// first equal name in list order is returned.
			if (tab.getName() != null && tab.getName().equals(name))			
				return tab; //找到了同名的Tab，返回其对象			
		}
	}
		
    return null; //找不到同名的Tab，返回null
}

/**
 * 输出控件的类型
 * 
 */
public String getControlType() 
{
	return "TabSet";
}
/**
 * 输出控件(标签)
 * 
 */
public String getOutput() 
{
	//tabs
	StringBuffer sbTabs = new StringBuffer("");
	// With no tabs, sbTabs stays empty and the "tabs" attribute receives "". Two bare tabs named a
	// and b give [{name:'a'},{name:'b'}].
	int size = tabs.size();
	if (size > 0)
	{
		sbTabs.append("[");
		for (int i = 0; i < size; i++)
		{
			// Tab.getOutput may call setActive, which updates activeTabName. This loop therefore
			// has to run before activeTabName is written below.
			sbTabs.append(getTab(i).getOutput());
			if (i < size - 1)
				sbTabs.append(",");
		}
		sbTabs.append("]");
	}

	StringBuffer sb = new StringBuffer("");

    //div
	sb.append("<div ").append(super.getStdProperties());

	sb.append(HTML.getAttribute("tabMode", tabMode, ""));
	sb.append(HTML.getAttribute("tabPlacement", tabPlacement, ""));
	// Holds the name of the last active tab serialized above, or "" if none was active.
	sb.append(HTML.getAttribute("activeTabName", activeTabName, ""));
    sb.append(HTML.getAttribute("showBorder", showBorder, true));
	sb.append(HTML.getAttribute("showRightMenu", showRightMenu, true));
	sb.append(HTML.getAttribute("showDropDownMenu", showDropDownMenu, true));
	sb.append(HTML.getAttribute("showNavigatorTab", showNavigatorTab, true));
    sb.append(HTML.getAttribute("onBeforeChangeTab", onBeforeChangeTab, ""));
    sb.append(HTML.getAttribute("onAfterChangeTab", onAfterChangeTab, ""));
    sb.append(HTML.getAttribute("onBeforeCloseTab", onBeforeCloseTab, ""));
    sb.append(HTML.getAttribute("onAfterCloseTab", onAfterCloseTab, ""));
    sb.append(HTML.getAttribute("tabs", sbTabs.toString(), ""));
	sb.append(">");
	
	//table
	sb.append("<table cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"100%\" border=\"0\">");
	
	//########## 1.Tab标签栏部分 ##########

	StringBuffer sbTabHeader = new StringBuffer("<tr><td>");
	//divTab：这里直接为TabSet的controlId，这是因为每个TabSet中都有且仅有一个divTab对象(动态显示容器)
	//table
	sbTabHeader.append("<table id=\"_tabsetpane_").append(controlId).append("\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"100%\">");
	// The header ids are the fixed prefixes _tabsetpane_, _tabdiv_, _tabpane_ and _tab_ followed
	// by controlId, so every TabSet on a page gets distinct element ids.
	sbTabHeader.append("<tr><td height=\"1px\">");
	//divTabBar
	sbTabHeader.append("<div id=\"_tabdiv_").append(controlId).append("\">");
	// overflow:hidden clips the tab bar to the container width instead of letting it widen the
	// layout.
	sbTabHeader.append("<div id=\"_tabpane_").append(controlId).append("\" style=\"width:100%; overflow:hidden; \">");
	//table：这里直接为TabSet的controlId，这是因为每个TabSet中都有且仅有一个divTabBar对象
	sbTabHeader.append("<table id=\"_tab_").append(controlId).append("\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\"></table>");		
	sbTabHeader.append("</div></div>");
	sbTabHeader.append("</td></tr></table>");	
	sbTabHeader.append("</td></tr>");

	//########## 2.标签内容部分 ##########

	StringBuffer sbTabBody = new StringBuffer("<tr ><td width=\"100%\" height=\"100%\" valign=\"top\">");

	//div
	String sClassName = tabPlacement.equalsIgnoreCase("top") ? "topContainer" : "bottomContainer";
	// The class is chosen by the same case-insensitive "top" test as the row order. The border is
	// removed inline only when showBorder is false.
	String sStyle = showBorder ? "" : "style=\"border:0px\"";
	sbTabBody.append("<div id=\"_body_").append(controlId).append("\" class=\"").append(sClassName).append("\"").append(sStyle).append("></div>");
	
	sbTabBody.append("</td></tr>");

	//########## 根据tabPlacement选取不同的方式输出TabBar和TabBody ##########
	sb.append(tabPlacement.equalsIgnoreCase("top") ? sbTabHeader.toString() + sbTabBody.toString() : sbTabBody.toString() + sbTabHeader.toString());
	
	// The header and body rows were appended just above, header first for "top" and body first for
	// any other placement.
	sb.append("</table>");
	
	//divTabSet
	sb.append("</div>");
	//如果Tab标签的改变方式为Reference，则还要输出各个Tab的div占位符
	sb.append(tabMode.equalsIgnoreCase("reference") ? buildTabPlaceholders() : "");

	// In reference mode the placeholders come after the closing div, so they are siblings of the
	// TabSet div, not children.
	log.logDebug(sb.toString());
	
	return sb.toString();

}
/**
 * 构建各标签占位符Element串
 * 
 */
private String buildTabPlaceholders()
{
	// Emits one empty div per tab with the id controlId_name. For controlId "ts1" with tabs a and
	// b this gives ids ts1_a and ts1_b.
	StringBuffer sb = new StringBuffer();
	//divTab
	int size = tabs.size();
	for (int i = 0; i < size; i++)
	{
		Tab tab = (Tab) tabs.get(i);
		sb.append("<div id=\"").append(controlId).append("_").append(tab.name).append("\"></div>");
	}
	return sb.toString();
}

/**
 * @return tabMode
 */
public String getTabMode() 
{
    return tabMode;
}

/**
 * Sets tabMode property.
 * @param tabMode
 */
public void setTabMode(String tabMode) 
{
    // The new mode takes effect on the next getOutput call, through the same case-insensitive
    // "reference" test.
    this.tabMode = tabMode;
}

/**
 * @return tabPlacement
 */
public String getTabPlacement() 
{
    return tabPlacement;
}

/**
 * Sets tabPlacement property.
 * @param tabPlacement
 */
public void setTabPlacement(String tabPlacement) 
{
    // getOutput compares this value with "top" to decide the row order and the body class.
    this.tabPlacement = tabPlacement;
}

/**
 * @return showBorder
 */
public boolean isShowBorder() 
{
    return showBorder;
}

/**
 * Sets showBorder property.
 * @param showBorder
 */
public void setShowBorder(boolean showBorder) 
{
    this.showBorder = showBorder;
}

/**
 * @return showRightMenu
 */
public boolean isShowRightMenu() 
{
    return showRightMenu;
}

/**
 * Sets showRightMenu property.
 * @param showRightMenu
 */
public void setShowRightMenu(boolean showRightMenu) 
{
    this.showRightMenu = showRightMenu;
}

/**
 * @return showNavigatorTab
 */
public boolean isShowNavigatorTab() 
{
    return showNavigatorTab;
}

/**
 * Sets showNavigatorTab property.
 * @param showNavigatorTab
 */
public void setShowNavigatorTab(boolean showNavigatorTab) 
{
    this.showNavigatorTab = showNavigatorTab;
}

/**
 * @return onBeforeChangeTab
 */
public String getOnBeforeChangeTab() 
{
    return onBeforeChangeTab;
}

/**
 * Sets onBeforeChangeTab property.
 * @param onBeforeChangeTab
 */
public void setOnBeforeChangeTab(String onBeforeChangeTab) 
{
    this.onBeforeChangeTab = onBeforeChangeTab;
}

/**
 * @return onAfterChangeTab
 */
public String getOnAfterChangeTab() 
{
    return onAfterChangeTab;
}

/**
 * Sets onAfterChangeTab property.
 * @param onAfterChangeTab
 */
public void setOnAfterChangeTab(String onAfterChangeTab) 
{
    this.onAfterChangeTab = onAfterChangeTab;
}

/**
 * @return onBeforeCloseTab
 */
public String getOnBeforeCloseTab() 
{
    return onBeforeCloseTab;
}

/**
 * Sets onBeforeCloseTab property.
 * @param onBeforeCloseTab
 */
public void setOnBeforeCloseTab(String onBeforeCloseTab) 
{
    this.onBeforeCloseTab = onBeforeCloseTab;
}

/**
 * @return onAfterCloseTab
 */
public String getOnAfterCloseTab() 
{
    return onAfterCloseTab;
}

/**
 * Sets onAfterCloseTab property.
 * @param onAfterCloseTab
 */
public void setOnAfterCloseTab(String onAfterCloseTab) 
{
    this.onAfterCloseTab = onAfterCloseTab;
}


/**
 * @return showDropDownMenu
 */
public boolean isShowDropDownMenu() 
{
    return showDropDownMenu;
}

/**
 * Sets showDropDownMenu property.
 * @param showDropDownMenu
 */
public void setShowDropDownMenu(boolean showDropDownMenu) 
{
    this.showDropDownMenu = showDropDownMenu;
}
}
