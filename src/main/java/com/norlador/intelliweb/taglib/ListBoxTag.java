/*
 * Holds twelve attributes of a "ListBox" tag as Strings. evaluateExpressions replaces each with
 * the String from ELSupport.getValue, and loadProperties passes each to the inherited addAttribute
 * under its own name. Nested ListBoxItemTag instances find this tag as their direct parent and use
 * its getId to pick the ListBox in the page manager that receives their items, so this tag's id
 * ties the two together.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;

import javax.servlet.jsp.JspException;

public class ListBoxTag extends AbstractVisibleTag {


    protected String dataset;
    protected String field;
    /**
     * Stored apart from dataset and passed on under its own key; nothing here checks that the two
     * differ or that either is set.
     */
    protected String listDataset;
    protected String codeField;
    protected String textField;
    /**
     * Text only: "true" is passed on as a four-letter string, not as a boolean.
     */
    protected String multiSelected;
    /**
     * Held as text even when numeric: "4" stays "4", and no range or zero check is made here.
     */
    protected String itemsPerRow;
    /**
     * Passed on as given, including whitespace or an empty string.
     */
    protected String separator;
    protected String showOperButton;
    

    /**
     * This field, onSetValue and onUpdate are stored and passed on as text only.
     */
    protected String onGetValue;
    protected String onSetValue;
    protected String onUpdate;
    
    /**
     * Reads the fields as they stand, so the entries carry resolved text only after
     * evaluateExpressions; unset fields reach addAttribute as null.
     */
    public void loadProperties() {

        super.loadProperties();
        super.addAttribute("dataset", dataset);
        super.addAttribute("field", field);
        super.addAttribute("listDataset", listDataset);
        super.addAttribute("codeField", codeField);
        super.addAttribute("textField", textField);
        super.addAttribute("multiSelected", multiSelected);
        super.addAttribute("itemsPerRow", itemsPerRow);
        super.addAttribute("separator", separator);
        super.addAttribute("showOperButton",showOperButton);
        super.addAttribute("onGetValue", onGetValue);
        super.addAttribute("onSetValue", onSetValue);
        super.addAttribute("onUpdate", onUpdate);

    }

    protected void evaluateExpressions() throws JspException {

        super.evaluateExpressions();
        // All lookups sit in one try. A failure is passed on to the caller as a JspException.
        try {
            // A failure on itemsPerRow, for example, leaves dataset through multiSelected
            // resolved, and itemsPerRow and every later field raw.
            this.dataset = (String)ELSupport.getValue("dataset", this.dataset,
                                                      String.class, this, pageContext);
            this.field = (String)ELSupport.getValue("field", this.field,
                                                    String.class, this, pageContext);
            this.listDataset = (String)ELSupport.getValue("listDataset", this.listDataset,
                                                          String.class, this, pageContext);
            this.codeField = (String)ELSupport.getValue("codeField", this.codeField,
                                                        String.class, this, pageContext);
            this.textField = (String)ELSupport.getValue("textField", this.textField,
                                                        String.class, this, pageContext);
            this.multiSelected =
                    (String)ELSupport.getValue("multiSelected", this.multiSelected,
                                               String.class, this, pageContext);
            this.itemsPerRow = (String)ELSupport.getValue("itemsPerRow", this.itemsPerRow,
                                                          String.class, this, pageContext);
            this.separator = (String)ELSupport.getValue("separator", this.separator,
                                                        String.class, this, pageContext);
            this.showOperButton = (String)ELSupport.getValue("showOperButton", this.showOperButton,
                                                    String.class, this, pageContext);
           
            this.onGetValue = (String)ELSupport.getValue("onGetValue", this.onGetValue,
                                                         String.class, this, pageContext);
            this.onSetValue = (String)ELSupport.getValue("onSetValue", this.onSetValue,
                                                         String.class, this, pageContext);
            this.onUpdate = (String)ELSupport.getValue("onUpdate", this.onUpdate,
                                                       String.class, this, pageContext);

        } catch (JspException e) {
            throw e;
        }

    }
    /**
     * Constant "ListBox" for every instance.
     */
    public String getTagType() {
        return "ListBox";
    }


    /**
     * Getters return the raw setter text before evaluateExpressions and the resolved text after
     * it, because evaluation writes over the same fields.
     */
    public String getDataset() {
        return dataset;
    }

    /**
     * Setters store what they are given, null included, without checks.
     */
    public void setDataset(String dataset) {
        this.dataset = dataset;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getListDataset() {
        return listDataset;
    }

    public void setListDataset(String listDataset) {
        this.listDataset = listDataset;
    }

    public String getCodeField() {
        return codeField;
    }

    public void setCodeField(String codeField) {
        this.codeField = codeField;
    }

    public String getTextField() {
        return textField;
    }

    public void setTextField(String textField) {
        this.textField = textField;
    }

    public String getMultiSelected() {
        return multiSelected;
    }

    public void setMultiSelected(String multiSelected) {
        this.multiSelected = multiSelected;
    }

    public String getItemsPerRow() {
        return itemsPerRow;
    }

    public void setItemsPerRow(String itemsPerRow) {
        this.itemsPerRow = itemsPerRow;
    }

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

  

    public String getOnGetValue() {
        return onGetValue;
    }

    public void setOnGetValue(String onGetValue) {
        this.onGetValue = onGetValue;
    }

    public String getOnSetValue() {
        return onSetValue;
    }

    public void setOnSetValue(String onSetValue) {
        this.onSetValue = onSetValue;
    }

    public String getOnUpdate() {
        return onUpdate;
    }

    public void setOnUpdate(String onUpdate) {
        this.onUpdate = onUpdate;
    }

	public String getShowOperButton() {
		return showOperButton;
	}

	public void setShowOperButton(String showOperButton) {
		this.showOperButton = showOperButton;
	}
}
