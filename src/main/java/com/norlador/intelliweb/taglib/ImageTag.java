/*
 * Holds the dataset, field, path, contextRelative and onRefresh attributes of an "Image" tag as
 * Strings. evaluateExpressions replaces each field with the String from ELSupport.getValue, in the
 * order dataset, field, path, contextRelative, onRefresh. loadProperties passes the fields to the
 * inherited addAttribute, so it must come after evaluation for attributes to hold resolved text.
 * This class writes no output itself.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;

import javax.servlet.jsp.JspException;

public class ImageTag extends AbstractVisibleTag {

    protected String path;

    /**
     * Kept as text with no true/false conversion here, so "TRUE" and "true" are passed on as
     * different strings.
     */
    protected String contextRelative;
    
    protected String dataset;
    
    protected String field;
    protected String onRefresh;
    /**
     * Calls the inherited step first. The key order here differs from the field order, but each
     * value goes under its own name, and an unset field reaches addAttribute as null.
     */
    public void loadProperties() {
        super.loadProperties();
        super.addAttribute("dataset", this.dataset);
        super.addAttribute("field", this.field);
        super.addAttribute("path", this.path);
        super.addAttribute("contextRelative", this.contextRelative);
        super.addAttribute("onRefresh", this.onRefresh);
    }

    protected void evaluateExpressions() throws JspException {

        super.evaluateExpressions();
        // One try covers all five lookups. On a failure the stack trace is printed and the
        // exception is thrown on to the caller.
        try {
            // If the path lookup fails, dataset and field are already resolved, while path,
            // contextRelative and onRefresh keep their raw text.
            this.dataset = (String)ELSupport.getValue("dataset",this.dataset,
                                                        String.class,this,pageContext);
            this.field  = (String)ELSupport.getValue("field",this.field,
                                                        String.class,this,pageContext);
            this.path = (String)ELSupport.getValue("path",this.path,
                                                        String.class,this,pageContext);
            this.contextRelative = (String)ELSupport.getValue("contextRelative",this.contextRelative,
                                                        String.class,this,pageContext);
            this.onRefresh  = (String)ELSupport.getValue("onRefresh",this.onRefresh,
                    String.class,this,pageContext);           
        } catch (JspException e) {
              e.printStackTrace();
              throw e;
        }
    }

    /**
     * Constant "Image" for every instance.
     */
    public String getTagType() {
        return "Image";
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getContextRelative() {
        return contextRelative;
    }

    public void setContextRelative(String contextRelative) {
        this.contextRelative = contextRelative;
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
