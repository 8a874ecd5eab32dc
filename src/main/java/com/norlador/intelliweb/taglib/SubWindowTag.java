/*
 * Defines a JSP tag for a sub-window component, and every one of its attributes is held as a
 * string, from the caption and button flags to the content and path. evaluateExpressions resolves
 * each field through ELSupport against the page context and overwrites it. loadProperties then
 * copies every field under its own name into the inherited attributes map, so calling the two in
 * that order passes resolved values on. getTagEndOutput supplies the closing markup of the
 * window's table frame, and the rest of the tag life cycle is inherited from AbstractVisibleTag.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilTaglib;

import javax.servlet.jsp.JspException;

public class SubWindowTag extends AbstractVisibleTag {

	/**
	 * Every attribute is kept as a raw String, including on/off flags such as draggable or
	 * showCloseButton. Nothing in this class parses or checks these values, so any meaning given
	 * to them comes from whatever reads the attributes map.
	 */
	protected String caption;
	protected String captionIcon;
	protected String captionStyle;
	protected String draggable;
	protected String resizable;
	protected String showMinimizeButton;
	protected String showMaximizeButton;
	protected String showCloseButton;
	protected String showOptionsButton;
	protected String content;
	protected String contentStyle;
	protected String path;
	protected String contextRelative;

	public SubWindowTag() {

	}

	@Override
	public void loadProperties() {
		super.loadProperties();
		UtilTaglib.addAttribute("caption", caption, attributes);
		UtilTaglib.addAttribute("captionIcon", captionIcon, attributes);
		UtilTaglib.addAttribute("captionStyle", captionStyle, attributes);
		UtilTaglib.addAttribute("draggable", draggable, attributes);
		UtilTaglib.addAttribute("resizable", resizable, attributes);
		UtilTaglib.addAttribute("showMinimizeButton", showMinimizeButton, attributes);
		UtilTaglib.addAttribute("showMaximizeButton", showMaximizeButton, attributes);
		UtilTaglib.addAttribute("showCloseButton", showCloseButton, attributes);
		UtilTaglib.addAttribute("showOptionsButton", showOptionsButton, attributes);
		UtilTaglib.addAttribute("content", content, attributes);
		UtilTaglib.addAttribute("contentStyle", contentStyle, attributes);
		UtilTaglib.addAttribute("path", path, attributes);
		UtilTaglib.addAttribute("contextRelative", contextRelative, attributes);
	}

	@Override
	protected void evaluateExpressions() throws JspException {
		super.evaluateExpressions();
		try {
			caption = (String) ELSupport.getValue("caption", caption,
					java.lang.String.class, this, pageContext);
			captionIcon = (String) ELSupport.getValue("captionIcon",
					captionIcon, java.lang.String.class, this, pageContext);
			captionStyle = (String) ELSupport.getValue("captionStyle",
					captionStyle, java.lang.String.class, this, pageContext);
			draggable = (String) ELSupport.getValue("draggable", draggable,
					java.lang.String.class, this, pageContext);
			resizable = (String) ELSupport.getValue("resizable", resizable,
					java.lang.String.class, this, pageContext);
			showMinimizeButton = (String) ELSupport.getValue(
					"showMinimizeButton", showMinimizeButton,
					java.lang.String.class, this, pageContext);
			showMaximizeButton = (String) ELSupport.getValue(
					"showMaximizeButton", showMaximizeButton,
					java.lang.String.class, this, pageContext);
			showCloseButton = (String) ELSupport.getValue("showCloseButton",
					showCloseButton, java.lang.String.class, this, pageContext);
			showOptionsButton = (String) ELSupport.getValue(
					"showOptionsButton", showOptionsButton,
					java.lang.String.class, this, pageContext);
			content = (String) ELSupport.getValue("content", content,
					java.lang.String.class, this, pageContext);
			contentStyle = (String) ELSupport.getValue("contentStyle",
					contentStyle, java.lang.String.class, this, pageContext);
			path = (String) ELSupport.getValue("path", path,
					java.lang.String.class, this, pageContext);
			contextRelative = (String) ELSupport.getValue("contextRelative",
					contextRelative, java.lang.String.class, this, pageContext);
		} catch (JspException e) {

			throw e;
		}
	}

	@Override
	public String getTagType() {
		return "SubWindow";
	}

	@Override
	protected String getTagEndOutput() {
		StringBuffer buffer = new StringBuffer("");
		buffer.append("</div></td>");
		buffer.append("<td noWrap height=\"100%\" width=\"10px\"></td>");
		buffer.append("</tr></tbody>");
		buffer.append("<tfoot><tr height=\"10px\">");
		buffer.append("<td noWrap height=\"10px\" width=\"10px\"></td>");
		buffer.append("<td noWrap height=\"10px\" width=\"100%\" colspan=5></td>");
		buffer.append("<td noWrap height=\"10px\" width=\"10px\"></td>");
		buffer.append("</tr></tfoot></table></div>");
		return buffer.toString();
	}

	/**
	 * The container calls setters with the page's raw attribute text, and evaluateExpressions
	 * later replaces that text in place. After evaluation the getters therefore return resolved
	 * values rather than what the page wrote.
	 */
	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getCaption() {
		return this.caption;
	}

	public void setCaptionIcon(String captionIcon) {
		this.captionIcon = captionIcon;
	}

	public String getCaptionIcon() {
		return this.captionIcon;
	}

	public void setCaptionStyle(String captionStyle) {
		this.captionStyle = captionStyle;
	}

	public String getCaptionStyle() {
		return this.captionStyle;
	}

	public void setDraggable(String draggable) {
		this.draggable = draggable;
	}

	public String getDraggable() {
		return this.draggable;
	}

	public void setResizable(String resizable) {
		this.resizable = resizable;
	}

	public String getResizable() {
		return this.resizable;
	}

	public void setShowMinimizeButton(String showMinimizeButton) {
		this.showMinimizeButton = showMinimizeButton;
	}

	public String getShowMinimizeButton() {
		return this.showMinimizeButton;
	}

	public void setShowMaximizeButton(String showMaximizeButton) {
		this.showMaximizeButton = showMaximizeButton;
	}

	public String getShowMaximizeButton() {
		return this.showMaximizeButton;
	}

	public void setShowCloseButton(String showCloseButton) {
		this.showCloseButton = showCloseButton;
	}

	public String getShowCloseButton() {
		return this.showCloseButton;
	}

	public void setContentStyle(String contentStyle) {
		this.contentStyle = contentStyle;
	}

	public String getContentStyle() {
		return this.contentStyle;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getPath() {
		return this.path;
	}

	public void setContextRelative(String contextRelative) {
		this.contextRelative = contextRelative;
	}

	public String getContextRelative() {
		return this.contextRelative;
	}

	public String getShowOptionsButton() {
		return this.showOptionsButton;
	}

	public void setShowOptionsButton(String showOptionsButton) {
		this.showOptionsButton = showOptionsButton;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
