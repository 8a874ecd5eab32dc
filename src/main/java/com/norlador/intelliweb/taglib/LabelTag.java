/*
 * Holds the caption, dataset, field and onRefresh attributes of a "Label" tag. evaluateExpressions
 * replaces each field with the String returned by ELSupport.getValue. loadProperties must come
 * after it to carry resolved values, and it passes each field to the inherited addAttribute under
 * its own name.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;

import javax.servlet.jsp.JspException;

public class LabelTag extends AbstractVisibleTag {

    /**
     * The caption is resolved third, after dataset and field, so a failing dataset lookup leaves
     * the caption raw.
     */
    protected String caption;
    
    protected String dataset;
    
    protected String field;

    /**
     * Stored and passed on as plain text; this class does not call it.
     */
    protected String onRefresh;

    /**
     * Calls the inherited step first; an unset field reaches addAttribute as null.
     */
    public void loadProperties() {
        super.loadProperties();
        super.addAttribute("dataset", this.dataset);
        super.addAttribute("field", this.field);
        super.addAttribute("caption", this.caption);
        super.addAttribute("onRefresh", this.onRefresh);
    }
    protected void evaluateExpressions() throws JspException {

        super.evaluateExpressions();
        // A single try covers every lookup. A failing expression is rethrown to the caller.
        try {
            this.dataset = (String)ELSupport.getValue("dataset",this.dataset,
                                                        String.class,this,pageContext);
            this.field  = (String)ELSupport.getValue("field",this.field,
                                                        String.class,this,pageContext);
            this.caption  = (String)ELSupport.getValue("caption",this.caption,
                                                        String.class,this,pageContext);
            this.onRefresh  = (String)ELSupport.getValue("onRefresh",this.onRefresh,
                    String.class,this,pageContext);           
        } catch (JspException e) {
              throw e;
        }
    }

    
    /**
     * Constant "Label" regardless of attributes.
     */
    public String getTagType() {
        return "Label";
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getDataset() {
        return dataset;
    }

    public void setDataset(String dataset) {
        this.dataset = dataset;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getOnRefresh() {
        return onRefresh;
    }

    public void setOnRefresh(String onRefresh) {
        this.onRefresh = onRefresh;
    }

}
