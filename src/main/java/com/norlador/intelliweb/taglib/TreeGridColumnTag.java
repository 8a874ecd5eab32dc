/*
 * Registers one column on the tree grid whose tag directly encloses this one. When the tag starts,
 * it reads the parent TreeGridTag's id and evaluates EL on its own attribute strings. It then
 * copies those strings into the inherited attributes map, finds the enclosing ViewTag, and adds a
 * TreeGridColumn built from that map to the grid the ViewTag's page manager holds under the
 * parent's id. The parent check runs before any EL is evaluated, and evaluation has to come before
 * loading so that the map gets resolved values rather than raw expressions.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilMessage;
import com.norlador.intelliweb.util.UtilTaglib;
import com.norlador.intelliweb.view.TreeGridColumn;

import javax.servlet.jsp.JspException;

public class TreeGridColumnTag extends AbstractInvisibleTag {
    private static Log logger = Log.getLogger(TreeGridColumnTag.class);
    /**
     * Each field first holds the attribute text as the container set it; evaluateExpressions
     * overwrites it with the evaluated string, so after doStartTag the fields hold results, not
     * the original expressions.
     */
    protected String name;
    protected String field;
    protected String label;
    protected String width;
    protected String height;
    protected String cssClass;
    protected String dropDown;
    protected String readOnly;
    protected String visible;
    protected String onFocus;
    protected String onRefresh;
    protected String onBlur;
    protected String onClick;
    protected String onDblClick;
    
    public String getDropDown() {
        return dropDown;
    }

    public void setDropDown(String dropDown) {
        this.dropDown = dropDown;
    }

    public String getOnRefresh() {
        return onRefresh;
    }

    public void setOnRefresh(String onRefresh) {
        this.onRefresh = onRefresh;
    }

    public String getOnBlur() {
        return onBlur;
    }

    public void setOnBlur(String onBlur) {
        this.onBlur = onBlur;
    }

    public String getOnClick() {
        return onClick;
    }

    public void setOnClick(String onClick) {
        this.onClick = onClick;
    }

    public String getOnDblClick() {
        return onDblClick;
    }

    public void setOnDblClick(String onDblClick) {
        this.onDblClick = onDblClick;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getCssClass() {
        return cssClass;
    }

    public void setCssClass(String cssClass) {
        this.cssClass = cssClass;
    }

    public String getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(String readOnly) {
        this.readOnly = readOnly;
    }

    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public String getOnFocus() {
        return onFocus;
    }

    public void setOnFocus(String onFocus) {
        this.onFocus = onFocus;
    }

    @Override
    protected String getTagType() {
        return "TreeGridColumn";
    }
    
    /**
     * Adds the superclass's entries first and then one entry per column attribute under the
     * attribute's own name; how a null value is handled is left to UtilTaglib.addAttribute.
     */
    @Override
    public void loadProperties(){
        super.loadProperties();
        UtilTaglib.addAttribute("name", this.name, attributes);
        UtilTaglib.addAttribute("field", this.field, attributes);
        UtilTaglib.addAttribute("label", this.label, attributes);
        UtilTaglib.addAttribute("width", this.width, attributes);
        UtilTaglib.addAttribute("height", this.height, attributes);
        UtilTaglib.addAttribute("cssClass", this.cssClass, attributes);
        UtilTaglib.addAttribute("dropDown", this.dropDown, attributes);
        UtilTaglib.addAttribute("readOnly", this.readOnly, attributes);
        UtilTaglib.addAttribute("visible", this.visible, attributes);
        UtilTaglib.addAttribute("onFocus", this.onFocus, attributes);
        UtilTaglib.addAttribute("onRefresh", this.onRefresh, attributes);
        UtilTaglib.addAttribute("onBlur", this.onBlur, attributes);
        UtilTaglib.addAttribute("onClick", this.onClick, attributes);
        UtilTaglib.addAttribute("onDblClick", this.onDblClick, attributes);
    }
    
    /**
     * Resolves each attribute through ELSupport against this tag and the page context, then casts
     * the result to String. A JspException has its stack trace printed and is rethrown unchanged,
     * which stops doStartTag before anything is loaded or registered.
     */
    @Override
    protected  void evaluateExpressions() throws JspException {
        super.evaluateExpressions();
        try {
            this.name = (String) ELSupport.getValue("name", name, String.class, this, pageContext);
            this.field = (String) ELSupport.getValue("field", field, String.class, this, pageContext);
            this.label = (String) ELSupport.getValue("label", label, String.class, this, pageContext);
            this.width = (String) ELSupport.getValue("width", width, String.class, this, pageContext);
            this.height = (String) ELSupport.getValue("height", height, String.class, this, pageContext);
            this.cssClass = (String) ELSupport.getValue("cssClass", cssClass, String.class, this, pageContext);
            this.dropDown = (String) ELSupport.getValue("dropDown", dropDown, String.class, this, pageContext);
            this.readOnly = (String) ELSupport.getValue("readOnly", readOnly, String.class, this, pageContext);
            this.visible = (String) ELSupport.getValue("visible", visible, String.class, this, pageContext);
            this.onFocus = (String) ELSupport.getValue("onFocus", onFocus, String.class, this, pageContext);
            this.onRefresh = (String) ELSupport.getValue("onRefresh", onRefresh, String.class, this, pageContext);
            this.onBlur = (String) ELSupport.getValue("onBlur", onBlur, String.class, this, pageContext);
            this.onClick = (String) ELSupport.getValue("onClick", onClick, String.class, this, pageContext);
            this.onDblClick = (String) ELSupport.getValue("onDblClick", onDblClick, String.class, this, pageContext);
        }catch (JspException e) {
            e.printStackTrace();
            throw e;
        }
    }
    
    @Override
    public int doStartTag() throws JspException {
        // treeGridId stays empty unless the direct parent turns out to be a tree grid; on every
        // failing path an exception is thrown, so the empty value is never used.
        TreeGridTag tag = null;
        String treeGridId = "";
        // Only the immediate parent counts. A parent of another tag type fails the cast with a
        // ClassCastException, and both that and a null parent end in the catch below, which
        // reports the same error 0004 naming TreeGrid.
        try {
            // 取得父控件
            tag = (TreeGridTag) getParent();
            if (tag == null) {
                // 没有父控件
                throw new JspException(UtilMessage.getMessage("intelliweb.error.0004",new Object[]{"TreeGrid"}));
            }
            treeGridId = tag.getId();
        } catch (Exception e) {
            e.printStackTrace();
            throw new JspException(UtilMessage.getMessage("intelliweb.error.0004",new Object[]{"TreeGrid"}));
        }

        //加载属性
        evaluateExpressions();
        // Runs after evaluateExpressions so the map receives evaluated strings. For example, a
        // label written as an expression is stored as its result, not as the expression text.
        loadProperties();

        // 取得ViewTag
        ViewTag viewTag = null;
        // findAncestorWithClass searches every enclosing level, so the ViewTag does not need to be
        // the direct parent. A null result and any exception during the lookup both become error
        // 0001 naming ViewTag.
        try {
            viewTag = (ViewTag) findAncestorWithClass(this, ViewTag.class);
            if (viewTag == null) {
                // 无ViewTag
                throw new JspException(UtilMessage.getMessage("intelliweb.error.0001",new Object[]{"ViewTag"}));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new JspException(UtilMessage.getMessage("intelliweb.error.0001",new Object[]{"ViewTag"}));
        }

        //将列加到TreeGrid中
        viewTag.getPageManager().getTreeGrid(treeGridId).addColumn(new TreeGridColumn(super.attributes));
        
        // The column is added under the parent's id before the body is processed. The body is then
        // evaluated straight into the current output without buffering.
        return EVAL_BODY_INCLUDE;
    }

    @Override
    public int doEndTag() throws JspException {
        // Nothing is left to do at the end tag; EVAL_PAGE lets the rest of the page be processed.
        return EVAL_PAGE;
    }

}
