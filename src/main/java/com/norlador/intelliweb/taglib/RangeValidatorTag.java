package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilTaglib;

import javax.servlet.jsp.JspException;

/**
 * 范围校验标签类,响应范围校验标签的操作。
 * 
 */
public class RangeValidatorTag extends AbstractValidatorTag {
    /** 最小值的规则配置. */
    protected String minRule;

    /** 最小值. */
    protected String min;

    /** 最大值. */
    protected String max;

    /** 最大值的规则配置. */
    protected String maxRule;

    /**
     * 初始化属性信息,以便于系统可以通过虚拟机信息处理范围校验器.
     */
    @Override
    public void loadProperties() {
        // The base attributes are loaded first, then the four range attributes are added under
        // their own names.
        super.loadProperties();
        UtilTaglib.addAttribute("min", min, attributes);
        UtilTaglib.addAttribute("minRule", minRule, attributes);
        UtilTaglib.addAttribute("max", max, attributes);
        UtilTaglib.addAttribute("maxRule", maxRule, attributes);
    }

    /**
     * 计算min、minRule、max和maxRule表达式的值，剥离表达式的特殊字符{}.
     * 
     * @exception JspException 如果在计算时系统发生错误。
     */
    @Override
    protected void evaluateExpressions() throws JspException {
        // The base expressions are evaluated before min, minRule, max and maxRule.
        super.evaluateExpressions();

        // A failing evaluation is printed and rethrown, so the tag stops at that field.
        try {
            min = (String) ELSupport.getValue("min", min,
                    String.class, this, pageContext);
            minRule = (String) ELSupport.getValue("minRule",
                    minRule, String.class, this, pageContext);
            max = (String) ELSupport.getValue("max", max,
                    String.class, this, pageContext);
            maxRule = (String) ELSupport.getValue("maxRule",
                    maxRule, String.class, this, pageContext);
        } catch (JspException jspe) {
            jspe.printStackTrace();
            throw jspe;
        }
    }

    /**
     * @return 校验器的类型
     */
    @Override
    protected String getValidatorType() {
        // This is the validator type, which is kept apart from the tag type "RangeValidator"
        // below.
        return "Range";
    }

    /**
     * @return 范围校验标签的类型。
     */
    @Override
    public String getTagType() {
        return "RangeValidator";
    }

    /**
     * 获得最小值
     * 
     * @return 返回最小值
     */
    public String getMin() {
        return min;
    }

    /**
     * 设置最小值
     * 
     * @param pMin 最小值
     */
    public void setMin(String pMin) {
        min = pMin;
    }

    /**
     * 获得最小值的规则配置
     * 
     * @return 返回最小值的规则配置
     */
    public String getMinRule() {
        return minRule;
    }

    /**
     * 设置最小值的规则配置
     * 
     * @param pMinRule 最小值的规则配置
     */
    public void setMinRule(String pMinRule) {
        minRule = pMinRule;
    }

    /**
     * 获得最大值
     * 
     * @return 返回最大值
     */
    public String getMax() {
        return max;
    }

    /**
     * 设置最大值
     * 
     * @param pMax 最大值
     */
    public void setMax(String pMax) {
        max = pMax;
    }

    /**
     * 获得最大值的规则配置
     * 
     * @return 返回最大值的规则配置
     */
    public String getMaxRule() {
        return maxRule;
    }

    /**
     * 设置最大值的规则配置
     * 
     * @param pMaxRule 最大值的规则配置
     */
    public void setMaxRule(String pMaxRule) {
        maxRule = pMaxRule;
    }

}
