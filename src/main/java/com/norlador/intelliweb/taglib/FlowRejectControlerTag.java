/*
 * Gathers the same ten String attributes as FlowJumpControlerTag for a visible flow reject
 * control. The two classes differ only in the type name they report. Setters take the raw tag
 * text, and evaluateExpressions resolves each value through ELSupport with the page context and
 * stores the String back. loadProperties then copies the values into the inherited attribute map
 * under their attribute names. Both methods call the base class first, and loading after
 * evaluation is what puts resolved text into the map.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;

import javax.servlet.jsp.JspException;

/**
 * Declares no start or end handling of its own, so the inherited lifecycle decides when the two
 * hooks below run.
 */
public class FlowRejectControlerTag extends AbstractVisibleTag {
	/**
	 * The fields hold the tag text as given until evaluation overwrites them in place.
	 */
	protected String action;	
	
	protected String queryAction;	
	protected String datasets;
	protected String showHintInfoOnFailure;
	protected String showHintInfoOnSuccess;
	
	protected String onBeforeExecute;
	protected String onBeforeSubmitForm;
	protected String onExecuteSuccess;	
	protected String onExecuteFailure;	
	protected String showGroupBox;
		
	/**
	 * Returns a constant type name that does not depend on the attributes.
	 */
	@Override
	protected String getTagType() {
		return "FlowRejectControler";
	}

	@Override
	public void loadProperties() {
		super.loadProperties();
		// The keys are the attribute names, so a renamed key would no longer line up with its
		// setter.
		super.addAttribute("action", action);
		super.addAttribute("queryAction", queryAction);
		super.addAttribute("datasets", datasets);
		super.addAttribute("showHintInfoOnFailure", showHintInfoOnFailure);
		super.addAttribute("showHintInfoOnSuccess", showHintInfoOnSuccess);
		super.addAttribute("onBeforeExecute", onBeforeExecute);
		super.addAttribute("onBeforeSubmitForm", onBeforeSubmitForm);
		super.addAttribute("onExecuteSuccess", onExecuteSuccess);
		super.addAttribute("onExecuteFailure", onExecuteFailure);	
		super.addAttribute("showGroupBox", showGroupBox);
	}
	
	
	@Override
	protected void evaluateExpressions() throws JspException {
		super.evaluateExpressions();
		try {
			// The arguments are the attribute name, the current text, String as the expected type,
			// this tag and the page context. Anything other than a String coming back breaks the
			// cast with ClassCastException.
			action = (String) ELSupport.getValue("action", action, String.class, this, pageContext);
			queryAction = (String) ELSupport.getValue("queryAction", queryAction, String.class, this, pageContext);
			datasets = (String) ELSupport.getValue("datasets", datasets, String.class, this, pageContext);
			showHintInfoOnFailure = (String) ELSupport.getValue("showHintInfoOnFailure", showHintInfoOnFailure, String.class, this, pageContext);
			showHintInfoOnSuccess = (String) ELSupport.getValue("showHintInfoOnSuccess", showHintInfoOnSuccess, String.class, this, pageContext);
			
			onBeforeExecute = (String) ELSupport.getValue("onBeforeExecute", onBeforeExecute, String.class, this, pageContext);
			onBeforeSubmitForm = (String) ELSupport.getValue("onBeforeSubmitForm", onBeforeSubmitForm, String.class, this, pageContext);
			onExecuteSuccess = (String) ELSupport.getValue("onExecuteSuccess", onExecuteSuccess, String.class, this, pageContext);		
			onExecuteFailure = (String) ELSupport.getValue("onExecuteFailure", onExecuteFailure, String.class, this, pageContext);
			showGroupBox = (String) ELSupport.getValue("showGroupBox", showGroupBox, String.class, this, pageContext);
			
		} catch (JspException e) {
			// The failure is printed and passed on unchanged, and the attributes after it keep
			// their raw text.
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Getters return raw text before evaluation and resolved text afterwards. Setters take
	 * whatever the container passes.
	 */
	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getDatasets() {
		return datasets;
	}

	public void setDatasets(String datasets) {
		this.datasets = datasets;
	}

	public String getShowHintInfoOnFailure() {
		return showHintInfoOnFailure;
	}

	public void setShowHintInfoOnFailure(String showHintInfoOnFailure) {
		this.showHintInfoOnFailure = showHintInfoOnFailure;
	}

	public String getShowHintInfoOnSuccess() {
		return showHintInfoOnSuccess;
	}

	public void setShowHintInfoOnSuccess(String showHintInfoOnSuccess) {
		this.showHintInfoOnSuccess = showHintInfoOnSuccess;
	}

	public String getOnBeforeExecute() {
		return onBeforeExecute;
	}

	public void setOnBeforeExecute(String onBeforeExecute) {
		this.onBeforeExecute = onBeforeExecute;
	}

	public String getOnBeforeSubmitForm() {
		return onBeforeSubmitForm;
	}

	public void setOnBeforeSubmitForm(String onBeforeSubmitForm) {
		this.onBeforeSubmitForm = onBeforeSubmitForm;
	}

	public String getOnExecuteSuccess() {
		return onExecuteSuccess;
	}

	public void setOnExecuteSuccess(String onExecuteSuccess) {
		this.onExecuteSuccess = onExecuteSuccess;
	}

	public String getOnExecuteFailure() {
		return onExecuteFailure;
	}

	public void setOnExecuteFailure(String onExecuteFailure) {
		this.onExecuteFailure = onExecuteFailure;
	}
	
	public String getQueryAction() {
		return queryAction;
	}

	public void setQueryAction(String queryAction) {
		this.queryAction = queryAction;
	}

	/**
	 * showGroupBox is kept as text like the other switches, and this class gives it no default, so
	 * it is null unless set.
	 */
	public String getShowGroupBox() {
		return showGroupBox;
	}

	public void setShowGroupBox(String showGroupBox) {
		this.showGroupBox = showGroupBox;
	}

}
