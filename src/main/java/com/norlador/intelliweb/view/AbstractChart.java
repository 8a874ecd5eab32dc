/*
 * Abstract base for chart controls. It reads every chart setting from the control's properties
 * into a string field during init2, and the subclass then renders those fields in two forms.
 * getProperties yields HTML attributes: id, typeId, chartType and an inline style built from left,
 * top and visible. buildChartArgs yields a comma-separated list of key:'value' pairs for the chart
 * script. In that list, yes/no settings pass through toBooleanFlag, colour settings through
 * stripColorPrefix, and user-facing texts through Code.encode. The setters can replace any field
 * after init2, and the new value is only converted when one of the render methods next runs.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.Code;
import com.norlador.intelliweb.util.HTML;

import java.util.Map;

import org.jdom.Element;

public abstract class AbstractChart extends AbstractControl
{	
	private static Log log = Log.getLogger(AbstractChart.class);
	
	/**
	 * Emitted as caption through Code.encode in buildChartArgs; left out when equal to "".
	 */
	protected String caption;

	protected String subCaption;

	/**
	 * Passed unencoded as the dataset argument; labelField, valueField and groupField below are
	 * likewise copied as they are into the argument list.
	 */
	protected String dataset;

	protected String labelField;

	protected String valueField;

	protected String groupField;

	/**
	 * Emitted under the key ChartNoDataText, not noDataText, and encoded with Code.encode like the
	 * other display texts.
	 */
	protected String noDataText;

	/**
	 * Copied unchanged into the displayType argument; no set of allowed values is checked here.
	 */
	protected String displayType;

	protected String xaxisName;

	protected String yaxisName;

	/**
	 * Kept as a string and emitted as yAxisMaxValue without any numeric parsing, so a non-number
	 * reaches the chart script unchanged.
	 */
	protected String yaxisMaxValue;
	
	protected String yaxisMinValue;

	protected String numberPrefix;

	protected String numberSuffix;

	/**
	 * Turned into formatNumber through toBooleanFlag; only the exact value "false" also adds
	 * formatNumberScale:'0'.
	 */
	protected String numberFormat;

	/**
	 * One of the yes/no settings: buildChartArgs converts it with toBooleanFlag, so "true" and "1"
	 * give '1' and any other non-empty text gives '0'.
	 */
	protected String showToolTip;

	protected String adjustDiv;

	protected String numDivLines;

	protected String showYAxisValues;

	protected String showLabels;

	protected String showValues;

	/**
	 * In the inline style, "true" and "1" both mean shown. In the argument list, "true" and "1" both
	 * give '1'.
	 */
	protected String visible;
	
	protected String labelDisplay;
	
	protected String showBorder;
	
	/**
	 * Inserted unencoded between single quotes as the onClick argument, so the text itself must
	 * not break the quoting.
	 */
	protected String onClick;
	
	protected String showTarget; 

	protected String label;

	protected String value;

	/**
	 * Colour values such as this one go through stripColorPrefix before output, so "#FF0000" is
	 * emitted as FF0000.
	 */
	protected String color;

	/**
	 * Emitted under the key borderThickness; the alpha and colour fields keep their own names.
	 */
	protected String borderWidth;

	protected String borderColor;

	protected String borderAlpha;

	protected String bgColor;

	protected String bgAlpha;

	protected String bgAngle;

	/**
	 * Emitted as bgSWF; backgroundAlpha below is emitted as bgSWFAlpha.
	 */
	protected String backgroundImage;

	protected String backgroundAlpha;

	protected String canvasBorderWidth;

	protected String canvasBorderColor;

	protected String canvasBorderAlpha;

	protected String canvasBgColor;

	protected String canvasBgAlpha;

	protected String canvasBgAngle;

	/**
	 * Emitted as baseFont; fontSize and fontColor become baseFontSize and baseFontColor.
	 */
	protected String font;

	protected String fontSize;

	protected String fontColor;

	/**
	 * Emitted as zeroPlaneThickness; the zero-plane colour goes through stripColorPrefix and the
	 * alpha is copied unchanged.
	 */
	protected String zeroPlaneWidth;

	protected String zeroPlaneColor;

	protected String zeroPlaneAlpha;

	// Chart Margin and Padding Attributes
	protected String chartTopMargin;

	protected String chartRightMargin;

	protected String chartBottomMargin;

	protected String chartLeftMargin;

	protected String captionPadding;

	protected String xaxisNamePadding;

	protected String yaxisNamePadding;

	protected String yaxisValuesPadding;

	protected String labelPadding;

	/**
	 * A yes/no setting converted with toBooleanFlag; legendShadow is handled the same way.
	 */
	protected String showLegend;

	protected String legendPosition;

	protected String legendBorderWidth;

	protected String legendBorderColor;

	protected String legendBorderAlpha;

	protected String legendShadow;

	protected String legendBgColor;

	protected String legendBgAlpha;

	// Layout Attributes
	protected String left;

	/**
	 * left and top are used twice: as inline style in getStyleProperties and as left/top arguments
	 * in buildChartArgs.
	 */
	protected String top;

	/**
	 * width and height appear only in the argument list, never in the inline style.
	 */
	protected String width;

	protected String height;
	
	/**
	 * Sets no chart field itself, so every chart field holds whatever init2 later assigns.
	 */
	public AbstractChart(){}

    /**
     * Only hands the map to AbstractControl; the chart fields are filled when init2 runs.
     */
    public AbstractChart(Map map){
        super(map);
    }
    	
	/**
	 * Only hands the XML node to AbstractControl; the chart fields are filled when init2 runs.
	 */
	public AbstractChart(Element node)
	{		
		super(node);	
	}


	//get the properties of node and store to fields of class
	@Override
	protected void init2()
	{	
		// Runs the base initialisation before any chart key is read, so the base control state
		// exists when the chart fields are set.
		super.init2();
		// Each key is read with "" as the default, which is the value buildChartArgs tests for
		// when it decides to leave an argument out.
		this.caption = super.getProperty("caption", "");
		this.subCaption=super.getProperty("subCaption", "");
		this.dataset=super.getProperty("dataset", "");
		this.labelField=super.getProperty("labelField", "");
		this.valueField=super.getProperty("valueField", "");
		this.groupField=super.getProperty("groupField", "");
		this.noDataText=super.getProperty("noDataText", "");
		this.xaxisName=super.getProperty("xaxisName", "");
		this.yaxisName=super.getProperty("yaxisName", "");
		this.yaxisMaxValue=super.getProperty("yaxisMaxValue", "");
		this.yaxisMinValue=super.getProperty("yaxisMinValue", "");
		this.displayType=super.getProperty("displayType", "");
		this.numberPrefix=super.getProperty("numberPrefix", "");
		this.numberSuffix=super.getProperty("numberSuffix", "");
		this.numberFormat=super.getProperty("numberFormat", "");
		this.showToolTip=super.getProperty("showToolTip", "");
		this.adjustDiv=super.getProperty("adjustDiv", "");
		this.numDivLines=super.getProperty("numDivLines", "");
		this.showYAxisValues=super.getProperty("showYAxisValues", "");
		this.showLabels=super.getProperty("showLabels", "");
		this.showValues=super.getProperty("showValues", "");
		this.visible=super.getProperty("visible", "");	
		this.labelDisplay = super.getProperty("labelDisplay", ""); 	
		this.showBorder = super.getProperty("showBorder", ""); 	
		this.onClick = super.getProperty("onClick", ""); 	
		this.showTarget = super.getProperty("showTarget", ""); 
		this.label=super.getProperty("label", "");
		this.value=super.getProperty("value", "");
		this.color=super.getProperty("color", "");
		this.borderWidth=super.getProperty("borderWidth", "");
		this.borderColor=super.getProperty("borderColor", "");
		this.borderAlpha=super.getProperty("borderAlpha", "");	
		this.bgColor=super.getProperty("bgColor", "");
		this.bgAlpha=super.getProperty("bgAlpha", "");
		this.bgAngle=super.getProperty("bgAngle", "");
		this.backgroundImage=super.getProperty("backgroundImage", "");
		this.backgroundAlpha=super.getProperty("backgroundAlpha", "");
		this.canvasBorderWidth=super.getProperty("canvasBorderWidth", "");
		this.canvasBorderColor=super.getProperty("canvasBorderColor", "");
		this.canvasBorderAlpha=super.getProperty("canvasBorderAlpha", "");
		this.canvasBgColor=super.getProperty("canvasBgColor", "");
		this.canvasBgAlpha=super.getProperty("canvasBgAlpha", "");
		this.canvasBgAngle=super.getProperty("canvasBgAngle", "");
		this.font=super.getProperty("font", "");
		this.fontSize=super.getProperty("fontSize", "");
		this.fontColor=super.getProperty("fontColor", "");
		this.zeroPlaneWidth=super.getProperty("zeroPlaneWidth", "");
		this.zeroPlaneColor=super.getProperty("zeroPlaneColor", "");
		this.zeroPlaneAlpha=super.getProperty("zeroPlaneAlpha", "");	
		this.chartTopMargin=super.getProperty("chartTopMargin", "");
		this.chartRightMargin=super.getProperty("chartRightMargin", "");
		this.chartBottomMargin=super.getProperty("chartBottomMargin", "");
		this.chartLeftMargin=super.getProperty("chartLeftMargin", "");
		this.captionPadding=super.getProperty("captionPadding", "");
		this.xaxisNamePadding=super.getProperty("xaxisNamePadding", "");
		this.yaxisNamePadding=super.getProperty("yaxisNamePadding", "");
		this.yaxisValuesPadding=super.getProperty("yaxisValuesPadding", "");	
		this.labelPadding=super.getProperty("labelPadding", "");
		this.showLegend=super.getProperty("showLegend", "");
		this.legendPosition=super.getProperty("legendPosition", "");
		this.legendBorderWidth=super.getProperty("legendBorderWidth", "");
		this.legendBorderColor=super.getProperty("legendBorderColor", "");
		this.legendBorderAlpha=super.getProperty("legendBorderAlpha", "");
		this.legendShadow=super.getProperty("legendShadow", "");
		this.legendBgColor=super.getProperty("legendBgColor", "");
		this.legendBgAlpha=super.getProperty("legendBgAlpha", "");
		this.left=super.getProperty("left", "");
		this.top=super.getProperty("top", "");
		this.width=super.getProperty("width", "");
		this.height=super.getProperty("height", "");
		
	}
	
	/**
	 * Always true regardless of the visible field; hiding the chart is done through the inline
	 * style and the visible argument instead.
	 */
	@Override
	public boolean isVisibleControl()
	{
		return true;
	}

	/**
	 * Joins the general attributes and the style attribute in that fixed order into one string of
	 * HTML attributes.
	 */
	public String getProperties()
	{
		StringBuffer pro = new StringBuffer("");
		pro.append(getGeneralProperties());
		pro.append(getStyleProperties());
		return pro.toString();
	}
	
	/**
	 * typeId is always "chart"; chartType is the control type in lower case, so "Pie3D" becomes
	 * "pie3d", and a null type becomes "".
	 */
	public String getGeneralProperties()
	{
		StringBuffer pro = new StringBuffer("");
		String controlType = getControlType();
		String str_controlType = (controlType == null ? "":controlType.toLowerCase());
		pro.append(HTML.getAttribute("id", controlId, ""));
		pro.append(HTML.getAttribute("typeId", "chart", ""));
		pro.append(HTML.getAttribute("chartType", str_controlType, ""));
		return pro.toString();
	}

	/**
	 * Builds the inline style only from left, top and visibility; width and height are not part of
	 * it.
	 */
	public String getStyleProperties()
	{
		StringBuffer style = new StringBuffer("");
		StringBuffer defaultStyle = new StringBuffer("");
		style.append(HTML.getStyleAttribute("left", left, ""));
		style.append(HTML.getStyleAttribute("top", top, ""));
		// Any non-null value other than exactly "1" or "true" adds visibility:hidden, including
		// "0". Null or "" (unset) adds nothing. This follows toBooleanFlag, which also treats
		// "true" as on.
		if(visible != null && !"".equals(visible) && !"1".equals(toBooleanFlag(visible)))
		{
			style.append(HTML.getStyleAttribute("visibility", "hidden", ""));
		}
		// position:absolute is added only when something was written to the style and left or top
		// holds non-blank text after trim. For example, left "10px" with top "" gives the left
		// entry followed by position:absolute.
		if(style.length() > 0)
		{
			if((left != null && !"".equals(left.trim())) || (top != null && !"".equals(top.trim())))
			{
				style.append("position:absolute;");
			}
		}
		// The result is always wrapped in a style attribute through HTML.getAttribute, even when
		// no style entry was built.
		defaultStyle.append(HTML.getAttribute("style", style.toString(), ""));
		return defaultStyle.toString();
	}	
	
	/**
	 * The accessors from here on read and write the raw strings without conversion; flag and
	 * colour conversion happen only inside buildChartArgs.
	 */
	public String getNumberSuffix()
	{
		return numberSuffix;
	}

	public void setNumberSuffix(String numberSuffix)
	{
		this.numberSuffix = numberSuffix;
	}
	
	public String getCaption()
	{
		return caption;
	}
	public void setCaption(String caption)
	{
		this.caption = caption;
	}

	public String getSubCaption()
	{
		return subCaption;
	}

	public void setSubCaption(String subCaption)
	{
		this.subCaption = subCaption;
	}

	public String getDataset()
	{
		return dataset;
	}

	public void setDataset(String dataset)
	{
		this.dataset = dataset;
	}
	
	public String getLabelField()
	{
		return labelField;
	}

	public void setLabelField(String labelField)
	{
		this.labelField = labelField;
	}

	public String getValueField()
	{
		return valueField;
	}

	public void setValueField(String valueField)
	{
		this.valueField = valueField; 
	}

	public String getGroupField()
	{
		return groupField;
	}

	public void setGroupField(String groupField)
	{
		this.groupField = groupField;
	}

	public String getNoDataText()
	{
		return noDataText;
	}
	public void setNoDataText(String noDataText)
	{
		this.noDataText = noDataText;
	}

	public String getDisplayType()
	{
		return displayType;
	}

	public void setDisplayType(String displayType)
	{
		this.displayType = displayType;
	}

	public String getXaxisName()
	{
		return xaxisName;
	}

	public void setXaxisName(String xaxisName)
	{
		this.xaxisName = xaxisName;
	}

	public String getYaxisName()
	{
		return yaxisName;
	}
	
	public void setYaxisName(String yaxisName)
	{
		this.yaxisName = yaxisName;
	}

	public String getNumberPrefix()
	{
		return numberPrefix;
	}
	public void setNumberPrefix(String numberPrefix)
	{
		this.numberPrefix = numberPrefix;
	}
	
	public String getNumberFormat()
	{
		return numberFormat;
	}

	public void setNumberFormat(String numberFormat)
	{
		this.numberFormat = numberFormat;
	}
	
	public String getShowToolTip() {
		return this.showToolTip;
	}
	
	public void setShowToolTip(String showToolTip) {
		this.showToolTip = showToolTip;
	}
	
	public String getYaxisMaxValue() {
		return this.yaxisMaxValue;
	}
	
	public void setYaxisMaxValue(String yaxisMaxValue) {
		this.yaxisMaxValue = yaxisMaxValue;
	}
	
	public String getYaxisMinValue() {
		return this.yaxisMinValue;
	}
	
	public void setYaxisMinValue(String yaxisMinValue) {
		this.yaxisMinValue = yaxisMinValue;
	}
	
	public String getShowYAxisValues() {
		return this.showYAxisValues;
	}
	
	public void setShowYAxisValues(String showYAxisValues) {
		this.showYAxisValues = showYAxisValues;
	}
	
	public String getAdjustDiv() {
		return this.adjustDiv;
	}
	
	public void setAdjustDiv(String adjustDiv) {
		this.adjustDiv = adjustDiv;
	}
	
	public String getNumDivLines() {
		return this.numDivLines;
	}
	
	public void setNumDivLines(String numDivLines) {
		this.numDivLines = numDivLines;
	}
	
	public String getShowLabels() {
		return showLabels;
	}
	
	public void setShowLabels(String showLabels) {
		this.showLabels = showLabels;
	}

	public String getShowValues() {
		return showValues;
	}
	
	public void setShowValues(String showValues) {
		this.showValues = showValues;
	}

	/**
	 * Returns the stored text such as "true" or "0", not the '1'/'0' flag that buildChartArgs
	 * emits for it.
	 */
	public String getVisible() {
		return this.visible;
	}

	public void setVisible(String visible) {
		this.visible = visible;
	}
	
	public String getLabelDisplay() {
		return labelDisplay;
	}
	public void setLabelDisplay(String labelDisplay) {
		this.labelDisplay = labelDisplay;
	}

	public String getShowBorder() {
		return showBorder;
	}
	public void setShowBorder(String showBorder) {
		this.showBorder = showBorder;
	}
	
	public String getOnClick() {
		return onClick;
	}
	public void setOnClick(String onClick) {
		this.onClick = onClick;
	}
	
	public String getShowTarget() {
		return showTarget;
	}
	public void setShowTarget(String showTarget) {
		this.showTarget = showTarget;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getBorderWidth() {
		return borderWidth;
	}

	public void setBorderWidth(String borderWidth) {
		this.borderWidth = borderWidth;
	}

	public String getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(String borderColor) {
		this.borderColor = borderColor;
	}

	public String getBorderAlpha() {
		return borderAlpha;
	}

	public void setBorderAlpha(String borderAlpha) {
		this.borderAlpha = borderAlpha;
	}
	
	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public String getBgAlpha() {
		return bgAlpha;
	}

	public void setBgAlpha(String bgAlpha) {
		this.bgAlpha = bgAlpha;
	}

	public String getBgAngle() {
		return bgAngle;
	}

	public void setBgAngle(String bgAngle) {
		this.bgAngle = bgAngle;
	}

	public String getBackgroundImage() {
		return backgroundImage;
	}

	public void setBackgroundImage(String backgroundImage) {
		this.backgroundImage = backgroundImage;
	}

	public String getBackgroundAlpha() {
		return backgroundAlpha;
	}

	public void setBackgroundAlpha(String backgroundAlpha) {
		this.backgroundAlpha = backgroundAlpha;
	}

	public String getCanvasBorderWidth() {
		return canvasBorderWidth;
	}

	public void setCanvasBorderWidth(String canvasBorderWidth) {
		this.canvasBorderWidth = canvasBorderWidth;
	}

	public String getCanvasBorderColor() {
		return canvasBorderColor;
	}

	public void setCanvasBorderColor(String canvasBorderColor) {
		this.canvasBorderColor = canvasBorderColor;
	}

	public String getCanvasBorderAlpha() {
		return canvasBorderAlpha;
	}

	public void setCanvasBorderAlpha(String canvasBorderAlpha) {
		this.canvasBorderAlpha = canvasBorderAlpha;
	}

	public String getCanvasBgColor() {
		return canvasBgColor;
	}

	public void setCanvasBgColor(String canvasBgColor) {
		this.canvasBgColor = canvasBgColor;
	}

	public String getCanvasBgAlpha() {
		return canvasBgAlpha;
	}

	public void setCanvasBgAlpha(String canvasBgAlpha) {
		this.canvasBgAlpha = canvasBgAlpha;
	}

	public String getCanvasBgAngle() {
		return canvasBgAngle;
	}

	public void setCanvasBgAngle(String canvasBgAngle) {
		this.canvasBgAngle = canvasBgAngle;
	}

	public String getFont() {
		return font;
	}

	public void setFont(String font) {
		this.font = font;
	}

	public String getFontSize() {
		return fontSize;
	}

	public void setFontSize(String fontSize) {
		this.fontSize = fontSize;
	}

	public String getFontColor() {
		return fontColor;
	}

	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}

	public String getZeroPlaneWidth() {
		return zeroPlaneWidth;
	}

	public void setZeroPlaneWidth(String zeroPlaneWidth) {
		this.zeroPlaneWidth = zeroPlaneWidth;
	}

	public String getZeroPlaneColor() {
		return zeroPlaneColor;
	}

	public void setZeroPlaneColor(String zeroPlaneColor) {
		this.zeroPlaneColor = zeroPlaneColor;
	}

	public String getZeroPlaneAlpha() {
		return zeroPlaneAlpha;
	}

	public void setZeroPlaneAlpha(String zeroPlaneAlpha) {
		this.zeroPlaneAlpha = zeroPlaneAlpha;
	}

	public String getChartTopMargin() {
		return chartTopMargin;
	}

	public void setChartTopMargin(String chartTopMargin) {
		this.chartTopMargin = chartTopMargin;
	}

	public String getChartRightMargin() {
		return chartRightMargin;
	}

	public void setChartRightMargin(String chartRightMargin) {
		this.chartRightMargin = chartRightMargin;
	}

	public String getChartBottomMargin() {
		return chartBottomMargin;
	}

	public void setChartBottomMargin(String chartBottomMargin) {
		this.chartBottomMargin = chartBottomMargin;
	}

	public String getChartLeftMargin() {
		return chartLeftMargin;
	}

	public void setChartLeftMargin(String chartLeftMargin) {
		this.chartLeftMargin = chartLeftMargin;
	}

	public String getCaptionPadding() {
		return captionPadding;
	}

	public void setCaptionPadding(String captionPadding) {
		this.captionPadding = captionPadding;
	}

	public String getXaxisNamePadding() {
		return xaxisNamePadding;
	}

	public void setXaxisNamePadding(String xaxisNamePadding) {
		this.xaxisNamePadding = xaxisNamePadding;
	}

	public String getYaxisNamePadding() {
		return yaxisNamePadding;
	}

	public void setYaxisNamePadding(String yaxisNamePadding) {
		this.yaxisNamePadding = yaxisNamePadding;
	}

	public String getYaxisValuesPadding() {
		return yaxisValuesPadding;
	}

	public void setYaxisValuesPadding(String yaxisValuesPadding) {
		this.yaxisValuesPadding = yaxisValuesPadding;
	}

	public String getLabelPadding() {
		return labelPadding;
	}

	public void setLabelPadding(String labelPadding) {
		this.labelPadding = labelPadding;
	}

	public String getShowLegend() {
		return showLegend;
	}

	public void setShowLegend(String showLegend) {
		this.showLegend = showLegend;
	}

	public String getLegendPosition() {
		return legendPosition;
	}

	public void setLegendPosition(String legendPosition) {
		this.legendPosition = legendPosition;
	}

	public String getLegendBorderWidth() {
		return legendBorderWidth;
	}

	public void setLegendBorderWidth(String legendBorderWidth) {
		this.legendBorderWidth = legendBorderWidth;
	}

	public String getLegendBorderColor() {
		return legendBorderColor;
	}

	public void setLegendBorderColor(String legendBorderColor) {
		this.legendBorderColor = legendBorderColor;
	}

	public String getLegendBorderAlpha() {
		return legendBorderAlpha;
	}

	public void setLegendBorderAlpha(String legendBorderAlpha) {
		this.legendBorderAlpha = legendBorderAlpha;
	}

	public String getLegendShadow() {
		return legendShadow;
	}

	public void setLegendShadow(String legendShadow) {
		this.legendShadow = legendShadow;
	}

	public String getLegendBgColor() {
		return legendBgColor;
	}

	public void setLegendBgColor(String legendBgColor) {
		this.legendBgColor = legendBgColor;
	}

	public String getLegendBgAlpha() {
		return legendBgAlpha;
	}

	public void setLegendBgAlpha(String legendBgAlpha) {
		this.legendBgAlpha = legendBgAlpha;
	}

	public String getLeft() {
		return left;
	}

	public void setLeft(String left) {
		this.left = left;
	}

	public String getTop() {
		return top;
	}

	public void setTop(String top) {
		this.top = top;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}
	
	/**
	 * Builds the argument list by checking each field in a fixed order and appending key:'value'
	 * for every field not equal to "". Each entry after the first is preceded by a comma only when
	 * result already holds text, so the list has no leading or doubled comma. For example,
	 * controlId "c1", control type "Bar" and dataset "ds" give
	 * id:'c1',typeId:'chart',chartType:'bar',dataset:'ds'.
	 */
	protected String buildChartArgs()
	{
		StringBuffer result = new StringBuffer();
		String controlType = getControlType();
		String str_controlType = (controlType == null ? "":controlType.toLowerCase());

		// id, typeId and chartType are written together as one block, and only when controlId is
		// not "". Without an id the list starts directly with the first non-empty field.
		if(!"".equals(this.controlId)) {
			result.append("id:'").append(this.controlId).append("',");
			result.append("typeId:'").append("chart").append("',");
			result.append("chartType:'").append(str_controlType).append("'");
		}
		if(!"".equals(this.dataset)) {
			if(result.length() > 0) result.append(",");	
			result.append("dataset:'").append(this.dataset).append("'");
		}
		if(!"".equals(this.caption)) {
			if(result.length() > 0) result.append(",");
			// Only the display texts (caption, subCaption, noDataText, the axis names and the
			// number prefix and suffix) pass through Code.encode. Every other value is placed
			// between the quotes as it is.
			result.append("caption:'").append(Code.encode(this.caption)).append("'");
		}
		if(!"".equals(this.subCaption)) {
			if(result.length() > 0) result.append(",");
			result.append("subCaption:'").append(Code.encode(this.subCaption)).append("'");
		}
		if(!"".equals(this.labelField)) {
			if(result.length() > 0) result.append(",");	
			result.append("labelField:'").append(this.labelField).append("'");
		}
		if(!"".equals(this.valueField)) {
			if(result.length() > 0) result.append(",");	
			result.append("valueField:'").append(this.valueField).append("'");
		}
		if(!"".equals(this.groupField)) {
			if(result.length() > 0) result.append(",");	
			result.append("groupField:'").append(this.groupField).append("'");
		}
		if(!"".equals(this.noDataText)) {
			if(result.length() > 0) result.append(",");	
			// The key here is ChartNoDataText although the field and property are named
			// noDataText.
			result.append("ChartNoDataText:'").append(Code.encode(this.noDataText)).append("'");
		}
		if(!"".equals(this.xaxisName)) {
			if(result.length() > 0) result.append(",");
			// The output keys use xAxisName and yAxisName with an upper-case A, while the fields
			// and property keys are xaxisName and yaxisName.
			result.append("xAxisName:'").append(Code.encode(this.xaxisName)).append("'");
		}
		if(!"".equals(this.yaxisName)) {
			if(result.length() > 0) result.append(",");
			result.append("yAxisName:'").append(Code.encode(this.yaxisName)).append("'");
		}
		if(!"".equals(this.yaxisMaxValue)) {
			if(result.length() > 0) result.append(",");	
			result.append("yAxisMaxValue:'").append(this.yaxisMaxValue).append("'");
		}
		if(!"".equals(this.yaxisMinValue)) {
			if(result.length() > 0) result.append(",");	
			result.append("yAxisMinValue:'").append(this.yaxisMinValue).append("'");
		}
		if(!"".equals(this.displayType)) {
			if(result.length() > 0) result.append(",");	
			result.append("displayType:'").append(this.displayType).append("'");
		}
		if(!"".equals(this.numberPrefix)) {
			if(result.length() > 0) result.append(",");	
			result.append("numberPrefix:'").append(Code.encode(this.numberPrefix)).append("'");
		}
		if(!"".equals(this.numberSuffix)) {
			if(result.length() > 0) result.append(",");	
			result.append("numberSuffix:'").append(Code.encode(this.numberSuffix)).append("'");
		}
		if(!"".equals(this.numberFormat)) {
			if(result.length() > 0) result.append(",");	
			// Traces: "true" gives formatNumber:'1'; "false" gives
			// formatNumber:'0',formatNumberScale:'0'; "no" gives formatNumber:'0' with no scale
			// entry, because only the exact text "false" is matched.
			result.append("formatNumber:'").append(toBooleanFlag(this.numberFormat)).append("'");
			if("false".equals(this.numberFormat))
			{
				// This entry carries its own leading comma, because formatNumber was just appended
				// and result is known to be non-empty.
				result.append(",formatNumberScale:'0'");
			}
		}
		if(!"".equals(this.showToolTip)) {
			if(result.length() > 0) result.append(",");	
			result.append("showToolTip:'").append(toBooleanFlag(this.showToolTip)).append("'");
		}
		if(!"".equals(this.adjustDiv)) {
			if(result.length() > 0) result.append(",");
			result.append("adjustDiv:'").append(toBooleanFlag(this.adjustDiv)).append("'");
		}
		if(!"".equals(this.numDivLines)) {
			if(result.length() > 0) result.append(",");	
			// numDivLines is copied as text; no range or number check is made here.
			result.append("numDivLines:'").append(this.numDivLines).append("'");
		}
		if(!"".equals(this.showYAxisValues)) {
			if(result.length() > 0) result.append(",");
			result.append("showYAxisValues:'").append(toBooleanFlag(this.showYAxisValues)).append("'");
		}
		if(!"".equals(this.showLabels)) {
			if(result.length() > 0) result.append(",");	
			result.append("showLabels:'").append(toBooleanFlag(this.showLabels)).append("'");
		}
		if(!"".equals(this.showValues)) {
			if(result.length() > 0) result.append(",");	
			result.append("showValues:'").append(toBooleanFlag(this.showValues)).append("'");
		}
		// The visible argument follows toBooleanFlag, so "true" gives '1'. In getStyleProperties,
		// "true" also shows the chart.
		if(!"".equals(this.visible)) {
			if(result.length() > 0) result.append(",");	
			result.append("visible:'").append(toBooleanFlag(this.visible)).append("'");
		}
		if(!"".equals(this.labelDisplay)) {
			if(result.length() > 0) result.append(",");
			// labelDisplay is copied unchanged rather than converted with toBooleanFlag, because
			// it is not a yes/no value in this list.
			result.append("labelDisplay:'").append(this.labelDisplay).append("'");
		}
		if(!"".equals(this.showBorder)) {
			if(result.length() > 0) result.append(",");
			result.append("showBorder:'").append(toBooleanFlag(this.showBorder)).append("'");
		}
		if(!"".equals(this.onClick)) {
			if(result.length() > 0) result.append(",");	
			result.append("onClick:'").append(this.onClick).append("'");
		}
		if(!"".equals(this.showTarget)) {
			if(result.length() > 0) result.append(",");	
			result.append("showTarget:'").append(toBooleanFlag(this.showTarget )).append("'");
		}
		if(!"".equals(this.label)) {
			if(result.length() > 0) result.append(",");
			result.append("label:'").append(this.label).append("'");
		}
		if(!"".equals(this.value)) {
			if(result.length() > 0) result.append(",");	
			result.append("value:'").append(this.value).append("'");
		}
		if(!"".equals(this.color)) {
			if(result.length() > 0) result.append(",");
			// Colours are stripped of their leading character when they contain '#', so "#336699"
			// becomes color:'336699'.
			result.append("color:'").append(stripColorPrefix(this.color)).append("'");
		}
		if(!"".equals(this.borderWidth)) {
			if(result.length() > 0) result.append(",");	
			// The field borderWidth is emitted under the key borderThickness; canvasBorderWidth
			// and legendBorderWidth below follow the same renaming.
			result.append("borderThickness:'").append(this.borderWidth).append("'");
		}
		if(!"".equals(this.borderColor)) {
			if(result.length() > 0) result.append(",");
			result.append("borderColor:'").append(stripColorPrefix(this.borderColor)).append("'");
		}
		if(!"".equals(this.borderAlpha)) {
			if(result.length() > 0) result.append(",");	
			result.append("borderAlpha:'").append(this.borderAlpha).append("'");
		}
		if(!"".equals(this.bgColor)) {
			if(result.length() > 0) result.append(",");
			result.append("bgColor:'").append(stripColorPrefix(this.bgColor)).append("'");
		}
		if(!"".equals(this.bgAlpha)) {
			if(result.length() > 0) result.append(",");	
			result.append("bgAlpha:'").append(this.bgAlpha).append("'");
		}
		if(!"".equals(this.bgAngle)) {
			if(result.length() > 0) result.append(",");	
			result.append("bgAngle:'").append(this.bgAngle).append("'");
		}
		if(!"".equals(this.backgroundImage)) {
			if(result.length() > 0) result.append(",");	
			// backgroundImage is emitted as bgSWF and is not encoded, so the path or name appears
			// in the list exactly as set.
			result.append("bgSWF:'").append(this.backgroundImage).append("'");
		}
		if(!"".equals(this.backgroundAlpha)) {
			if(result.length() > 0) result.append(",");	
			result.append("bgSWFAlpha:'").append(this.backgroundAlpha).append("'");
		}
		if(!"".equals(this.canvasBorderWidth)) {
			if(result.length() > 0) result.append(",");	
			result.append("canvasBorderThickness:'").append(this.canvasBorderWidth).append("'");
		}
		if(!"".equals(this.canvasBorderColor)) {
			if(result.length() > 0) result.append(",");
			result.append("canvasBorderColor:'").append(stripColorPrefix(this.canvasBorderColor)).append("'");
		}
		if(!"".equals(this.canvasBorderAlpha)) {
			if(result.length() > 0) result.append(",");	
			result.append("canvasBorderAlpha:'").append(this.canvasBorderAlpha).append("'");
		}
		if(!"".equals(this.canvasBgColor)) {
			if(result.length() > 0) result.append(",");
			result.append("canvasBgColor:'").append(stripColorPrefix(this.canvasBgColor)).append("'");
		}
		if(!"".equals(this.canvasBgAlpha)) {
			if(result.length() > 0) result.append(",");	
			result.append("canvasBgAlpha:'").append(this.canvasBgAlpha).append("'");
		}
		if(!"".equals(this.canvasBgAngle)) {
			if(result.length() > 0) result.append(",");	
			result.append("canvasBgAngle:'").append(this.canvasBgAngle).append("'");
		}
		if(!"".equals(this.font)) {
			if(result.length() > 0) result.append(",");	
			// font, fontSize and fontColor map to baseFont, baseFontSize and baseFontColor; only
			// the colour is passed through stripColorPrefix.
			result.append("baseFont:'").append(this.font).append("'");
		}
		if(!"".equals(this.fontSize)) {
			if(result.length() > 0) result.append(",");
			result.append("baseFontSize:'").append(this.fontSize).append("'");
		}
		if(!"".equals(this.fontColor)) {
			if(result.length() > 0) result.append(",");	
			result.append("baseFontColor:'").append(stripColorPrefix(this.fontColor)).append("'");
		}
		if(!"".equals(this.zeroPlaneWidth)) {
			if(result.length() > 0) result.append(",");	
			result.append("zeroPlaneThickness:'").append(this.zeroPlaneWidth).append("'");
		}
		if(!"".equals(this.zeroPlaneColor)) {
			if(result.length() > 0) result.append(",");
			result.append("zeroPlaneColor:'").append(stripColorPrefix(this.zeroPlaneColor)).append("'");
		}
		if(!"".equals(this.zeroPlaneAlpha)) {
			if(result.length() > 0) result.append(",");	
			result.append("zeroPlaneAlpha:'").append(this.zeroPlaneAlpha).append("'");
		}
		// The four margins and the padding values that follow are copied unchanged under their own
		// names, apart from the axis paddings, which use an upper-case A in the key.
		if(!"".equals(this.chartTopMargin)) {
			if(result.length() > 0) result.append(",");	
			result.append("chartTopMargin:'").append(this.chartTopMargin).append("'");
		}
		if(!"".equals(this.chartRightMargin)) {
			if(result.length() > 0) result.append(",");	
			result.append("chartRightMargin:'").append(this.chartRightMargin).append("'");
		}
		if(!"".equals(this.chartBottomMargin)) {
			if(result.length() > 0) result.append(",");	
			result.append("chartBottomMargin:'").append(this.chartBottomMargin).append("'");
		}
		if(!"".equals(this.chartLeftMargin)) {
			if(result.length() > 0) result.append(",");	
			result.append("chartLeftMargin:'").append(this.chartLeftMargin).append("'");
		}
		if(!"".equals(this.captionPadding)) {
			if(result.length() > 0) result.append(",");	
			result.append("captionPadding:'").append(this.captionPadding).append("'");
		}
		if(!"".equals(this.xaxisNamePadding)) {
			if(result.length() > 0) result.append(",");	
			result.append("xAxisNamePadding:'").append(this.xaxisNamePadding).append("'");
		}
		if(!"".equals(this.yaxisNamePadding)) {
			if(result.length() > 0) result.append(",");	
			result.append("yAxisNamePadding:'").append(this.yaxisNamePadding).append("'");
		}
		if(!"".equals(this.yaxisValuesPadding)) {
			if(result.length() > 0) result.append(",");	
			result.append("yAxisValuesPadding:'").append(this.yaxisValuesPadding).append("'");
		}
		if(!"".equals(this.labelPadding)) {
			if(result.length() > 0) result.append(",");	
			result.append("labelPadding:'").append(this.labelPadding).append("'");
		}
		if(!"".equals(this.showLegend)) {
			if(result.length() > 0) result.append(",");
			// showLegend and legendShadow are converted to '1' or '0'; legendPosition is copied as
			// it is.
			result.append("showLegend:'").append(toBooleanFlag(this.showLegend)).append("'");
		}
		if(!"".equals(this.legendPosition)) {
			if(result.length() > 0) result.append(",");	
			result.append("legendPosition:'").append(this.legendPosition).append("'");
		}
		if(!"".equals(this.legendBorderWidth)) {
			if(result.length() > 0) result.append(",");	
			result.append("legendBorderThickness:'").append(this.legendBorderWidth).append("'");
		}
		if(!"".equals(this.legendBorderColor)) {
			if(result.length() > 0) result.append(",");
			result.append("legendBorderColor:'").append(stripColorPrefix(this.legendBorderColor)).append("'");
		}
		if(!"".equals(this.legendBorderAlpha)) {
			if(result.length() > 0) result.append(",");	
			result.append("legendBorderAlpha:'").append(this.legendBorderAlpha).append("'");
		}
		if(!"".equals(this.legendShadow)) {
			if(result.length() > 0) result.append(",");	
			result.append("legendShadow:'").append(toBooleanFlag(this.legendShadow)).append("'");
		}
		if(!"".equals(this.legendBgColor)) {
			if(result.length() > 0) result.append(",");
			result.append("legendBgColor:'").append(stripColorPrefix(this.legendBgColor)).append("'");
		}
		if(!"".equals(this.legendBgAlpha)) {
			if(result.length() > 0) result.append(",");	
			result.append("legendBgAlpha:'").append(this.legendBgAlpha).append("'");
		}
		// left and top are emitted here as well as in the inline style; this method does not add a
		// position entry.
		if(!"".equals(this.left)) {
			if(result.length() > 0) result.append(",");	
			result.append("left:'").append(this.left).append("'");
		}
		if(!"".equals(this.top)) {
			if(result.length() > 0) result.append(",");	
			result.append("top:'").append(this.top).append("'");
		}
		if(!"".equals(this.width)) {
			if(result.length() > 0) result.append(",");	
			result.append("width:'").append(this.width).append("'");
		}
		if(!"".equals(this.height)) {
			if(result.length() > 0) result.append(",");	
			result.append("height:'").append(this.height).append("'");
		}

		// An empty buffer yields "", so a chart with every field equal to "" and no controlId
		// produces an empty argument list.
		return (result.length() > 0 ? result.toString():"");
	}
	
	/**
	 * Maps a yes/no text to the chart's '1'/'0' form; buildChartArgs uses it for every flag-type
	 * field and getStyleProperties uses it for visible.
	 */
	protected String toBooleanFlag(String _str)
	{
		String _booleanStr = "";
		// Null and "" both give "", which lets callers tell an unset value from an explicit "0".
		if(_str != null && !_str.equals(""))
		{
			// Exact, case-sensitive match with no trim: "true" and "1" give "1", while "TRUE",
			// "yes" and " 1" all give "0".
			if(_str.equals("true") || _str.equals("1"))
				_booleanStr = "1";
			else
				_booleanStr = "0";
		}
		return _booleanStr;
	}
	
	// drops the first character when the value contains a '#'
	protected String stripColorPrefix(String _str)
	{
		// Null or "" gives "", so an unset colour stays empty instead of becoming null.
		String result = "";
		if(_str != null && !_str.equals(""))
		{
			// "#336699" becomes "336699", while "336699" has no '#' and is returned unchanged.
			if(_str.indexOf("#") != -1)
				result = _str.substring(1);
			else
				result = _str; 
		}
		return result;
	}
}
