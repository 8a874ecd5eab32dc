/*
 * Declares a visible tag of type DataGrid with no settings of its own, leaving loading and
 * evaluation wholly to AbstractVisibleTag.
 */
package com.norlador.intelliweb.taglib;

import javax.servlet.jsp.JspException;

public class DataGridTag extends AbstractVisibleTag {

	@Override
	public void loadProperties() {
		super.loadProperties();
	}
	@Override
	protected void evaluateExpressions() throws JspException {
		super.evaluateExpressions();
	}
	@Override
	public String getTagType() {
		return "DataGrid";
	}

}
