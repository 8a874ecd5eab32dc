/*
 * Tag handler for a tree grid control. It takes its data-binding, field, expansion, footer,
 * lazy-loading, click and icon settings as strings, resolves them through EL and adds them to the
 * inherited attribute set. Double-click handling goes to a key of its own: the setter routes the
 * value into onDbClickTreeGrid, and the inherited onDblClick is blanked both there and in
 * loadProperties. A missing CSS class falls back to TreeGridCSS. TreeGridColumnTag needs this tag
 * as its direct parent and reads its id to find the grid in the page manager.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.ELSupport;

import javax.servlet.jsp.JspException;

public class TreeGridTag extends AbstractVisibleTag {
    private static Log logger = Log.getLogger(TreeGridTag.class);
    protected String dataset;
    protected String parentField;
    protected String labelName;
    protected String labelField;
    protected String valueField;
    protected String expandTree;
    protected String showBottomLine;
    protected String showfoot;
    
    protected String icon;
    protected String expandedIcon;
    protected String leafIcon;
    
    protected String onClick;
    /**
     * Holds the handler given through the onDblClick attribute. It is written under the key
     * onDbClickTreeGrid, and the inherited onDblClick entry is written as an empty string.
     */
    protected String onDbClickTreeGrid;
    protected String lazyLoading;
    
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getExpandedIcon() {
        return expandedIcon;
    }

    public void setExpandedIcon(String expandedIcon) {
        this.expandedIcon = expandedIcon;
    }

    public String getLeafIcon() {
        return leafIcon;
    }

    public void setLeafIcon(String leafIcon) {
        this.leafIcon = leafIcon;
    }

    public String getDataset() {
        return dataset;
    }

    public void setDataset(String dataset) {
        this.dataset = dataset;
    }

    public String getParentField() {
        return parentField;
    }

    public void setParentField(String parentField) {
        this.parentField = parentField;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelField() {
        return labelField;
    }

    public void setLabelField(String labelField) {
        this.labelField = labelField;
    }

    public String getValueField() {
        return valueField;
    }

    public void setValueField(String valueField) {
        this.valueField = valueField;
    }

    public String getExpandTree() {
        return expandTree;
    }

    public void setExpandTree(String expandTree) {
        this.expandTree = expandTree;
    }

    public String getShowBottomLine() {
        return showBottomLine;
    }

    public void setShowBottomLine(String showBottomLine) {
        this.showBottomLine = showBottomLine;
    }

    public String getShowfoot() {
        return showfoot;
    }

    public void setShowfoot(String showfoot) {
        this.showfoot = showfoot;
    }

    @Override
    public String getOnClick() {
        return onClick;
    }

    @Override
    public void setOnClick(String onClick) {
        this.onClick = onClick;
    }

    /**
     * Overrides the inherited setter so the value never lands in the superclass field. For
     * example, onDblClick="pick()" leaves onDblClick as "" and onDbClickTreeGrid as "pick()".
     */
    @Override
    public void setOnDblClick(String v) {
        this.onDblClick = "";
        this.onDbClickTreeGrid = v;        
    }

    public String getLazyLoading() {
        return lazyLoading;
    }

    public void setLazyLoading(String lazyLoading) {
        this.lazyLoading = lazyLoading;
    }

    @Override
    protected String getTagType() {
        return "TreeGrid";
    }

    @Override
    public void loadProperties(){
        // The superclass's attributes are added first, then this tag's; the cssClass default at
        // the end depends on the inherited getCssClass.
        super.loadProperties();
        super.addAttribute("dataset", this.dataset);
        super.addAttribute("parentField", this.parentField);
        super.addAttribute("labelName", this.labelName);
        super.addAttribute("labelField", this.labelField);
        super.addAttribute("valueField", this.valueField);
        super.addAttribute("expandTree", this.expandTree);
        super.addAttribute("showBottomLine", this.showBottomLine);
        super.addAttribute("showfoot", this.showfoot);
        super.addAttribute("lazyLoading", this.lazyLoading);
        
        super.addAttribute("onClick", this.onClick);
        super.addAttribute("onDbClickTreeGrid", this.onDbClickTreeGrid);
        // Blanking the field again after super.loadProperties guarantees that the onDblClick value
        // added on the next line is an empty string, whatever the field held before.
        super.onDblClick = "";
        super.addAttribute("onDblClick", super.onDblClick);
        
        super.addAttribute("icon", this.icon);
        super.addAttribute("expandedIcon", this.expandedIcon);
        super.addAttribute("leafIcon", this.leafIcon);
        
        // A null, empty or whitespace-only class, such as "  ", adds cssClass=TreeGridCSS. Any
        // other value adds nothing here.
        String cssClass = this.getCssClass();
        if(cssClass==null || cssClass.trim().equals(""))
            super.addAttribute("cssClass", "TreeGridCSS");
    }
    
    @Override
    protected  void evaluateExpressions() throws JspException {
        // Runs the superclass evaluation first, then resolves each of this tag's fields in place.
        // The double-click handler is resolved through onDbClickTreeGrid, the field the setter
        // filled.
        super.evaluateExpressions();
        try {
            dataset = (String) ELSupport.getValue("dataset", dataset, String.class, this,
                pageContext);
            parentField = (String) ELSupport.getValue("parentField", parentField, String.class, this,
                pageContext);
            labelName = (String) ELSupport.getValue("labelName", labelName, String.class, this,
                pageContext);
            labelField = (String) ELSupport.getValue("labelField", labelField, String.class, this,
                pageContext);
            valueField = (String) ELSupport.getValue("valueField", valueField, String.class, this,
                pageContext);
            expandTree = (String) ELSupport.getValue("expandTree", expandTree, String.class, this,
                pageContext);
            showBottomLine = (String) ELSupport.getValue("showBottomLine", showBottomLine, String.class, this,
                pageContext);
            showfoot = (String) ELSupport.getValue("showfoot", showfoot, String.class, this,
                pageContext);

            lazyLoading = (String) ELSupport.getValue("lazyLoading", lazyLoading, String.class, this,
                pageContext);
            
            onClick = (String) ELSupport.getValue("onClick", onClick, String.class, this,
                pageContext);
            onDbClickTreeGrid = (String) ELSupport.getValue("onDbClickTreeGrid", onDbClickTreeGrid, String.class, this,
                pageContext);
            
            icon = (String) ELSupport.getValue("icon", icon, String.class, this,
                pageContext);
            expandedIcon = (String) ELSupport.getValue("expandedIcon", expandedIcon, String.class, this,
                pageContext);
            leafIcon = (String) ELSupport.getValue("leafIcon", leafIcon, String.class, this,
                pageContext);
        }catch (JspException e) {
            // The JspException is rethrown unchanged with no logging, so the caller sees the
            // original failure.
            throw e;
        }
    }
    
}
