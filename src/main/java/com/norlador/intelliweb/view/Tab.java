package com.norlador.intelliweb.view;

import com.norlador.intelliweb.util.Code;

import java.util.Map;

import org.jdom.Element;

/**
 * One entry of a TabSet. It renders as an object literal, not HTML, and TabSet joins these
 * literals into its tabs attribute.
 */
public class Tab extends AbstractSubControl
{
	/**
	 * 各种属性信息
	 */
	protected String label;
	protected String content;
	protected String icon;
	protected String path;
    protected boolean contextRelative;
	protected boolean reload;
    protected boolean allowClose;
    protected boolean active;    //若一TabSet中各标签的active属性出现多次True，以最后一个为准
	
	/**
	 * 记录当前Tab属于的TabSet
	 */
    protected TabSet tabSet;

/**
 * 缺省构造方法
 * 
 */
public Tab() 
{
	super();
}

/**
 * 带Properties参数的构造方法
 * 
 * @param properties
 */
public Tab(Map properties, TabSet tabSet)
{
	super(properties);
    this.tabSet = tabSet;
}
/**
 * 带Xml Element参数的构造方法
 * 
 * @param element
 */
public Tab(Element element, TabSet tabSet)
{
	super(element);
    this.tabSet = tabSet;
}

/**
 * override以初始化各种属性
 * 
 */
protected void init()
{
	super.init();

	label = super.getProperty("label", "");
	content = super.getProperty("content", "");
	icon = super.getProperty("icon", "");
	path = super.getProperty("path", "");
	contextRelative = super.getBooleanProperty("contextRelative", true);
	reload = super.getBooleanProperty("reload", false);
    allowClose = super.getBooleanProperty("allowClose", true);
    // The XML attribute is "isActive", not "active".
    active = super.getBooleanProperty("isActive", false);
}

/**
 * 输出控件的类型
 * 
 */
public String getControlType() 
{
	return "Tab";
}
/**
 * 输出控件(标签)
 * 
 */
public String getOutput() 
{
    // Only values that differ from their defaults are written. A reader of the literal must assume
    // contextRelative true, reload false and allowClose true when a key is absent. Example: name
    // "t1" with reload true gives {name:'t1',reload:true}; a tab with empty strings and all
    // defaults gives {}.
    StringBuffer sb = new StringBuffer();
    
    //name
    if (!"".equals(name))
		sb.append("name:'").append(name).append("'");
    
    //label
    if (!"".equals(label)) {
	    if (sb.length() > 0) sb.append(",");  //若已append了其它属性，则需要一个逗号分隔符
		sb.append("label:'").append(Code.encode(label)).append("'");
    }
	
    //content
    if (!"".equals(content)) {
	    if (sb.length() > 0) sb.append(",");  //若已append了其它属性，则需要一个逗号分隔符
		sb.append("content:'").append(Code.encode(content)).append("'");
    }
	
    //icon
    if (!"".equals(icon)) {
	    if (sb.length() > 0) sb.append(",");  //若已append了其它属性，则需要一个逗号分隔符
		sb.append("icon:'").append(Code.encode(icon)).append("'");
    }
	
    //path
    if (!"".equals(path)) {
	    if (sb.length() > 0) sb.append(",");  //若已append了其它属性，则需要一个逗号分隔符
		sb.append("path:'").append(Code.encode(path)).append("'");
    }
	
    //contextRelative
    if (!contextRelative) {
	    if (sb.length() > 0) sb.append(",");  //若已append了其它属性，则需要一个逗号分隔符
		sb.append("contextRelative:false");
    }
	
    //reload
    if (reload) {
	    if (sb.length() > 0) sb.append(",");  //若已append了其它属性，则需要一个逗号分隔符
		sb.append("reload:true");
    }
	
    //allowClose
    if (!allowClose) {
	    if (sb.length() > 0) sb.append(",");  //若已append了其它属性，则需要一个逗号分隔符
		sb.append("allowClose:false");
    }

	//若设置当前Tab为标签栏中激活的Tab
	if (active)
		setActive(true);

	return "{" + sb.toString() + "}";
}

/**
 * 是否为可视控件
 * 
 */
public boolean isVisibleControl()
{
	return false;
}

/**
 * @return name
 */
public String getName() 
{
    return name;
}

/**
 * @param name
 */
public void setName(String name) 
{
    this.name = name;
}

/**
 * @return label
 */
public String getLabel() 
{
    return label;
}

/**
 * Sets label property.
 * @param label
 */
public void setLabel(String label) 
{
    this.label = label;
}

/**
 * @return content
 */
public String getContent() 
{
    return content;
}

/**
 * Sets content property.
 * @param content
 */
public void setContent(String content) 
{
    this.content = content;
}

/**
 * @return icon
 */
public String getIcon() 
{
    return icon;
}

/**
 * Sets icon property.
 * @param icon
 */
public void setIcon(String icon) 
{
    this.icon = icon;
}

/**
 * @return path
 */
public String getPath() 
{
    return path;
}

/**
 * @param path
 */
public void setPath(String path) 
{
    this.path = path;
}

/**
 * @return contextRelative
 */
public boolean isContextRelative() 
{
    return contextRelative;
}

/**
 * Sets contextRelative property.
 * @param contextRelative
 */
public void setContextRelative(boolean contextRelative) 
{
    this.contextRelative = contextRelative;
}

/**
 * @return reload
 */
public boolean isReload() 
{
    return reload;
}

/**
 * Sets reload property.
 * @param reload
 */
public void setReload(boolean reload) 
{
    this.reload = reload;
}

/**
 * @return allowClose
 */
public boolean isAllowClose() 
{
    return allowClose;
}

/**
 * Sets allowClose property.
 * @param allowClose
 */
public void setAllowClose(boolean allowClose) 
{
    this.allowClose = allowClose;
}

/**
 * @return active
 */
public boolean isActive() 
{
    return active;
}

/**
 * Sets active property.
 * @param active
 */
public void setActive(boolean active) 
{
    this.active = active;
    // A tab built without a TabSet keeps its own flag but updates no set. setActive(false) never
    // clears activeTabName.
    if (active && tabSet != null)
    	tabSet.activeTabName = this.name;
}

/**
 * @return Returns the tabSet.
 */
public TabSet getTabSet() {
	return tabSet;
}
}
