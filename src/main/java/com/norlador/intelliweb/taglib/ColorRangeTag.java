/*
 * Registers a colour range with the enclosing dashboard chart while a JSP page is processed.
 * doStartTag first requires the direct parent tag to be a DashBoardChartTag and takes its id. It
 * then evaluates the six string properties, copies them into the attribute set, finds the
 * enclosing ViewTag, and adds a ColorRange built from those attributes to the page manager's chart
 * with that id. No output is written in these methods; the body is included and the page
 * continues.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilMessage;
import com.norlador.intelliweb.util.UtilTaglib;
import com.norlador.intelliweb.view.ColorRange;

import javax.servlet.jsp.JspException;

public class ColorRangeTag extends AbstractInvisibleTag{

	private static Log log6 = Log.getLogger(ColorRangeTag.class);
	
	/**
	 * @see AbstractTag.loadProperties
	 */
	@Override
	public void loadProperties() {
		// The six range properties are added after the inherited ones, each under its field name.
		super.loadProperties();
		
		UtilTaglib.addAttribute("name", name, attributes);
		UtilTaglib.addAttribute("minValue", minValue, attributes);
		UtilTaglib.addAttribute("maxValue", maxValue, attributes);
		UtilTaglib.addAttribute("color", color, attributes);
		UtilTaglib.addAttribute("borderColor", borderColor, attributes);
		UtilTaglib.addAttribute("alpha", alpha, attributes);			
	}
	
	/**
	 * @throws JspException 
	 * @see AbstractTag.evaluateExpressions
	 */
	@Override
	protected void evaluateExpressions()throws JspException {
		super.evaluateExpressions();
		try{
			name = (String)ELSupport.getValue("name", name, String.class, this, pageContext);
			minValue = (String)ELSupport.getValue("minValue", minValue, String.class, this, pageContext);
			maxValue = (String)ELSupport.getValue("maxValue", maxValue, String.class, this, pageContext);
			color = (String)ELSupport.getValue("color", color, String.class, this, pageContext);
			borderColor = (String)ELSupport.getValue("borderColor", borderColor, String.class, this, pageContext);			
			alpha = (String)ELSupport.getValue("alpha", alpha, String.class, this, pageContext);						
		}catch(JspException e){
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * @see AbstractTag.getTagType
	 */
	@Override
	public String getTagType() {
		return "ColorRange";
	}

	@Override
	public int doStartTag() throws JspException { 
		String chartId = null;
		try {
			// A missing parent and a parent of another tag type (a ClassCastException here) both
			// reach the catch below. Both end as the same intelliweb.error.0004 message naming
			// DashBoardChart.
			DashBoardChartTag chartTag = (DashBoardChartTag) getParent();
		
			if (chartTag == null)
				throw new JspException(UtilMessage.getMessage("intelliweb.error.0004",new Object[] { "DashBoardChart" }));
		
			chartId = chartTag.getId();
		} catch (Exception e) {
			e.printStackTrace();
			throw new JspException(UtilMessage.getMessage("intelliweb.error.0004",new Object[] { "DashBoardChart" }));
		}
	
		// Evaluation must come first, because loadProperties copies the fields as they are at that
		// moment; the ColorRange would otherwise get the setter values.
		evaluateExpressions();
		loadProperties();
		
		ViewTag pageTag = null;
		try {
		
			// findAncestorWithClass searches every enclosing level, unlike the parent check above,
			// so the ViewTag may sit above the chart. If none is found, error 0001 is raised.
			pageTag = (ViewTag) findAncestorWithClass(this, ViewTag.class);
		
			if (pageTag == null)
				throw new JspException(UtilMessage.getMessage("intelliweb.error.0001",new Object[] { "ViewTag" }));
		} catch (Exception e) {
			e.printStackTrace();
		
			throw new JspException(UtilMessage.getMessage("intelliweb.error.0001",new Object[] { "ViewTag" }));
		}
	
		// The chart is looked up by the parent tag's id, so the range is tied to that chart.
		pageTag.getPageManager().getDashBoardChart(chartId).addColorRange(new ColorRange(attributes));
		
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {		
		
		// Nothing happens at the end tag; EVAL_PAGE lets the rest of the page run.
		return EVAL_PAGE;	
	}
	
	protected String name;
	protected String minValue;
	protected String maxValue;
	protected String color;
	protected String borderColor;
	protected String alpha;
	
	/**
	 * 
	 * @param name
	 */
	public void setName(String name){
		this.name = name;
	}
	
	/**
	 * 
	 * @return
	 */
	public String getName(){
		return name;
	}
	
	/**
	 * @return the minValue
	 */
	public String getMinValue() {
		return minValue;
	}

	/**
	 * @param minValue the minValue to set
	 */
	public void setMinValue(String minValue) {
		this.minValue = minValue;
	}

	/**
	 * @return the maxValue
	 */
	public String getMaxValue() {
		return maxValue;
	}

	/**
	 * @param maxValue the maxValue to set
	 */
	public void setMaxValue(String maxValue) {
		this.maxValue = maxValue;
	}

	/**
	 * @return the color
	 */
	public String getColor() {
		return color;
	}

	/**
	 * @param color the color to set
	 */
	public void setColor(String color) {
		this.color = color;
	}

	/**
	 * @return the borderColor
	 */
	public String getBorderColor() {
		return borderColor;
	}

	/**
	 * @param borderColor the borderColor to set
	 */
	public void setBorderColor(String borderColor) {
		this.borderColor = borderColor;
	}

	/**
	 * @return the alpha
	 */
	public String getAlpha() {
		return alpha;
	}

	/**
	 * @param alpha the alpha to set
	 */
	public void setAlpha(String alpha) {
		this.alpha = alpha;
	}
}
