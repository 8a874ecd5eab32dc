/*
 * Handles a record-navigator button tag. The page's raw attribute strings arrive through the
 * setters, are evaluated in place by evaluateExpressions, and are then copied into the inherited
 * attributes map by loadProperties. doStartTag runs those two steps and requires an enclosing
 * ViewTag and a direct RecordNavigatorTag parent. It then registers a RecordButton built from the
 * attributes with the navigator that the ViewTag's page manager returns for the parent's id.
 * doEndTag writes the inherited end output and lets the page continue.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilMessage;
import com.norlador.intelliweb.view.RecordButton;

import java.io.IOException;

import javax.servlet.jsp.JspException;

/**
 * 记录浏览器导航按钮标签类。
 * 
 * 在jsp页面的需要成为导航按钮的地方放置<f:recordButton/>。
 */
public class RecordButtonTag extends AbstractInvisibleTag {
    /** 按钮的名称. */
    protected String label;

    /** 按钮的图标Id. */
    protected String icon;

    /** 按钮的提示. */
    protected String title;

    /** 按钮是否可见，其rule值为true/false. */
    protected String visible;

    /** 按钮是否可用，其rule值为true/false. */
    protected String enabled;

    /** 按钮弹出菜单. */
    protected String menu;

    /** 按钮的预定义命令. */
    protected String command;

    /** 客户对按钮点击的反应。 */
    protected String onClick;

    /**
     * 初始化属性信息,以便于系统可以通过虚拟机信息加载导航按钮。
     */
    @Override
    public void loadProperties() {
        // The base attributes go in first, then the eight button fields under their own names.
        // Each field holds whatever value it has when this runs, which after evaluateExpressions
        // is the evaluated string.
        super.loadProperties();
        super.addAttribute("label", label);
        super.addAttribute("title", title);
        super.addAttribute("icon", icon);
        super.addAttribute("visible", visible);
        super.addAttribute("enabled", enabled);
        super.addAttribute("command", command);
        super.addAttribute("menu", menu);
        super.addAttribute("onClick", onClick);
    }

    /**
     * 计算各类表达式的值，剥离表达式的特殊字符{}。
     * 
     * @exception JspException 如果在计算时系统发生错误。
     */
    @Override
    protected void evaluateExpressions() throws JspException {
    	// Superclass fields are evaluated before this tag's own, so a failure there ends this
    	// method before any button field is touched.
    	super.evaluateExpressions();

        // A failure here is printed and rethrown, so the tag stops at the failing field.
        try {
            label = (String) ELSupport.getValue("label",
                    label, String.class, this, pageContext);
            title = (String) ELSupport.getValue("title",
                    title, String.class, this, pageContext);
            icon = (String) ELSupport.getValue("icon",
                    icon, String.class, this, pageContext);
            // visible and enabled hold rule text, but here they are evaluated only as plain
            // Strings. No true/false check is made, so a value such as "maybe" reaches the
            // attributes unchanged.
            visible = (String) ELSupport.getValue("visible",
                    visible, String.class, this, pageContext);
            enabled = (String) ELSupport.getValue("enabled",
                    enabled, String.class, this, pageContext);
            command = (String) ELSupport.getValue("command",
                    command, String.class, this, pageContext);
            menu = (String) ELSupport.getValue("menu",
                    menu, String.class, this, pageContext);
            onClick = (String) ELSupport.getValue("onClick",
                    onClick, String.class, this, pageContext);
        } catch (JspException e) {
            e.printStackTrace();    
            throw e;
        }
    }

    /**
     * 在<f:recordButton/>启始标签当中，完成对recordButton标签处理的初始化。
     * 
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    @Override
    public int doStartTag() throws JspException {
    	// Evaluation must come before loadProperties, because the attributes map receives the
    	// field values as they stand when loadProperties runs. Swapping the two calls would
    	// register the button with unevaluated text.
    	this.evaluateExpressions();
    	loadProperties();
        // The ViewTag may be any ancestor, not only the direct parent. Without one the tag fails
        // with message key intelliweb.error.0001 naming ViewTag.
        ViewTag viewTagParent = (ViewTag) findAncestorWithClass(this,
                ViewTag.class);
        if (viewTagParent == null) {
            throw new JspException(UtilMessage.getMessage("intelliweb.error.0001",
                    new Object[] { "ViewTag" }));
        }
        
        // The direct parent must be a RecordNavigatorTag. A parent of another class raises a
        // ClassCastException, which the catch turns into the same error 0004 as a missing parent.
        // The JspException thrown for a null parent is itself caught and replaced by an equal one.
        RecordNavigatorTag parent;
        try {
            parent = (RecordNavigatorTag) getParent();
            if (parent == null) {
                throw new JspException(UtilMessage.getMessage("intelliweb.error.0004",
                        new Object[] { "RecordButtonTag" }));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new JspException(UtilMessage.getMessage("intelliweb.error.0004",
                    new Object[] { "RecordButtonTag" }));
        }
        // The button goes to whichever record navigator the page manager returns for the parent
        // tag's id, so that id is the only link between the two tags.
        String recordNavigatorId = parent.getId();        
        viewTagParent.getPageManager().getRecordNavigator(recordNavigatorId).addRecordButton(new RecordButton(attributes));
        // EVAL_BODY_INCLUDE writes any body content of the tag to the page as is.
        return EVAL_BODY_INCLUDE;
    }

    /**
     * 在<f:recordButton/>结束标签当中，完成对该标签内嵌套其他内容的处理。
     * 
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    @Override
    public int doEndTag() throws JspException {
        try {
            // The end output is printed without a check for null or an empty string. A write
            // failure is rethrown as a JspException.
            pageContext.getOut().print(this.getTagEndOutput());
        } catch (IOException e) {
            throw new JspException(e);
        }
        return EVAL_PAGE;
    }

    /**
     * 获得导航按钮标签的类型标示。
     */
    @Override
    public String getTagType() {
        return "RecordButton";
    }

    /**
     * 获得导航按钮的名称。
     * 
     * @return 返回导航按钮的名称。
     */
    public String getLabel() {
        return label;
    }

    /**
     * 设置导航按钮的名称。
     * 
     * @param pLabel 导航按钮的名称。
     */
    public void setLabel(String pLabel) {
        label = pLabel;
    }

    /**
     * 获得导航按钮的Icon。
     * 
     * @return 返回导航按钮的Icon。
     */
    public String getIcon() {
        return icon;
    }

    /**
     * 设置导航按钮的Icon。
     * 
     * @param pIcon 导航按钮的Icon。
     */
    public void setIcon(String pIcon) {
        icon = pIcon;
    }

    /**
     * 获得导航按钮的visible属性。
     * 
     * @return 返回导航按钮的visible属性。
     */
    public String getVisible() {
        return visible;
    }

    /**
     * 设置导航按钮的visible属性。
     * 
     * @param pVisible 导航按钮的visible属性。
     */
    public void setVisible(String pVisible) {
        visible = pVisible;
    }

    /**
     * 获得导航按钮的enabled属性。
     * 
     * @return 返回导航按钮的enabled属性。
     */
    public String getEnabled() {
        return enabled;
    }

    /**
     * 设置导航按钮的enabled属性。
     * 
     * @param pEnabled 导航按钮的enabled属性。
     */
    public void setEnabled(String pEnabled) {
        enabled = pEnabled;
    }

    /**
     * 获得客户点击导航后的处理方式。
     * 
     * @return 返回客户点击导航后的处理方式。
     */
    public String getOnClick() {
        return onClick;
    }

    /**
     * 设置客户点击导航后的处理方式。
     * 
     * @param pOnClick 客户点击导航后的处理方式。
     */
    public void setOnClick(String pOnClick) {
        onClick = pOnClick;
    }

    /**
     * 获得提示。
     * 
     * @return 返回提示。
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置提示。
     * 
     * @param pTitle 提示。
     */
    public void setTitle(String pTitle) {
        title = pTitle;
    }

	/**
	 * 获取command的值
	 * 
	 * @return 返回 command
	 */
	public String getCommand() {
		return command;
	}

	/**
	 * 设置command的值
	 * 
	 * @param pCommand 要设定的 command
	 */
	public void setCommand(String pCommand) {
		command = pCommand;
	}

	/**
	 * 获取menu的值
	 * 
	 * @return 返回 menu
	 */
	public String getMenu() {
		return menu;
	}

	/**
	 * 设置menu的值
	 * 
	 * @param pMenu 要设定的 menu
	 */
	public void setMenu(String pMenu) {
		menu = pMenu;
	}
    
}
