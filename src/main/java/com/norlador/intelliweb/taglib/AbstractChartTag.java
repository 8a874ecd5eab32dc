/*
 * Holds chart settings as plain strings and moves each one through two steps: the JSP setters
 * store the raw attribute text, evaluateExpressions replaces each field with what
 * ELSupport.getValue returns, and loadProperties passes each field to the parent's addAttribute
 * under a key spelled exactly like the field. Both overrides call the parent first and then go
 * through the fields in a fixed order, though the two orders are not identical. The begin output
 * carries only the tag id and the end output is empty. Subclasses get the protected fields and
 * public accessors, and this class adds no rendering of its own.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.ELSupport;

import javax.servlet.jsp.JspException;

/**
 * 图表标签基类
 * <p/>
 * <p>
 * 图表标签基础属性类
 * </p>
 */
public abstract class AbstractChartTag extends AbstractTag  {
	private static Log logger = Log.getLogger(AbstractChartTag.class);
    /**
     * Each attribute field is a String even when it holds a number, colour or flag. This class
     * never parses or checks any of them, so fontSize="abc" or bgAlpha="250" reaches addAttribute
     * exactly as it was resolved.
     */
    protected String caption ;
    protected String subCaption ;
    
    /**
     * dataset and the three field-name attributes after it are only stored, resolved and forwarded
     * here. No code in this class reads them or links one to another.
     */
    protected String dataset ;
    protected String labelField ;
    protected String valueField ;
    protected String groupField ;
    protected String noDataText ;
    
    //x 轴说明
    protected String xaxisName ;
    //y 轴说明
    protected String yaxisName ;
    /**
     * The y-axis bounds are separate strings with no cross-check, so yaxisMinValue="100" with
     * yaxisMaxValue="10" passes through both methods unchanged.
     */
    protected String yaxisMaxValue ;
    protected String yaxisMinValue ;

    // 额外属性
    //显示方式
    protected String  displayType;
    /**
     * The prefix and suffix keep whatever text the setter or EL resolution put in them, including
     * leading and trailing spaces.
     */
    protected String numberPrefix ;
    protected String numberSuffix ; 

    protected String  numberFormat;  
    /**
     * The show* flags are text, not booleans. "true", "1" and "false" are all simply stored, and
     * nothing here turns them into a decision.
     */
    protected String  showToolTip; 
    protected String showPercent ;
    protected String showValues ;
    protected String showYAxisValues;
    
    protected String showLabels;
    protected String labelDisplay ;
    protected String valueDisplay;
    /**
     * visible is a String like the other flags, and this class hides nothing itself; it only
     * forwards the text.
     */
    protected String  visible;

    //Y轴参数
    protected String adjustDiv; 
    /**
     * numDivLines is resolved before adjustDiv in evaluateExpressions but added after it in
     * loadProperties.
     */
    protected String numDivLines; 
       
    protected String  showBorder;
    /**
     * onClick is handled like any other attribute: it is stored, resolved through ELSupport and
     * forwarded as text.
     */
    protected String onClick ;
    protected String  showTarget;
    
    // 数据设置
    protected String label;
    protected String value;
    protected String color;
    protected String borderWidth;
    protected String borderColor;
    /**
     * Alpha, angle and width values such as borderAlpha are strings too, and no numeric range is
     * enforced anywhere in this class.
     */
    protected String borderAlpha;
    protected String bgColor;
    protected String bgAlpha;
    protected String bgAngle;
    protected String backgroundImage;
    protected String backgroundAlpha;
    
    /**
     * The canvas group mirrors the border and background group above but has its own keys, so
     * setting bgColor does not fill canvasBgColor.
     */
    protected String canvasBorderWidth;
    protected String canvasBorderColor;
    protected String canvasBorderAlpha;
    protected String canvasBgColor;
    protected String canvasBgAlpha;
    protected String canvasBgAngle;
    
    /**
     * Font settings are kept as three separate strings, so fontSize="12" and fontSize="12px" are
     * both stored as written.
     */
    protected String font;
    protected String fontSize;
    protected String fontColor;

    //参考线设置
    protected String zeroPlaneWidth;
    protected String zeroPlaneColor;
    protected String zeroPlaneAlpha;
    
    //边距
    protected String chartTopMargin;
    protected String chartRightMargin;
    protected String chartBottomMargin;
    protected String chartLeftMargin;

    /**
     * The paddings and the margins above are independent. None takes a default from another, and
     * any that are left unset stay at the value the instance already held, which is null on a
     * fresh tag.
     */
    protected String captionPadding;
    protected String xaxisNamePadding;
    protected String yaxisNamePadding;
    protected String yaxisValuesPadding;
    protected String labelPadding;

    /**
     * The legend fields are resolved and forwarded whether or not showLegend is set, and no field
     * here depends on another field's value.
     */
    protected String showLegend;
	//图表的说明项位置
    protected String legendPosition;
    protected String legendBorderWidth;
    protected String legendBorderColor;
    protected String legendBorderAlpha;
    protected String legendShadow;
    //图表的说明项的环境配置
    protected String legendBgColor;
    protected String legendBgAlpha;
    
    /**
     * Position and size are plain text, so width="400" and width="400px" are both stored exactly
     * as written.
     */
    protected String  left;
    protected String  top;
    protected String  width;
    protected String  height;

    /**
     *
     * 组件的相关属性， 抽象设置
     */    
    @Override
    protected void loadProperties(){
		// The parent's attributes are added before any chart attribute.
		super.loadProperties();
    	// Each call passes a key and the field's current String. Strings are immutable, so a later
    	// reassignment of the field does not change what was passed here; the values recorded are
    	// whatever the fields hold when this method runs, evaluated or not.
    	super.addAttribute("caption",caption);
        super.addAttribute("subCaption",subCaption);
        super.addAttribute("dataset",dataset);
        super.addAttribute("labelField",labelField);
        super.addAttribute("valueField",valueField);
        super.addAttribute("groupField",groupField);
        super.addAttribute("noDataText",noDataText);
        
        super.addAttribute("xaxisName",xaxisName);
        super.addAttribute("yaxisName",yaxisName);
        super.addAttribute("yaxisMaxValue",this.yaxisMaxValue);
        super.addAttribute("yaxisMinValue",this.yaxisMinValue);
        
        super.addAttribute("displayType",displayType);
        super.addAttribute("numberPrefix",numberPrefix);
        super.addAttribute("numberSuffix",numberSuffix);
        super.addAttribute("numberFormat",numberFormat);
        super.addAttribute("showToolTip",showToolTip);
        super.addAttribute("showPercent",showPercent);
        super.addAttribute("showValues",showValues);
        super.addAttribute("showYAxisValues",showYAxisValues);
        
        // Here adjustDiv and numDivLines follow showYAxisValues, while evaluateExpressions
        // resolves them before it. The key order in this method does not match the evaluation
        // order.
        super.addAttribute("adjustDiv",adjustDiv);
        super.addAttribute("numDivLines",numDivLines);
        
        super.addAttribute("showLabels",showLabels);
        super.addAttribute("visible",visible);

        super.addAttribute("labelDisplay",labelDisplay);
        super.addAttribute("valueDisplay",valueDisplay);

        super.addAttribute("showBorder",showBorder);
        super.addAttribute("onClick",onClick);
        super.addAttribute("showTarget",showTarget);
        
        // The data group from label to backgroundAlpha is added in declaration order, followed by
        // the canvas group.
        super.addAttribute("label",label);
        super.addAttribute("value",value);
        super.addAttribute("color",color);
        super.addAttribute("borderWidth",borderWidth);
        super.addAttribute("borderColor",borderColor);
        super.addAttribute("borderAlpha",borderAlpha);
        super.addAttribute("bgColor",bgColor);
        super.addAttribute("bgAlpha",bgAlpha);
        super.addAttribute("bgAngle",bgAngle);
        super.addAttribute("backgroundImage",backgroundImage);
        super.addAttribute("backgroundAlpha",backgroundAlpha);
        
        super.addAttribute("canvasBorderWidth",canvasBorderWidth);
        super.addAttribute("canvasBorderColor",canvasBorderColor);
        super.addAttribute("canvasBorderAlpha",canvasBorderAlpha);
        super.addAttribute("canvasBgColor",canvasBgColor);
        super.addAttribute("canvasBgAlpha",canvasBgAlpha);
        super.addAttribute("canvasBgAngle",canvasBgAngle);
        
        super.addAttribute("font",font);
        super.addAttribute("fontSize",fontSize);
        super.addAttribute("fontColor",fontColor);
        
        super.addAttribute("zeroPlaneWidth",zeroPlaneWidth);
        super.addAttribute("zeroPlaneColor",zeroPlaneColor);
        super.addAttribute("zeroPlaneAlpha",zeroPlaneAlpha);
        
        super.addAttribute("chartTopMargin",chartTopMargin);
        super.addAttribute("chartRightMargin",chartRightMargin);
        super.addAttribute("chartBottomMargin",chartBottomMargin);
        super.addAttribute("chartLeftMargin",chartLeftMargin);

        super.addAttribute("captionPadding",captionPadding);
        super.addAttribute("xaxisNamePadding",xaxisNamePadding);
        super.addAttribute("yaxisNamePadding",yaxisNamePadding);
        super.addAttribute("yaxisValuesPadding",yaxisValuesPadding);
        super.addAttribute("labelPadding",labelPadding);

        super.addAttribute("showLegend",showLegend);
        super.addAttribute("legendPosition",legendPosition);
        super.addAttribute("legendBorderWidth",legendBorderWidth);
        super.addAttribute("legendBorderColor",legendBorderColor);
        super.addAttribute("legendBorderAlpha",legendBorderAlpha);
        super.addAttribute("legendShadow",legendShadow);
        super.addAttribute("legendBgColor",legendBgColor);
        super.addAttribute("legendBgAlpha",legendBgAlpha);
        
        super.addAttribute("left",left);
        super.addAttribute("top",top);
        super.addAttribute("width",width);
        super.addAttribute("height",height);
    }

	/**
	 * Runs the parent's evaluation and then reassigns each field from ELSupport.getValue, casting
	 * the result back to String.
	 */
	@Override
	protected void evaluateExpressions() throws JspException {
		// The parent evaluates its own fields first, so a JspException from it stops the method
		// before any chart field is touched.
		super.evaluateExpressions();
        // One try covers every call below, so a JspException from any getValue stops the
        // evaluation there. That field and every field after it keep the values their setters
        // stored, and the exception is rethrown to the caller.
        try {
        // Each call passes the attribute name, the field's current value (null if its setter never
        // ran on a fresh instance), String.class, this tag and pageContext. The result is stored
        // back into the same field, and a non-String result would throw ClassCastException at the
        // cast.
        caption =( String) ELSupport.getValue("caption", caption, String.class, this, pageContext);
        subCaption =( String) ELSupport.getValue("subCaption", subCaption, String.class, this, pageContext);
        dataset =( String) ELSupport.getValue("dataset", dataset, String.class, this, pageContext);      
        labelField =( String) ELSupport.getValue("labelField", labelField, String.class, this, pageContext);
        valueField =( String) ELSupport.getValue("valueField", valueField, String.class, this, pageContext); 
        groupField =( String) ELSupport.getValue("groupField", groupField, String.class, this, pageContext);   
        noDataText =( String) ELSupport.getValue("noDataText", noDataText, String.class, this, pageContext);
        
        xaxisName =( String) ELSupport.getValue("xaxisName", xaxisName, String.class, this, pageContext);  
        yaxisName =( String) ELSupport.getValue("yaxisName", yaxisName, String.class, this, pageContext);    
        yaxisMaxValue =( String) ELSupport.getValue("yaxisMaxValue", yaxisMaxValue, String.class, this, pageContext);
        yaxisMinValue =( String) ELSupport.getValue("yaxisMinValue", yaxisMinValue, String.class, this, pageContext);  
        
        displayType =( String) ELSupport.getValue("displayType", displayType, String.class, this, pageContext);
        numberPrefix =( String) ELSupport.getValue("numberPrefix", numberPrefix, String.class, this, pageContext);
        numberSuffix =( String) ELSupport.getValue("numberSuffix", numberSuffix, String.class, this, pageContext); 
        numberFormat =( String) ELSupport.getValue("numberFormat", numberFormat, String.class, this, pageContext); 
        showToolTip =( String) ELSupport.getValue("showToolTip", showToolTip, String.class, this, pageContext);
        showPercent =( String) ELSupport.getValue("showPercent", showPercent, String.class, this, pageContext);

        // numDivLines, adjustDiv, showYAxisValues and showLabels are resolved before showValues
        // here, although showValues is declared and added earlier. That call order decides which
        // fields are left unevaluated.
        numDivLines =( String) ELSupport.getValue("numDivLines", numDivLines, String.class, this, pageContext); 
        adjustDiv=( String) ELSupport.getValue("adjustDiv", adjustDiv, String.class, this, pageContext); 
        
        showYAxisValues =( String) ELSupport.getValue("showYAxisValues", showYAxisValues, String.class, this, pageContext); 
   
        showLabels =( String) ELSupport.getValue("showLabels", showLabels, String.class, this, pageContext);  
        showValues =( String) ELSupport.getValue("showValues", showValues, String.class, this, pageContext);  
        visible =( String) ELSupport.getValue("visible", visible, String.class, this, pageContext);  
        labelDisplay =( String) ELSupport.getValue("labelDisplay", labelDisplay, String.class, this, pageContext);
        valueDisplay =( String) ELSupport.getValue("valueDisplay", valueDisplay, String.class, this, pageContext);
        
        showBorder =( String) ELSupport.getValue("showBorder", showBorder, String.class, this, pageContext);
        onClick =( String) ELSupport.getValue("onClick", onClick, String.class, this, pageContext);
        showTarget =( String) ELSupport.getValue("showTarget", showTarget, String.class, this, pageContext);

        label =( String) ELSupport.getValue("label", label, String.class, this, pageContext);
        value =( String) ELSupport.getValue("value", value, String.class, this, pageContext);
        color =( String) ELSupport.getValue("color", color, String.class, this, pageContext);
        borderWidth =( String) ELSupport.getValue("borderWidth", borderWidth, String.class, this, pageContext);
        borderColor =( String) ELSupport.getValue("borderColor", borderColor, String.class, this, pageContext);
        borderAlpha =( String) ELSupport.getValue("borderAlpha", borderAlpha, String.class, this, pageContext);
        bgColor =( String) ELSupport.getValue("bgColor", bgColor, String.class, this, pageContext);
        bgAlpha =( String) ELSupport.getValue("bgAlpha", bgAlpha, String.class, this, pageContext);
        bgAngle =( String) ELSupport.getValue("bgAngle", bgAngle, String.class, this, pageContext);
        backgroundImage =( String) ELSupport.getValue("backgroundImage", backgroundImage, String.class, this, pageContext);
        backgroundAlpha =( String) ELSupport.getValue("backgroundAlpha", backgroundAlpha, String.class, this, pageContext);
       
        canvasBorderWidth =( String) ELSupport.getValue("canvasBorderWidth", canvasBorderWidth, String.class, this, pageContext);
        canvasBorderColor =( String) ELSupport.getValue("canvasBorderColor", canvasBorderColor, String.class, this, pageContext);
        canvasBorderAlpha =( String) ELSupport.getValue("canvasBorderAlpha", canvasBorderAlpha, String.class, this, pageContext);
        canvasBgColor =( String) ELSupport.getValue("canvasBgColor", canvasBgColor, String.class, this, pageContext);
        canvasBgAlpha =( String) ELSupport.getValue("canvasBgAlpha", canvasBgAlpha, String.class, this, pageContext);
        canvasBgAngle =( String) ELSupport.getValue("canvasBgAngle", canvasBgAngle, String.class, this, pageContext);
        
        font =( String) ELSupport.getValue("font", font, String.class, this, pageContext);
        fontSize =( String) ELSupport.getValue("fontSize", fontSize, String.class, this, pageContext);
        fontColor =( String) ELSupport.getValue("fontColor", fontColor, String.class, this, pageContext); 
       
        zeroPlaneWidth =( String) ELSupport.getValue("zeroPlaneWidth", zeroPlaneWidth, String.class, this, pageContext);
        zeroPlaneColor =( String) ELSupport.getValue("zeroPlaneColor", zeroPlaneColor, String.class, this, pageContext);   
        zeroPlaneAlpha =( String) ELSupport.getValue("zeroPlaneAlpha", zeroPlaneAlpha, String.class, this, pageContext);
        
        chartTopMargin =( String) ELSupport.getValue("chartTopMargin", chartTopMargin, String.class, this, pageContext);
        chartRightMargin =( String) ELSupport.getValue("chartRightMargin", chartRightMargin, String.class, this, pageContext);
        chartBottomMargin =( String) ELSupport.getValue("chartBottomMargin", chartBottomMargin, String.class, this, pageContext);
        chartLeftMargin =( String) ELSupport.getValue("chartLeftMargin", chartLeftMargin, String.class, this, pageContext);

        captionPadding =( String) ELSupport.getValue("captionPadding", captionPadding, String.class, this, pageContext);
        xaxisNamePadding =( String) ELSupport.getValue("xaxisNamePadding", xaxisNamePadding, String.class, this, pageContext);
        yaxisNamePadding =( String) ELSupport.getValue("yaxisNamePadding", yaxisNamePadding, String.class, this, pageContext);
        yaxisValuesPadding =( String) ELSupport.getValue("yaxisValuesPadding", yaxisValuesPadding, String.class, this, pageContext);
        labelPadding =( String) ELSupport.getValue("labelPadding", labelPadding, String.class, this, pageContext);

        showLegend =( String) ELSupport.getValue("showLegend", showLegend, String.class, this, pageContext);
        this.legendPosition =( String) ELSupport.getValue("legendPosition", this.legendPosition, String.class, this, pageContext);
        legendBorderWidth =( String) ELSupport.getValue("legendBorderWidth", legendBorderWidth, String.class, this, pageContext);
        legendBorderColor =( String) ELSupport.getValue("legendBorderColor", legendBorderColor, String.class, this, pageContext);
        
        legendBorderAlpha =( String) ELSupport.getValue("legendBorderAlpha", legendBorderAlpha, String.class, this, pageContext);
        legendShadow =( String) ELSupport.getValue("legendShadow", legendShadow, String.class, this, pageContext);
        legendBgColor =( String) ELSupport.getValue("legendBgColor", legendBgColor, String.class, this, pageContext);
        legendBgAlpha =( String) ELSupport.getValue("legendBgAlpha", legendBgAlpha, String.class, this, pageContext); 
        
        left =( String) ELSupport.getValue("left", left, String.class, this, pageContext);
        top =( String) ELSupport.getValue("top", top, String.class, this, pageContext);
        width =( String) ELSupport.getValue("width", width, String.class, this, pageContext);
        height =( String) ELSupport.getValue("height", height, String.class, this, pageContext);
		}catch(JspException e) {
			throw e;
		}
	}

    /**
     * Builds the text from the id alone. For example, id "sales" gives "<id=sales>", and a null id
     * gives "<id=null>" through Java string concatenation.
     */
    @Override
    protected String getTagBeginOutput(){
		return "<id="+id+">";
	}

    /**
     * Returns an empty string, so only the begin output carries anything, namely the id.
     */
    @Override
    protected String getTagEndOutput(){
		return "";
	}

    /**
     * Getters return the field as it stands. Before evaluateExpressions that is the raw text from
     * the setter, and afterwards it is the resolved string.
     */
    public String getShowYAxisValues() {
        return showYAxisValues;
    }

    /**
     * Setters only store the text. Resolution happens later, in evaluateExpressions.
     */
    public void setShowYAxisValues(String showYAxisValues) {
        this.showYAxisValues = showYAxisValues;
    }

    public String getAdjustDiv() {
        return adjustDiv;
    }

    public void setAdjustDiv(String adjustDiv) {
        this.adjustDiv = adjustDiv;
    }

    public String getNumDivLines() {
        return numDivLines;
    }

    public void setNumDivLines(String numDivLines) {
        this.numDivLines = numDivLines;
    }

    public String getNumberSuffix() {
        return numberSuffix;
    }

    public void setNumberSuffix(String numberSuffix) {
        this.numberSuffix = numberSuffix;
    }

    public String getCaption() {
        return caption;
    }
    /**
     * The JSP container calls setters like this one for each attribute written on the tag. An
     * attribute left off the page leaves its field at whatever it already held, which is null on a
     * fresh instance.
     */
    public void setCaption(String caption) {
        this.caption = caption;
    }
    public String getSubCaption() {
        return subCaption;
    }
    public void setSubCaption(String subCaption) {
        this.subCaption = subCaption;
    }
    public String getDataset() {
        return dataset;
    }
    /**
     * The dataset text is stored as given; nothing here looks it up or checks that it exists.
     */
    public void setDataset(String dataset) {
        this.dataset = dataset;
    }
    public String getLabelField() {
        return labelField;
    }
    public void setLabelField(String labelField) {
        this.labelField = labelField;
    }
    public String getValueField() {
        return valueField;
    }
    public void setValueField(String valueField) {
        this.valueField = valueField;
    }
    public String getGroupField() {
        return groupField;
    }
    public void setGroupField(String groupField) {
        this.groupField = groupField;
    }
    public String getNoDataText() {
        return noDataText;
    }
    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText;
    }
    public String getDisplayType() {
        return displayType;
    }
    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }
    public String getXaxisName() {
        return xaxisName;
    }
    public void setXaxisName(String xaxisName) {
        this.xaxisName = xaxisName;
    }
    public String getYaxisName() {
        return yaxisName;
    }
    public void setYaxisName(String yaxisName) {
        this.yaxisName = yaxisName;
    }
    public String getNumberPrefix() {
        return numberPrefix;
    }
    public void setNumberPrefix(String numberPrefix) {
        this.numberPrefix = numberPrefix;
    }
    public String getNumberFormat() {
        return numberFormat;
    }
    public void setNumberFormat(String numberFormat) {
        this.numberFormat = numberFormat;
    }
    public String getShowToolTip() {
        return showToolTip;
    }
    public void setShowToolTip(String showToolTip) {
        this.showToolTip = showToolTip;
    }
    public String getShowPercent() {
        return showPercent;
    }
    public void setShowPercent(String showPercent) {
        this.showPercent = showPercent;
    }

    /**
     * showLabels, like every show* flag here, returns the string as stored rather than a parsed
     * boolean.
     */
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
    public String getVisible() {
        return visible;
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
    public String getValueDisplay() {
        return valueDisplay;
    }
    public void setValueDisplay(String valueDisplay) {
        this.valueDisplay = valueDisplay;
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
    /**
     * This getter returns the value field. It is unrelated to the static ELSupport.getValue used
     * in evaluateExpressions, which is called by its class name there.
     */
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
    /**
     * Returns the font text as stored, with no check of its format.
     */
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
    /**
     * The getter returns the raw or resolved text, such as "1" or "true", without normalising it.
     */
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
    /**
     * Position getters return strings, so callers that need numbers must parse them themselves.
     */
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
     * The y-axis bound accessors come last but follow the same rule: the getter returns the
     * setter's raw text until evaluateExpressions replaces it.
     */
    public String getYaxisMaxValue() {
        return yaxisMaxValue;
    }

    /**
     * Any text is accepted, including one below the minimum or a non-number. No ordering or
     * numeric check runs here or in loadProperties.
     */
    public void setYaxisMaxValue(String yaxisMaxValue) {
        this.yaxisMaxValue = yaxisMaxValue;
    }

    public String getYaxisMinValue() {
        return yaxisMinValue;
    }

    public void setYaxisMinValue(String yaxisMinValue) {
        this.yaxisMinValue = yaxisMinValue;
    }
}
