/*
 * Adds five smart-line settings to the chart tag base. Each is held as a string, evaluated through
 * ELSupport after the inherited chart settings, and copied into the attribute map after the
 * superclass adds its own. Four use their field name as the map key. The slant setting is kept in
 * the field isSmartLineSlanted but added under the key smartLineSlanted.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.ELSupport;

import javax.servlet.jsp.JspException;

public class DoughnutChartTag extends AbstractChartTag {
	private static Log log=Log.getLogger(DoughnutChartTag.class);
	protected String showSmartLine;
	protected String smartLineWidth;
	protected String smartLineColor;
	protected String smartLineAlpha;
	protected String isSmartLineSlanted;
	

	public void loadProperties() {
		super.loadProperties();
		super.addAttribute("showSmartLine", showSmartLine);
		super.addAttribute("smartLineWidth", smartLineWidth);
		super.addAttribute("smartLineColor", smartLineColor);
		super.addAttribute("smartLineAlpha", smartLineAlpha);
		super.addAttribute("smartLineSlanted", isSmartLineSlanted);
	}

	@Override
	protected void evaluateExpressions() throws JspException {
		// The superclass settings are evaluated first, so a failure there leaves all five fields
		// here holding their raw text.
		super.evaluateExpressions();
		// A JspException is printed and rethrown, so the tag stops at the failing setting.
		try {
			showSmartLine = (String)ELSupport.getValue("showSmartLine", showSmartLine, String.class, this, pageContext);
			smartLineWidth = (String)ELSupport.getValue("smartLineWidth", smartLineWidth, String.class, this, pageContext);
			smartLineColor = (String)ELSupport.getValue("smartLineColor", smartLineColor, String.class, this, pageContext);
			smartLineAlpha = (String)ELSupport.getValue("smartLineAlpha", smartLineAlpha, String.class, this, pageContext);
			// The name passed to ELSupport here is isSmartLineSlanted, while the bean property and
			// the map key are smartLineSlanted.
			isSmartLineSlanted = (String)ELSupport.getValue("isSmartLineSlanted", isSmartLineSlanted, String.class, this, pageContext);
		} catch (JspException e) {
			e.printStackTrace();
			throw e;
		}
	}

	public String getTagType() {
		return "DoughnutChart";
	}


	/**
	 * This getter and setter make the bean property smartLineSlanted, so a page sets it under that
	 * name, and the attribute map key is smartLineSlanted too, the name DoughnutChart reads.
	 */
	public String getSmartLineSlanted() {
		return isSmartLineSlanted;
	}
	public void setSmartLineSlanted(String smartLineSlanted) { this.isSmartLineSlanted=smartLineSlanted; }

	/**
	 * Each of these accessors only stores or returns the text; none evaluates it or touches the
	 * map.
	 */
	public String getShowSmartLine() {
		return showSmartLine;
	}
	public void setShowSmartLine(String showSmartLine) { this.showSmartLine=showSmartLine; }

	public String getSmartLineWidth() {
		return smartLineWidth;
	}
	public void setSmartLineWidth(String smartLineWidth) { this.smartLineWidth=smartLineWidth; }

	public String getSmartLineColor() {
		return smartLineColor;
	}
	public void setSmartLineColor(String smartLineColor) { this.smartLineColor=smartLineColor; }

	public String getSmartLineAlpha() {
		return smartLineAlpha;
	}
	public void setSmartLineAlpha(String smartLineAlpha) { this.smartLineAlpha=smartLineAlpha; }
}
