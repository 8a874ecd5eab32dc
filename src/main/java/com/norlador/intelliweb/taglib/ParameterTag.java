/*
 * Adds a name/value/dataType parameter to the command or dataset whose tag directly encloses this
 * one. doStartTag resolves the expressions, loads the attribute map, and requires a ViewTag
 * ancestor and a non-null parent. It then builds a Parameter from the map and appends it to the
 * page manager's command or dataset stored under the parent tag's id.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilMessage;
import com.norlador.intelliweb.view.Parameter;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

/**
 * Parameter标签类
 */
public class ParameterTag extends AbstractInvisibleTag {
    
    protected String name;
    protected String value;
    protected String dataType;
    
    /**
     * 加载属性
     */    
    public void loadProperties() {
        super.loadProperties();
        
        super.addAttribute("name", name);
        super.addAttribute("value", value);
        super.addAttribute("dataType", dataType);
    }
    
    /**
     * 处理表达式
     */
    protected void evaluateExpressions() throws JspException {
        super.evaluateExpressions();
        
        try {
            name = (String)ELSupport.getValue("name", name, String.class, this, pageContext);
            value = (String)ELSupport.getValue("value", value, String.class, this, pageContext);
            dataType = (String)ELSupport.getValue("dataType", dataType, String.class, this, pageContext);
        } catch (JspException e) {
            e.printStackTrace();
            throw e;
        }
    }        
    
	/**
	 * 执行开始标签
	 * @return int：标签status
	 */
    public int doStartTag() throws JspException {
    	// Evaluation runs before loading, so the Parameter gets the resolved values rather than
    	// the raw attribute text.
    	evaluateExpressions();
		loadProperties();
        
        String itemId;
        
        // 获得ViewTag
        ViewTag viewTag = (ViewTag)findAncestorWithClass(this, ViewTag.class);
        // The view is checked first, so a parameter placed outside any view fails before its
        // parent is examined.
        if (viewTag == null) {
			throw new JspException(UtilMessage.getMessage("intelliweb.error.0001", new Object[] { "ViewTag" }));
        }
        
        // 获得父Tag
        Tag parentTag;
        try {
            // A null parent and any failure in getParent both end as the same message keyed
            // intelliweb.error.0004.
            parentTag = getParent();
            if (parentTag == null) {
    			throw new JspException(UtilMessage.getMessage("intelliweb.error.0004", new Object[] { "ParameterTag" }));
            }
        } catch (Exception e) {
            e.printStackTrace();
			throw new JspException(UtilMessage.getMessage("intelliweb.error.0004", new Object[] { "ParameterTag" }));
        }
       
        // Only CommandTag and DatasetTag parents receive the parameter. Under any other parent,
        // the tag is still evaluated and loaded but its parameter is registered nowhere, and no
        // error is raised.
        if (parentTag instanceof CommandTag) {
            itemId = ((CommandTag)parentTag).getId();
            // The parent's id is the key for the command lookup, and every run of this tag appends
            // a new Parameter built from the current attribute map.
            viewTag.getPageManager().getCommand(itemId).addParameter(new Parameter(attributes));
        }
        else if (parentTag instanceof DatasetTag) {
            itemId = ((DatasetTag)parentTag).getId();
            // Same as the command case, but the parent's id is looked up among the page manager's
            // datasets.
            viewTag.getPageManager().getDataset(itemId).addParameter(new Parameter(attributes));
        }

        // The body is still processed after registration, whether or not a parameter was added.
        return EVAL_BODY_INCLUDE;
    }
    
	/**
	 * 获得标签类型
	 * @return String：标签类型
	 */
    public String getTagType() {
        return "Parameter";
    }

	/**
	 * 获得参数名称
	 * @return String：参数名称
	 */
    public String getName() {
        return name;
    }

	/**
	 * 设定参数名称
	 * @param name String：参数名称
	 */
    public void setName(String name) {
        this.name = name;
    }

	/**
	 * 获得参数值
	 * @return String：参数值
	 */
    public String getValue() {
        return value;
    }

	/**
	 * 设定参数值
	 * @param value String：参数值
	 */
    public void setValue(String value) {
        this.value = value;
    }

	/**
	 * 获得数据类型
	 * @return String：数据类型
	 */
    public String getDataType() {
        return dataType;
    }

	/**
	 * 设定数据类型
	 * @param dataType String：数据类型
	 */
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

}
