/*
 * Plain tree tag: its loading and evaluation steps defer entirely to AbstractTreeTag, and it
 * reports its type as Tree.
 */
package com.norlador.intelliweb.taglib;

import javax.servlet.jsp.JspException;

public class TreeTag extends AbstractTreeTag {
    
    @Override
    public void loadProperties(){
        super.loadProperties();
    }

    @Override
    protected  void evaluateExpressions() throws JspException {
        super.evaluateExpressions();
    }

    @Override
    public String getTagType() {
        return "Tree";
    }

}
