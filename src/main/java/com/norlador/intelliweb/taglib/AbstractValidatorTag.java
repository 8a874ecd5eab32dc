/*
 * Base for validator tags. After the base attributes, it evaluates an error message and a tag
 * value as String expressions, then adds both to the attribute map after the base entries.
 * Subclasses name the validator through getValidatorType.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilTaglib;

import javax.servlet.jsp.JspException;

public abstract class AbstractValidatorTag extends AbstractInvisibleTag
{
    protected String errorMessage;
    
    protected String tag;

    protected void loadProperties()
    {
        super.loadProperties();
        // Calls UtilTaglib on the inherited map directly, which is what addAttribute does, so the
        // result matches super.addAttribute.
        UtilTaglib.addAttribute("errorMessage", errorMessage,
                super.attributes);
        UtilTaglib.addAttribute("tag", tag, super.attributes);
    }

    /**
     * A failure below is printed and rethrown, so it stops the tag as the base evaluation does.
     */
    protected void evaluateExpressions() throws JspException
    {
        super.evaluateExpressions();
        try
        {
            errorMessage = (String)ELSupport.getValue("errorMessage",
                    errorMessage, String.class, this, pageContext);
            // If errorMessage fails to evaluate, this line is never reached and tag keeps its raw
            // text.
            tag = (String)ELSupport.getValue("tag",
            		tag, String.class, this, pageContext);
        }
        catch (JspException e)
        {
            e.printStackTrace();
            throw e;
        }
    }

    protected abstract String getValidatorType();

    /**
     * @return Returns the errorMessage.
     */
    public String getErrorMessage()
    {
        return errorMessage;
    }

    /**
     * @param errorMessage The errorMessage to set.
     */
    public void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }
    
    public String getTag()
    {
        return tag;
    }

    public void setTag(String tag)
    {
        this.tag = tag;
    }
}
