/*
 * Holds the settings of a static grid tag as ten Strings. They are the data source name, the
 * header, footer, indicator, index, active-row and select-column switches, an HTML escaping
 * switch, and the class names for odd and even rows. evaluateExpressions replaces each raw setter
 * value with its evaluated form, and loadProperties then copies them into the inherited attributes
 * map through the inherited addAttribute. StaticColumnTag depends on this class: each column must
 * have a StaticGridTag as its direct parent and uses this tag's id to find its grid.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;

import javax.servlet.jsp.JspException;

/**
 * 静态表格处理的标签类,响应静态表格的标签操作。
 * 
 * 
 */
public class StaticGridTag extends AbstractVisibleTag {

	/** 数据源的名称. */
	protected String dataset;

	/** 是否显示表头. */
	protected String showHeader;

	/** 是否显示表下. */
	protected String showFooter;

	/** 是否显示第一列指示列. */
	protected String showIndicator;
	
	/** 是否显示第一列索引列. */
	protected String showIndex;

	/** 是否突出显示焦点所在行. */
	protected String showActiveRow;

	/** 是否显示选择框. */
	protected String showSelectColumn;

	/** 在输出html页面信息时是否取代html标签. */
    protected String escapeHTML;

    /** 单数行显示的样式. */
    protected String singleRowClassName;
    
    /** 双数行显示的样式. */
    protected String doubleRowClassName;

	/**
	 * 初始化属性信息,以便于系统可以通过虚拟机信息加载静态表格。
	 */
	@Override
	public void loadProperties() {
		// Fields are added after the base attributes, under the same names as their setters, so
		// the map keys match the tag's attribute names.
		super.loadProperties();
		super.addAttribute("dataset", dataset);
		super.addAttribute("showHeader", showHeader);
		super.addAttribute("showFooter", showFooter);
		super.addAttribute("showIndicator", showIndicator);
		super.addAttribute("showIndex", showIndex);
		super.addAttribute("showActiveRow", showActiveRow);
		super.addAttribute("showSelectColumn", showSelectColumn);
		// The this. prefix on the last three reads the same fields as the bare names above and
		// changes nothing.
		super.addAttribute("escapeHTML", this.escapeHTML);
		super.addAttribute("singleRowClassName", this.singleRowClassName);
		super.addAttribute("doubleRowClassName", this.doubleRowClassName);
	}

	/**
	 * 计算各类表达式的值，剥离表达式的特殊字符{}。
	 * 
	 * @exception JspException
	 *                如果在计算时系统发生错误。
	 */
	@Override
	protected void evaluateExpressions() throws JspException {
		// Base-class expressions are evaluated before the ten grid fields, and a failure there
		// leaves all ten holding raw text.
		super.evaluateExpressions();

		// The fields are evaluated in this order. A JspException is rethrown to the caller.
		try {
			// Fields are overwritten one by one in declaration order. If showIndex fails to
			// evaluate, dataset through showIndicator already hold evaluated values, while
			// showIndex and the three after it keep their raw setter text.
			dataset = (String) ELSupport.getValue("dataset",
					dataset, String.class, this, pageContext);
			showHeader = (String) ELSupport.getValue("showHeader",
					showHeader, String.class, this, pageContext);
			showFooter = (String) ELSupport.getValue("showFooter",
					showFooter, String.class, this, pageContext);
			showIndicator = (String) ELSupport.getValue("showIndicator",
					showIndicator, String.class, this, pageContext);
	        showIndex = (String) ELSupport.getValue("showIndex",
	                showIndex, String.class, this, pageContext);
	        showActiveRow = (String) ELSupport.getValue("showActiveRow",
	                showActiveRow, String.class, this, pageContext);
	        showSelectColumn = (String) ELSupport.getValue("showSelectColumn",
	                showSelectColumn, String.class, this, pageContext);
	        escapeHTML = (String) ELSupport.getValue("escapeHTML",
	                escapeHTML, String.class, this, pageContext);
	        singleRowClassName = (String) ELSupport.getValue("singleRowClassName",
	                singleRowClassName, String.class, this, pageContext);
	        doubleRowClassName = (String) ELSupport.getValue("doubleRowClassName",
	                doubleRowClassName, String.class, this, pageContext);
		} catch (JspException jspe) {
			// The exception propagates unchanged and, unlike in sibling tags, without a printed
			// stack trace.
			throw jspe;
		}
	}

	/**
	 * @return 返回字符串StaticGrid，告诉系统该标签是<f:staticGrid/>标签
	 */
	@Override
	public String getTagType() {
		return "StaticGrid";
	}

	/**
	 * 获得数据源。
	 * 
	 * @return 返回数据源的名称。
	 */
	public String getDataset() {
		return dataset;
	}

	/**
	 * 设置数据源。
	 * 
	 * @param pDataset
	 *            数据源的名称。
	 */
	public void setDataset(String pDataset) {
		// The show* values are Rule expressions according to their getter comments. This tag
		// passes them on only as evaluated plain Strings.
		dataset = pDataset;
	}

	/**
	 * 获得表头是否显示的Rule表达式。
	 * @return 返回表头是否显示的Rule表达式
	 */
	public String getShowHeader() {
		return showHeader;
	}

	/**
	 * 设置表头是否显示的Rule表达式。
	 * @param pShowHeader 表头是否显示的Rule表达式
	 */
	public void setShowHeader(String pShowHeader) {
		this.showHeader = pShowHeader;
	}

	/**
	 * 获得表下是否显示的Rule表达式。
	 * @return 返回表下是否显示的Rule表达式
	 */
	public String getShowFooter() {
		return showFooter;
	}

	/**
	 * 设置表下是否显示的Rule表达式。
	 * @param pShowFooter 表下是否显示的Rule表达式
	 */
	public void setShowFooter(String pShowFooter) {
		this.showFooter = pShowFooter;
	}

	/**
	 * 获得第一列指示列是否显示的Rule表达式。
	 * @return 返回第一列指示列是否显示的Rule表达式
	 */
	public String getShowIndicator() {
		return showIndicator;
	}

	/**
	 * 设置第一列指示列是否显示的Rule表达式。
	 * @param pShowIndicator 第一列指示列是否显示的Rule表达式
	 */
	public void setShowIndicator(String pShowIndicator) {
		this.showIndicator = pShowIndicator;
	}

	/**
	 * 获得第一列索引列是否显示的Rule表达式。
	 * @return 返回第一列索引列是否显示的Rule表达式
	 */
	public String getShowIndex() {
		return showIndex;
	}

	/**
	 * 设置第一列索引列是否显示的Rule表达式。
	 * @param pShowIndex 第一列索引列是否显示的Rule表达式
	 */
	public void setShowIndex(String pShowIndex) {
		this.showIndex = pShowIndex;
	}

	/**
	 * 获得是否突出显示焦点所在行是否显示的Rule表达式。
	 * @return 返回是否突出显示焦点所在行是否显示的Rule表达式
	 */
	public String getShowActiveRow() {
		return showActiveRow;
	}

	/**
	 * 设置是否突出显示焦点所在行是否显示的Rule表达式。
	 * @param pShowActiveRow 是否突出显示焦点所在行是否显示的Rule表达式
	 */
	public void setShowActiveRow(String pShowActiveRow) {
		this.showActiveRow = pShowActiveRow;
	}

	/**
	 * 获得是否显示选择框的Rule表达式。
	 * @return 返回是否显示选择框
	 */
	public String getShowSelectColumn() {
		return showSelectColumn;
	}

	/**
	 * 设置是否显示选择框的Rule表达式。
	 * @param pShowSelectColumn 是否显示选择框
	 */
	public void setShowSelectColumn(String pShowSelectColumn) {
		this.showSelectColumn = pShowSelectColumn;
	}

	/**
	 * 获得在输出html页面信息时是否取代html标签的Rule表达式。
	 * @return 返回在输出html页面信息时是否取代html标签
	 */
	public String getEscapeHTML() {
		return escapeHTML;
	}

	/**
	 * 设置在输出html页面信息时是否取代html标签的Rule表达式。
	 * @param pEscapeHTML 在输出html页面信息时是否取代html标签
	 */
	public void setEscapeHTML(String pEscapeHTML) {
		this.escapeHTML = pEscapeHTML;
	}

	/**
	 * 获得单数行显示的样式.
	 * @return 返回所有单数行显示的样式
	 */
	public String getSingleRowClassName() {
		return singleRowClassName;
	}

	/**
	 * 设置单数行显示的样式.
	 * @param pSingleRowClassName 所有单数行显示的样式
	 */
	public void setSingleRowClassName(String pSingleRowClassName) {
		this.singleRowClassName = pSingleRowClassName;
	}

	/**
	 * 获得双数行显示的样式.
	 * @return 返回所有双数行显示的样式
	 */
	public String getDoubleRowClassName() {
		return doubleRowClassName;
	}

	/**
	 * 设置双数行显示的样式.
	 * @param pDoubleRowClassName 所有双数行显示的样式
	 */
	public void setDoubleRowClassName(String pDoubleRowClassName) {
		this.doubleRowClassName = pDoubleRowClassName;
	}

}
