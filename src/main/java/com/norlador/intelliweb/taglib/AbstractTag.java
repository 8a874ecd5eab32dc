/*
 * Base for control tags. doStartTag evaluates expression attributes and then loads them into a
 * fresh attribute map. It then finds the enclosing ViewTag, adds that tag's page manager to the
 * map and asks the page manager to create a control of the subclass's type, and finally writes the
 * subclass's begin text. doEndTag writes the end text. Subclasses extend evaluateExpressions and
 * loadProperties by calling super first and then adding their own fields.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilMessage;
import com.norlador.intelliweb.util.UtilTaglib;
import com.norlador.intelliweb.viewengine.ViewEngineException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public abstract class AbstractTag extends TagSupport
{
    protected static Log log = Log.getLogger(AbstractTag.class);

    protected String id; // UI ID

    protected String designProperty; // design property string

    protected Map attributes;

    protected ViewTag viewTag; // View Tag

    private static String slashPattern = ".*" + "/" + ".*";

    private static String slash = "/";

    protected void loadProperties()
    {
        // A new map on every call, so entries from an earlier start of the same instance do not
        // carry over.
        attributes = new HashMap();
        addAttribute("id", id);
    }

    protected void addAttribute(String name, String value)
    {
        UtilTaglib.addAttribute(name, value, attributes);
    }

    protected String evaluateExpression(String expressionName, String expressionString)
            throws JspException
    {
        return (String)ELSupport.getValue(expressionName, expressionString, String.class, this,
                pageContext);
    }

    protected void evaluateExpressions() throws JspException
    {
        try
        {
            id = evaluateExpression("id", id);
        }
        catch (JspException jspException)
        {
            jspException.printStackTrace();
            // The failure is wrapped as the root cause of a new JspException.
            throw new JspException(jspException);
        }
    }

    protected abstract String getTagBeginOutput();

    protected abstract String getTagEndOutput();

    protected abstract String getTagType();

    public int doStartTag() throws JspException
    {
        // Evaluation has to come before loading, since loadProperties copies the fields into the
        // map; in the reverse order the map would hold raw attribute text.
        evaluateExpressions();
        loadProperties();

        try
        {
            // Walks up the enclosing tags to the nearest ViewTag; a tag outside one has no page
            // manager to register with.
            viewTag = (ViewTag) findAncestorWithClass(this, ViewTag.class);
            if (viewTag == null)
            {
                throw new JspException(UtilMessage.getMessage("e_viewengine_0001",
                        new Object[] {"ViewTag"}));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // The null case thrown above is also caught here, so either way the caller gets the
            // same e_viewengine_0001 message naming ViewTag.
            throw new JspException(UtilMessage.getMessage("e_viewengine_0001",
                    new Object[] {"ViewTag"}));
        }

        try
        {
            // This is put before createControl so the registered map carries the page manager.
            attributes.put("pageManager", viewTag.getPageManager());

            // Passes the subclass's type name and the whole map, page manager included; a
            // ViewEngineException here stops the tag before any output is written.
            viewTag.getPageManager().createControl(getTagType(), attributes);
        }
        catch (ViewEngineException e)
        {
            e.printStackTrace();
            throw new JspException(e);
        }

        try
        {
            // here output begin string
            if (getTagBeginOutput() != null && getTagBeginOutput().length() > 0)
            {
                // Null or empty begin text writes nothing. For AbstractVisibleTag the text is
                // "<id=" plus the evaluated id plus ">", so an id of grid1 prints "<id=grid1>".
                pageContext.getOut().print(getTagBeginOutput());
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            throw new JspException(e);
        }
        // The body is processed and written straight to the page, so nested tags run while this
        // tag is open.
        return EVAL_BODY_INCLUDE;
    }

    public int doEndTag() throws JspException
    {
        try
        {
            // here output end string
            if (getTagEndOutput() != null && getTagEndOutput().length() > 0)
            {
                pageContext.getOut().print(getTagEndOutput());
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            throw new JspException(e);
        }
        return EVAL_PAGE;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getId()
    {
        return id;
    }

    public String getDesignProperty()
    {
        return designProperty;
    }

    public void setDesignProperty(String designProperty)
    {
        this.designProperty = designProperty;
    }
}
