/*
 * Adds five smart-line settings to a chart tag of type "PieChart". Evaluation resolves the base
 * chart fields first and then replaces each smart-line field with the String result of
 * ELSupport.getValue. Loading adds the base chart attributes and then these five through the
 * inherited addAttribute helper. The fields carry each value from its setter, through evaluation,
 * into the attributes.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.ELSupport;

import javax.servlet.jsp.JspException;

/**
 * PieChart标签类
 */
public class PieChartTag extends AbstractChartTag {
	private static Log log = Log.getLogger(PieChartTag.class);
    /**
     * All five settings stay as strings, so a width, color or alpha is passed on exactly as
     * written or resolved; no range or format is checked here.
     */
    protected String showSmartLine;
    protected String smartLineWidth;
    protected String smartLineColor;
    protected String smartLineAlpha;
    protected String smartLineSlanted;
    
    /**
     * 加载属性
     */    
    public void loadProperties() {
        // The base chart attributes go in first, and the five smart-line entries follow under
        // literal keys that match the field names.
        super.loadProperties();
        
        super.addAttribute("showSmartLine", showSmartLine);
        super.addAttribute("smartLineWidth", smartLineWidth);
        super.addAttribute("smartLineColor", smartLineColor);
        super.addAttribute("smartLineAlpha", smartLineAlpha);
        super.addAttribute("smartLineSlanted", smartLineSlanted);
    }
    
    /**
     * 处理表达式
     */
    protected void evaluateExpressions() throws JspException {
        super.evaluateExpressions();
        
        try {
            // Each call passes the attribute name, the current text, String as the target type,
            // this tag and the page context; the cast result replaces the field.
            showSmartLine = (String)ELSupport.getValue("showSmartLine", showSmartLine, String.class, this, pageContext);
            smartLineWidth = (String)ELSupport.getValue("smartLineWidth", smartLineWidth, String.class, this, pageContext);
            smartLineColor = (String)ELSupport.getValue("smartLineColor", smartLineColor, String.class, this, pageContext);
            smartLineAlpha = (String)ELSupport.getValue("smartLineAlpha", smartLineAlpha, String.class, this, pageContext);
            
            // smartLineSlanted is resolved last, so a failure in any earlier field leaves it
            // unevaluated.
            smartLineSlanted = (String)ELSupport.getValue("smartLineSlanted", smartLineSlanted, String.class, this, pageContext);
        }
        catch (JspException e) {
            // Printed and passed on to the caller, so no chart is rendered with unevaluated text.
            e.printStackTrace();
            throw e;
        }
    }
    
	/**
	 * 获得标签类型
	 * @return String
	 */
    public String getTagType() {
        // This tag type identifies the chart kind that these attributes describe.
        return "PieChart";
    }
    
	/**
	 * 获得是否显示数据连线
	 * @return String：是否显示数据连线
	 */
    public String getShowSmartLine() {
        return showSmartLine;
    }

	/**
	 * 设定是否显示数据连线
	 * @param showSmartLine String：是否显示数据连线
	 */
    public void setShowSmartLine(String showSmartLine) {
        this.showSmartLine = showSmartLine;
    }

	/**
	 * 获得连线宽度
	 * @return String：连线宽度
	 */
    public String getSmartLineWidth() {
        return smartLineWidth;
    }

	/**
	 * 设定连线宽度
	 * @param smartLineWidth String：连线宽度
	 */
    public void setSmartLineWidth(String smartLineWidth) {
        this.smartLineWidth = smartLineWidth;
    }

	/**
	 * 获得连线颜色
	 * @return String：连线颜色
	 */
    public String getSmartLineColor() {
        return smartLineColor;
    }

	/**
	 * 设定连线颜色
	 * @param smartLineColor String：连线颜色
	 */
    public void setSmartLineColor(String smartLineColor) {
        this.smartLineColor = smartLineColor;
    }

	/**
	 * 获得连线透明度
	 * @return String：连线透明度
	 */
    public String getSmartLineAlpha() {
        return smartLineAlpha;
    }

	/**
	 * 设定连线透明度
	 * @param smartLineAlpha String：连线透明度
	 */
    public void setSmartLineAlpha(String smartLineAlpha) {
        this.smartLineAlpha = smartLineAlpha;
    }

	/**
	 * 获得连线是否倾斜
	 * @return String：连线是否倾斜
	 */
    public String getSmartLineSlanted() {
        return smartLineSlanted;
    }

	/**
	 * 设定连线是否倾斜
	 * @param smartLineSlanted String：连线是否倾斜
	 */
    public void setSmartLineSlanted(String smartLineSlanted) {
        this.smartLineSlanted = smartLineSlanted;
    }
}
