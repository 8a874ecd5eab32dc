/*
 * Drop-down tag of the "lookup" kind that carries ten extra string attributes for the lookup
 * window and its fields. Each is set by its setter, resolved in evaluateExpressions through
 * ELSupport against the page context, and copied by loadProperties into the inherited attributes
 * map after the drop-down's own entries. Because the fields are overwritten in place, running
 * evaluateExpressions before loadProperties leaves resolved strings rather than raw expressions in
 * the map.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilTaglib;

import javax.servlet.jsp.JspException;

public class LookupDropDownTag extends AbstractDropDownTag {

	
	protected String path;
	protected String contextRelative;
	protected String sourceField;
	protected String lookupField;
	protected String windowIcon;
	protected String windowCaption;
	protected String windowWidth;
	protected String windowHeight;
	protected String alwaysRefresh;
	protected String onBeforeCancel;
	
	@Override
	public void loadProperties() {
		// The superclass entries go in first. These ten keys are then added under the same names
		// as the setters, so the map keys match the tag's attribute names.
		super.loadProperties();
		
		UtilTaglib.addAttribute("path", path, attributes);
		UtilTaglib.addAttribute("contextRelative", contextRelative, attributes);
		UtilTaglib.addAttribute("sourceField", sourceField, attributes);
		UtilTaglib.addAttribute("lookupField", lookupField, attributes);
		UtilTaglib.addAttribute("windowIcon", windowIcon, attributes);
		UtilTaglib.addAttribute("windowCaption", windowCaption, attributes);
		UtilTaglib.addAttribute("windowWidth", windowWidth, attributes);
		UtilTaglib.addAttribute("windowHeight", windowHeight, attributes);
		UtilTaglib.addAttribute("alwaysRefresh", alwaysRefresh, attributes);
		UtilTaglib.addAttribute("onBeforeCancel", onBeforeCancel, attributes);
	}

	@Override
	protected void evaluateExpressions() throws JspException {
		// Base expressions are resolved before this class's own, so a failure there stops
		// evaluation before any lookup field is touched.
		super.evaluateExpressions();
		try {
			// Each getValue call gets the attribute name, the current raw value, the target type
			// String, and this tag with its page context. The result is cast to String and written
			// back over the field.
			path = (String) ELSupport.getValue("path", this.path, String.class, this, pageContext);
			contextRelative = (String) ELSupport.getValue("contextRelative", this.contextRelative,
					String.class, this, pageContext);
			sourceField = (String) ELSupport.getValue("sourceField", this.sourceField,
					String.class, this, pageContext);
			lookupField = (String) ELSupport.getValue("lookupField", this.lookupField,
					String.class, this, pageContext);
			windowIcon = (String) ELSupport.getValue("windowIcon", this.windowIcon,
					String.class, this, pageContext);
			windowCaption = (String) ELSupport.getValue("windowCaption", this.windowCaption,
					String.class, this, pageContext);
			windowWidth = (String) ELSupport.getValue("windowWidth", this.windowWidth,
					String.class, this, pageContext);
			windowHeight = (String) ELSupport.getValue("windowHeight", this.windowHeight,
					String.class, this, pageContext);
			alwaysRefresh = (String) ELSupport.getValue("alwaysRefresh", this.alwaysRefresh,
					String.class, this, pageContext);
			onBeforeCancel = (String) ELSupport.getValue("onBeforeCancel", this.onBeforeCancel,
					String.class, this, pageContext);
		} catch (JspException e) {
			// A resolution failure is printed and rethrown unchanged, leaving earlier fields
			// already resolved and later ones still raw.
			e.printStackTrace();
			throw e;
		}
	}
	
	@Override
	protected String getDropDownType() {
		// Fixed kind string; the list drop-down returns "list" from the same method.
		return "lookup";
	}

	@Override
	public String getTagType() {
		return "LookupDropDown";
	}
	
	public void setPath(String path) {
		this.path = path;
	}
	
	public String getPath() {
		return path;
	}

	public String getWindowIcon() {
		return windowIcon;
	}

	public void setWindowIcon(String windowIcon) {
		this.windowIcon = windowIcon;
	}

	public String getWindowCaption() {
		return windowCaption;
	}

	public void setWindowCaption(String windowCaption) {
		this.windowCaption = windowCaption;
	}

	public String getWindowWidth() {
		return windowWidth;
	}

	public void setWindowWidth(String windowWidth) {
		this.windowWidth = windowWidth;
	}

	public String getWindowHeight() {
		return windowHeight;
	}

	public void setWindowHeight(String windowHeight) {
		this.windowHeight = windowHeight;
	}

	public String getSourceField() {
		return sourceField;
	}

	public void setSourceField(String sourceField) {
		this.sourceField = sourceField;
	}

	public String getLookupField() {
		return lookupField;
	}

	public void setLookupField(String lookupField) {
		this.lookupField = lookupField;
	}

	public String getAlwaysRefresh() {
		return alwaysRefresh;
	}

	public void setAlwaysRefresh(String alwaysRefresh) {
		this.alwaysRefresh = alwaysRefresh;
	}

	public String getContextRelative() {
		return contextRelative;
	}

	public void setContextRelative(String contextRelative) {
		this.contextRelative = contextRelative;
	}

	public String getOnBeforeCancel() {
		return onBeforeCancel;
	}

	public void setOnBeforeCancel(String onBeforeCancel) {
		this.onBeforeCancel = onBeforeCancel;
	}
}
