/*
 * Holds the dataset, field and onRefresh settings of a label tag as strings. Each is evaluated
 * through ELSupport after the inherited settings, then copied into the attribute map under its own
 * name after the superclass adds its own.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;

import javax.servlet.jsp.JspException;

public class FieldLabelTag extends AbstractVisibleTag {
	protected String dataset;
	protected String field;
    protected String onRefresh;

	public void loadProperties() {
		super.loadProperties();
		super.addAttribute("dataset", dataset);
		super.addAttribute("field", field);
        // onRefresh is added last and, like the other two, is passed on as text without being run
        // or checked here.
        super.addAttribute("onRefresh", onRefresh);
	}

	@Override
	protected void evaluateExpressions() throws JspException {
		super.evaluateExpressions();
		// A failing expression is printed and rethrown.
		try {
			dataset = (String)ELSupport.getValue("dataset", dataset, String.class, this, pageContext);
			field = (String)ELSupport.getValue("field", field, String.class, this, pageContext);
			onRefresh = (String)ELSupport.getValue("onRefresh", onRefresh, String.class, this, pageContext);
		} catch (JspException e) {
			e.printStackTrace();
			throw e;
		}
	}

	public String getTagType() {
		return "FieldLabel";
	}

	public String getDataset() {
		return dataset;
	}

	public void setDataset(String dataset) {
		this.dataset = dataset;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

    public String getOnRefresh() {
        return onRefresh;
    }

    public void setOnRefresh(String onRefresh) {
        this.onRefresh = onRefresh;
    }
}
