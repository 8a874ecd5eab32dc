/*
 * Carries the attributes of a visible tag of type "PageNavigator": a dataset name, three display
 * settings and two page-change handler names. Evaluation first resolves the base fields and then
 * replaces each field with the String result of ELSupport.getValue. Loading first adds the base
 * attributes and then adds the six fields through the inherited addAttribute helper. The fields
 * are the only state passed from the setters through evaluation into the attributes.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;

import javax.servlet.jsp.JspException;

/**
 * PageNavigator标签类
 */
public class PageNavigatorTag extends AbstractVisibleTag {    
    /**
     * Passed on as attribute text under the key "dataset"; this tag does not look the dataset up
     * itself.
     */
    protected String dataset;
    
    protected String showRecordNum;
    protected String showPageSize;
    protected String maxPageSize;
    
    protected String onBeforeChangePage;
    protected String onAfterChangePage;
    
    /**
     * 加载属性
     */    
    public void loadProperties() {
        // Entries here go through the inherited addAttribute helper rather than UtilTaglib, so
        // they land in whatever map the base class keeps.
        super.loadProperties();
        
        super.addAttribute("dataset", dataset);
        
        super.addAttribute("showRecordNum", showRecordNum);
        super.addAttribute("showPageSize", showPageSize);
        super.addAttribute("maxPageSize", maxPageSize);
        
        super.addAttribute("onBeforeChangePage", onBeforeChangePage);
        super.addAttribute("onAfterChangePage", onAfterChangePage);        
    }
    
    /**
     * 处理表达式
     */
    protected void evaluateExpressions() throws JspException {
        super.evaluateExpressions();
        
        try {            
            // Only JspException is caught below, so any other runtime failure from these calls
            // passes through without a printed stack trace.
            dataset = (String)ELSupport.getValue("dataset", dataset, String.class, this, pageContext);
            
            // The three display settings stay as strings here, so any number or flag meaning is
            // left to whatever reads the attributes.
            showRecordNum = (String)ELSupport.getValue("showRecordNum", showRecordNum, String.class, this, pageContext);
            showPageSize = (String)ELSupport.getValue("showPageSize", showPageSize, String.class, this, pageContext);
            maxPageSize = (String)ELSupport.getValue("maxPageSize", maxPageSize, String.class, this, pageContext);                        
            
            onBeforeChangePage = (String)ELSupport.getValue("onBeforeChangePage", onBeforeChangePage, String.class, this, pageContext);
            onAfterChangePage = (String)ELSupport.getValue("onAfterChangePage", onAfterChangePage, String.class, this, pageContext);           
        }
        catch (JspException e) {
            // Printed and rethrown; evaluation stops at the failing attribute.
            e.printStackTrace();
            throw e;
        }
    }
        
	/**
	 * 获得标签类型
	 * @return String
	 */
    public String getTagType() {
        // This tag type names the kind of component that these attributes describe.
        return "PageNavigator";
    }
    
	/**
	 * 获得数据集
	 * @return String：数据集
	 */
    public String getDataset() {
        return dataset;
    }

	/**
	 * 设定数据集
	 * @param dataset String：数据集
	 */
    public void setDataset(String dataset) {
        this.dataset = dataset;
    }

	/**
	 * 获得是否显示记录数
	 * @return String：是否显示记录数
	 */
    public String getShowRecordNum() {
        return showRecordNum;
    }

	/**
	 * 设定是否显示记录数
	 * @param showRecordNum String：是否显示记录数
	 */
    public void setShowRecordNum(String showRecordNum) {
        this.showRecordNum = showRecordNum;
    }

	/**
	 * 获得页数改变前触发函数
	 * @return String：页数改变前触发函数
	 */
    public String getOnBeforeChangePage() {
        return onBeforeChangePage;
    }

	/**
	 * 设定页数改变前触发函数
	 * @param onBeforeChangePage String：页数改变前触发函数
	 */
    public void setOnBeforeChangePage(String onBeforeChangePage) {
        this.onBeforeChangePage = onBeforeChangePage;
    }

	/**
	 * 获得页数改变后触发函数
	 * @return String：页数改变后触发函数
	 */
    public String getOnAfterChangePage() {
        return onAfterChangePage;
    }

	/**
	 * 设定页数改变后触发函数
	 * @param onAfterChangePage String：页数改变后触发函数
	 */
    public void setOnAfterChangePage(String onAfterChangePage) {
        this.onAfterChangePage = onAfterChangePage;
    }

	/**
	 * 获得是否显示页显示数
	 * @return String：页显示数
	 */
    public String getShowPageSize() {
        return showPageSize;
    }

	/**
	 * 设定是否显示页显示数
	 * @param showPageSize String：页显示数
	 */
    public void setShowPageSize(String showPageSize) {
        this.showPageSize = showPageSize;
    }

	/**
	 * 获得页显示最大数
	 * @return String：页显示最大数
	 */
    public String getMaxPageSize() {
        return maxPageSize;
    }

	/**
	 * 设定页显示最大数
	 * @param maxPageSize String：页显示最大数
	 */
    public void setMaxPageSize(String maxPageSize) {
        this.maxPageSize = maxPageSize;
    }

}
