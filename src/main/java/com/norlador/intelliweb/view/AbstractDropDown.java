/*
 * Drop-down base control that reads its open and select options from the properties during init2
 * and keeps, for each boolean option, a flag telling whether it was given explicitly.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;

import java.util.Map;

import org.jdom.Element;

public abstract class AbstractDropDown extends AbstractInvisibleControl {

	private final static Log logger5 = Log.getLogger(AbstractDropDown.class);

	protected boolean autoDropDown;

	/**
	 * Set to "y" when autoDropDown was present and non-empty in the properties or set through its
	 * setter, and null otherwise, so an explicit false can be told apart from an unset value.
	 */
	protected String autoDropDownFlag;

	protected boolean fixed;

	protected String fixedFlag;

	protected boolean autoShowDropDownButton;

	protected String autoShowDropDownButtonFlag;

	protected String onBeforeOpen;

	protected String onSelect;

	protected String onAfterSelect;

	public AbstractDropDown() {
		super();
	}

	public AbstractDropDown(Map properties) {
		super(properties);
	}

	public AbstractDropDown(Element element) {
		super(element);
	}

	@Override
	protected void init2() {
		super.init2();

		autoDropDown = super.getBooleanProperty("autoDropDown", false);
		// Example: autoDropDown="false" gives autoDropDown false with flag "y", while a missing or
		// empty value gives false with flag null.
		if (super.getProperty("autoDropDown", "").equals("")) {
			autoDropDownFlag = null;
		} else {
			autoDropDownFlag = "y";
		}

		fixed = super.getBooleanProperty("fixed", false);
		if (super.getProperty("fixed", "").equals("")) {
			fixedFlag = null;
		} else {
			fixedFlag = "y";
		}

		// Unlike the other two options, this one defaults to true when absent.
		autoShowDropDownButton = super.getBooleanProperty(
				"autoShowDropDownButton", true);
		if (super.getProperty("autoShowDropDownButton", "").equals("")) {
			autoShowDropDownButtonFlag = null;
		} else {
			autoShowDropDownButtonFlag = "y";
		}

		// Event handler texts default to empty strings rather than null.
		onBeforeOpen = super.getProperty("onBeforeOpen", "");
		onSelect = super.getProperty("onSelect", "");
		onAfterSelect = super.getProperty("onAfterSelect", "");
	}

	public abstract String getDropDownType();

	public boolean isAutoDropDown() {
		return autoDropDown;
	}

	public void setAutoDropDown(boolean autoDropDown) {
		this.autoDropDown = autoDropDown;
		this.autoDropDownFlag = "y";
	}

	public boolean isFixed() {
		return fixed;
	}

	public void setFixed(boolean fixed) {
		this.fixed = fixed;
		this.fixedFlag = "y";
	}

	public boolean isAutoShowDropDownButton() {
		return autoShowDropDownButton;
	}

	public void setAutoShowDropDownButton(boolean autoShowDropDownButton) {
		this.autoShowDropDownButton = autoShowDropDownButton;
		this.autoShowDropDownButtonFlag = "y";
	}

	public String getOnBeforeOpen() {
		return onBeforeOpen;
	}

	public void setOnBeforeOpen(String onBeforeOpen) {
		this.onBeforeOpen = onBeforeOpen;
	}

	public String getOnSelect() {
		return onSelect;
	}

	public void setOnSelect(String onSelect) {
		this.onSelect = onSelect;
	}

	public String getOnAfterSelect() {
		return onAfterSelect;
	}

	public void setOnAfterSelect(String onAfterSelect) {
		this.onAfterSelect = onAfterSelect;
	}

}
