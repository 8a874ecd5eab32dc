/*
 * Represents one item inside a ListDropDownTag. doStartTag resolves name, label, value and
 * selected and adds them to attributes with UtilTaglib.addAttribute. It requires an enclosing
 * ViewTag and a direct ListDropDownTag parent, and logs the parent's id at debug level. It then
 * adds a ListDropDownItem built from attributes to the ListDropDown that the page manager returns
 * for that id, and doEndTag prints the inherited end output.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilMessage;
import com.norlador.intelliweb.util.UtilTaglib;
import com.norlador.intelliweb.view.ListDropDownItem;

import java.io.IOException;

import javax.servlet.jsp.JspException;

public class ListDropDownItemTag extends AbstractInvisibleTag {
    /**
     * Used only for the debug line that names the parent id in doStartTag.
     */
    private static Log logger = Log.getLogger(ListDropDownItemTag.class);
    protected String name;
    protected String label;
    protected String value;
    /**
     * Kept as text and handed to ListDropDownItem through attributes, not as a boolean.
     */
    protected String selected;

    /**
     * Reads the fields as they are, so doStartTag runs it after evaluateExpressions to pass
     * resolved values; an unset field is passed on as null.
     */
    @Override

    protected void loadProperties() {
        super.loadProperties();
        UtilTaglib.addAttribute("name", this.name, this.attributes);
        UtilTaglib.addAttribute("label", this.label, this.attributes);
        UtilTaglib.addAttribute("value", this.value, this.attributes);
        UtilTaglib.addAttribute("selected", this.selected, this.attributes);
    }

    /**
     * Resolves the four item attributes as Strings. One try covers them, so a failing expression
     * is printed and rethrown.
     */
    @Override

    protected void evaluateExpressions() throws JspException {
        super.evaluateExpressions();
        try {

            this.name = (String)ELSupport.getValue("name", this.name, String.class,
                                                   this, pageContext);
            this.label = (String)ELSupport.getValue("label", this.label,
                                                    String.class, this, pageContext);
            this.value = (String)ELSupport.getValue("value", this.value,
                                                    String.class, this, pageContext);
            this.selected =
                    (String)ELSupport.getValue("selected", this.selected, String.class,
                                               this, pageContext);

        } catch (JspException e) {
            e.printStackTrace();
            throw e;
        }
    }

    @Override

    public int doStartTag() throws JspException {
        evaluateExpressions();
        loadProperties();
        ViewTag viewtag;
        ListDropDownTag listdropdownTag;


        // Any ViewTag ancestor is accepted; if there is none, the tag fails with
        // intelliweb.error.0001 before the parent is looked at.
        viewtag =
                (ViewTag)findAncestorWithClass(this, ViewTag.class);
        if (viewtag == null) {
            throw new JspException(UtilMessage.getMessage("intelliweb.error.0001",
                                                          new Object[] { "ViewTag" }));
        }
        // Only the direct parent counts. A parent of another type gives a ClassCastException and a
        // null parent the JspException below; the catch prints either one and replaces it with a
        // new JspException carrying intelliweb.error.0004.
        try {
            listdropdownTag =
                    (ListDropDownTag)this.getParent(); // GET THE PARENT TAG....
            if (listdropdownTag == null) {
                throw new JspException(UtilMessage.getMessage("intelliweb.error.0004",
                                                              new Object[] {
                                                                            "ListDropDown" }));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new JspException(UtilMessage.getMessage("intelliweb.error.0004",
                                                          new Object[] { "ListDropDown" }));
        }
        String listDropDownID = listdropdownTag.getId();
        logger.logDebug("ListDropDown:" + listDropDownID);
        // Each item is added when its tag starts, so items join the ListDropDown in page order.
        viewtag.getPageManager().getListDropDown(listDropDownID).addItem(new ListDropDownItem(attributes));
        // EVAL_BODY_INCLUDE writes any body content directly to the page.
        return EVAL_BODY_INCLUDE;
    }

    /**
     * Writes the inherited end output. An IOException is rethrown as a JspException.
     */
    public int doEndTag() throws JspException {
        try {
            this.pageContext.getOut().print(this.getTagEndOutput());
        } catch (IOException e) {
            throw new JspException(e);
        }
        // EVAL_PAGE lets the rest of the page be processed.
        return EVAL_PAGE;
    }

    public String getTagType() {
        return "ListDropDownItem";
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}
