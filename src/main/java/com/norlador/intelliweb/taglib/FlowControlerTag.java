/*
 * Collects twenty String attributes for a visible flow control, and interprets none of them.
 * Setters receive the raw tag text. evaluateExpressions resolves each value through ELSupport
 * against the current page context and stores the String result back. loadProperties copies every
 * value into the inherited attribute map under its attribute name, so the show switches, event
 * entries and dataset list are passed on as text. The base class runs its own step first in both
 * methods, and evaluateExpressions must run before loadProperties for the map to carry resolved
 * values.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;

import javax.servlet.jsp.JspException;

/**
 * Unlike FieldTag, this class does not override doStartTag or doEndTag, so the inherited tag
 * lifecycle decides when its hooks run.
 */
public class FlowControlerTag extends AbstractVisibleTag {
	/**
	 * Each field holds the raw attribute text until evaluateExpressions replaces it with the
	 * resolved String.
	 */
	protected String action;
	protected String datasets;
	protected String caption;
	/**
	 * The button switches are kept as text, not booleans, and this class never converts them. This
	 * class gives them no default, so each is null unless its attribute is set.
	 */
	protected String showSaveButton;
	protected String showStartButton;
	protected String showRetractButton;
	protected String showSubmitButton;
	protected String showCancelButton;
	protected String showViewButton;
	protected String showAssertButton;
	protected String showUnassertButton;
	protected String showCloseButton;
	protected String showGroupBox;
	protected String showHintInfoOnFailure;
	protected String showHintInfoOnSuccess;
	
	/**
	 * The event entries are stored and passed on unchanged apart from expression resolution. This
	 * class never calls or checks them.
	 */
	protected String onBeforeExecute;
	protected String onBeforeSubmitForm;
	protected String onExecuteSuccess;	
	protected String onExecuteFailure;
	protected String onClosed;
	
	/**
	 * Returns the same constant type name for every instance, whatever its attributes.
	 */
	@Override
	protected String getTagType() {
		return "FlowControler";
	}

	@Override
	public void loadProperties() {
		// Inherited entries are added before this tag's twenty.
		super.loadProperties();
		// Qualifying the call with super has the same result as an unqualified call unless a
		// subclass overrides addAttribute.
		super.addAttribute("action", action);
		super.addAttribute("datasets", datasets);
		super.addAttribute("caption", caption);
		super.addAttribute("showHintInfoOnFailure", showHintInfoOnFailure);
		super.addAttribute("showHintInfoOnSuccess", showHintInfoOnSuccess);
		super.addAttribute("onBeforeExecute", onBeforeExecute);
		super.addAttribute("onBeforeSubmitForm", onBeforeSubmitForm);
		super.addAttribute("onExecuteSuccess", onExecuteSuccess);
		super.addAttribute("onExecuteFailure", onExecuteFailure);
		super.addAttribute("onClosed", onClosed);
		super.addAttribute("showSaveButton", showSaveButton);
		super.addAttribute("showStartButton", showStartButton);
		super.addAttribute("showRetractButton", showRetractButton);
		super.addAttribute("showSubmitButton", showSubmitButton);
		super.addAttribute("showCancelButton", showCancelButton);
		super.addAttribute("showViewButton", showViewButton);
		super.addAttribute("showAssertButton", showAssertButton);
		super.addAttribute("showUnassertButton", showUnassertButton);
		super.addAttribute("showCloseButton", showCloseButton);
		super.addAttribute("showGroupBox", showGroupBox);
	}
	
	@Override
	protected void evaluateExpressions() throws JspException {
		// Inherited attributes are resolved first.
		super.evaluateExpressions();
		try {
			// ELSupport.getValue receives the attribute name, its current text, the expected type
			// String, this tag and the page context. The cast throws ClassCastException if
			// anything other than a String comes back.
			action = (String) ELSupport.getValue("action", action, String.class, this, pageContext);
			datasets = (String) ELSupport.getValue("datasets", datasets, String.class, this, pageContext);
			caption = (String) ELSupport.getValue("caption", caption, String.class, this, pageContext);
			showHintInfoOnFailure = (String) ELSupport.getValue("showHintInfoOnFailure", showHintInfoOnFailure, String.class, this, pageContext);
			showHintInfoOnSuccess = (String) ELSupport.getValue("showHintInfoOnSuccess", showHintInfoOnSuccess, String.class, this, pageContext);
			
			onBeforeExecute = (String) ELSupport.getValue("onBeforeExecute", onBeforeExecute, String.class, this, pageContext);
			onBeforeSubmitForm = (String) ELSupport.getValue("onBeforeSubmitForm", onBeforeSubmitForm, String.class, this, pageContext);
			onExecuteSuccess = (String) ELSupport.getValue("onExecuteSuccess", onExecuteSuccess, String.class, this, pageContext);
			onExecuteFailure = (String) ELSupport.getValue("onExecuteFailure", onExecuteFailure, String.class, this, pageContext);
			
			showSaveButton = (String) ELSupport.getValue("showSaveButton", showSaveButton, String.class, this, pageContext);		
			showStartButton = (String) ELSupport.getValue("showStartButton", showStartButton, String.class, this, pageContext);
			showRetractButton = (String) ELSupport.getValue("showRetractButton", showRetractButton, String.class, this, pageContext);
			showSubmitButton = (String) ELSupport.getValue("showSubmitButton", showSubmitButton, String.class, this, pageContext);
			showCancelButton = (String) ELSupport.getValue("showCancelButton", showCancelButton, String.class, this, pageContext);
			showViewButton = (String) ELSupport.getValue("showViewButton", showViewButton, String.class, this, pageContext);			
			showAssertButton = (String) ELSupport.getValue("showAssertButton", showAssertButton, String.class, this, pageContext);
			showUnassertButton = (String) ELSupport.getValue("showUnassertButton", showUnassertButton, String.class, this, pageContext);
			showCloseButton = (String) ELSupport.getValue("showCloseButton", showCloseButton, String.class, this, pageContext);
			showGroupBox = (String) ELSupport.getValue("showGroupBox", showGroupBox, String.class, this, pageContext);			
			
			// onClosed is resolved last rather than beside the other event entries. Each call
			// touches only its own field, so this order has no effect on the result.
			onClosed = (String) ELSupport.getValue("onClosed", onClosed, String.class, this, pageContext);
						
		} catch (JspException e) {
			// The exception is rethrown unchanged. A failing attribute therefore aborts the
			// remaining resolutions and leaves those fields raw.
			throw e;
		}
	}

	/**
	 * The accessors follow JavaBeans naming so the container can set each attribute by name.
	 * Getters return raw text before evaluation and resolved text after it.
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

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	/**
	 * The nine button switches share one pattern: plain String storage that is read back as is.
	 */
	public String getShowSaveButton() {
		return showSaveButton;
	}

	public void setShowSaveButton(String showSaveButton) {
		this.showSaveButton = showSaveButton;
	}

	public String getShowStartButton() {
		return showStartButton;
	}

	public void setShowStartButton(String showStartButton) {
		this.showStartButton = showStartButton;
	}

	public String getShowRetractButton() {
		return showRetractButton;
	}

	public void setShowRetractButton(String showRetractButton) {
		this.showRetractButton = showRetractButton;
	}

	public String getShowSubmitButton() {
		return showSubmitButton;
	}

	public void setShowSubmitButton(String showSubmitButton) {
		this.showSubmitButton = showSubmitButton;
	}

	public String getShowCancelButton() {
		return showCancelButton;
	}

	public void setShowCancelButton(String showCancelButton) {
		this.showCancelButton = showCancelButton;
	}

	public String getShowViewButton() {
		return showViewButton;
	}

	public void setShowViewButton(String showViewButton) {
		this.showViewButton = showViewButton;
	}

	public String getShowAssertButton() {
		return showAssertButton;
	}

	public void setShowAssertButton(String showAssertButton) {
		this.showAssertButton = showAssertButton;
	}

	public String getShowUnassertButton() {
		return showUnassertButton;
	}

	public void setShowUnassertButton(String showUnassertButton) {
		this.showUnassertButton = showUnassertButton;
	}

	public String getShowCloseButton() {
		return showCloseButton;
	}

	public void setShowCloseButton(String showCloseButton) {
		this.showCloseButton = showCloseButton;
	}

	public String getOnClosed() {
		return onClosed;
	}

	public void setOnClosed(String onClosed) {
		this.onClosed = onClosed;
	}

	/**
	 * showGroupBox is last among the accessors, but it is evaluated and stored like the button
	 * switches.
	 */
	public String getShowGroupBox() {
		return showGroupBox;
	}

	public void setShowGroupBox(String showGroupBox) {
		this.showGroupBox = showGroupBox;
	}

}
