/*
 * Emits a script block that creates a client-side RangeValidator named by the control id, then
 * assigns its bounds, bound rules, error message and tag. Each bound has two sources: the text
 * that init2 reads from the min or max property, and a value set through setMin or setMax, which
 * takes precedence once set. A bound with neither source is left out of the script.
 */
package com.norlador.intelliweb.view;

import java.util.Map;

import org.jdom.Element;

/**
 *
 * 验证控件之使用范围来验证数值的验证器。
 */
public class RangeValidator extends AbstractValidator {
    /** 最小值   */
    protected double minValue;
    /**
     * Raw text of the min property, kept so getOutput can tell an absent bound (empty text) from a
     * given one.
     */
    private String minText;
    protected String minRule;
    /** 最大值 */
    protected double maxValue;
    private String maxText;
    protected String maxRule;

    // 是否通过setMin/setMax显式设置了范围
    private boolean minSet;
    private boolean maxSet;

    @Override
    protected void init2(){
        super.init2();

        // Resetting the flags means that a setMin or setMax call made before init2 runs no longer
        // takes precedence; the bound then comes from the property text.
        this.minSet = false;
        this.maxSet = false;

        minText = super.getProperty("min","");
        maxText = super.getProperty("max","");

        // When the property is absent, minValue holds Double.MIN_VALUE and maxValue holds
        // Double.MAX_VALUE, and getMin and getMax return these. getOutput writes no bound in that
        // case, because it checks the text rather than the number.
        minValue = super.getDoubleProperty("min", Double.MIN_VALUE);
        maxValue = super.getDoubleProperty("max", Double.MAX_VALUE);

        minRule = super.getProperty("minRule","");
        maxRule = super.getProperty("maxRule","");

    }

    /** 不带参数的构造函数 */
    public RangeValidator() {
    }


    public RangeValidator(Map pros) {
        super(pros);
    }

    public RangeValidator(Element elem) {
        super(elem);
    }

    /**
     * 获取控件类别
     * @return 返回字符串"RangeValidator"
     */
    @Override
    public String getControlType() {
        return "RangeValidator";
    }
    /**
     *取产生前台输出的字符串
     * @return 将"<script></script>"这个脚本的所有元素写出来。
     */
    @Override
    public String getOutput() {
        StringBuffer buf = new StringBuffer();
        buf.append("<script language=\"javascript\">\n");
        buf.append("var ").append(controlId).append(" = new RangeValidator(\"")
                .append(controlId).append("\");");
        // A value set through the setter wins. Otherwise the text is parsed again and written as a
        // double, so min 5 appears as .min=5.0;. Text that is not a number makes
        // Double.parseDouble throw NumberFormatException here.
        if (this.minSet)
        {
          buf.append(controlId).append(".min=").append(this.minValue).append(";");
        }else
        {
          if (!"".equals(this.minText))
            buf.append(controlId).append(".min=").append(Double.parseDouble(minText)).append(";");
        }
        if (this.minRule != null && !this.minRule.equals(""))
        {
            buf.append(controlId).append(".minRule=\"").append(this.minRule).append("\";");
        }
        // Same precedence as the minimum: a value set through setMax, otherwise the parsed max
        // text, otherwise no assignment.
        if (this.maxSet)
        {
          buf.append(controlId).append(".max=").append(this.maxValue).append(";");
        }else
        {
          if (!"".equals(this.maxText))
            buf.append(controlId).append(".max=").append(Double.parseDouble(maxText)).append(";");
        }
        if (this.maxRule != null && !this.maxRule.equals(""))
        {
            buf.append(controlId).append(".maxRule=\"").append(this.maxRule).append("\";");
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
     * 取范围验证的小者
     * @return 小者
     */
    public double getMin()
    {
        return minValue;
    }

    /**
     * 设置范围验证的小者
     * @param min 小者
     */
    public void setMin(double min)
    {
        this.minValue = min;
        this.minSet = true;
    }

  /**
   * 取最小值规则
   * @return 最小值规则
   */
  public String getMinRule() {
      return minRule;
  }
  /**
   * 设置最小值规则
   * @param minRule 最小值规则
   */
  public void setMinRule(String minRule) {
      this.minRule = minRule;
  }

    /**
     * 取范围验证的大者
     * @return 大者
     */
    public double getMax()
    {
        return maxValue;
    }

    /**
     * 设置范围验证的大者
     * @param max 大者
     */
    public void setMax(double max)
    {
        this.maxValue = max;
        this.maxSet = true;
    }

  /**
   * 取最大值规则
   * @return 最大值规则
   */
  public String getMaxRule() {
      return maxRule;
  }
  /**
   * 设置最大值规则
   * @param maxRule 最大值规则
   */
  public void setMaxRule(String maxRule) {
      this.maxRule = maxRule;
  }



}
