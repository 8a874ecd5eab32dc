/*
 * Extends a validator tag with one "pattern" attribute. It is resolved through ELSupport after the
 * base validator fields, and it is added to the attribute map after the base attributes.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilTaglib;

import javax.servlet.jsp.JspException;

/**
 * PatternValidator标签类
 */
public class PatternValidatorTag extends AbstractValidatorTag {
    protected String pattern;

    /**
     * 加载属性
     */    
    public void loadProperties() {
        super.loadProperties();
        
        UtilTaglib.addAttribute("pattern", pattern, attributes);
    }
    
    /**
     * 处理表达式
     */
    protected void evaluateExpressions() throws JspException {
        super.evaluateExpressions();
        
        try {
            pattern = (String)ELSupport.getValue("pattern", pattern, String.class, this, pageContext);
        }
        catch (JspException e) {
            e.printStackTrace();
            throw e;
        }
    }
    
	/**
	 * 获得校验器类型
	 * @return String：校验器类型
	 */
    protected String getValidatorType() {
        // The validator type "Pattern" and the tag type "PatternValidator" returned below are two
        // separate strings, and either can change without the other.
        return "Pattern";
    }
    
	/**
	 * 获得标签类型
	 * @return String：标签类型
	 */
    public String getTagType() {
        return "PatternValidator";
    }
    
	/**
	 * 设定检验公式
	 * @param pattern String：检验公式
	 */
    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

	/**
	 * 获得检验公式
	 * @return String：检验公式
	 */
    public String getPattern() {
        return pattern;
    }

}
