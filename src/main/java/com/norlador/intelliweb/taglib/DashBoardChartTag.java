/*
 * Defines a JSP tag for a dashboard gauge chart. It adds limit, gauge, pivot, border, dash and
 * data-stream settings to those AbstractChartTag already handles. Each setting enters as a String
 * through its setter. evaluateExpressions runs the superclass step first and then rewrites every
 * field in place through ELSupport.getValue. loadProperties runs the superclass step and then
 * gives each field to addAttribute under its own name, so the fields are the only state these two
 * methods share and loadProperties sees whatever evaluateExpressions last left there.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.ELSupport;

import javax.servlet.jsp.JspException;

public class DashBoardChartTag extends AbstractChartTag {
	private static Log logger2 = Log.getLogger(DashBoardChartTag.class);
	/**
	 * Each String field from here on holds one tag attribute. It starts as the text the setter
	 * received, evaluateExpressions replaces it with its evaluated value, and loadProperties
	 * passes it on under the same name. A field that is never set stays null and is still handed
	 * to addAttribute.
	 */
	protected String lowerLimit;
	protected String upperLimit;
	protected String lowerLimitText;
	protected String upperLimitText;
	protected String gaugeOuterRadius;
	protected String gaugeInnerRadius;
	protected String pivotRadius;
	protected String gaugeLabelDistance;
	protected String gaugeStartAngle;
	protected String gaugeEndAngle;
	protected String dialValue;
	protected String showValue;
	protected String dataStreamURL;
	protected String refreshInterval;
	protected String showPivotBorder;
	protected String pivotBorderWidth;
	protected String pivotBorderColor;
	protected String pivotFillMix;
	protected String showGaugeBorder;
	protected String gaugeBorderWidth;
	protected String gaugeBorderColor;
	protected String gaugeBorderAlpha;
	protected String useMarker;
	protected String dashed;
	protected String dashLen;
	protected String dashGap;
	protected String valueInside; 

	/**
	 * Calls the superclass first so the chart settings shared with AbstractChartTag are loaded
	 * before these, then hands each dashboard field to addAttribute keyed by its attribute name.
	 * It reads the fields as they are at call time, so if it ran before evaluateExpressions the
	 * raw attribute text would be what gets passed.
	 */
	@Override
	public void loadProperties() {
		super.loadProperties();
		super.addAttribute("lowerLimit", lowerLimit);
		super.addAttribute("upperLimit", upperLimit);
		super.addAttribute("lowerLimitText", lowerLimitText);
		super.addAttribute("upperLimitText", upperLimitText);
		super.addAttribute("gaugeOuterRadius", gaugeOuterRadius);
		super.addAttribute("gaugeInnerRadius", gaugeInnerRadius);
		super.addAttribute("pivotRadius", pivotRadius);
		super.addAttribute("gaugeLabelDistance", gaugeLabelDistance);
		super.addAttribute("gaugeStartAngle", gaugeStartAngle);
		super.addAttribute("gaugeEndAngle", gaugeEndAngle);
		super.addAttribute("dialValue", dialValue);
		super.addAttribute("showValue", showValue);
		super.addAttribute("refreshInterval", refreshInterval);
		super.addAttribute("showPivotBorder", showPivotBorder);
		super.addAttribute("pivotBorderWidth", pivotBorderWidth);
		super.addAttribute("pivotBorderColor", pivotBorderColor);
		super.addAttribute("pivotFillMix", pivotFillMix);
		super.addAttribute("showGaugeBorder", showGaugeBorder);
		super.addAttribute("gaugeBorderWidth", gaugeBorderWidth);
		super.addAttribute("gaugeBorderColor", gaugeBorderColor);
		super.addAttribute("gaugeBorderAlpha", gaugeBorderAlpha);
		super.addAttribute("useMarker", useMarker);
		super.addAttribute("dashed", dashed);
		super.addAttribute("dashLen", dashLen);
		super.addAttribute("dashGap", dashGap);
		super.addAttribute("valueInside", valueInside);
		// dataStreamURL comes last here and also last in evaluateExpressions, so both methods
		// cover the same twenty-seven fields. A new setting needs a line in each method as well as
		// its setter.
		super.addAttribute("dataStreamURL", dataStreamURL);
	}
	/**
	 * Runs the superclass evaluation first, then rewrites each field with ELSupport.getValue,
	 * passing the attribute name, the field's current text, String.class, this tag and its
	 * pageContext. The result is cast to String and stored back into the same field, so the raw
	 * text is not kept elsewhere and a second call would feed the evaluated value back into
	 * getValue. For example, afterwards dialValue holds what getValue returned for the dialValue
	 * text, not that text itself.
	 */
	@Override
	protected void evaluateExpressions() throws JspException {
		super.evaluateExpressions();
		// Only JspException is caught here. If getValue returned something other than a String,
		// the cast would throw ClassCastException, which leaves the method without the stack trace
		// print below.
		try {
			this.lowerLimit = (String) ELSupport.getValue("lowerLimit",lowerLimit, String.class, this, pageContext);
			this.upperLimit = (String) ELSupport.getValue("upperLimit",upperLimit, String.class, this, pageContext);
			this.lowerLimitText = (String) ELSupport.getValue("lowerLimitText",lowerLimitText, String.class, this, pageContext);
			this.upperLimitText = (String) ELSupport.getValue("upperLimitText",upperLimitText, String.class, this, pageContext);
			this.gaugeOuterRadius = (String) ELSupport.getValue("gaugeOuterRadius",gaugeOuterRadius, String.class, this, pageContext);
			this.gaugeInnerRadius = (String) ELSupport.getValue("gaugeInnerRadius",gaugeInnerRadius, String.class, this, pageContext);
			this.pivotRadius = (String) ELSupport.getValue("pivotRadius",pivotRadius, String.class, this, pageContext);
			this.gaugeLabelDistance = (String) ELSupport.getValue("gaugeLabelDistance",gaugeLabelDistance, String.class, this, pageContext);
			this.gaugeStartAngle = (String) ELSupport.getValue("gaugeStartAngle",gaugeStartAngle, String.class, this, pageContext);
			this.gaugeEndAngle = (String) ELSupport.getValue("gaugeEndAngle",gaugeEndAngle, String.class, this, pageContext);
			this.dialValue = (String) ELSupport.getValue("dialValue",dialValue, String.class, this, pageContext);
			this.showValue = (String) ELSupport.getValue("showValue",showValue, String.class, this, pageContext);
			this.refreshInterval = (String) ELSupport.getValue("refreshInterval",refreshInterval, String.class, this, pageContext);
			this.showPivotBorder = (String) ELSupport.getValue("showPivotBorder",showPivotBorder, String.class, this, pageContext);
			this.pivotBorderWidth = (String) ELSupport.getValue("pivotBorderWidth",pivotBorderWidth, String.class, this, pageContext);
			this.pivotBorderColor = (String) ELSupport.getValue("pivotBorderColor",pivotBorderColor, String.class, this, pageContext);
			this.pivotFillMix = (String) ELSupport.getValue("pivotFillMix",pivotFillMix, String.class, this, pageContext);
			this.showGaugeBorder = (String) ELSupport.getValue("showGaugeBorder",showGaugeBorder, String.class, this, pageContext);
			this.gaugeBorderWidth = (String) ELSupport.getValue("gaugeBorderWidth",gaugeBorderWidth, String.class, this, pageContext);
			this.gaugeBorderColor = (String) ELSupport.getValue("gaugeBorderColor",gaugeBorderColor, String.class, this, pageContext);
			this.gaugeBorderAlpha = (String) ELSupport.getValue("gaugeBorderAlpha",gaugeBorderAlpha, String.class, this, pageContext);
			this.useMarker = (String) ELSupport.getValue("useMarker",useMarker, String.class, this, pageContext);
			this.dashed = (String) ELSupport.getValue("dashed",dashed, String.class, this, pageContext);
			this.dashLen = (String) ELSupport.getValue("dashLen",dashLen, String.class, this, pageContext);
			this.dashGap = (String) ELSupport.getValue("dashGap",dashGap, String.class, this, pageContext);
			this.valueInside = (String) ELSupport.getValue("valueInside",valueInside, String.class, this, pageContext);
			this.dataStreamURL = (String) ELSupport.getValue("dataStreamURL",dataStreamURL, String.class, this, pageContext);
		} catch (JspException e) {
			// A JspException is printed and rethrown, so the tag fails. Fields
			// handled before the failing one hold evaluated values and the rest keep their raw
			// text.
			e.printStackTrace();
			throw e;
		}
	}
	/**
	 * Returns the fixed name DashBoardChart as this tag's type.
	 */
	@Override
	public String getTagType() {
		return "DashBoardChart";
	}
	/**
	 * From here on each getter returns its field as it stands and each setter stores its argument
	 * with no check or conversion. Before evaluateExpressions a getter shows the raw attribute
	 * text; after it, the evaluated value.
	 */
	public String getRefreshInterval() {
		return refreshInterval;
	}
	public void setRefreshInterval(String refreshInterval) {
		this.refreshInterval = refreshInterval;
	}
	public String getDataStreamURL() {
		return dataStreamURL;
	}
	public void setDataStreamURL(String dataStreamURL) {
		this.dataStreamURL = dataStreamURL;
	}
	public String getShowValue() {
		return showValue;
	}
	public void setShowValue(String showValue) {
		this.showValue = showValue;
	}
	public String getDialValue() {
		return dialValue;
	}
	public void setDialValue(String dialValue) {
		this.dialValue = dialValue;
	}
	public String getLowerLimit() {
		return lowerLimit;
	}
	public void setLowerLimit(String lowerLimit) {
		this.lowerLimit = lowerLimit;
	}
	public String getUpperLimit() {
		return upperLimit;
	}
	public void setUpperLimit(String upperLimit) {
		this.upperLimit = upperLimit;
	}
	public String getLowerLimitText() {
		return lowerLimitText;
	}
	public void setLowerLimitText(String lowerLimitText) {
		this.lowerLimitText = lowerLimitText;
	}
	public String getUpperLimitText() {
		return upperLimitText;
	}
	public void setUpperLimitText(String upperLimitText) {
		this.upperLimitText = upperLimitText;
	}
	public String getGaugeOuterRadius() {
		return gaugeOuterRadius;
	}
	public void setGaugeOuterRadius(String gaugeOuterRadius) {
		this.gaugeOuterRadius = gaugeOuterRadius;
	}
	public String getGaugeInnerRadius() {
		return gaugeInnerRadius;
	}
	public void setGaugeInnerRadius(String gaugeInnerRadius) {
		this.gaugeInnerRadius = gaugeInnerRadius;
	}
	public String getPivotRadius() {
		return pivotRadius;
	}
	public void setPivotRadius(String pivotRadius) {
		this.pivotRadius = pivotRadius;
	}
	public String getGaugeLabelDistance() {
		return gaugeLabelDistance;
	}
	public void setGaugeLabelDistance(String gaugeLabelDistance) {
		this.gaugeLabelDistance = gaugeLabelDistance;
	}
	public String getGaugeStartAngle() {
		return gaugeStartAngle;
	}
	public void setGaugeStartAngle(String gaugeStartAngle) {
		this.gaugeStartAngle = gaugeStartAngle;
	}
	public String getGaugeEndAngle() {
		return gaugeEndAngle;
	}
	public void setGaugeEndAngle(String gaugeEndAngle) {
		this.gaugeEndAngle = gaugeEndAngle;
	}
	public String getShowPivotBorder() {
		return showPivotBorder;
	}
	public void setShowPivotBorder(String showPivotBorder) {
		this.showPivotBorder = showPivotBorder;
	}
	public String getPivotBorderWidth() {
		return pivotBorderWidth;
	}
	public void setPivotBorderWidth(String pivotBorderWidth) {
		this.pivotBorderWidth = pivotBorderWidth;
	}
	public String getPivotBorderColor() {
		return pivotBorderColor;
	}
	public void setPivotBorderColor(String pivotBorderColor) {
		this.pivotBorderColor = pivotBorderColor;
	}
	public String getPivotFillMix() {
		return pivotFillMix;
	}
	public void setPivotFillMix(String pivotFillMix) {
		this.pivotFillMix = pivotFillMix;
	}
	public String getShowGaugeBorder() {
		return showGaugeBorder;
	}
	public void setShowGaugeBorder(String showGaugeBorder) {
		this.showGaugeBorder = showGaugeBorder;
	}
	public String getGaugeBorderWidth() {
		return gaugeBorderWidth;
	}
	public void setGaugeBorderWidth(String gaugeBorderWidth) {
		this.gaugeBorderWidth = gaugeBorderWidth;
	}
	public String getGaugeBorderColor() {
		return gaugeBorderColor;
	}
	public void setGaugeBorderColor(String gaugeBorderColor) {
		this.gaugeBorderColor = gaugeBorderColor;
	}
	public String getGaugeBorderAlpha() {
		return gaugeBorderAlpha;
	}
	public void setGaugeBorderAlpha(String gaugeBorderAlpha) {
		this.gaugeBorderAlpha = gaugeBorderAlpha;
	}
	public String getUseMarker() {
		return useMarker;
	}
	public void setUseMarker(String useMarker) {
		this.useMarker = useMarker;
	}
	public String getDashed() {
		return dashed;
	}
	public void setDashed(String dashed) {
		this.dashed = dashed;
	}
	public String getDashLen() {
		return dashLen;
	}
	public void setDashLen(String dashLen) {
		this.dashLen = dashLen;
	}
	public String getDashGap() {
		return dashGap;
	}
	public void setDashGap(String dashGap) {
		this.dashGap = dashGap;
	}
	/**
	 * valueInside, like dashed, useMarker and showValue, is kept as a String and never parsed into
	 * a boolean in this class.
	 */
	public String getValueInside() {
		return valueInside;
	}
	public void setValueInside(String valueInside) {
		this.valueInside = valueInside;
	}
}
