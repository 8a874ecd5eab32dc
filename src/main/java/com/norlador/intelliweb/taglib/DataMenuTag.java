/*
 * Defines a menu tag configured by a dataset attribute, fourteen attributes whose names end in
 * Field, and topParentValue, all held as Strings. Setters store raw attribute text.
 * evaluateExpressions runs the superclass step and then rewrites each field through the inherited
 * evaluateExpression helper. loadProperties runs the superclass step and then passes each field to
 * super.addAttribute under its own name, so the fields carry values from evaluation to loading.
 * getTagType reports DataMenu.
 */
package com.norlador.intelliweb.taglib;

import javax.servlet.jsp.JspException;

public class DataMenuTag  extends AbstractMenuTag {
	/**
	 * Every field holds one attribute as a String and stays null until its setter runs. The same
	 * sixteen names appear once in loadProperties and once in evaluateExpressions.
	 */
	protected String dataset;
	protected String nameField;
	protected String labelField;
	protected String valueField;
	protected String parentField;
	protected String indexField;
	protected String commandField;
	protected String iconField;
	protected String pathField;
	protected String targetField;
	protected String enabledField;
	protected String visibleField;
	protected String toolTipField;
	protected String onClickField;
	protected String contextRelativeField;
	protected String topParentValue;
	/**
	 * Calls the superclass first, then passes each field, as it stands at call time, to
	 * super.addAttribute under its attribute name. commandField is passed before indexField here,
	 * the reverse of the declaration order, and evaluateExpressions follows this method's order.
	 */
	@Override
	public void loadProperties() {
		super.loadProperties();
		super.addAttribute("dataset",dataset); 
		super.addAttribute("nameField", nameField);
		super.addAttribute("labelField", labelField);
		super.addAttribute("valueField", valueField);
		super.addAttribute("parentField", parentField);
		super.addAttribute("commandField", commandField);
		super.addAttribute("indexField", indexField);
		super.addAttribute("iconField", iconField);
		super.addAttribute("pathField", pathField);
		super.addAttribute("targetField", targetField);
		super.addAttribute("contextRelativeField", contextRelativeField);
		super.addAttribute("enabledField", enabledField);
		super.addAttribute("visibleField", visibleField);
		super.addAttribute("toolTipField", toolTipField);
		super.addAttribute("onClickField", onClickField);
		super.addAttribute("topParentValue", topParentValue);
	}
	/**
	 * Unlike DashBoardChartTag and DataDropDownTag, this method evaluates through the inherited
	 * evaluateExpression helper, which takes the attribute name and current text and returns a
	 * String, so no cast is needed. Each result is written back into the same field, replacing the
	 * raw text, so a later call would evaluate the already evaluated value. If one call throws,
	 * the fields before it already hold evaluated values and the rest keep their raw text.
	 */
	@Override
	protected void evaluateExpressions() throws JspException {
		super.evaluateExpressions();
		try {
			this.dataset = super.evaluateExpression("dataset", dataset);
			this.nameField = super.evaluateExpression("nameField", nameField);
			this.labelField = super.evaluateExpression("labelField", labelField);
			this.valueField = super.evaluateExpression("valueField", this.valueField);
			this.parentField = super.evaluateExpression("parentField", this.parentField);
			this.commandField = super.evaluateExpression("commandField", this.commandField);
			this.indexField = super.evaluateExpression("indexField", this.indexField);
			this.iconField = super.evaluateExpression("iconField", this.iconField);
			this.pathField = super.evaluateExpression("pathField", this.pathField);
			this.targetField = super.evaluateExpression("targetField", this.targetField);
			this.contextRelativeField = super.evaluateExpression("contextRelativeField", this.contextRelativeField);
			this.enabledField = super.evaluateExpression("enabledField", this.enabledField);
			this.visibleField = super.evaluateExpression("visibleField", this.visibleField);
			this.toolTipField = super.evaluateExpression("toolTipField", this.toolTipField);
			this.onClickField = super.evaluateExpression("onClickField", this.onClickField);
			this.topParentValue = super.evaluateExpression("topParentValue", this.topParentValue);
		} catch (JspException e) {
			// A JspException is printed and rethrown, so the tag does not go on with fields
			// that were only partly evaluated.
			e.printStackTrace();
			throw e;
		}
	}
	/**
	 * Returns the fixed type name DataMenu for this tag.
	 */
	@Override
	public String getTagType() {
		return "DataMenu";
	}
	/**
	 * Getters and setters below access the fields directly with no checks, so a getter returns raw
	 * attribute text until evaluateExpressions has run.
	 */
	public String getDataset() {
		return dataset;
	}
	public void setDataset(String dataset) {
		this.dataset = dataset;
	}
	public String getNameField() {
		return nameField;
	}
	public void setNameField(String nameField) {
		this.nameField = nameField;
	}
	public String getLabelField() {
		return labelField;
	}
	public void setLabelField(String labelField) {
		this.labelField = labelField;
	}
	public String getValueField() {
		return valueField;
	}
	public void setValueField(String valueField) {
		this.valueField = valueField;
	}
	public String getParentField() {
		return parentField;
	}
	public void setParentField(String parentField) {
		this.parentField = parentField;
	}
	public String getIndexField() {
		return indexField;
	}
	public void setIndexField(String indexField) {
		this.indexField = indexField;
	}
	public String getCommandField() {
		return commandField;
	}
	public void setCommandField(String commandField) {
		this.commandField = commandField;
	}
	public String getIconField() {
		return iconField;
	}
	public void setIconField(String iconField) {
		this.iconField = iconField;
	}
	public String getPathField() {
		return pathField;
	}
	public void setPathField(String pathField) {
		this.pathField = pathField;
	}
	public String getTargetField() {
		return targetField;
	}
	public void setTargetField(String targetField) {
		this.targetField = targetField;
	}
	public String getEnabledField() {
		return enabledField;
	}
	public void setEnabledField(String enabledField) {
		this.enabledField = enabledField;
	}
	public String getVisibleField() {
		return visibleField;
	}
	public void setVisibleField(String visibleField) {
		this.visibleField = visibleField;
	}
	public String getToolTipField() {
		return toolTipField;
	}
	public void setToolTipField(String toolTipField) {
		this.toolTipField = toolTipField;
	}
	public String getOnClickField() {
		return onClickField;
	}
	public void setOnClickField(String onClickField) {
		this.onClickField = onClickField;
	}
	public String getContextRelativeField() {
		return contextRelativeField;
	}
	public void setContextRelativeField(String contextRelativeField) {
		this.contextRelativeField = contextRelativeField;
	}
	/**
	 * topParentValue is the only attribute besides dataset whose name does not end in Field; it is
	 * evaluated and passed on exactly like the others.
	 */
	public String getTopParentValue() {
		return topParentValue;
	}
	public void setTopParentValue(String topParentValue) {
		this.topParentValue = topParentValue;
	}
}
