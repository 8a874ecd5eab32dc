/*
 * Holds the caption of a "GroupBox" tag, resolving it through the inherited evaluateExpression and
 * passing it to addAttribute, and closes the tag's output with a fieldset end tag.
 */
package com.norlador.intelliweb.taglib;

import javax.servlet.jsp.JspException;

public class GroupBoxTag extends AbstractVisibleTag {

    protected String caption; 

    public void loadProperties()
    {
        super.loadProperties();
        this.addAttribute("caption",this.caption);
    
    }
    
    protected void evaluateExpressions() throws JspException {
    
        super.evaluateExpressions();
        // A failing caption expression is printed and rethrown.
        try {
            this.caption=    this.evaluateExpression("caption",this.caption);
        } catch (JspException e) {
            e.printStackTrace();
            throw e;
        }
    }
    
    public String getTagType() {
    
        return "GroupBox";    
    }

    
    /**
     * The buffer starts empty, so the result is exactly "</fieldset>".
     */
    protected String getTagEndOutput() {
        StringBuffer buf = new StringBuffer("");
        buf.append("</fieldset>");
        return buf.toString();
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return caption;
    }
}
