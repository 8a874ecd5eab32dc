/*
 * Menu base control that loads its options from the properties in init2 and turns the ones that
 * differ from their defaults into script assignments on an object named by the control id.
 */
package com.norlador.intelliweb.view;

import java.util.Map;

import org.jdom.Element;

public abstract class AbstractMenu extends AbstractInvisibleControl {

	protected String tag;

	protected String popupContainer;

	protected String target;

	protected boolean contextRelative;

	protected String showTitlePosition;

	protected String onClickItem;

	protected String onRefreshItem;

	public AbstractMenu() {
		super();
	}

	public AbstractMenu(Map properties) {
		super(properties);
	}

	public AbstractMenu(Element element) {
		super(element);
	}

	@Override
	protected void init2() {
		super.init2();
		tag = super.getProperty("tag", "");
		popupContainer = super.getProperty("popupContainer", "");
		target = super.getProperty("target", "");
		contextRelative = super.getBooleanProperty("contextRelative", true);
		showTitlePosition = super.getProperty("showTitlePosition", "");
		onClickItem = super.getProperty("onClickItem", "");
		onRefreshItem = super.getProperty("onRefreshItem", "");
	}

	/**
	 * Appends one statement per option, skipping empty strings and a true contextRelative.
	 * Example: id menu1 with tag t and contextRelative false gives
	 * menu1.tag="t";menu1.contextRelative=false;. Fields are read via length(), so this needs
	 * init2 to have run and the setters to have been given non-null values.
	 */
	protected String buildScriptProperties() {
		StringBuffer scriptString = new StringBuffer();
		if (tag.length() > 0) {
			scriptString.append(controlId).append(".").append("tag").append(
					"=\"").append(tag).append("\";");
		}
		if (popupContainer.length() > 0) {
			scriptString.append(controlId).append(".").append("popupContainer")
					.append("=\"").append(popupContainer).append("\";");
		}
		if (target.length() > 0) {
			scriptString.append(controlId).append(".").append("target").append(
					"=\"").append(target).append("\";");
		}
		// contextRelative defaults to true, so only false is written, unquoted as a boolean.
		if (!contextRelative) {
			scriptString.append(controlId).append(".").append("contextRelative")
					.append("=").append("false").append(";");
		}
		if (showTitlePosition.length() > 0) {
			scriptString.append(controlId).append(".").append(
					"showTitlePosition").append("=\"").append(
					showTitlePosition).append("\";");
		}
		// The script property names for the two handlers are lower case, unlike the property keys
		// they come from.
		if (onClickItem.length() > 0) {
			scriptString.append(controlId).append(".").append("onclickitem")
					.append("=\"").append(onClickItem).append("\";");
		}
		if (onRefreshItem.length() > 0) {
			scriptString.append(controlId).append(".").append("onrefreshitem")
					.append("=\"").append(onRefreshItem).append("\";");
		}
		return scriptString.toString();
	}

	public String getTag() {
		return tag;
	}

	/**
	 * Setters change only the field, not the properties map, so they affect buildScriptProperties
	 * output but not getProperty lookups.
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getPopupContainer() {
		return popupContainer;
	}

	public void setPopupContainer(String popupContainer) {
		this.popupContainer = popupContainer;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public boolean isContextRelative() {
		return contextRelative;
	}

	public void setContextRelative(boolean contextRelative) {
		this.contextRelative = contextRelative;
	}

	public String getShowTitlePosition() {
		return showTitlePosition;
	}

	public void setShowTitlePosition(String showTitlePosition) {
		this.showTitlePosition = showTitlePosition;
	}

	public String getOnClickItem() {
		return onClickItem;
	}

	public void setOnClickItem(String onClickItem) {
		this.onClickItem = onClickItem;
	}

	public String getOnRefreshItem() {
		return onRefreshItem;
	}

	public void setOnRefreshItem(String onRefreshItem) {
		this.onRefreshItem = onRefreshItem;
	}

}
