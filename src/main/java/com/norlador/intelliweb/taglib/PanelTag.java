/*
 * Describes a visible component of type "Panel" through caption, content, path and folding
 * settings, all kept as strings. Evaluation resolves the base fields and then replaces each of the
 * thirteen fields with the String result of ELSupport.getValue. Loading adds the base attributes
 * and then writes each field into the attributes map through UtilTaglib. The closing markup is
 * built separately and finishes a table layout with a right-hand spacer cell and a footer row.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilTaglib;

import javax.servlet.jsp.JspException;

/**
 * Panel标签类
 */
public class PanelTag extends AbstractVisibleTag {
    protected String caption;   // 标题
    protected String captionIcon;   // 标题图标
    protected String captionStyle;   // 标题风格
    protected String showArrowButton;   // 是否显示折叠按钮
    protected String showCaptionBar;   // 是否显示标题

    /**
     * These content fields, like the commented ones around them, hold attribute text only; the tag
     * never reads them as booleans or paths itself.
     */
    protected String initShowContent;
    protected String content;
    protected String contentStyle;
    /**
     * The path is passed on unchanged with contextRelative beside it; this tag does not join it
     * with any context path.
     */
    protected String path;
    protected String contextRelative;	//是否使用相对路径
    
    protected String allowFold;	//是否允许折叠
    protected String initFolded;	//初始是否折叠

    protected String foldDirection;	//折叠方向

    /**
     * 加载属性
     */    
    public void loadProperties() {
        // The base attributes come first, and then the caption entries, the content entries, the
        // path entries and the fold entries in that order.
        super.loadProperties();
        // showCaptionBar is added ahead of caption, while the accessors further down list it near
        // the end; only the key names tie entries to fields.
        UtilTaglib.addAttribute("showCaptionBar", showCaptionBar, attributes);
        UtilTaglib.addAttribute("caption", caption, attributes);
        
        UtilTaglib.addAttribute("captionIcon", captionIcon, attributes);
        UtilTaglib.addAttribute("captionStyle", captionStyle, attributes);
        UtilTaglib.addAttribute("showArrowButton", showArrowButton, attributes);        

        UtilTaglib.addAttribute("initShowContent", initShowContent, attributes);
        UtilTaglib.addAttribute("content", content, attributes);
        UtilTaglib.addAttribute("contentStyle", contentStyle, attributes);
        
        // Keys are literal strings, so each one must keep its spelling if a field is renamed.
        UtilTaglib.addAttribute("path", path, attributes);
        UtilTaglib.addAttribute("contextRelative", contextRelative, attributes);
        
       	// The three fold settings are added last and, like the rest, go through UtilTaglib into
       	// the same attributes map.
       	UtilTaglib.addAttribute("allowFold", allowFold, attributes);
       	UtilTaglib.addAttribute("initFolded", initFolded, attributes);
       	UtilTaglib.addAttribute("foldDirection", foldDirection, attributes);        
    }
    
    /**
     * 处理表达式
     */
    protected void evaluateExpressions() throws JspException {
        super.evaluateExpressions();
        
        try {
            // Each field is passed with its own attribute name, current text, String as the target
            // type, this tag and the page context, and the cast result replaces the field.
            showCaptionBar = (String)ELSupport.getValue("showCaptionBar", showCaptionBar, String.class, this, pageContext);
            caption = (String)ELSupport.getValue("caption", caption, String.class, this, pageContext);
            
            captionIcon = (String)ELSupport.getValue("captionIcon", captionIcon, String.class, this, pageContext);
            captionStyle = (String)ELSupport.getValue("captionStyle", captionStyle, String.class, this, pageContext);            
            showArrowButton = (String)ELSupport.getValue("showArrowButton", showArrowButton, String.class, this, pageContext);            
            
            initShowContent = (String)ELSupport.getValue("initShowContent", initShowContent, String.class, this, pageContext);            
            // contentStyle is resolved before content here, the reverse of loadProperties. Each
            // field is evaluated on its own, so the order only decides which fields are already
            // resolved when a failure stops the run.
            contentStyle = (String)ELSupport.getValue("contentStyle", contentStyle, String.class, this, pageContext);            
            content = (String)ELSupport.getValue("content", content, String.class, this, pageContext);
            
            path = (String)ELSupport.getValue("path", path, String.class, this, pageContext);
            contextRelative = (String)ELSupport.getValue("contextRelative", contextRelative, String.class, this, pageContext);
            
            // The fold settings are resolved last, so a failure in any earlier field leaves all
            // three unevaluated.
            allowFold = (String)ELSupport.getValue("allowFold", allowFold, String.class, this, pageContext);                        
            initFolded = (String)ELSupport.getValue("initFolded", initFolded, String.class, this, pageContext);
            foldDirection = (String)ELSupport.getValue("foldDirection", foldDirection, String.class, this, pageContext);            
        }
        catch (JspException e) {
            // Printed and passed on to the caller; the panel does not go on with fields left
            // unevaluated.
            e.printStackTrace();
            throw e;
        }
    }
    
	/**
	 * 获得标签类型
	 * @return String
	 */
    public String getTagType() {
        return "Panel";
    }
    
	/**
	 * 获得标签尾部字符串
	 * @return String：标签尾部字符串
	 */
    protected String getTagEndOutput() {
        // None of the panel's fields feed into this markup, so every panel writes the same end
        // output.
        StringBuffer buffer = new StringBuffer("");
        // Closes a div and the cell around it, then adds an empty cell 10px wide and 100% high to
        // finish the body row.
        buffer.append("</div></td>");        
        buffer.append("<td noWrap height=\"100%\" width=\"10px\"></td>");
        // Closing tbody here means the footer that follows sits outside the table body.
        buffer.append("</tr></tbody>");
        // The footer row is 10px high. Its cells are 10px, then 100% spanning two columns, then
        // 10px, so the row covers 1 + 2 + 1 = 4 columns.
        buffer.append("<tfoot><tr height=\"10px\">");
        buffer.append("<td noWrap height=\"10px\" width=\"10px\"></td>");
        buffer.append("<td noWrap height=\"10px\" width=\"100%\" colspan=2></td>");
        buffer.append("<td noWrap height=\"10px\" width=\"10px\"></td>");
        // Closes the footer, the table and finally the outer div, which is the last thing the
        // panel writes.
        buffer.append("</tr></tfoot></table></div>");
        
        // A new buffer is built on every call, so nothing is shared between panels or requests.
        return buffer.toString();
    }

	/**
	 * 获得标题
	 * @return String：标题
	 */
    public String getCaption() {
        return caption;
    }

	/**
	 * 设定标题
	 * @param caption String：标题
	 */
    public void setCaption(String caption) {
        this.caption = caption;
    }

	/**
	 * 获得标题图标
	 * @return String：标题图标
	 */
    public String getCaptionIcon() {
        return captionIcon;
    }

	/**
	 * 设定标题图标
	 * @param captionIcon String：标题图标
	 */
    public void setCaptionIcon(String captionIcon) {
        this.captionIcon = captionIcon;
    }

	/**
	 * 获得标题风格
	 * @return String：标题风格
	 */
    public String getCaptionStyle() {
        return captionStyle;
    }

	/**
	 * 设定标题风格
	 * @param captionStyle String：标题风格
	 */
    public void setCaptionStyle(String captionStyle) {
        this.captionStyle = captionStyle;
    }

	/**
	 * 获得是否显示折叠按钮
	 * @return String：是否显示折叠按钮
	 */
    public String getShowArrowButton() {
        return showArrowButton;
    }

	/**
	 * 设定是否显示折叠按钮
	 * @param showArrowButton String：是否显示折叠按钮
	 */
    public void setShowArrowButton(String showArrowButton) {
        this.showArrowButton = showArrowButton;
    }    

	/**
	 * 获得初始是否显示内容
	 * @return String：初始是否显示内容
	 */
    public String getInitShowContent() {
        return initShowContent;
    }

	/**
	 * 设定初始是否显示内容
	 * @param initShowContent String：初始是否显示内容
	 */
    public void setInitShowContent(String initShowContent) {
        this.initShowContent = initShowContent;
    }

	/**
	 * 获得内容风格
	 * @return String：内容风格
	 */
    public String getContentStyle() {
        return contentStyle;
    }

	/**
	 * 设定内容风格
	 * @param contentStyle String：内容风格
	 */
    public void setContentStyle(String contentStyle) {
        this.contentStyle = contentStyle;
    }

	/**
	 * 获得路径
	 * @return String：路径
	 */
    public String getPath() {
        return path;
    }

	/**
	 * 设定路径
	 * @param path String：路径
	 */
    public void setPath(String path) {
        this.path = path;
    }

	/**
	 * 获得是否使用相对路径
	 * @return String：是否使用相对路径
	 */
    public String getContextRelative() {
        return contextRelative;
    }

	/**
	 * 设定是否使用相对路径
	 * @param contextRelative String：是否使用相对路径
	 */
    public void setContextRelative(String contextRelative) {
        this.contextRelative = contextRelative;
    }

	/**
	 * 获得是否允许折叠
	 * @return String：是否允许折叠
	 */
    public String getAllowFold() {
        return allowFold;
    }

	/**
	 * 设定是否允许折叠
	 * @param allowFold String：是否允许折叠
	 */
    public void setAllowFold(String allowFold) {
        this.allowFold = allowFold;
    }

	/**
	 * 获得是否初始折叠
	 * @return String：是否初始折叠
	 */
    public String getInitFolded() {
        return initFolded;
    }

	/**
	 * 设定是否初始折叠
	 * @param initFolded String：是否初始折叠
	 */
    public void setInitFolded(String initFolded) {
        this.initFolded = initFolded;
    }

	/**
	 * 获得内容
	 * @return String：内容
	 */
    public String getContent() {
        return content;
    }

	/**
	 * 设定内容
	 * @param content String：内容
	 */
    public void setContent(String content) {
        this.content = content;
    }

	/**
	 * 获得是否显示标题
	 * @return String：是否显示标题
	 */
    public String getShowCaptionBar() {
        return showCaptionBar;
    }

	/**
	 * 设定是否显示标题
	 * @param showCaptionBar String：是否显示标题
	 */
    public void setShowCaptionBar(String showCaptionBar) {
        this.showCaptionBar = showCaptionBar;
    }

	/**
	 * 获得折叠方向
	 * @return String：折叠方向
	 */
    public String getFoldDirection() {
        return foldDirection;
    }

	/**
	 * 设定折叠方向
	 * @param foldDirection String：折叠方向
	 */
    public void setFoldDirection(String foldDirection) {
        this.foldDirection = foldDirection;
    }
}
