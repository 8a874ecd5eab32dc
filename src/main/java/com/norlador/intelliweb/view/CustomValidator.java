/*
 * Renders a validator whose check is a named client-side function. init2 reads functionName, with
 * "" as the default. getOutput writes a script block that builds a client CustomValidator. It then
 * assigns functionName and the inherited errorMessage and tag, each only when non-null and
 * non-empty.
 */
package com.norlador.intelliweb.view;

import java.util.Map;

import org.jdom.Element;

/**
 * <p>Title: 自定义校验控件封装</p>
 */
public class CustomValidator extends AbstractValidator {

    protected String functionName;

    public CustomValidator() {
    }

    public CustomValidator(Map props) {
        super(props);
    }

    public CustomValidator(Element config) {
        super(config);

    }

    @Override
    protected void init2() {
        super.init2();
        // Read after super.init2(), so the inherited properties are already set when this runs.
        functionName = super.getProperty("functionName", "");
    }

    @Override
    public String getControlType() {
        return "CustomValidator";
    }

    @Override
    public String getOutput() {
        StringBuffer script = new StringBuffer();
        script.append("<script language=\"javascript\">\n");
        script.append("var ").append(
                controlId).append(" = new CustomValidator(\"").append(
                controlId).append("\");");

        // Each assignment names the control variable directly, unlike Command's _t alias. Empty
        // values are left out so the client defaults apply.
        if ((functionName != null) && (!functionName.equals("")))
            script.append(controlId).append(".functionName=").append("\"")
                    .append(escapeScript(functionName)).append("\";");
        if ((errorMessage != null) && (!errorMessage.equals("")))
            script.append(controlId).append(".errorMessage=").append("\"")
                    .append(escapeScript(errorMessage)).append("\";");
        if ((tag != null) && (!tag.equals("")))
            script.append(controlId).append(".tag=").append("\"")
                    .append(escapeScript(tag)).append("\";");
        script.append("</script>\n");
        return script.toString();
    }

    private static String escapeScript(Object value) {
        String s = String.valueOf(value);
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\'': sb.append("\\'"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                default:
                    if (c < 0x20 || c == '<' || c == '>' || c == '&'
                            || c == (char) 0x2028 || c == (char) 0x2029) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
}
