/*
 * Holds the settings of a grid column bound to a field: label, style, sorting, footer, summing,
 * frozen and HTML escaping, for other code to read through the getters. It produces no output of
 * its own: getOutput returns an empty string and isVisibleControl returns false. Settings are read
 * in init and can be changed through the setters.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;

import java.util.Map;

import org.jdom.Element;

public class StaticColumn extends AbstractSubControl {
	private static final Log logger36 = Log.getLogger(StaticColumn.class);
	
	public StaticColumn(){
	}
	
	public StaticColumn(Map ctx) {
		super(ctx);
	}

	public StaticColumn(Element ele){
		super(ele);
	}
	
	protected String field;
	protected String label;
	protected String visible;
	protected String style;
	protected boolean allowSort;
	protected String footerLabel;
	protected boolean autoSum;
	/**
	 * frozen is kept as text; getFrozenBoolean treats only true, in any letter case, as frozen.
	 */
	protected String frozen;
	protected boolean escapeHTML;
	protected String escapeHTMLFlag;
	
	@Override
	protected void init() {
		super.init();
		this.field = super.getProperty("field", "");
		this.label = super.getProperty("label", "");
		this.visible = super.getProperty("visible", "");
		this.style = super.getProperty("style", "");
		this.allowSort = super.getBooleanProperty("allowSort", true);
		this.footerLabel = super.getProperty("footerLabel", "");
		this.autoSum = super.getBooleanProperty("autoSum", true);
		this.frozen = super.getProperty("frozen", "");
		// The escapeHTML property is read twice, as a boolean defaulting to true and as raw text
		// defaulting to empty. An absent property therefore gives escapeHTML true with an empty
		// escapeHTMLFlag.
		this.escapeHTML = super.getBooleanProperty("escapeHTML", true);
		this.escapeHTMLFlag = super.getProperty("escapeHTML", "");
	}
	
	@Override
	public String getControlType() {
		return "StaticColumn";
	}

	@Override
	public String getOutput() {
		return "";
	}
	
	public boolean isVisibleControl(){
		return false;
	}
	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getVisible() {
		return visible;
	}

	public void setVisible(String visible) {
		this.visible = visible;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public boolean isAllowSort() {
		return allowSort;
	}

	public void setAllowSort(boolean allowSort) {
		this.allowSort = allowSort;
	}

	public String getFooterLabel() {
		return footerLabel;
	}

	public void setFooterLabel(String footerLabel) {
		this.footerLabel = footerLabel;
	}

	public boolean isAutoSum() {
		return autoSum;
	}

	public void setAutoSum(boolean autoSum) {
		this.autoSum = autoSum;
	}

	public String getFrozen() {
		return frozen;
	}

	public boolean getFrozenBoolean(){
		// frozen defaults to an empty string, which gives false. It must not be null, since after
		// setFrozen(null) this call throws NullPointerException.
		return this.frozen.equalsIgnoreCase("true");
	}
	
	public void setFrozen(String frozen) {
		this.frozen = frozen;
	}

	public boolean isEscapeHTML() {
		return escapeHTML;
	}

	public String getEscapeHTMLFlag() {
		return escapeHTMLFlag;
	}

	public void setEscapeHTML(boolean escapeHTML) {
		this.escapeHTML = escapeHTML;
		// Setting the boolean also sets the flag to "true" or "false", so after this call the flag
		// is never empty.
		this.escapeHTMLFlag = escapeHTML?"true":"false";
	}
	
}
