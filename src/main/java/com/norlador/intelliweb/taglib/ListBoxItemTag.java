/*
 * Represents one item inside a ListBoxTag. doStartTag resolves the name, label, value and checked
 * attributes and copies them into attributes. It then finds the enclosing ViewTag and the parent
 * ListBoxTag, and adds a ListBoxItem built from attributes to the ListBox that the ViewTag's page
 * manager returns for the parent's id. Body content is then included, and doEndTag prints the
 * inherited end output.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilMessage;
import com.norlador.intelliweb.view.ListBoxItem;

import java.io.IOException;

import javax.servlet.jsp.JspException;

public class ListBoxItemTag extends AbstractInvisibleTag {

    protected String name;
    protected String label;
    protected String value;
    /**
     * Kept as text; it reaches the ListBoxItem through attributes, not as a boolean.
     */
    protected String checked;

    public void loadProperties() {
        super.loadProperties();
        super.addAttribute("name", this.name);
        super.addAttribute("label", this.label);
        super.addAttribute("value", this.value);
        super.addAttribute("checked", this.checked);
    }

    @Override
    protected void evaluateExpressions() throws JspException {

        super.evaluateExpressions();
        try {
            this.name = (String)ELSupport.getValue("name", this.name,
                                                   String.class, this, pageContext);
            this.label = (String)ELSupport.getValue("label", this.label,
                                                    String.class, this, pageContext);
            this.value = (String)ELSupport.getValue("value", this.value,
                                                    String.class, this, pageContext);
            this.checked = (String)ELSupport.getValue("checked", this.checked,
                                                      String.class,
                                                      this, pageContext);
        } catch (JspException e) {
            e.printStackTrace();
            throw e;
        }

    }

    @Override
    public int doStartTag() throws JspException {

        /**
         *            将自己的标签属性...
         *           捕获我的父标签ListBox的id.....
         *           根据ListBoxTag的ID获得一个ListBox对象
         *           将 我的标签的属性值封装 在listBox对象中
         *           ListBox
         * */
        evaluateExpressions();
        // This follows evaluateExpressions so that the ListBoxItem below is built from resolved
        // values rather than raw attribute text.
        loadProperties();
        // Any ViewTag ancestor counts, however deep; without one the tag fails with message
        // intelliweb.error.0001.
        ViewTag viewtag =
            (ViewTag)findAncestorWithClass(this, ViewTag.class);
        if (viewtag == null) {
            throw new JspException(UtilMessage.getMessage("intelliweb.error.0001",
                                                          new Object[] { "ViewTag" }));
        }
        ListBoxTag listboxTag = null;
        // Only the direct parent is accepted. A parent of another type throws ClassCastException,
        // and a missing parent throws the null-check JspException; the catch prints the trace and
        // turns both into a new JspException with intelliweb.error.0004.
        try {
            listboxTag =
                    (ListBoxTag)this.getParent();// GET THE PARENT TAG....
            if (listboxTag == null) {
                throw new JspException(UtilMessage.getMessage("intelliweb.error.0004",
                                                              new Object[] { "ListBoxTag" }));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new JspException(UtilMessage.getMessage("intelliweb.error.0004",
                                                          new Object[] { "ListBoxTag" }));
        }
        String listboxId = listboxTag.getId();
        // The ListBox is looked up by the parent's id for each item, so items join it in the order
        // their tags appear.
        viewtag.getPageManager().getListBox(listboxId).addItem(new ListBoxItem(attributes));
        // EVAL_BODY_INCLUDE writes any body content straight to the page.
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
        return "ListBoxItem";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }
}
