/*
 * Gathers twenty attributes of a "Grid" tag, all as plain strings. The container calls the setters
 * with raw attribute text. evaluateExpressions then writes the String from ELSupport.getValue over
 * each field, and loadProperties hands each field to the inherited addAttribute under its own
 * name. Nothing here parses or checks a value, so flags and numbers stay text from setter to
 * attributes.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;

import javax.servlet.jsp.JspException;

public class GridTag extends AbstractVisibleTag {

    /**
     * Attribute text for "dataset"; like every field in this class, it stays a String from setter
     * to attributes.
     */
    protected String dataset;

    protected String showHeader;

    protected String showFooter;

    protected String showIndicator;
    
    protected String quickMode;

    protected String showIndex;
    
    protected String showTitle;
    
    protected String showFilterRow;

    protected String allowResizeColumn;
    protected String autoFitRowHeight;

    protected String allowDragColumn;

    /**
     * Stays a String even when it holds digits: "3" is stored and passed on as the text "3", and
     * no range check is made here.
     */
    protected String activeRowIndex;

    /**
     * Any text is accepted. "true", "yes" and an empty string all pass through unchanged, because
     * nothing here converts the value to a boolean.
     */
    protected String readOnly;

    /**
     * This field and the other on* fields are stored and passed on as text only; this class never
     * runs or checks them.
     */
    protected String onFocusCell;

    protected String onBlurCell;
    
    protected String onAfterFilter;

    protected String onSelectColumnClick;

    protected String onClickHeader;
    
    /**
     * Kept apart from doubleRowClassName and added under its own key. An unset field reaches
     * addAttribute as null.
     */
    protected String singleRowClassName;
    
    protected String doubleRowClassName;
    
   

    /**
     * Calls the inherited step first, then makes one addAttribute call per field, keyed by the
     * field's name. It reads the fields as they stand, so the values carry resolved text only if
     * evaluateExpressions has already run.
     */
    public void loadProperties() {
        super.loadProperties();
        super.addAttribute("dataset", this.dataset);
        super.addAttribute("showHeader", this.showHeader);
        super.addAttribute("showFooter", this.showFooter);
        super.addAttribute("showIndicator", showIndicator);
        super.addAttribute("showIndex", this.showIndex);
        super.addAttribute("showTitle", this.showTitle);
        super.addAttribute("showFilterRow", this.showFilterRow);
        super.addAttribute("quickMode", this.quickMode);
        super.addAttribute("allowResizeColumn", this.allowResizeColumn);
        super.addAttribute("allowDragColumn", this.allowDragColumn);
        super.addAttribute("autoFitRowHeight", this.autoFitRowHeight);
        super.addAttribute("activeRowIndex", this.activeRowIndex);
        super.addAttribute("readOnly", this.readOnly);
        super.addAttribute("onFocusCell", this.onFocusCell);
        super.addAttribute("onBlurCell", this.onBlurCell);
        super.addAttribute("onAfterFilter", this.onAfterFilter);
        super.addAttribute("onSelectColumnClick", this.onSelectColumnClick);
        super.addAttribute("onClickHeader", this.onClickHeader);
        super.addAttribute("singleRowClassName",this.singleRowClassName);
        super.addAttribute("doubleRowClassName",this.doubleRowClassName);
       
    }

    /**
     * Each lookup passes the attribute name, the current field value, String.class, this tag and
     * pageContext. The result is cast to String and written back over the field, so a second call
     * feeds already resolved text back into ELSupport.getValue.
     */
    @Override
    protected void evaluateExpressions() throws JspException {

        super.evaluateExpressions();
        // All lookups share one try block. If one throws, the exception is passed on to the caller
        // and tag processing stops.
        try {

            // Lookups run in this order. If showTitle fails, for example, dataset through
            // showIndex already hold resolved values, while showTitle and every later field keep
            // their raw text.
            this.dataset = (String)ELSupport.getValue("dataset",this.dataset,
                                                              String.class,this,pageContext);
            this.showHeader = (String)ELSupport.getValue("showHeader",this.showHeader,
                                                         String.class,this,pageContext);
            this.showFooter = (String)ELSupport.getValue("showFooter",this.showFooter,
                                                         String.class,this,pageContext);
            this.showIndicator = (String)ELSupport.getValue("showIndicator",this.showIndicator,
                              String.class,this,pageContext);
            this.showIndex = (String)ELSupport.getValue("showIndex",this.showIndex,
                                                        String.class,this,pageContext);
            this.showTitle = (String)ELSupport.getValue("showTitle",this.showTitle,
                    String.class,this,pageContext);
            this.showFilterRow  = (String)ELSupport.getValue("showFilterRow",this.showFilterRow,
                    String.class,this,pageContext);
            this.quickMode =  (String)ELSupport.getValue("quickMode",this.quickMode,
                    String.class,this,pageContext);
            this.allowResizeColumn = (String)ELSupport.getValue("allowResizeColumn",
                                                                this.allowResizeColumn,
                                                                String.class,this,pageContext);
            this.allowDragColumn = (String)ELSupport.getValue("allowDragColumn",
                                                              this.allowDragColumn,
                                                              String.class,this,pageContext);
            this.autoFitRowHeight = (String)ELSupport.getValue("autoFitRowHeight",
                                                               this.autoFitRowHeight,
                                                               String.class,this,pageContext);
            this.activeRowIndex = (String)ELSupport.getValue("activeRowIndex",
                                                             this.activeRowIndex,
                                                             String.class,this,pageContext);
            this.readOnly = (String)ELSupport.getValue("readOnly",this.readOnly,
                                                       String.class,this,pageContext);
            this.onFocusCell = (String)ELSupport.getValue("onFocusCell",this.onFocusCell,
                                                          String.class,this,pageContext);
            this.onBlurCell = (String)ELSupport.getValue("onBlurCell",this.onBlurCell,
                                                         String.class,this,pageContext);
            this.onAfterFilter = (String)ELSupport.getValue("onAfterFilter",this.onAfterFilter,
                                                         String.class,this,pageContext);
            this.onSelectColumnClick = (String)ELSupport.getValue("onSelectColumnClick",
                                                                  this.onSelectColumnClick,
                                                                  String.class,this,pageContext);
            this.onClickHeader = (String)ELSupport.getValue("onClickHeader",
                                                                  this.onClickHeader,
                                                                  String.class,this,pageContext);
            this.singleRowClassName = (String)ELSupport.getValue("singleRowClassName",
                    this.singleRowClassName,
                    String.class,this,pageContext);
            this.doubleRowClassName = (String)ELSupport.getValue("doubleRowClassName",
                    this.doubleRowClassName,
                    String.class,this,pageContext);
        } catch (JspException e) {
            throw e;
        }
    }

    /**
     * Returns the constant "Grid" for every instance, whatever its attributes.
     */
    public String getTagType() {
        return "Grid";
    }

    /**
     * This getter and every getter below return the raw setter text before evaluateExpressions and
     * the resolved String after it, because evaluation overwrites the same field.
     */
    public String getDataset() {
        return dataset;
    }

    /**
     * Setters store the text as given, including null or an empty string, with no check; the same
     * holds for every setter in this class.
     */
    public void setDataset(String dataset) {
        this.dataset = dataset;
    }

    public String getShowHeader() {
        return showHeader;
    }

    public void setShowHeader(String showHeader) {
        this.showHeader = showHeader;
    }

    public String getShowFooter() {
        return showFooter;
    }

    public void setShowFooter(String showFooter) {
        this.showFooter = showFooter;
    }

    public String getShowIndicator() {
        return showIndicator;
    }

    public void setShowIndicator(String showIndicator) {
        this.showIndicator = showIndicator;
    }

    public String getShowIndex() {
        return showIndex;
    }

    public void setShowIndex(String showIndex) {
        this.showIndex = showIndex;
    }

    public String getAllowResizeColumn() {
        return allowResizeColumn;
    }

    public void setAllowResizeColumn(String allowResizeColumn) {
        this.allowResizeColumn = allowResizeColumn;
    }

    public String getAllowDragColumn() {
        return allowDragColumn;
    }

    public void setAllowDragColumn(String allowDragColumn) {
        this.allowDragColumn = allowDragColumn;
    }

    /**
     * Returns text, not a number, so a caller that needs an index must parse it and handle text
     * that is not digits.
     */
    public String getActiveRowIndex() {
        return activeRowIndex;
    }

    public void setActiveRowIndex(String activeRowIndex) {
        this.activeRowIndex = activeRowIndex;
    }

    public String getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(String readOnly) {
        this.readOnly = readOnly;
    }

    public String getOnFocusCell() {
        return onFocusCell;
    }

    public void setOnFocusCell(String onFocusCell) {
        this.onFocusCell = onFocusCell;
    }

    public String getOnBlurCell() {
        return onBlurCell;
    }

    public void setOnBlurCell(String onBlurCell) {
        this.onBlurCell = onBlurCell;
    }

	public String getOnAfterFilter() {
		return onAfterFilter;
	}

	public void setOnAfterFilter(String onAfterFilter) {
		this.onAfterFilter = onAfterFilter;
	}

	public String getShowTitle() {
		return showTitle;
	}

	public void setShowTitle(String showTitle) {
		this.showTitle = showTitle;
	}
	public String getShowFilterRow() {
		return showFilterRow;
	}
	public void setShowFilterRow(String showFilterRow) {
		this.showFilterRow = showFilterRow;
	}

	public String getOnSelectColumnClick() {
		return onSelectColumnClick;
	}

	public void setOnSelectColumnClick(String onSelectColumnClick) {
		this.onSelectColumnClick = onSelectColumnClick;
	}

	public String getQuickMode() {
		return quickMode;
	}

	public void setQuickMode(String quickMode) {
		this.quickMode = quickMode;
	}

	public String getOnClickHeader() {
		return onClickHeader;
	}

	public void setOnClickHeader(String onClickHeader) {
		this.onClickHeader = onClickHeader;
	}

	public String getAutoFitRowHeight() {
		return autoFitRowHeight;
	}

	public void setAutoFitRowHeight(String autoFitRowHeight) {
		this.autoFitRowHeight = autoFitRowHeight;
	}

	public String getSingleRowClassName() {
		return singleRowClassName;
	}

	public void setSingleRowClassName(String singleRowClassName) {
		this.singleRowClassName = singleRowClassName;
	}

	public String getDoubleRowClassName() {
		return doubleRowClassName;
	}

	public void setDoubleRowClassName(String doubleRowClassName) {
		this.doubleRowClassName = doubleRowClassName;
	}

}
