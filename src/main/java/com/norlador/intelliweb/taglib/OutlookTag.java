/*
 * Turns a JSP tag's seven string attributes into entries for a visible component of tag type
 * "Outlook". When expressions are evaluated, the base tag's fields are resolved first, and then
 * each of this tag's fields is replaced by the value ELSupport.getValue returns for it. When
 * properties are loaded, the base tag's attributes are added first, and then each field is written
 * into the shared attributes map through UtilTaglib under a literal key. The fields are the only
 * state: setters fill them, evaluation rewrites them, and loading copies them out.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilTaglib;

import javax.servlet.jsp.JspException;

/**
 * Outlook标签类
 */
public class OutlookTag extends AbstractVisibleTag {    
    /**
     * Every field holds the attribute text the container sets through its setter and stays a
     * String, even where the value reads as a position, a flag or a function name.
     */
    protected String iconPlacement;
    
    protected String initPath;
    protected String target;
    protected String contextRelative;
    
    protected String onBeforeChangeItem;
    protected String onAfterChangeItem;
    protected String onClickItem;
    
    /**
     * 加载属性
     */    
    public void loadProperties() {
        // The base attributes go in first, so the map already holds them when this tag adds its
        // own seven entries.
        super.loadProperties();
        
        // Keys are literal strings that happen to match the field names, so renaming a field does
        // not rename its key.
        UtilTaglib.addAttribute("iconPlacement", iconPlacement, attributes);
        UtilTaglib.addAttribute("initPath", initPath, attributes);
        UtilTaglib.addAttribute("target", target, attributes);
        UtilTaglib.addAttribute("contextRelative", contextRelative, attributes);
        
        UtilTaglib.addAttribute("onBeforeChangeItem", onBeforeChangeItem, attributes);
        UtilTaglib.addAttribute("onAfterChangeItem", onAfterChangeItem, attributes);
        UtilTaglib.addAttribute("onClickItem", onClickItem, attributes);        
    }
    
    /**
     * 处理表达式
     */
    protected void evaluateExpressions() throws JspException {
        // After the base fields are resolved, each field is handed to ELSupport.getValue with its
        // attribute name, its current text, String as the target type, this tag and the page
        // context, and the cast result replaces the field.
        super.evaluateExpressions();
        
        try {            
            iconPlacement = (String)ELSupport.getValue("iconPlacement", iconPlacement, String.class, this, pageContext);
            
            initPath = (String)ELSupport.getValue("initPath", initPath, String.class, this, pageContext);
            target = (String)ELSupport.getValue("target", target, String.class, this, pageContext);
            contextRelative = (String)ELSupport.getValue("contextRelative", contextRelative, String.class, this, pageContext);
            
            onBeforeChangeItem = (String)ELSupport.getValue("onBeforeChangeItem", onBeforeChangeItem, String.class, this, pageContext);
            onAfterChangeItem = (String)ELSupport.getValue("onAfterChangeItem", onAfterChangeItem, String.class, this, pageContext);
            onClickItem = (String)ELSupport.getValue("onClickItem", onClickItem, String.class, this, pageContext);
            
        }
        catch (JspException e) {
            // The exception is printed and rethrown, so the tag stops; fields after the one
            // that failed keep their unevaluated text.
            e.printStackTrace();
            throw e;
        }
    }
    
	/**
	 * 获得标签类型
	 * @return String
	 */
    public String getTagType() {
        // This literal is the tag type for the component; each sibling tag returns its own, and
        // PageTag passes its value to createControl.
        return "Outlook";
    }
    
	/**
	 * 设定图标Icon位置
	 * @param iconPlacement String：图标Icon位置
	 */
    public void setIconPlacement(String iconPlacement) {
        this.iconPlacement = iconPlacement;
    }

	/**
	 * 获得图标Icon位置
	 * @return String：图标Icon位置
	 */
    public String getIconPlacement() {
        return iconPlacement;
    }

	/**
	 * 设定初始Panel路径
	 * @param initPath String：初始"Panel"路径
	 */
    public void setInitPath(String initPath) {
        this.initPath = initPath;
    }

	/**
	 * 获得初始Panel路径
	 * @return String：初始Panel路径
	 */
    public String getInitPath() {
        return initPath;
    }

	/**
	 * 设定目的Frame名称
	 * @param target String：目的Frame名称
	 */
    public void setTarget(String target) {
        this.target = target;
    }

	/**
	 * 获得目的Frame名称
	 * @return String：目的Frame名称
	 */
    public String getTarget() {
        return target;
    }

	/**
	 * 设定是否使用相对路径
	 * @param contextRelative String：是否使用相对路径
	 */
    public void setContextRelative(String contextRelative) {
        this.contextRelative = contextRelative;
    }

	/**
	 * 获得是否使用相对路径
	 * @return String：是否使用相对路径
	 */
    public String getContextRelative() {
        return contextRelative;
    }

	/**
	 * 获得项改变前触发函数
	 * @return String：项改变前触发函数
	 */
    public String getOnBeforeChangeItem() {
        return onBeforeChangeItem;
    }

	/**
	 * 设定项改变前触发函数
	 * @param onBeforeChangeItem String：项改变前触发函数
	 */
    public void setOnBeforeChangeItem(String onBeforeChangeItem) {
        this.onBeforeChangeItem = onBeforeChangeItem;
    }

	/**
	 * 获得项改变后触发函数
	 * @return String：项改变后触发函数
	 */
    public String getOnAfterChangeItem() {
        return onAfterChangeItem;
    }

	/**
	 * 设定项改变后触发函数
	 * @param onAfterChangeItem String：项改变后触发函数
	 */
    public void setOnAfterChangeItem(String onAfterChangeItem) {
        this.onAfterChangeItem = onAfterChangeItem;
    }

	/**
	 * 获得点击项触发函数
	 * @return String：点击项触发函数
	 */
    public String getOnClickItem() {
        return onClickItem;
    }

	/**
	 * 设定点击项触发函数
	 * @param onClickItem String：点击项触发函数
	 */
    public void setOnClickItem(String onClickItem) {
        this.onClickItem = onClickItem;
    }

}
