package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.ELSupport;

import javax.servlet.jsp.JspException;

/**
 * Adds the common display, focus and DOM event attributes shared by visible controls. Subclasses
 * still supply getTagType.
 */
public abstract class AbstractVisibleTag extends AbstractTag
{
    protected static Log log2 = Log.getLogger(AbstractVisibleTag.class);

    /**
     * All properties are kept as strings and registered without parsing. For example, visible
     * stays whatever text the page or expression produced.
     */
    protected String visible;

    protected String enabled;

    protected String style;

    protected String cssClass;

    protected String customAttributes;

    protected String tabIndex;

    protected String accessKey;

    protected String title;
    
    protected String tag;

    /**
     * Event properties are stored and registered as plain strings; this class never reads or runs
     * them.
     */
    protected String onClick;

    protected String onDblClick;

    protected String onFocus;

    protected String onBlur;

    protected String onChange;

    protected String onKeyUp;

    protected String onKeyDown;

    protected String onKeyPress;

    protected String onMouseUp;

    protected String onMouseDown;

    protected String onMouseOut;

    protected String onMouseOver;

    protected String onHelp;

    /**
     * The base call must come first because it replaces the attribute map. Each key is the
     * property name as written, so renaming a key changes what the page manager receives under it.
     */
    protected void loadProperties()
    {
        super.loadProperties();
        super.addAttribute("visible", visible);
        super.addAttribute("enabled", enabled);
        super.addAttribute("style", style);
        super.addAttribute("cssClass", cssClass);
        super.addAttribute("customAttributes", customAttributes);
        super.addAttribute("tabIndex", tabIndex);
        super.addAttribute("accessKey", accessKey);
        super.addAttribute("title", title);
        super.addAttribute("tag", tag);
        super.addAttribute("onClick", onClick);
        super.addAttribute("onDblClick", onDblClick);
        super.addAttribute("onFocus", onFocus);
        super.addAttribute("onBlur", onBlur);
        super.addAttribute("onChange", onChange);
        super.addAttribute("onKeyUp", onKeyUp);
        super.addAttribute("onKeyDown", onKeyDown);
        super.addAttribute("onKeyPress", onKeyPress);
        super.addAttribute("onMouseUp", onMouseUp);
        super.addAttribute("onMouseDown", onMouseDown);
        super.addAttribute("onMouseOut", onMouseOut);
        super.addAttribute("onMouseOver", onMouseOver);
        super.addAttribute("onHelp", onHelp);
    }

    /**
     * The base evaluation runs outside the try, so a failing id still stops the tag. Failures in
     * the fields below are printed and then stop the tag as well.
     */
    protected void evaluateExpressions() throws JspException
    {
        super.evaluateExpressions();
        try
        {
            // Fields are evaluated in order. If one throws, that field and every later one keep
            // their unevaluated text while earlier ones are already replaced, and the exception
            // stops the tag.
            visible = (String)ELSupport.getValue("visible", visible,
                    String.class, this, pageContext);
            enabled = (String)ELSupport.getValue("enabled", enabled,
                    String.class, this, pageContext);
            style = (String)ELSupport.getValue("style", style,
                    String.class, this, pageContext);
            cssClass = (String)ELSupport.getValue("cssClass", cssClass,
                    String.class, this, pageContext);
            customAttributes = (String)ELSupport.getValue(
                    "customAttributes", customAttributes, String.class,
                    this, pageContext);
            tabIndex = (String)ELSupport.getValue("tabIndex", tabIndex,
                    String.class, this, pageContext);
            accessKey = (String)ELSupport.getValue("accessKey",
                    accessKey, String.class, this, pageContext);
            title = (String)ELSupport.getValue("title", title,
                    String.class, this, pageContext);
            tag = (String)ELSupport.getValue("tag", tag, String.class,
                    this, pageContext);
            onClick = (String)ELSupport.getValue("onClick", onClick,
                    String.class, this, pageContext);
            onDblClick = (String)ELSupport.getValue("onDblClick",
                    onDblClick, String.class, this, pageContext);
            onFocus = (String)ELSupport.getValue("onFocus", onFocus,
                    String.class, this, pageContext);
            onBlur = (String)ELSupport.getValue("onBlur", onBlur,
                    String.class, this, pageContext);
            onChange = (String)ELSupport.getValue("onChange", onChange,
                    String.class, this, pageContext);
            onKeyUp = (String)ELSupport.getValue("onKeyUp", onKeyUp,
                    String.class, this, pageContext);
            onKeyDown = (String)ELSupport.getValue("onKeyDown",
                    onKeyDown, String.class, this, pageContext);
            onKeyPress = (String)ELSupport.getValue("onKeyPress",
                    onKeyPress, String.class, this, pageContext);
            onMouseUp = (String)ELSupport.getValue("onMouseUp",
                    onMouseUp, String.class, this, pageContext);
            onMouseDown = (String)ELSupport.getValue("onMouseDown",
                    onMouseDown, String.class, this, pageContext);
            onMouseOut = (String)ELSupport.getValue("onMouseOut",
                    onMouseOut, String.class, this, pageContext);
            onMouseOver = (String)ELSupport.getValue("onMouseOver",
                    onMouseOver, String.class, this, pageContext);
            onHelp = (String)ELSupport.getValue("onHelp", onHelp,
                    String.class, this, pageContext);
        }
        catch (JspException e)
        {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * This is never null or empty, so doStartTag always prints it, using the id already evaluated.
     * With id grid1 the output is <id=grid1>; an unset id gives <id=null>.
     */
    protected String getTagBeginOutput()
    {
        return "<id=" + id + ">";
    }

    /**
     * This is empty, so doEndTag prints nothing for visible tags unless a subclass overrides it.
     */
    protected String getTagEndOutput()
    {
        return "";
    }

    /**
     * Setters receive the raw attribute text from the container before doStartTag. After
     * doStartTag the fields hold evaluated values, and the getters return those.
     */
    public void setVisible(String visible)
    {
        this.visible = visible;
    }

    public String getVisible()
    {
        return visible;
    }

    public void setEnabled(String enabled)
    {
        this.enabled = enabled;
    }

    public String getEnabled()
    {
        return enabled;
    }

    public void setStyle(String style)
    {
        this.style = style;
    }

    public String getStyle()
    {
        return style;
    }

    public String getCssClass()
    {
        return cssClass;
    }

    public void setCssClass(String cssClass)
    {
        this.cssClass = cssClass;
    }

    public void setCustomAttributes(String customAttributes)
    {
        this.customAttributes = customAttributes;
    }

    public String getCustomAttributes()
    {
        return customAttributes;
    }

    /**
     * @param tabIndex The tabIndex to set.
     */
    public void setTabIndex(String tabIndex)
    {
        this.tabIndex = tabIndex;
    }

    /**
     * @return Returns the tabIndex.
     */
    public String getTabIndex()
    {
        return tabIndex;
    }

    /**
     * @param accessKey The accessKey to set.
     */
    public void setAccessKey(String accessKey)
    {
        this.accessKey = accessKey;
    }

    /**
     * @return Returns the accessKey.
     */
    public String getAccessKey()
    {
        return accessKey;
    }

    /**
     * @param title The title to set.
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * @return title.
     */
    public String getTitle()
    {
        return title;
    }

    public void setTag(String tag)
    {
        this.tag = tag;
    }

    public String getTag()
    {
        return tag;
    }

    public String getOnClick()
    {
        return onClick;
    }

    public void setOnClick(String onClick)
    {
        this.onClick = onClick;
    }

    /**
     * @return Returns the onDblClick.
     */
    public String getOnDblClick()
    {
        return onDblClick;
    }

    /**
     * @param onDblClick The onDblClick to set.
     */
    public void setOnDblClick(String onDblClick)
    {
        this.onDblClick = onDblClick;
    }

    /**
     * @return Returns the onFocus.
     */
    public String getOnFocus()
    {
        return onFocus;
    }

    /**
     * @param onFocus The onFocus to set.
     */
    public void setOnFocus(String onFocus)
    {
        this.onFocus = onFocus;
    }

    /**
     * @return Returns the onBlur.
     */
    public String getOnBlur()
    {
        return onBlur;
    }

    /**
     * @param onBlur The onBlur to set.
     */
    public void setOnBlur(String onBlur)
    {
        this.onBlur = onBlur;
    }

    /**
     * @return Returns the onChange.
     */
    public String getOnChange()
    {
        return onChange;
    }

    /**
     * @param onChange The onChange to set.
     */
    public void setOnChange(String onChange)
    {
        this.onChange = onChange;
    }

    /**
     * @return Returns the onKeyUp.
     */
    public String getOnKeyUp()
    {
        return onKeyUp;
    }

    /**
     * @param onKeyUp The onKeyUp to set.
     */
    public void setOnKeyUp(String onKeyUp)
    {
        this.onKeyUp = onKeyUp;
    }

    /**
     * @return Returns the onKeyDown.
     */
    public String getOnKeyDown()
    {
        return onKeyDown;
    }

    /**
     * @param onKeyDown The onKeyDown to set.
     */
    public void setOnKeyDown(String onKeyDown)
    {
        this.onKeyDown = onKeyDown;
    }

    /**
     * @return Returns the onKeyPress.
     */
    public String getOnKeyPress()
    {
        return onKeyPress;
    }

    /**
     * @param onKeyPress The onKeyPress to set.
     */
    public void setOnKeyPress(String onKeyPress)
    {
        this.onKeyPress = onKeyPress;
    }

    /**
     * @return Returns the onMouseUp.
     */
    public String getOnMouseUp()
    {
        return onMouseUp;
    }

    /**
     * @param onMouseUp The onMouseUp to set.
     */
    public void setOnMouseUp(String onMouseUp)
    {
        this.onMouseUp = onMouseUp;
    }

    /**
     * @return Returns the onMouseDown.
     */
    public String getOnMouseDown()
    {
        return onMouseDown;
    }

    /**
     * @param onMouseDown The onMouseDown to set.
     */
    public void setOnMouseDown(String onMouseDown)
    {
        this.onMouseDown = onMouseDown;
    }

    /**
     * @return Returns the onMouseOut.
     */
    public String getOnMouseOut()
    {
        return onMouseOut;
    }

    /**
     * @param onMouseOut The onMouseOut to set.
     */
    public void setOnMouseOut(String onMouseOut)
    {
        this.onMouseOut = onMouseOut;
    }

    /**
     * @return Returns the onMouseOver.
     */
    public String getOnMouseOver()
    {
        return onMouseOver;
    }

    /**
     * @param onMouseOver The onMouseOver to set.
     */
    public void setOnMouseOver(String onMouseOver)
    {
        this.onMouseOver = onMouseOver;
    }

    /**
     * @return Returns the onHelp.
     */
    public String getOnHelp()
    {
        return onHelp;
    }

    /**
     * @param onHelp The onHelp to set.
     */
    public void setOnHelp(String onHelp)
    {
        this.onHelp = onHelp;
    }

}
