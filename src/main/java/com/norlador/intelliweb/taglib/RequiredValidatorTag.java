/*
 * Declares a required-value validator tag that adds no attributes of its own. Loading and
 * evaluation are left to AbstractValidatorTag, and only the fixed names "Required" and
 * "RequiredValidator" are supplied here.
 */
package com.norlador.intelliweb.taglib;

import javax.servlet.jsp.JspException;

/**
 * 必填校验标签类,响应必填校验标签的操作。
 * 
 * 
 */
public class RequiredValidatorTag extends AbstractValidatorTag {
 
    /**
     * 初始化属性信息,以便于系统可以通过虚拟机信息处理必填校验器.
     */
    @Override
    public void loadProperties() {
        super.loadProperties();
    }

    /**
     * 计算表达式的值，剥离表达式的特殊字符{}.
     * 
     * @exception JspException 如果在计算时系统发生错误。
     */
    @Override
    protected void evaluateExpressions() throws JspException {
        super.evaluateExpressions();
    }

    /**
     * @return 校验器的类型
     */
    @Override
    protected String getValidatorType() {
        return "Required";
    }

    /**
     * @return 必填校验标签的类型。
     */
    @Override
    public String getTagType() {
        return "RequiredValidator";
    }
    
}
