/*
 * Renders a container panel as HTML: a wrapper div carrying the panel's settings as attributes,
 * around a four-column table whose header row shows an optional caption bar. init2 loads the
 * settings from the control's properties, filling in defaults. getOutput writes the opening markup
 * and stops at an open content div, and getEndOutput writes the matching closing markup, so
 * anything emitted between the two calls falls inside that div. The setters and init2 write the
 * same fields that getOutput reads.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.HTML;
import com.norlador.intelliweb.viewengine.ViewEngine;

import java.util.Map;

import org.jdom.Element;

public class Panel extends AbstractVisibleControl{

    /**
     * Used to log the opening markup built in getOutput.
     */
    private static final Log logger = Log.getLogger(Panel.class);
    //标题
    protected String caption;
    //标题图标
    protected String captionIcon;
    //标题样式
    protected String captionStyle;
    //显示箭头按钮
    protected boolean showArrowButton;
    //显示标题栏
    protected boolean showCaptionBar;
    //初始显示内容
    protected boolean initShowContent;
    //静态内容
    protected String content;
    //内容样式
     protected String contentStyle;
    //路径
    protected String path;
    //路径参数是否为虚拟路径
    protected boolean contextRelative;
    //允许折叠
    protected boolean allowFold;
    //初始折叠
    protected boolean initFolded;
    //折叠方向，默认left
    protected String foldDirection;

    public Panel()
    {

    }

    //以Map对象实例化本控件
    public Panel(Map pros){
        super(pros);
    }

    //以Element对象实例化本控件
    public Panel(Element elem){
        super(elem);
    }

    @Override
    protected void init2()
    {
        super.init2();
        // When a property is absent, each field gets a default here: empty strings for text, true
        // for showCaptionBar, showArrowButton, initShowContent and contextRelative, false for
        // allowFold and initFolded, and left for foldDirection. getOutput relies on captionIcon
        // being non-null, which this guarantees.
        caption = super.getProperty("caption", "");
        captionIcon = super.getProperty("captionIcon", "");
        captionStyle = super.getProperty("captionStyle", "");
        showCaptionBar = super.getBooleanProperty("showCaptionBar", true);
        showArrowButton = super.getBooleanProperty("showArrowButton", true);
        this.initShowContent = super.getBooleanProperty("initShowContent",true);
        this.content = super.getProperty("content","");
        contentStyle = super.getProperty("contentStyle", "");
        this.path = super.getProperty("path", "");
        this.contextRelative = super.getBooleanProperty("contextRelative", true);
        this.allowFold = super.getBooleanProperty("allowFold", false);
        this.initFolded = super.getBooleanProperty("initFolded", false);
        this.foldDirection = super.getProperty("foldDirection", "left");

    }

    @Override
    public String getControlType()
    {
      return "Panel";
    }

    @Override
    public boolean isContainerControl(){
       // Returns true because getOutput leaves the content div open and getEndOutput closes it, so
       // the panel wraps whatever is emitted in between.
       return true;
    }

    @Override
    public String getEndOutput()
    {
        // Closes the content div and its cell, then adds the right 10px spacer cell that completes
        // the body row's four columns (10px, colspan 2, 10px). It then ends the body, adds a 10px
        // footer row with the same four-column shape, and closes the table and the outer div
        // opened by getOutput.
        StringBuffer buf = new StringBuffer("");
        buf.append("</div></td>");
        buf.append("<td noWrap height=\"100%\" width=\"10px\"></td>");
        buf.append("</tr></tbody>");
        buf.append("<tfoot><tr height=\"10px\">");
        buf.append("<td noWrap height=\"10px\" width=\"10px\"></td>");
        buf.append("<td noWrap height=\"10px\" width=\"100%\" colspan=2></td>");
        buf.append("<td noWrap height=\"10px\" width=\"10px\"></td>");
        buf.append("</tr></tfoot></table></div>");
        return buf.toString();
    }

    @Override
    public String getOutput()
    {
        // The page manager is looked up lazily from the property map under pageManager and cached
        // in the field. It must be present whenever captionIcon is non-empty, since the icon
        // branch below dereferences it to get the request's context path.
        if (this.pageManager == null)
        {
            this.pageManager = (ViewEngine)properties.get("pageManager");
        }
        String icon = "";
        // The icon path is prefixed with the request context path, so captionIcon is given
        // relative to the web application. With context path /app and icon /img/p.gif, the src
        // becomes /app/img/p.gif, followed by a non-breaking space before the caption.
        if (!captionIcon.equals("")) {
          icon =
              "<img align=absmiddle src=\""+this.pageManager.getRequest().getContextPath() + this.captionIcon  + "\"/>&nbsp;";
         }
        StringBuffer buf = new StringBuffer("");
        // Every setting is echoed onto the outer div as an attribute, and each call is given the
        // same default that init2 uses.
        buf.append("<div ").append(super.getStdProperties());
        buf.append(HTML.getAttribute("showCaptionBar", this.showCaptionBar,
                                     true));
        buf.append(HTML.getAttribute("caption", this.caption, ""));
        buf.append(HTML.getAttribute("captionIcon", this.captionIcon, ""));
        buf.append(HTML.getAttribute("captionStyle", this.captionStyle, ""));
        buf.append(HTML.getAttribute("content", this.content, ""));
        buf.append(HTML.getAttribute("contentStyle", this.contentStyle, ""));
        buf.append(HTML.getAttribute("path", this.path, ""));
        buf.append(HTML.getAttribute("contextRelative", this.contextRelative,
                                     true));
        buf.append(HTML.getAttribute("showArrowButton", this.showArrowButton,
                                     true));
        buf.append(HTML.getAttribute("initShowContent", this.initShowContent,
                                     true));
        buf.append(HTML.getAttribute("allowFold", this.allowFold, false));
        buf.append(HTML.getAttribute("initFolded", this.initFolded, false));
        buf.append(HTML.getAttribute("foldDirection", this.foldDirection,
                                     "left"));
        buf.append(">");
        buf.append(
                "<table  border=\"0\" style=\"border-collapse: collapse\"  width=\"100%\" height=\"100%\" cellspacing=\"0\" cellpadding=\"0\">");
        buf.append("<thead>");
        // With the caption bar, the header row is 30px tall and holds the icon and caption text in
        // the wide cell, styled with captionStyle only when it is non-empty. Without it, a 10px
        // row keeps the same four cells (10, 100%, 15, 10) so the columns below stay aligned. The
        // wide cell is marked isTitle in both cases.
        if (this.showCaptionBar)
            {
            buf.append("<tr height=\"30px\"><td noWrap height=\"30px\" width=\"10\"></td>");
            buf.append("<td noWrap height=\"30px\" width=\"100%\" class=\"panel_caption\" isTitle=\"true\" ");
            buf.append( (captionStyle == null || captionStyle.equals("")) ? "" : " style=\"" + captionStyle + "\"").append(">").append(icon).append(caption).append("</td>");
            buf.append("<td noWrap height=\"30px\" width=\"15\"></td>");
            buf.append("<td noWrap height=\"30px\" width=\"10\"></td>");
            }
        else
            {
            buf.append("<tr height=\"10px\"><td noWrap height=\"10px\" width=\"10\"></td>");
            buf.append("<td noWrap height=\"10px\" width=\"100%\" isTitle=\"true\"></td>");
            buf.append("<td noWrap height=\"10px\" width=\"15\"></td>");
            buf.append("<td noWrap height=\"10px\" width=\"10\"></td>");
            }

        buf.append("</tr></thead>");
        // The body row spans the full height. Its content cell spans the two middle columns, so
        // the 10px cell here, the colspan 2 cell and the spacer added by getEndOutput make 1 + 2 +
        // 1 = 4 columns, matching the header.
        buf.append("<tbody><tr height=\"100%\">");
        buf.append("<td noWrap  width=\"10px\"></td>");
        buf.append("<td colspan=2  class=\"panel_content_cell\">");
        // This div is left open for getEndOutput to close, and contentStyle is applied only when
        // non-empty.
        buf.append("<div class=\"panel_content\"").append( (contentStyle == null || contentStyle.equals("")) ? "" : " style=\"" + contentStyle + "\"").append(">");

        logger.logDebug(buf);
        return buf.toString();
    }

    public boolean isContextRelative()
    {
        return contextRelative;
    }

    public void setContextRelative(boolean contextRelative)
    {
        this.contextRelative = contextRelative;
    }

    public String getCaption()
    {
        return caption;
    }

    public void setCaption(String caption)
    {
        this.caption = caption;
    }

    public String getCaptionIcon()
    {
        return captionIcon;
    }

    public void setCaptionIcon(String captionIcon)
    {
        this.captionIcon = captionIcon;
    }

    public String getCaptionStyle()
    {
        return captionStyle;
    }

    public void setCaptionStyle(String captionStyle)
    {
        this.captionStyle = captionStyle;
    }

    public boolean isShowArrowButton()
    {
        return showArrowButton;
    }

    public void setShowArrowButton(boolean showArrowButton)
    {
        this.showArrowButton = showArrowButton;
    }

    public boolean isInitShowContent()
    {
        return initShowContent;
    }

    public void setInitShowContent(boolean initShowContent)
    {
        this.initShowContent = initShowContent;
    }

    public String getContentStyle()
    {
        return contentStyle;
    }

    public void setContentStyle(String contentStyle)
    {
        this.contentStyle = contentStyle;
    }

    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public boolean isAllowFold()
    {
        return allowFold;
    }

    public void setAllowFold(boolean allowFold)
    {
        this.allowFold = allowFold;
    }

    public boolean isInitFolded()
    {
        return initFolded;
    }

    public void setInitFolded(boolean initFolded)
    {
        this.initFolded = initFolded;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public String getFoldDirection()
    {
        return foldDirection;
    }

    public void setFoldDirection(String foldDirection)
    {
        this.foldDirection = foldDirection;
    }

    public boolean isShowCaptionBar()
    {
        return showCaptionBar;
    }

    public void setShowCaptionBar(boolean showCaptionBar)
    {
        this.showCaptionBar = showCaptionBar;
    }
}
