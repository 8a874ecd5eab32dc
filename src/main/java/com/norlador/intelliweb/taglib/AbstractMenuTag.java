/*
 * Base for menu tags that carries seven string attributes. The container sets each one as raw page
 * text. evaluateExpressions replaces each value in place with its evaluated String, and
 * loadProperties then copies all seven into the attribute map under their own field names. The two
 * calls must run in that order, as AbstractTag.doStartTag runs them, so that the map receives
 * evaluated values rather than expression text.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;

import javax.servlet.jsp.JspException;

public abstract class AbstractMenuTag extends AbstractInvisibleTag
{
    /**
     * Each field first holds the page's attribute text and is then overwritten with its evaluated
     * value. So after doStartTag the getters return evaluated values, not the source text.
     */
    protected String tag;

    protected String popupContainer;

    protected String target;

    protected String contextRelative;

    protected String showTitlePosition;

    protected String onClickItem;

    protected String onRefreshItem;

    public void loadProperties()
    {
        // The base entries go in first. If the chain reaches AbstractTag.loadProperties, that call
        // replaces the map with a new HashMap, so these seven entries have to follow it.
        super.loadProperties();
        super.addAttribute("tag", tag);
        super.addAttribute("popupContainer", popupContainer);
        super.addAttribute("target", target);
        super.addAttribute("contextRelative", contextRelative);
        super.addAttribute("showTitlePosition", showTitlePosition);
        super.addAttribute("onClickItem", onClickItem);
        super.addAttribute("onRefreshItem", onRefreshItem);
    }

    /**
     * The base evaluation runs outside the try, so its failures stop the tag. Failures in the
     * fields below are printed and rethrown, so they stop the tag as well.
     */
    protected void evaluateExpressions() throws JspException
    {
        super.evaluateExpressions();
        try
        {
            // Each call passes the attribute name, the current text and String.class, and the cast
            // result goes back into the same field. If a later field fails, the earlier fields
            // keep their evaluated values and the rest stay raw.
            tag = (String)ELSupport.getValue("tag", tag,
                    String.class, this, pageContext);
            popupContainer = (String)ELSupport.getValue("popupContainer",
                    popupContainer, String.class, this, pageContext);
            target = (String)ELSupport.getValue("target", target,
                    String.class, this, pageContext);
            contextRelative = (String)ELSupport.getValue("contextRelative",
                    contextRelative, String.class, this, pageContext);
            showTitlePosition = (String)ELSupport.getValue("showTitlePosition",
                    showTitlePosition, String.class, this, pageContext);
            onClickItem = (String)ELSupport.getValue("onClickItem",
                    onClickItem, String.class, this, pageContext);
            onRefreshItem = (String)ELSupport.getValue("onRefreshItem",
                    onRefreshItem, String.class, this, pageContext);
        }
        catch (JspException e)
        {
            e.printStackTrace();
            throw e;
        }
    }

    public String getTag()
    {
        return tag;
    }

    public void setTag(String tag)
    {
        this.tag = tag;
    }

    public String getPopupContainer()
    {
        return popupContainer;
    }

    public void setPopupContainer(String popupContainer)
    {
        this.popupContainer = popupContainer;
    }

    public String getTarget()
    {
        return target;
    }

    public void setTarget(String target)
    {
        this.target = target;
    }

    /**
     * @return Returns the contextRelative.
     */
    public String getContextRelative()
    {
        return contextRelative;
    }

    /**
     * @param contextRelative The contextRelative to set.
     */
    public void setContextRelative(String contextRelative)
    {
        this.contextRelative = contextRelative;
    }

    public String getShowTitlePosition()
    {
        return showTitlePosition;
    }

    public void setShowTitlePosition(String showTitlePosition)
    {
        this.showTitlePosition = showTitlePosition;
    }

    /**
     * @return Returns the onClickItem.
     */
    public String getOnClickItem()
    {
        return onClickItem;
    }

    /**
     * @param onClickItem The onClickItem to set.
     */
    public void setOnClickItem(String onClickItem)
    {
        this.onClickItem = onClickItem;
    }

    public String getOnRefreshItem()
    {
        return onRefreshItem;
    }

    public void setOnRefreshItem(String onRefreshItem)
    {
        this.onRefreshItem = onRefreshItem;
    }

}
