/*
 * Adds one option to the radio control of the enclosing RadioTag. doStartTag resolves the four
 * fields, loads them into the attribute map, and requires a ViewTag ancestor and a RadioTag as the
 * direct parent. It then finds the radio control in the view's page manager by the parent's id and
 * adds a RadioItem built from the map. doEndTag prints only the end markup and lets the page go
 * on.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilMessage;
import com.norlador.intelliweb.view.RadioItem;

import java.io.IOException;

import javax.servlet.jsp.JspException;

/**
 * RadioItem标签类
 */
public class RadioItemTag extends AbstractInvisibleTag {
    protected String name;
    protected String label;
    protected String value;
    protected String checked;
    
    /**
     * 加载属性
     */    
    public void loadProperties() {
        super.loadProperties();
        
        super.addAttribute("name", name);
        
        super.addAttribute("label", label);
        super.addAttribute("value", value);
        super.addAttribute("checked", checked);
    }
    
    /**
     * 处理表达式
     */
    protected void evaluateExpressions() throws JspException {
        super.evaluateExpressions();
        
        try {
            // Each field is replaced by the cast String result of ELSupport.getValue for its
            // attribute name.
            name = (String)ELSupport.getValue("name", name, String.class, this, pageContext);
            label = (String)ELSupport.getValue("label", label, String.class, this, pageContext);
            
            value = (String)ELSupport.getValue("value", value, String.class, this, pageContext);
            
            checked = (String)ELSupport.getValue("checked", checked, String.class, this, pageContext);            
        } catch (JspException e) {
            // Unlike the sibling tags, this handler rethrows the exception without printing a
            // stack trace.
            throw e;
        }
    }        
    
	/**
	 * 执行开始标签
	 * @return int：标签status
	 */    
    public int doStartTag() throws JspException {
		// Evaluation runs before loading, so the RadioItem gets the resolved values.
		evaluateExpressions();
		loadProperties();
		
        ViewTag viewTag;
        RadioTag radioTag;
        
        // 获得ViewTag
        viewTag = (ViewTag)findAncestorWithClass(this, ViewTag.class);
        if (viewTag == null) {
            throw new JspException(UtilMessage.getMessage("intelliweb.error.0001", new Object[] { "ViewTag" }));
		}
            
		// 获得RadioTag
        try {
            // The direct parent is cast to RadioTag. If it is another tag type, the
            // ClassCastException is caught below and reported with the same message as a null
            // parent.
            radioTag = (RadioTag)getParent();
            if (radioTag == null) {
                throw new JspException(UtilMessage.getMessage("intelliweb.error.0004", new Object[] { "RadioTag" }));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new JspException(UtilMessage.getMessage("intelliweb.error.0004", new Object[] { "RadioTag" }));
        }
			
        // The parent's id is the key for the radio lookup, and each run of this tag adds another
        // RadioItem built from the current attribute map.
        String itemId = radioTag.getId();
        viewTag.getPageManager().getRadio(itemId).addItem(new RadioItem(attributes));
        
        return EVAL_BODY_INCLUDE;
	}
	
    public int doEndTag() throws JspException {
        // 输出标签体的结束部分
		try {
			// Only the end markup is printed here; a write failure is reported as a JspException.
			pageContext.getOut().print(getTagEndOutput());
		} catch (IOException e) {
			throw new JspException(e);
		}
		
		// EVAL_PAGE lets the rest of the JSP continue after this item.
		return EVAL_PAGE;
    }
    
	/**
	 * 获得标签类型
	 * @return String：标签类型
	 */
    public String getTagType() {
        return "RadioItem";
    }

	/**
	 * 获得名称
	 * @return String：名称
	 */
    public String getName() {
        return name;
    }

	/**
	 * 设定名称
	 * @param name String：名称
	 */
    public void setName(String name) {
        this.name = name;
    }

	/**
	 * 获得标签
	 * @return String：标签
	 */
    public String getLabel() {
        return label;
    }

	/**
	 * 设定标签
	 * @param label String：标签
	 */
    public void setLabel(String label) {
        this.label = label;
    }

	/**
	 * 获得值
	 * @return String：值
	 */
    public String getValue() {
        return value;
    }

	/**
	 * 设定值
	 * @param value String：值
	 */
    public void setValue(String value) {
        this.value = value;
    }

	/**
	 * 获得是否选择属性
	 * @return String：是否选择属性
	 */
    public String getChecked() {
        return checked;
    }

	/**
	 * 设定是否选择属性
	 * @param checked String：是否选择属性
	 */
    public void setChecked(String checked) {
        this.checked = checked;
    }

}
