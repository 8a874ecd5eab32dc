/*
 * Defines a drop-down tag tied to a dataset, adding field mapping, added-item, matching and layout
 * settings to AbstractDropDownTag. Setters store raw attribute text. evaluateExpressions runs the
 * superclass step and then rewrites each field in place through ELSupport.getValue. loadProperties
 * runs the superclass step and then records each field into the inherited attributes collection
 * through UtilTaglib.addAttribute, so the fields are the state those two methods share.
 * getDropDownType reports data and getTagType reports DataDropDown.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilTaglib;

import javax.servlet.jsp.JspException;

public class DataDropDownTag extends AbstractDropDownTag {
	/**
	 * Each String field holds one attribute under the name used in loadProperties and
	 * evaluateExpressions. All thirteen appear in both methods, and each is null when the page
	 * never sets it.
	 */
	protected String checkInput;
	protected String dataset;
	protected String visibleFields;
	protected String readFields;
	protected String writeFields;
	protected String textField;
	protected String codeField;
	/**
	 * showAddedItem, addedItemValue and addedItemLabel are three separate attributes; this class
	 * does not tie them together or check that a value and a label are both given.
	 */
	protected String showAddedItem;
	protected String addedItemValue;
	protected String addedItemLabel;
	protected String matchRule;
	protected String maxHeight;
	protected String showColumnHeader;

	/**
	 * Unlike DashBoardChartTag and DataMenuTag, this tag writes through UtilTaglib.addAttribute
	 * into the inherited attributes collection instead of calling super.addAttribute. The
	 * superclass call runs first, so the shared drop-down settings are loaded before the
	 * data-specific ones.
	 */
	@Override
	public void loadProperties() {
		super.loadProperties();
		UtilTaglib.addAttribute("dataset", dataset, this.attributes);
		UtilTaglib.addAttribute("showColumnHeader", showColumnHeader, this.attributes);
		UtilTaglib.addAttribute("showAddedItem", showAddedItem, this.attributes);
		UtilTaglib.addAttribute("readFields", readFields, this.attributes);
		UtilTaglib.addAttribute("writeFields", writeFields, this.attributes);
		UtilTaglib.addAttribute("visibleFields", visibleFields, this.attributes);
		UtilTaglib.addAttribute("textField", textField, this.attributes);
		UtilTaglib.addAttribute("codeField", codeField, this.attributes);
		UtilTaglib.addAttribute("addedItemValue", addedItemValue,this.attributes);
		UtilTaglib.addAttribute("addedItemLabel", addedItemLabel, this.attributes);
		UtilTaglib.addAttribute("checkInput", checkInput, this.attributes);
		UtilTaglib.addAttribute("maxHeight", maxHeight, this.attributes);
		UtilTaglib.addAttribute("matchRule", matchRule, this.attributes);
	}
	/**
	 * Runs the superclass evaluation, then passes each field's current text to ELSupport.getValue
	 * with String.class, this tag and pageContext, and stores the cast result back in the same
	 * field. The field list and its order match loadProperties. Only JspException is caught; a
	 * non-String result would fail the cast with ClassCastException, which is not handled here.
	 */
	@Override
	protected void evaluateExpressions() throws JspException {
		super.evaluateExpressions();
		try {
			this.dataset = (String) ELSupport.getValue("dataset",this.dataset, java.lang.String.class, this, this.pageContext);
			this.showColumnHeader = (String) ELSupport.getValue("showColumnHeader",this.showColumnHeader, java.lang.String.class, this, this.pageContext);
			this.showAddedItem = (String) ELSupport.getValue("showAddedItem",this.showAddedItem, java.lang.String.class, this, this.pageContext);
			this.readFields = (String) ELSupport.getValue("readFields",this.readFields, java.lang.String.class, this, this.pageContext);
			this.writeFields = (String) ELSupport.getValue("writeFields",this.writeFields, java.lang.String.class, this, this.pageContext);
			this.visibleFields = (String) ELSupport.getValue("visibleFields",this.visibleFields, java.lang.String.class, this, this.pageContext);
			this.textField = (String) ELSupport.getValue("textField",this.textField, java.lang.String.class, this, this.pageContext);
			this.codeField = (String) ELSupport.getValue("codeField",this.codeField, java.lang.String.class, this, this.pageContext);
			this.addedItemValue = (String) ELSupport.getValue("addedItemValue",this.addedItemValue, java.lang.String.class, this, this.pageContext);
			this.addedItemLabel = (String) ELSupport.getValue("addedItemLabel",this.addedItemLabel, java.lang.String.class, this, this.pageContext);
			this.checkInput = (String) ELSupport.getValue("checkInput",this.checkInput, java.lang.String.class, this, this.pageContext);
			this.maxHeight = (String) ELSupport.getValue("maxHeight",this.maxHeight, java.lang.String.class, this, this.pageContext);
			this.matchRule = (String) ELSupport.getValue("matchRule",this.matchRule, java.lang.String.class, this, this.pageContext);
		} catch (JspException e) {
			// A JspException is printed and rethrown to the caller, so the tag does not render
			// with settings that still hold their raw text.
			e.printStackTrace();
			throw e;
		}
	}
	/**
	 * Returns data as this drop-down's kind, overriding the method declared by
	 * AbstractDropDownTag; getTagType below gives the separate tag name DataDropDown.
	 */
	@Override
	protected String getDropDownType() {
		return "data";
	}
	@Override
	public String getTagType() {
		return "DataDropDown";
	}
	/**
	 * Getters and setters below read and write the fields directly with no conversion, so values
	 * seen before evaluateExpressions are the raw attribute text.
	 */
	public String getShowColumnHeader() {
		return showColumnHeader;
	}
	public void setShowColumnHeader(String showColumnHeader) {
		this.showColumnHeader = showColumnHeader;
	}
	public String getDataset() {
		return dataset;
	}
	public void setDataset(String dataset) {
		this.dataset = dataset;
	}
	public String getVisibleFields() {
		return visibleFields;
	}
	public void setVisibleFields(String visibleFields) {
		this.visibleFields = visibleFields;
	}
	public String getReadFields() {
		return readFields;
	}
	public void setReadFields(String readFields) {
		this.readFields = readFields;
	}
	public String getWriteFields() {
		return writeFields;
	}
	public void setWriteFields(String writeFields) {
		this.writeFields = writeFields;
	}
	public String getTextField() {
		return textField;
	}
	public void setTextField(String textField) {
		this.textField = textField;
	}
	public String getCodeField() {
		return codeField;
	}
	public void setCodeField(String codeField) {
		this.codeField = codeField;
	}
	public String getShowAddedItem() {
		return showAddedItem;
	}
	public void setShowAddedItem(String showAddedItem) {
		this.showAddedItem = showAddedItem;
	}
	public String getAddedItemValue() {
		return addedItemValue;
	}
	public void setAddedItemValue(String addedItemValue) {
		this.addedItemValue = addedItemValue;
	}
	public String getAddedItemLabel() {
		return addedItemLabel;
	}
	public void setAddedItemLabel(String addedItemLabel) {
		this.addedItemLabel = addedItemLabel;
	}
	public String getCheckInput() {
		return checkInput;
	}
	public void setCheckInput(String checkInput) {
		this.checkInput = checkInput;
	}
	public String getMaxHeight() {
		return maxHeight;
	}
	public void setMaxHeight(String maxHeight) {
		this.maxHeight = maxHeight;
	}
	/**
	 * matchRule is stored as given; this class never checks it against a fixed set of rules.
	 */
	public String getMatchRule() {
		return matchRule;
	}
	public void setMatchRule(String matchRule) {
		this.matchRule = matchRule;
	}
}
