/*
 * Produces a length validator as an inline script block. The block creates a script object named
 * after the control id and assigns it the minimum and maximum lengths. It then copies the
 * inherited error message and tag, each only when it is non-null and non-empty.
 */
package com.norlador.intelliweb.view;

import java.util.Map;

import org.jdom.Element;

/**
 * <p>Title: 长度验证</p>
 * <p>Description: 对输入框进行长度验证</p>
 */
public class LengthValidator
        extends AbstractValidator {
    //--------------------设定值--------------------
    /**
     * 最小长度
     */
    protected int minLength;
    /**
     * 最大长度
     */
    protected int maxLength;

    public LengthValidator() {
        super();
    }

    public LengthValidator(Map props) {
        super(props);
    }

    public LengthValidator(Element element) {
        super(element);
    }

    @Override
    protected void init2() {
        super.init2();
        minLength = super.getIntProperty("minLength", 0);
        // With no properties the range is 0 to 9999999.
        maxLength = super.getIntProperty("maxLength", 9999999);
    }

    @Override
    public String getControlType() {
        return "LengthValidator";
    }

    @Override
    public String getOutput() {
        StringBuffer sb = new StringBuffer();
        sb.append("<script language=\"javascript\">\n");
        // The control id is used both as the script variable name and as the constructor argument.
        // With id v1, min 2 and max 10 the output is: var v1 = new
        // LengthValidator("v1");v1.minLength=2;v1.maxLength=10;
        sb.append("var ").append(controlId).
                append(" = new LengthValidator(\"").
                append(controlId).
                append("\");");
        sb.append(controlId).append(".minLength=").append(minLength).append(
                ";");
        sb.append(controlId).append(".maxLength=").append(maxLength).append(
                ";");
        // Message and tag are inserted inside double quotes without escaping.
        if ( (errorMessage != null) && (!errorMessage.equals(""))) {
            sb.append(controlId).append(".errorMessage=\"").append(errorMessage).
                    append("\";");
        }
        if ( (tag != null) && (!tag.equals(""))) {
            sb.append(controlId).append(".tag=\"").append(tag).append("\";");
        }
        sb.append("</script>\n");
        return sb.toString();
    }

    public int getMinLength() {
        return minLength;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
