/*
 * Defines the JSP tag for a tab set, holding display options and the names of handlers run before
 * and after a tab changes or closes, all as strings. evaluateExpressions resolves each field
 * through ELSupport, and loadProperties copies the fields into the inherited attributes map under
 * their own names. A nested TabTag casts its direct parent to this class and uses this tag's id to
 * fetch the matching TabSet from the view's page manager. A tab must therefore sit immediately
 * inside this tag, not deeper.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilTaglib;

import javax.servlet.jsp.JspException;

public class TabSetTag extends AbstractVisibleTag {

	/**
	 * TabTag reads the mode back from the TabSet model, not from this field. When that mode equals
	 * "reference", ignoring case, each tab writes no wrapper div.
	 */
	protected String tabMode;
	protected String tabPlacement;
	protected String showBorder;
	protected String showRightMenu;
	protected String showDropDownMenu;
	protected String showNavigatorTab;
	/**
	 * The four handler fields hold text that this class only stores and passes on; it never runs
	 * or checks it.
	 */
	protected String onBeforeChangeTab;
	protected String onAfterChangeTab;
	protected String onBeforeCloseTab;
	protected String onAfterCloseTab;

	public TabSetTag() {

	}

	@Override
	public void loadProperties() {
		super.loadProperties();
		UtilTaglib.addAttribute("tabMode", tabMode, attributes);
		UtilTaglib.addAttribute("tabPlacement", tabPlacement, attributes);
		UtilTaglib.addAttribute("showBorder", showBorder, attributes);
		UtilTaglib.addAttribute("showRightMenu", showRightMenu, attributes);
		UtilTaglib.addAttribute("showDropDownMenu", showDropDownMenu,
				attributes);
		UtilTaglib.addAttribute("showNavigatorTab", showNavigatorTab,
				attributes);
		UtilTaglib.addAttribute("onBeforeChangeTab", onBeforeChangeTab,
				attributes);
		UtilTaglib.addAttribute("onAfterChangeTab", onAfterChangeTab,
				attributes);
		UtilTaglib.addAttribute("onBeforeCloseTab", onBeforeCloseTab,
				attributes);
		UtilTaglib.addAttribute("onAfterCloseTab", onAfterCloseTab,
				attributes);
	}

	@Override
	protected void evaluateExpressions() throws JspException {
		super.evaluateExpressions();
		try {
			tabMode = (String) ELSupport.getValue("tabMode", tabMode,
					java.lang.String.class, this, pageContext);
			tabPlacement = (String) ELSupport.getValue("tabPlacement",
					tabPlacement, java.lang.String.class, this, pageContext);
			showBorder = (String) ELSupport.getValue("showBorder", showBorder,
					java.lang.String.class, this, pageContext);
			showRightMenu = (String) ELSupport.getValue("showRightMenu",
					showRightMenu, java.lang.String.class, this, pageContext);
			showDropDownMenu = (String) ELSupport.getValue("showDropDownMenu",
					showDropDownMenu, java.lang.String.class, this, pageContext);
			showNavigatorTab = (String) ELSupport.getValue("showNavigatorTab",
					showNavigatorTab, java.lang.String.class, this, pageContext);
			onBeforeChangeTab = (String) ELSupport.getValue(
					"onBeforeChangeTab", onBeforeChangeTab,
					java.lang.String.class, this, pageContext);
			onAfterChangeTab = (String) ELSupport.getValue("onAfterChangeTab",
					onAfterChangeTab, java.lang.String.class, this, pageContext);
			onBeforeCloseTab = (String) ELSupport.getValue("onBeforeCloseTab",
					onBeforeCloseTab, java.lang.String.class, this, pageContext);
			onAfterCloseTab = (String) ELSupport.getValue("onAfterCloseTab",
					onAfterCloseTab, java.lang.String.class, this, pageContext);
		} catch (JspException e) {

			throw e;
		}
	}

	@Override
	public String getTagType() {
		return "TabSet";
	}

	/**
	 * Setters store the page's raw text; after evaluateExpressions has run, the getters return the
	 * resolved value instead.
	 */
	public void setTabMode(String tabMode) {
		this.tabMode = tabMode;
	}

	public String getTabMode() {
		return this.tabMode;
	}

	public void setTabPlacement(String tabPlacement) {
		this.tabPlacement = tabPlacement;
	}

	public String getTabPlacement() {
		return this.tabPlacement;
	}

	public void setShowBorder(String showBorder) {
		this.showBorder = showBorder;
	}

	public String getShowBorder() {
		return this.showBorder;
	}

	public String getShowRightMenu() {
		return showRightMenu;
	}

	public void setShowRightMenu(String showRightMenu) {
		this.showRightMenu = showRightMenu;
	}

	public String getShowNavigatorTab() {
		return showNavigatorTab;
	}

	public void setShowNavigatorTab(String showNavigatorTab) {
		this.showNavigatorTab = showNavigatorTab;
	}

	public String getOnBeforeChangeTab() {
		return onBeforeChangeTab;
	}

	public void setOnBeforeChangeTab(String onBeforeChangeTab) {
		this.onBeforeChangeTab = onBeforeChangeTab;
	}

	public String getOnAfterChangeTab() {
		return onAfterChangeTab;
	}

	public void setOnAfterChangeTab(String onAfterChangeTab) {
		this.onAfterChangeTab = onAfterChangeTab;
	}

	public String getOnBeforeCloseTab() {
		return onBeforeCloseTab;
	}

	public void setOnBeforeCloseTab(String onBeforeCloseTab) {
		this.onBeforeCloseTab = onBeforeCloseTab;
	}

	public String getOnAfterCloseTab() {
		return onAfterCloseTab;
	}

	public void setOnAfterCloseTab(String onAfterCloseTab) {
		this.onAfterCloseTab = onAfterCloseTab;
	}

	public String getShowDropDownMenu() {
		return showDropDownMenu;
	}

	public void setShowDropDownMenu(String showDropDownMenu) {
		this.showDropDownMenu = showDropDownMenu;
	}

}
