/*
 * Adds a showType setting to the drop-down tag base. showType is evaluated after the inherited
 * settings and stored through UtilTaglib rather than the inherited addAttribute, and the tag
 * reports "date" as its drop-down type.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilTaglib;

import javax.servlet.jsp.JspException;

public class DatePickerTag extends AbstractDropDownTag {
	protected String showType;

	public void loadProperties() {
		super.loadProperties();
		UtilTaglib.addAttribute("showType", showType, attributes);
	}

	@Override
	protected void evaluateExpressions() throws JspException{
		super.evaluateExpressions();
		try {
			// A failing expression is printed and rethrown.
			showType = (String)ELSupport.getValue("showType", showType, String.class, this, pageContext);
		} catch (JspException e) {
			e.printStackTrace();
			throw e;
		}
	}

	public String getTagType() {
		return "DatePicker";
	}

	/**
	 * Returns the same constant whatever showType holds.
	 */
	protected String getDropDownType() {
		return "date";
	}

	public String getShowType() {
		return showType;
	}

	public void setShowType(String showType) {
		this.showType = showType;
	}
}
