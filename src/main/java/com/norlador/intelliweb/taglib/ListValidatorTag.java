/*
 * Validator tag of type "List" with one extra listValues attribute. evaluateExpressions resolves
 * it through ELSupport, and loadProperties puts it into the inherited attributes map after the
 * superclass entries.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilTaglib;

import javax.servlet.jsp.JspException;

public class ListValidatorTag extends AbstractValidatorTag {

	protected String listValues;

	@Override
	public void loadProperties() {
		super.loadProperties();

		UtilTaglib.addAttribute("listValues", listValues, attributes);
	}

	@Override
	protected void evaluateExpressions() throws JspException {
		super.evaluateExpressions();
		try {
			// The resolved value replaces the raw field, so a later loadProperties stores the
			// evaluated string rather than the expression.
			listValues = (String) ELSupport.getValue("listValues", this.listValues,
					String.class, this, pageContext);
		} catch (JspException e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	protected String getValidatorType() {
		return "List";
	}

	@Override
	public String getTagType() {
		return "ListValidator";
	}

	public void setListValues(String listValues) {
		this.listValues = listValues;
	}

	public String getListValues() {
		return listValues;
	}
}
