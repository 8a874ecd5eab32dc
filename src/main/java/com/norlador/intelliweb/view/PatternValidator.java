/*
 * Emits a script block that creates a client-side PatternValidator object named by the control id.
 * It then assigns the object's pattern, error message and tag, each only when non-empty. init2
 * reads the pattern property with an empty default, and an empty pattern is simply left unassigned
 * in the script.
 */
package com.norlador.intelliweb.view;

import java.util.Map;

import org.jdom.Element;

/**
 *
 * 验证控件之使用正则表达式的验证器。
 */
public class PatternValidator extends AbstractValidator {
    /** 验证使用的正则表达式 */
    protected String pattern;

    /** 不带参数的构造函数 */
    public PatternValidator() {
    }

    public PatternValidator(Map pros) {
        super(pros);
    }

    public PatternValidator(Element elem) {
        super(elem);
    }

    @Override
    protected void init2() {
        super.init2();

        this.pattern = super.getProperty("pattern","");
    }

    /**
     * 获取控件类别
     * @return 返回字符串"PatternValidator"
     */
    @Override
    public String getControlType() {
        return "PatternValidator";
    }

    /**
     *取产生前台输出的字符串
     * @return 将"<script></script>"这个脚本的所有元素写出来。
     */
    @Override
    public String getOutput() {
        StringBuffer buf = new StringBuffer();
        buf.append("<script language=\"javascript\">\n");
        buf.append("var ").append(controlId).append(" = new PatternValidator(\"")
                .append(controlId).append("\");");
        if (pattern != null && !"".equals(this.pattern)) {
            buf.append(controlId).append(".pattern=\"").append(escapeScript(pattern)).append("\";");
        }
        if (errorMessage != null && !"".equals(this.errorMessage)) {
            buf.append(controlId).append(".errorMessage=\"").append(errorMessage).
                    append("\";");
        }
        if (this.tag != null && !"".equals(this.tag)) {
            buf.append(controlId).append(".tag=\"").append(tag).append("\";");
        }
        buf.append("</script>\n");
        return buf.toString();
    }

    /**
     * Backslashes are doubled before quotes are escaped, so the backslashes added for quotes are
     * not doubled again. For example, a"b\ becomes a\"b\\, which stays a single double-quoted
     * script string.
     */
    private static String escapeScript(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
    * 返回验证使用的正则表达式
    * @return 字符串，即用于验证的正则表达式
    */
   public String getPattern()
   {
       return pattern;
   }

   /**
    * 设置验证时使用的正则表达式
    * @param pattern 字符串，即要设置为验证时使用的正则表达式
    */
   public void setPattern(String pattern)
   {
       this.pattern = pattern;
   }


}
