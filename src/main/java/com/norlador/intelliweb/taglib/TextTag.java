/*
 * Defines a JSP tag for a text editor bound to a dataset field. It carries the editor and data
 * type, drop-down settings, validation options, an initial value and three handler names, all as
 * strings. evaluateExpressions resolves every field through ELSupport against the page context and
 * overwrites it. loadProperties then passes each field with its name to the inherited addAttribute
 * helper, after the superclass has added its own entries.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;

import javax.servlet.jsp.JspException;

public class TextTag extends AbstractVisibleTag {

	/**
	 * None of these values is parsed here. Flags such as required or readOnly stay text, and their
	 * meaning is decided wherever the collected attributes are read.
	 */
	protected String editorType;
	protected String dataType;
	protected String dropDown;
	protected String dataset;
	protected String field;
	/**
	 * Kept as text even though it reads as a number; no range or format check happens in this
	 * class.
	 */
	protected String maxLength;
	protected String required;
	protected String requiredLabel;
	protected String readOnly;
	protected String value;
	protected String validators;
	protected String autoShowDropDownButton;
	protected String dropDownButtonPos;
	protected String onGetValue;
	protected String onSetValue;
	protected String onUpdate;

	public TextTag() {

	}

	@Override
	public void loadProperties() {
		super.loadProperties();
		super.addAttribute("dataset", dataset);
		super.addAttribute("field", field);
		super.addAttribute("editorType", editorType);
		super.addAttribute("dropDown", dropDown);
		super.addAttribute("dataType", dataType);

		super.addAttribute("value", value);
		super.addAttribute("readOnly", readOnly);
		super.addAttribute("required", required);
		super.addAttribute("requiredLabel", requiredLabel);

		super.addAttribute("maxLength", maxLength);
		super.addAttribute("autoShowDropDownButton", autoShowDropDownButton);
		super.addAttribute("dropDownButtonPos", dropDownButtonPos);

		super.addAttribute("validators", validators);
		super.addAttribute("onUpdate", onUpdate);
		super.addAttribute("onGetValue", onGetValue);
		super.addAttribute("onSetValue", onSetValue);
	}

	@Override
	protected void evaluateExpressions() throws JspException {
		super.evaluateExpressions();
		try {
			dataset = (String) ELSupport.getValue("dataset", dataset,
					java.lang.String.class, this, pageContext);
			field = (String) ELSupport.getValue("field", field,
					java.lang.String.class, this, pageContext);
			editorType = (String) ELSupport.getValue("editorType", editorType,
					java.lang.String.class, this, pageContext);
			dropDown = (String) ELSupport.getValue("dropDown", dropDown,
					java.lang.String.class, this, pageContext);
			dataType = (String) ELSupport.getValue("dataType", dataType,
					java.lang.String.class, this, pageContext);
			value = (String) ELSupport.getValue("value", value,
					java.lang.String.class, this, pageContext);
			readOnly = (String) ELSupport.getValue("readOnly", readOnly,
					java.lang.String.class, this, pageContext);
			required = (String) ELSupport.getValue("required", required,
					java.lang.String.class, this, pageContext);
			requiredLabel = (String) ELSupport.getValue("requiredLabel",
					requiredLabel, java.lang.String.class, this, pageContext);
			maxLength = (String) ELSupport.getValue("maxLength", maxLength,
					java.lang.String.class, this, pageContext);
			autoShowDropDownButton = (String) ELSupport.getValue(
					"autoShowDropDownButton", autoShowDropDownButton,
					java.lang.String.class, this, pageContext);
			// String.class here names the same class as the java.lang.String.class used on the
			// other lines.
			dropDownButtonPos = (String) ELSupport.getValue("dropDownButtonPos", dropDownButtonPos, String.class, this, pageContext);
			validators = (String) ELSupport.getValue("validators", validators,
					java.lang.String.class, this, pageContext);
			onUpdate = (String) ELSupport.getValue("onUpdate", onUpdate,
					java.lang.String.class, this, pageContext);
			onGetValue = (String) ELSupport.getValue("onGetValue", onGetValue,
					java.lang.String.class, this, pageContext);
			onSetValue = (String) ELSupport.getValue("onSetValue", onSetValue,
					java.lang.String.class, this, pageContext);
		} catch (JspException e) {

			throw e;
		}
	}

	@Override
	public String getTagType() {
		return "Text";
	}

	/**
	 * Getters return whatever the field holds at call time: the page's raw text before
	 * evaluateExpressions runs, and the resolved value after it.
	 */
	public String getEditorType() {
		return this.editorType;
	}

	public void setEditorType(String editorType) {
		this.editorType = editorType;
	}

	public String getDataType() {
		return this.dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getDropDown() {
		return this.dropDown;
	}

	public void setDropDown(String dropDown) {
		this.dropDown = dropDown;
	}

	public String getDataset() {
		return this.dataset;
	}

	public void setDataset(String dataset) {
		this.dataset = dataset;
	}

	public String getField() {
		return this.field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getMaxLength() {
		return this.maxLength;
	}

	public void setMaxLength(String maxLength) {
		this.maxLength = maxLength;
	}

	public String getRequired() {
		return this.required;
	}

	public void setRequired(String required) {
		this.required = required;
	}

	public String getRequiredLabel() {
		return requiredLabel;
	}

	public void setRequiredLabel(String requiredLabel) {
		this.requiredLabel = requiredLabel;
	}

	public String getReadOnly() {
		return this.readOnly;
	}

	public void setReadOnly(String readOnly) {
		this.readOnly = readOnly;
	}

	public String getValue() {
		return this.value;
	}

	/**
	 * Stores the editor's value as given on the page; like every other field, it is overwritten in
	 * place when evaluateExpressions resolves it.
	 */
	public void setValue(String value) {
		this.value = value;
	}

	public String getValidators() {
		return this.validators;
	}

	public void setValidators(String validators) {
		this.validators = validators;
	}

	public String getAutoShowDropDownButton() {
		return autoShowDropDownButton;
	}

	public void setAutoShowDropDownButton(String autoShowDropDownButton) {
		this.autoShowDropDownButton = autoShowDropDownButton;
	}

	public String getOnGetValue() {
		return onGetValue;
	}

	public void setOnGetValue(String onGetValue) {
		this.onGetValue = onGetValue;
	}

	public String getOnSetValue() {
		return onSetValue;
	}

	public void setOnSetValue(String onSetValue) {
		this.onSetValue = onSetValue;
	}

	public String getOnUpdate() {
		return onUpdate;
	}

	public void setOnUpdate(String onUpdate) {
		this.onUpdate = onUpdate;
	}

	public String getDropDownButtonPos() {
		return dropDownButtonPos;
	}

	public void setDropDownButtonPos(String dropDownButtonPos) {
		this.dropDownButtonPos = dropDownButtonPos;
	}
	
	

}
