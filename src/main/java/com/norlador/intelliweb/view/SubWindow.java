/*
 * Renders a framed window container as HTML. getOutput opens an outer div and a layout table and
 * leaves the content div open. getEndOutput closes those same elements, so a container's children
 * belong between the two outputs. Every attribute and style comes from fields that init2 fills
 * from properties or XML, or that the setters change later. The header row has seven cells, and
 * the colspan=5 in the body and footer rows depends on that count.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.Code;
import com.norlador.intelliweb.util.HTML;
import com.norlador.intelliweb.viewengine.ViewEngine;

import java.util.Map;

import org.jdom.Element;

public class SubWindow extends AbstractVisibleControl
{
	/**
	 * 静态变量，用于输出所有控件内部的日志信息
	 */
	private static final Log log = Log.getLogger(SubWindow.class);

	//===由Xml中读入的各种属性===
	protected String caption;
	/**
	 * Applied inline to the caption cell only when non-empty.
	 */
	protected String captionIcon;
	protected String captionStyle;
	protected boolean draggable;
	protected boolean resizable;
	protected boolean showMinimizeButton;
	protected boolean showMaximizeButton;
    /**
     * Unlike the other window buttons, this one defaults to off (see init2 and getOutput).
     */
    protected boolean showCloseButton;
	protected boolean showOptionsButton;
	/**
	 * Passed through only as a div attribute; this class does not render it as text.
	 */
	protected String content;
	protected String contentStyle;
	/**
	 * Passed through as a div attribute together with contextRelative; this class never loads the
	 * path itself.
	 */
	protected String path;
	protected boolean contextRelative;

/**
 * 缺省构造方法
 * 
 */
public SubWindow()
{
	super();
}
/**
 * 带Properties参数的构造方法
 * 
 * @param properties
 */
public SubWindow(Map properties)
{
	super(properties);
}
/**
 * 带Xml Element参数的构造方法
 * 
 * @param element
 */
public SubWindow(Element element)
{
	super(element);
}
/**
 * override以初始化各种属性
 * 
 */
protected void init2()
{
	super.init2();
	
	//===由Xml中读入的各种属性===
	caption = super.getProperty("caption", "");
	captionIcon = super.getProperty("captionIcon", "");
	captionStyle = super.getProperty("captionStyle", "");
	draggable = super.getBooleanProperty("draggable", true);
	resizable = super.getBooleanProperty("resizable", true);
	showMinimizeButton = super.getBooleanProperty("showMinimizeButton", true);
	showMaximizeButton = super.getBooleanProperty("showMaximizeButton", true);
    // Each boolean default here is repeated as the third argument of the matching
    // HTML.getAttribute call in getOutput, so change both together.
    showCloseButton = super.getBooleanProperty("showCloseButton", false);
	showOptionsButton = super.getBooleanProperty("showOptionsButton", true);
	content = super.getProperty("content", "");
	contentStyle = super.getProperty("contentStyle", "");
	path = super.getProperty("path", "");
    contextRelative = super.getBooleanProperty("contextRelative", true);
}

/**
 * 输出控件的类型
 * 
 */
public String getControlType()
{
	return "SubWindow";
}

/**
 * 输出控件是否包含Container.
 * 
 */
public boolean isContainerControl() {
    // Returning true pairs this control's getOutput with getEndOutput, which closes the markup
    // that getOutput leaves open.
    return true;
}
/**
 * 显示Container控件流程中的最后部分，应该由实现该抽像类的子类override
 * 
 */
public String getEndOutput()
{
	// Closes the content div and its cell, then adds the right 10px spacer and the tbody. It adds
	// a tfoot whose three cells (10px, colspan 5, 10px) make up the same seven columns as the
	// header.
	StringBuffer sb = new StringBuffer("");
	
	sb.append("</div></td>");
	sb.append("<td noWrap height=\"100%\" width=\"10px\"></td>");
	sb.append("</tr></tbody>");
	sb.append("<tfoot><tr height=\"10px\">");
	sb.append("<td noWrap height=\"10px\" width=\"10px\"></td>");
	sb.append("<td noWrap height=\"10px\" width=\"100%\" colspan=5></td>");
	sb.append("<td noWrap height=\"10px\" width=\"10px\"></td>");
	sb.append("</tr></tfoot></table></div>");
	
	return sb.toString();
}

/**
 * 输出控件(标签)
 * 
 */
public String getOutput()
{
	// The pageManager is taken from the "pageManager" entry of the properties map when it has not
	// already been set. It must be present, because the next lines call getRequest on it.
	if (pageManager == null)
		pageManager = (ViewEngine)properties.get("pageManager");

	// The servlet path identifies the template being rendered. Below it is encoded and joined to
	// controlId, so equal controlIds in different templates still get different uniqueIds.
	String sPath = pageManager.getRequest().getServletPath();  //得到脚本文件的名字
	String sCaptionIcon = "";
	// The icon tag is built only for a non-empty captionIcon. The context path is put in front, so
	// with context "/app" and captionIcon "/img/w.gif" the src is "/app/img/w.gif", followed by a
	// non-breaking space before the caption.
	if (!captionIcon.equals(""))
		sCaptionIcon = "<img align=absmiddle src=\"" + pageManager.getRequest().getContextPath() + captionIcon + "\"/>&nbsp;";
	
    StringBuffer sb = new StringBuffer("");
    
	//div
	sb.append("<div ").append(super.getStdProperties());
	// Produces Code.encode(servletPath) + "_" + controlId.
	sb.append(HTML.getAttribute("uniqueId", Code.encode(sPath) + "_" + controlId, ""));  //记录下该容器是在哪一个模板中出现的
	sb.append(HTML.getAttribute("caption", caption, ""));
	sb.append(HTML.getAttribute("captionIcon", captionIcon, ""));
	sb.append(HTML.getAttribute("captionStyle", captionStyle, ""));
	sb.append(HTML.getAttribute("content", content, ""));
	sb.append(HTML.getAttribute("contentStyle", contentStyle, ""));
	sb.append(HTML.getAttribute("draggable", draggable, true));
	sb.append(HTML.getAttribute("resizable", resizable, true));
	sb.append(HTML.getAttribute("path", path, ""));
	sb.append(HTML.getAttribute("contextRelative", contextRelative, true));
	sb.append(HTML.getAttribute("showMinimizeButton", showMinimizeButton, true));
	sb.append(HTML.getAttribute("showMaximizeButton", showMaximizeButton, true));
	sb.append(HTML.getAttribute("showCloseButton", showCloseButton, false));
	sb.append(HTML.getAttribute("showOptionsButton", showOptionsButton, true));
	// Ends the outer div's start tag. The div itself is closed by the last string in getEndOutput.
	sb.append(">");
	
	//########## Container部分 ##########
	sb.append("<table  border=\"0\" style=\"border-collapse: collapse\"  width=\"100%\" height=\"100%\" cellspacing=\"0\" cellpadding=\"0\">");
	sb.append("<thead><tr height=\"30px\">");
	sb.append("<td noWrap height=\"30px\" width=\"10\"></td>");
	// The style attribute appears only when captionStyle is non-empty. The icon markup and the
	// caption are inserted as given, without escaping in this method.
	sb.append("<td noWrap height=\"30px\" width=\"100%\" class=\"subwindow_caption\" isTitle=\"true\" ").append((captionStyle == null || captionStyle.equals("")) ? "" : " style=\"" + captionStyle + "\"").append(">").append(sCaptionIcon).append(caption).append("</td>");
	// These four 14px cells follow the caption cell. Together with the two 10px spacers they give
	// the seven header columns.
	sb.append("<td noWrap height=\"30px\" width=\"14\"></td>");
	sb.append("<td noWrap height=\"30px\" width=\"14\"></td>");
	sb.append("<td noWrap height=\"30px\" width=\"14\"></td>");
	sb.append("<td noWrap height=\"30px\" width=\"14\"></td>");
	sb.append("<td noWrap height=\"30px\" width=\"10\"></td>");
	sb.append("</tr></thead>");
	sb.append("<tbody><tr height=\"100%\">");
	sb.append("<td noWrap  width=\"10px\"></td>");
	// Spans the caption cell and the four 14px cells, so the content lines up under the caption.
	sb.append("<td  colspan=5 class=\"subwindow_content_cell\">");
	
	// The content div is left open here; getEndOutput closes it.
	sb.append("<div class=\"subwindow_content\"").append((contentStyle == null || contentStyle.equals("")) ? "" : " style=\"" + contentStyle + "\"").append(">");
    log.logDebug(sb);

	return sb.toString();

}
/**
 * @return caption
 */
public String getCaption() 
{
    return caption;
}

/**
 * Sets caption property.
 * @param caption
 */
public void setCaption(String caption) 
{
    this.caption = caption;
}

/**
 * @return Returns the captionIcon.
 */
public String getCaptionIcon() {
	return captionIcon;
}
/**
 * @param captionIcon The captionIcon to set.
 */
public void setCaptionIcon(String captionIcon) {
	this.captionIcon = captionIcon;
}
/**
 * @return captionStyle
 */
public String getCaptionStyle() 
{
    return captionStyle;
}

/**
 * Sets captionStyle property.
 * @param captionStyle
 */
public void setCaptionStyle(String captionStyle) 
{
    this.captionStyle = captionStyle;
}

/**
 * @return draggable
 */
public boolean isDraggable() 
{
    return draggable;
}

/**
 * Sets draggable property.
 * @param draggable
 */
public void setDraggable(boolean draggable) 
{
    this.draggable = draggable;
}

/**
 * @return resizable
 */
public boolean isResizable() 
{
    return resizable;
}

/**
 * Sets resizable property.
 * @param resizable
 */
public void setResizable(boolean resizable) 
{
    this.resizable = resizable;
}

/**
 * @return showMinimizeButton
 */
public boolean isShowMinimizeButton() 
{
    return showMinimizeButton;
}

/**
 * Sets showMinimizeButton property.
 * @param showMinimizeButton
 */
public void setShowMinimizeButton(boolean showMinimizeButton) 
{
    this.showMinimizeButton = showMinimizeButton;
}

/**
 * @return showMaximizeButton
 */
public boolean isShowMaximizeButton() 
{
    return showMaximizeButton;
}

/**
 * Sets showMaximizeButton property.
 * @param showMaximizeButton
 */
public void setShowMaximizeButton(boolean showMaximizeButton) 
{
    this.showMaximizeButton = showMaximizeButton;
}

/**
 * @return showCloseButton
 */
public boolean isShowCloseButton() 
{
	return showCloseButton;
}

/**
 * Sets showCloseButton property.
 * @param showCloseButton
 */
public void setShowCloseButton(boolean showCloseButton) 
{
    this.showCloseButton = showCloseButton;
}

/**
 * @return contentStyle
 */
public String getContentStyle() 
{
    return contentStyle;
}

/**
 * Sets contentStyle property.
 * @param contentStyle
 */
public void setContentStyle(String contentStyle) 
{
    this.contentStyle = contentStyle;
}

/**
 * @return path
 */
public String getPath() 
{
    return path;
}

/**
 * Sets path property.
 * @param path
 */
public void setPath(String path) 
{
    this.path = path;
}
/**
 * @return contextRelative
 */
public boolean isContextRelative() 
{
    return contextRelative;
}

/**
 * Sets contextRelative property.
 * @param contextRelative
 */
public void setContextRelative(boolean contextRelative) 
{
    this.contextRelative = contextRelative;
}

/**
 * @return Returns the showOptionsButton.
 */
public boolean isShowOptionsButton() {
	return showOptionsButton;
}
/**
 * @param showOptionsButton The showOptionsButton to set.
 */
public void setShowOptionsButton(boolean showOptionsButton) {
	this.showOptionsButton = showOptionsButton;
}
/**
 * @return Returns the content.
 */
public String getContent() {
	return content;
}
/**
 * @param content The content to set.
 */
public void setContent(String content) {
	this.content = content;
}
}
