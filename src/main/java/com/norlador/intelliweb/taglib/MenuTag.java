/*
 * Menu tag whose property loading and expression evaluation only delegate to AbstractMenuTag; its
 * type name is "Menu".
 */
package com.norlador.intelliweb.taglib;

import javax.servlet.jsp.JspException;

public class MenuTag extends AbstractMenuTag {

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
		return "Menu";
	}

}
