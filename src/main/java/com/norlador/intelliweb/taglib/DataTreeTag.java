/*
 * Holds the settings of a data-driven tree tag as strings. Setters assign each field,
 * evaluateExpressions replaces each raw value with its evaluated result, and loadProperties copies
 * every field into the inherited attribute map under a key equal to the field name. Both methods
 * call their superclass version first, so the inherited settings are handled before these. The map
 * is built from whatever the fields hold when loadProperties runs, so evaluateExpressions has to
 * run first if the map is to get evaluated values rather than the attribute text as written.
 */
package com.norlador.intelliweb.taglib;

import javax.servlet.jsp.JspException;

public class DataTreeTag extends AbstractTreeTag {
	/**
	 * Each field holds the raw attribute text until evaluateExpressions overwrites it. A field
	 * that was never set stays null and is still passed to addAttribute.
	 */
	protected String dataset;	
	protected String lazyLoading; 
	protected String topParentValue;
	protected String nameField; 
	protected String parentField;
	protected String labelField;
	protected String valueField;
	protected String pathField;
	protected String targetField;
	protected String contextRelativeField;
	protected String iconField;
	protected String expandedIconField;
	protected String leafIconField;
	protected String checkedField;
	protected String onClickField; 
	protected String hasChildField;
	/**
	 * Like the fields above, the root settings from here down are only stored, evaluated and
	 * handed to the attribute map; this class does not interpret any of them.
	 */
	protected String showRoot;
	protected String rootName;
	protected String rootLabel;
	protected String rootValue;
	protected String rootPath;
	protected String rootTarget;
	protected String rootContextRelative;
	protected String onClickRoot;
	protected String rootExpandedIcon;
	protected String rootIcon;
	protected String rootLeafIcon;

	/**
	 * Each key here is a literal that must stay equal to the field name and to the key used in
	 * evaluateExpressions, since only their spelling ties the three together. Each call passes the
	 * field's current reference, so reassigning a field after this method does not change what was
	 * already passed.
	 */
	public void loadProperties() {
		super.loadProperties();
		super.addAttribute("dataset", dataset);
		super.addAttribute("lazyLoading", lazyLoading);
		super.addAttribute("topParentValue", topParentValue);
		super.addAttribute("nameField", nameField);
		super.addAttribute("parentField", parentField);
		super.addAttribute("labelField", labelField);
		super.addAttribute("valueField", valueField);
		super.addAttribute("pathField", pathField);
		super.addAttribute("targetField", targetField);
		super.addAttribute("contextRelativeField", contextRelativeField);
		super.addAttribute("iconField", iconField);
		super.addAttribute("expandedIconField", expandedIconField);
		super.addAttribute("leafIconField", leafIconField);
		super.addAttribute("onClickField", onClickField);
		super.addAttribute("checkedField", checkedField);
		super.addAttribute("hasChildField", hasChildField);
		super.addAttribute("showRoot", showRoot);
		super.addAttribute("rootName", rootName);
		super.addAttribute("rootLabel", rootLabel);
		super.addAttribute("rootValue", rootValue);
		super.addAttribute("rootPath", rootPath);
		super.addAttribute("rootTarget", rootTarget);
		super.addAttribute("rootContextRelative", rootContextRelative);
		super.addAttribute("onClickRoot", onClickRoot);
		super.addAttribute("rootExpandedIcon", rootExpandedIcon);
		super.addAttribute("rootIcon", rootIcon);
		super.addAttribute("rootLeafIcon", rootLeafIcon);
	}

	/**
	 * Replaces every field with the result of evaluateExpression for the same attribute name.
	 */
	@Override
	protected void evaluateExpressions() throws JspException {
		// The superclass runs first, so an error in an inherited expression ends the method before
		// any tree field is touched.
		super.evaluateExpressions();
		// A JspException is rethrown, so the caller sees the failure. Fields
		// assigned before the failing one keep their evaluated values, and the rest keep their raw
		// text.
		try {
			// Each call receives the attribute name and the field's current text, and its result
			// replaces the field, so afterwards the getters return evaluated values.
			dataset = super.evaluateExpression("dataset", dataset);
			lazyLoading = super.evaluateExpression("lazyLoading", lazyLoading);
			topParentValue = super.evaluateExpression("topParentValue", topParentValue);
			nameField = super.evaluateExpression("nameField", nameField);
			labelField = super.evaluateExpression("labelField", labelField);
			valueField = super.evaluateExpression("valueField", valueField);
			parentField = super.evaluateExpression("parentField", parentField);
			pathField = super.evaluateExpression("pathField", pathField);
			targetField = super.evaluateExpression("targetField", targetField);
			contextRelativeField = super.evaluateExpression("contextRelativeField", contextRelativeField);
			iconField = super.evaluateExpression("iconField", iconField);
			expandedIconField = super.evaluateExpression("expandedIconField", expandedIconField);
			leafIconField = super.evaluateExpression("leafIconField", leafIconField);
			onClickField = super.evaluateExpression("onClickField", onClickField);
			checkedField = super.evaluateExpression("checkedField", checkedField);
			hasChildField = super.evaluateExpression("hasChildField", hasChildField);
			showRoot = super.evaluateExpression("showRoot", showRoot);
			rootName = super.evaluateExpression("rootName", rootName);
			rootLabel = super.evaluateExpression("rootLabel", rootLabel);
			rootValue = super.evaluateExpression("rootValue", rootValue);
			rootPath = super.evaluateExpression("rootPath", rootPath);
			rootTarget = super.evaluateExpression("rootTarget", rootTarget);
			rootContextRelative = super.evaluateExpression("rootContextRelative", rootContextRelative);
			onClickRoot = super.evaluateExpression("onClickRoot", onClickRoot);
			rootExpandedIcon = super.evaluateExpression("rootExpandedIcon", rootExpandedIcon);
			rootIcon = super.evaluateExpression("rootIcon", rootIcon);
			rootLeafIcon = super.evaluateExpression("rootLeafIcon", rootLeafIcon);
		} catch (JspException e) {
			throw e;
		}	
	}


	/**
	 * Returns the same constant on every call, whatever the tag's attributes are.
	 */
	public String getTagType() {
		return "DataTree";
	}

	/**
	 * The accessors below only read or assign the field. None of them evaluates an expression or
	 * updates the attribute map, so a value set after loadProperties has run reaches the map only
	 * if loadProperties runs again.
	 */
	public String getLazyLoading() {
		return lazyLoading;
	}

	public void setLazyLoading(String lazyLoading) {
		this.lazyLoading = lazyLoading;
	}

	public String getTopParentValue() {
		return topParentValue;
	}

	public void setTopParentValue(String topParentValue) {
		this.topParentValue = topParentValue;
	}

	public String getNameField() {
		return nameField;
	}

	public void setNameField(String nameField) {
		this.nameField = nameField;
	}

	public String getParentField() {
		return parentField;
	}

	public void setParentField(String parentField) {
		this.parentField = parentField;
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

	public String getContextRelativeField() {
		return contextRelativeField;
	}

	public void setContextRelativeField(String contextRelativeField) {
		this.contextRelativeField = contextRelativeField;
	}

	public String getIconField() {
		return iconField;
	}

	public void setIconField(String iconField) {
		this.iconField = iconField;
	}

	public String getExpandedIconField() {
		return expandedIconField;
	}

	public void setExpandedIconField(String expandedIconField) {
		this.expandedIconField = expandedIconField;
	}

	public String getLeafIconField() {
		return leafIconField;
	}

	public void setLeafIconField(String leafIconField) {
		this.leafIconField = leafIconField;
	}

	public String getCheckedField() {
		return checkedField;
	}

	public void setCheckedField(String checkedField) {
		this.checkedField = checkedField;
	}

	public String getOnClickField() {
		return onClickField;
	}

	public void setOnClickField(String onClickField) {
		this.onClickField = onClickField;
	}

	public String getShowRoot() {
		return showRoot;
	}

	public void setShowRoot(String showRoot) {
		this.showRoot = showRoot;
	}

	public String getRootName() {
		return rootName;
	}

	public void setRootName(String rootName) {
		this.rootName = rootName;
	}

	public String getRootLabel() {
		return rootLabel;
	}

	public void setRootLabel(String rootLabel) {
		this.rootLabel = rootLabel;
	}

	public String getRootValue() {
		return rootValue;
	}

	public void setRootValue(String rootValue) {
		this.rootValue = rootValue;
	}

	public String getRootPath() {
		return rootPath;
	}

	public void setRootPath(String rootPath) {
		this.rootPath = rootPath;
	}

	public String getRootTarget() {
		return rootTarget;
	}

	public void setRootTarget(String rootTarget) {
		this.rootTarget = rootTarget;
	}

	public String getRootContextRelative() {
		return rootContextRelative;
	}

	public void setRootContextRelative(String rootContextRelative) {
		this.rootContextRelative = rootContextRelative;
	}

	public String getOnClickRoot() {
		return onClickRoot;
	}

	public void setOnClickRoot(String onClickRoot) {
		this.onClickRoot = onClickRoot;
	}

	public String getRootExpandedIcon() {
		return rootExpandedIcon;
	}

	public void setRootExpandedIcon(String rootExpandedIcon) {
		this.rootExpandedIcon = rootExpandedIcon;
	}

	public String getRootIcon() {
		return rootIcon;
	}

	public void setRootIcon(String rootIcon) {
		this.rootIcon = rootIcon;
	}

	public String getRootLeafIcon() {
		return rootLeafIcon;
	}

	public void setRootLeafIcon(String rootLeafIcon) {
		this.rootLeafIcon = rootLeafIcon;
	}

	public String getDataset() {
		return dataset;
	}

	public void setDataset(String dataset) {
		this.dataset = dataset;
	}

	public String getHasChildField() {
		return hasChildField;
	}

	public void setHasChildField(String hasChildField) {
		this.hasChildField = hasChildField;
	}


}
