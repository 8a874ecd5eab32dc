/*
 * Handles one tab inside a tab set. At start it resolves and collects its attributes and checks
 * that it sits within a ViewTag and directly inside a TabSetTag. It then registers a new Tab model
 * on the TabSet that the view's page manager keeps under the parent's id. That set's mode and id
 * are copied into private fields, which the begin and end output methods use to wrap the body in a
 * div, or to write nothing in reference mode.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilMessage;
import com.norlador.intelliweb.util.UtilTaglib;
import com.norlador.intelliweb.view.Tab;
import com.norlador.intelliweb.view.TabSet;

import java.io.IOException;

import javax.servlet.jsp.JspException;

public class TabTag extends AbstractTag {

	protected String name;
	protected String label;
	protected String content;
	protected String icon;
	protected String path;
	protected String contextRelative;
	protected String reload;
	protected String allowClose;
	protected String isActive;

	/**
	 * These are not tag attributes: doStartTag fills them from the TabSet model. getTagBeginOutput
	 * and getTagEndOutput dereference tabMode, so doStartTag must run before either of them.
	 */
	private String tabMode;
	private String tabSetId;

	public TabTag() {

	}

	@Override
	public void loadProperties() {
		super.loadProperties();
		UtilTaglib.addAttribute("name", name, attributes);
		UtilTaglib.addAttribute("label", label, attributes);
		UtilTaglib.addAttribute("content", content, attributes);
		UtilTaglib.addAttribute("icon", icon, attributes);
		UtilTaglib.addAttribute("path", path, attributes);
		UtilTaglib.addAttribute("reload", reload, attributes);
		UtilTaglib.addAttribute("allowClose", allowClose, attributes);
		UtilTaglib.addAttribute("contextRelative", contextRelative, attributes);
		UtilTaglib.addAttribute("isActive", isActive, attributes);
	}

	@Override
	protected void evaluateExpressions() throws JspException {
		super.evaluateExpressions();
		try {
			name = (String) ELSupport.getValue("name", name,
					java.lang.String.class, this, pageContext);
			label = (String) ELSupport.getValue("label", label,
					java.lang.String.class, this, pageContext);
			content = (String) ELSupport.getValue("content", content,
					java.lang.String.class, this, pageContext);
			icon = (String) ELSupport.getValue("icon", icon,
					java.lang.String.class, this, pageContext);
			path = (String) ELSupport.getValue("path", path,
					java.lang.String.class, this, pageContext);
			reload = (String) ELSupport.getValue("reload", reload,
					java.lang.String.class, this, pageContext);
			allowClose = (String) ELSupport.getValue("allowClose", allowClose,
					java.lang.String.class, this, pageContext);
			contextRelative = (String) ELSupport.getValue("contextRelative",
					contextRelative, java.lang.String.class, this, pageContext);
			isActive = (String) ELSupport.getValue("isActive", isActive,
					java.lang.String.class, this, pageContext);
		} catch (JspException e) {

			// The failure is printed and rethrown unchanged, so an expression error ends
			// doStartTag before any Tab is added to the set.
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public int doStartTag() throws JspException {

		// Expressions must be resolved before loadProperties copies the fields, otherwise the Tab
		// built below would receive raw attribute text.
		evaluateExpressions();
		loadProperties();
		ViewTag viewTag = (ViewTag) findAncestorWithClass(this, ViewTag.class);
		if (viewTag == null) {
			throw new JspException(UtilMessage.getMessage(
					"intelliweb.error.0001", new Object[] { "ViewTag" }));
		}
		TabSetTag tabSet = null;
		try {
			// getParent is cast directly, so the tab must be the immediate child of a TabSetTag. A
			// parent of another class throws ClassCastException. The catch below turns that, or
			// the null-parent error, into error 0004.
			tabSet = (TabSetTag) getParent();
			if (tabSet == null) {
				throw new JspException(UtilMessage.getMessage(
						"intelliweb.error.0004", new Object[] { "Tab" }));
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new JspException(UtilMessage.getMessage(
					"intelliweb.error.0004", new Object[] { "Tab" }));
		}
		// The TabSet model is looked up by the parent tag's id. The new Tab is built from the
		// attributes map just filled and also receives a reference to its set.
		TabSet tabSetTemp = viewTag.getPageManager().getTabSet(tabSet.getId());
		tabSetTemp.addTab(new Tab(attributes, tabSetTemp));

		tabMode = tabSetTemp.getTabMode();
		tabSetId = tabSetTemp.getId();
		String strTabBeginOutput = getTagBeginOutput();
		try {
			// Null or empty output, as returned in reference mode, prints nothing.
			if (strTabBeginOutput != null && strTabBeginOutput.length() > 0)
				pageContext.getOut().print(strTabBeginOutput);
		} catch (IOException e) {
			e.printStackTrace();
			throw new JspException(e);
		}
		// EVAL_BODY_INCLUDE writes the body straight into the page output, inside the div opened
		// above.
		return EVAL_BODY_INCLUDE;
	}

	@Override
	protected String getTagBeginOutput() {
		if (!tabMode.equalsIgnoreCase("reference")) {
			String script = "<div id=\"" + tabSetId + "_" + name + "\">";
			return script;
		} else {
			return null;
		}
	}

	@Override
	protected String getTagEndOutput() {
		if (!tabMode.equalsIgnoreCase("reference")) {
			String script = "</div>";
			return script;
		} else {
			return null;
		}
	}

	@Override
	public String getTagType() {
		return "Tab";
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLabel() {
		return this.label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIcon() {
		return this.icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getPath() {
		return this.path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getContextRelative() {
		return this.contextRelative;
	}

	public void setContextRelative(String contextRelative) {
		this.contextRelative = contextRelative;
	}

	public String getReload() {
		return this.reload;
	}

	public void setReload(String reload) {
		this.reload = reload;
	}

	public String getAllowClose() {
		return this.allowClose;
	}

	public void setAllowClose(String allowClose) {
		this.allowClose = allowClose;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

}
