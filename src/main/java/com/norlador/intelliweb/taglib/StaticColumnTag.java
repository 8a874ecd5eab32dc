/*
 * Builds one column of a static grid. The tag must sit directly inside a StaticGridTag and
 * somewhere inside a ViewTag. doStartTag first reads the parent grid's id, then evaluates the ten
 * String fields in place and copies them into the inherited attributes map. It finally adds a
 * StaticColumn built from that map to the grid that the ViewTag's page manager returns for that
 * id. A missing or wrong parent is reported as a JspException with a message key, and the end tag
 * writes nothing.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilMessage;
import com.norlador.intelliweb.util.UtilTaglib;
import com.norlador.intelliweb.view.StaticColumn;

import javax.servlet.jsp.JspException;

/**
 * 静态表格的列标签，对应的处理类为StaticColumn.
 */
public class StaticColumnTag extends AbstractInvisibleTag {
	private static Log log = Log.getLogger(StaticColumnTag.class);

	/** 列的名称. */
	protected String name;

	/** 编辑列名称对应的Dom Object属性名称. */
	protected String field;
	
	/** 编辑列的标签. */
	protected String label;
	
	/** 编辑列是否可见. */
	protected String visible;
	
	/** 编辑列的样式. */
	protected String style;

	/** 编辑列是否可以排序. */
	protected String allowSort;

	/** footer的Label. */
	protected String footerLabel;

	/** 是否自动求和. */
	protected String autoSum;
	
	/** 是否固定. */
	protected String frozen;
	
	/** 是否可以替换HTML标签. */
	protected String escapeHTML;

	/**
	 * 初始化属性信息,以便于系统可以通过虚拟机信息加载静态列。
	 */
	@Override
	public void loadProperties() {
		// The ten column fields are stored after the base attributes, under names matching their
		// setters. Their values are taken as they stand when this runs.
		super.loadProperties();
		UtilTaglib.addAttribute("name",  name, attributes);
		UtilTaglib.addAttribute("field",  field, attributes);
		UtilTaglib.addAttribute("label",  label, attributes);
    	UtilTaglib.addAttribute("visible",  visible, attributes);
    	UtilTaglib.addAttribute("style",  style, attributes);
    	UtilTaglib.addAttribute("allowSort",  allowSort, attributes);
    	UtilTaglib.addAttribute("footerLabel",  footerLabel, attributes);
    	UtilTaglib.addAttribute("autoSum",  autoSum, attributes);
    	UtilTaglib.addAttribute("frozen",  frozen, attributes);
    	UtilTaglib.addAttribute("escapeHTML",  escapeHTML, attributes);
	}
	
	/**
	 * 计算各类表达式的值，剥离表达式的特殊字符{}。
	 * 
	 * @exception JspException
	 *                如果在计算时系统发生错误。
	 */
	@Override
	protected void evaluateExpressions() throws JspException {
		// Base-class evaluation comes first, and a failure there stops this method before any
		// column field is evaluated.
		super.evaluateExpressions();

		// An evaluation failure is printed and rethrown, so no column is built from unevaluated
		// attribute text.
		try {
			name = (String) ELSupport.getValue("name",
					name, String.class, this, pageContext);
			field = (String) ELSupport.getValue("field",
	                field, String.class, this, pageContext);
	        label = (String) ELSupport.getValue("label",
	                label, String.class, this, pageContext);
	        visible = (String) ELSupport.getValue("visible",
	                visible, String.class, this, pageContext);
	        style = (String) ELSupport.getValue("style",
	                style, String.class, this, pageContext);
	        allowSort = (String) ELSupport.getValue("allowSort",
	                allowSort, String.class, this, pageContext);
	        footerLabel = (String) ELSupport.getValue("footerLabel",
	                footerLabel, String.class, this, pageContext);
	        autoSum = (String) ELSupport.getValue("autoSum",
	                autoSum, String.class, this, pageContext);
	        frozen = (String) ELSupport.getValue("frozen",
	                frozen, String.class, this, pageContext);
	        escapeHTML = (String) ELSupport.getValue("escapeHTML",
	                escapeHTML, String.class, this, pageContext);
		} catch (JspException jspe) {
			jspe.printStackTrace();
			throw jspe;
		}		
	}
	
	/**
	 * 静态列标签的类型。
	 */
	@Override
	public String getTagType() {
		return "StaticColumn";
	}

	/**
	 * 构建静态列并加入所属的静态表格.
	 * @throws JspException 找不到所属的静态表格或ViewTag时抛出.
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	@Override
	public int doStartTag() throws JspException {
		// The parent check runs before any evaluation, so a column outside a StaticGrid fails
		// without evaluating a single expression. A parent of another class raises a
		// ClassCastException, and the null-parent JspException is also caught. Both leave as the
		// same error 0004 naming StaticGrid.
		StaticGridTag parent;
		String gridId;
		try {
		  parent = (StaticGridTag) this.getParent();
		  if (parent == null) {
		      throw new JspException(UtilMessage.getMessage("intelliweb.error.0004",
		              new Object[] { "StaticGrid" }));	      
		  }
		  // gridId is the only thing taken from the parent tag, and it is captured before the
		  // column is built.
		  gridId = parent.getId();
		} catch (Exception e) {
		  e.printStackTrace();
		  throw new JspException(UtilMessage.getMessage("intelliweb.error.0004",
	              new Object[] { "StaticGrid" }));	
		}
		// Evaluation must come before loadProperties, which copies whatever the fields hold. If
		// the two were reversed, the column would receive unevaluated attribute text.
		this.evaluateExpressions();
		//获得所有可用的属性数据成员。
		this.loadProperties();
		ViewTag viewTagParent;
		try {
		  // Unlike the grid, the ViewTag may be any ancestor. Its null check sits inside the try,
		  // so the JspException it throws is caught and replaced by an equal one naming ViewTag.
		  viewTagParent = (ViewTag) findAncestorWithClass(this, ViewTag.class);
		  if (viewTagParent == null) {
		      throw new JspException(UtilMessage.getMessage("intelliweb.error.0001",
		              new Object[] { "ViewTag" }));
		  }
		} catch (Exception e) {
		  e.printStackTrace();
		  throw new JspException(UtilMessage.getMessage("intelliweb.error.0001",
	              new Object[] { "ViewTag" }));      
		}
		// Each doStartTag call adds one new StaticColumn, built from this tag's attributes, to
		// whatever grid the page manager returns for gridId.
		viewTagParent.getPageManager().getStaticGrid(gridId).addColumn(new StaticColumn(attributes)); 
		// Body content of the column tag is written to the page unchanged.
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * 结束标签，不做额外处理。
	 */
	@Override
	public int doEndTag() throws JspException {
		// No end output is written here, and the rest of the page is processed.
		return EVAL_PAGE;
	}

	/**
	 * 设置列的名称。
	 * @param pName 列的名称
	 */
	public void setName(String pName) {
		this.name = pName;
	}

	/**
	 * 获得列的名称。
	 * @return 列的名称
	 */
	public String getName() {
		return name;
	}

	/**
	 * 获得编辑列名称对应的Dom Object属性名称
	 * @return 属性名称
	 */
	public String getField() {
		return field;
	}

	/**
	 * 设置编辑列名称对应的Dom Object属性名称
	 * @param pField 属性名称
	 */
	public void setField(String pField) {
		this.field = pField;
	}

	/**
	 * 获得编辑列的标签名.
	 * @return 列的标签名
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * 设置编辑列的标签名.
	 * @param pLabel 标签名
	 */
	public void setLabel(String pLabel) {
		this.label = pLabel;
	}

	/**
	 * 获得单元格是否可见的配置属性。其值为rule的表达式.
	 * @return 返回rule的表达式
	 */
	public String getVisible() {
		// visible, like allowSort, holds rule text that this tag only evaluates as a String. No
		// rule is applied here.
		return visible;
	}

	/**
	 * 设置单元格是否可见的配置属性。其值为rule的表达式.
	 * @param pVisible  单元格是否可见的配置属性.
	 */
	public void setVisible(String pVisible) {
		this.visible = pVisible;
	}
	
	/**
	 * 获得样式.
	 * @return 样式.
	 */
	public String getStyle() {
		return style;
	}

	/**
	 * 设置样式.
	 * @param pStyle 样式.
	 */
	public void setStyle(String pStyle) {
		this.style = pStyle;
	}

	/**
	 * 获得单元格是否可以排序的配置属性。其值为rule的表达式.
	 * @return 返回单元格是否可以排序的配置属性
	 */
	public String getAllowSort() {
		return allowSort;
	}

	/**
	 * 设置单元格是否可以排序的配置属性。其值为rule的表达式.
	 * @param pAllowSort  单元格是否可以排序的配置属性.
	 */
	public void setAllowSort(String pAllowSort) {
		this.allowSort = pAllowSort;
	}

	/**
	 * 获得footer Row的Label.
	 * @return 返回footer Row的Label
	 */
	public String getFooterLabel() {
		return footerLabel;
	}

	/**
	 * 设置footer Row的Label.
	 * @param pFooterLabel  footer Row的Label.
	 */
	public void setFooterLabel(String pFooterLabel) {
		this.footerLabel = pFooterLabel;
	}

	/**
	 * 获得是否自动对单元格内容进行统计.
	 * @return 返回是否自动统计的配置
	 */
	public String getAutoSum() {
		return autoSum;
	}

	/**
	 * 设置是否自动对单元格内容进行统计.
	 * @param pAutoSum 是否自动统计的配置.
	 */
	public void setAutoSum(String pAutoSum) {
		this.autoSum = pAutoSum;
	}

	/**
	 * 获得单元格是否固定.
	 * @return 返回单元格是否固定
	 */
	public String getFrozen() {
		return frozen;
	}

	/**
	 * 设置单元格是否固定.
	 * @param pFrozen 单元格是否固定
	 */
	public void setFrozen(String pFrozen) {
		this.frozen = pFrozen;
	}

	/**
	 * 获得单元格内容是否可以被替换.
	 * @return 返回单元格内容被替换的情况
	 */
	public String getEscapeHTML() {
		return escapeHTML;
	}

	/**
	 * 设置单元格内容是否可以被替换.
	 * @param pEscapeHTML 单元格内容被替换的情况
	 */
	public void setEscapeHTML(String pEscapeHTML) {
		this.escapeHTML = pEscapeHTML;
	}

}
