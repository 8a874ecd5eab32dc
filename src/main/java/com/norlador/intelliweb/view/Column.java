/*
 * Holds one grid column's settings and renders them as a JavaScript object literal;
 * isVisibleControl returns false. Fields are filled from properties in init (not init2) and can be
 * changed through the setters. getOutput writes each key only when its value departs from what the
 * omitted case implies: visible only when it is "false", readOnly only when it is "true", frozen
 * only when it is true, autoSum only when it is false, and allowSort only when it was set
 * explicitly. The sortFlag field records that explicit setting. Both init and setAllowSort write
 * sortFlag, so the two paths must stay in step.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.Code;

import java.util.Map;

import org.jdom.Element;

public class Column extends AbstractSubControl {
	private static final Log logger = Log.getLogger(Column.class);
	protected String field;
	protected String label;
	protected String dataType;
	protected String dropDown;
	protected String editorType;
	protected String visible;
	protected String readOnly;
	protected boolean frozen;
	protected String style;
	protected boolean allowSort;
	/**
	 * A null value means allowSort was never given, so getOutput leaves the key out; "y" means it
	 * was given, either as a property or through setAllowSort.
	 */
	private String sortFlag;
	protected String footerLabel;
	protected boolean autoSum;
	protected String onRefresh;
	protected String onRefreshHeader;
	protected String onRefreshFooter;
	protected String onClickCheckBox;

	
	
	public Column() {
		super();
	}
	
	public Column(Map properties) {
		super(properties);
	}
	
	
	public Column(Element e) {
		super(e);
	}

	@Override
	protected void init() {
		super.init();
		field = super.getProperty("field", "");
		label = super.getProperty("label", "");
		dataType = super.getProperty("dataType", "");
		dropDown = super.getProperty("dropDown", "");
		editorType = super.getProperty("editorType", "");
		visible = super.getProperty("visible", "");
		readOnly = super.getProperty("readOnly", "");
		frozen = super.getBooleanProperty("frozen", false);
		style = super.getProperty("style", "");
		// allowSort defaults to true, but that parsed value cannot tell a missing property from an
		// explicit "true". The raw string is therefore checked as well. If the property is absent,
		// allowSort is true, sortFlag is null and no key is written. If it is "false", allowSort
		// is false, sortFlag is "y" and allowSort:false is written.
		allowSort = super.getBooleanProperty("allowSort", true);
		if(super.getProperty("allowSort", "").equals("")) {
			sortFlag = null;
		} else {
			sortFlag = "y";
		}
		footerLabel = super.getProperty("footerLabel", "");
		// autoSum defaults to true and is written only in the false case, as autoSum:false.
		autoSum = super.getBooleanProperty("autoSum", true);
		onRefresh = super.getProperty("onRefresh", "");
		onRefreshHeader = super.getProperty("onRefreshHeader", "");
		onRefreshFooter = super.getProperty("onRefreshFooter", "");
		onClickCheckBox = super.getProperty("onClickCheckBox", "");
	}
	
	
	
	@Override
	public String getControlType() {
		return "Column";
	}
	

	

	@Override
	public String getOutput() {
		StringBuffer sb = new StringBuffer();
		// The name is the inherited field and is written without Code.encode; of the quoted
		// values, only label and footerLabel are encoded.
		if (!"".equals(name)) {
			sb.append("name:'").append(name).append("'");
		}
		if (!"".equals(field)) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append("field:'").append(field).append("'");
		}
		if (!"".equals(label)) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append("label:'").append(Code.encode(label)).append("'");
		}
		if (!"".equals(dataType)) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append("dataType:'").append(dataType).append("'");
		}
		if (!"".equals(dropDown)) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append("dropDown:'").append(dropDown).append("'");
		}
		if (!"".equals(editorType)) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append("editorType:'").append(editorType).append("'");
		}
		// visible is kept as text and compared ignoring case, so "FALSE" writes visible:false. Any
		// other value, including "", writes nothing.
		if ("false".equalsIgnoreCase(visible)) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append("visible:false");
		}
		// readOnly follows the same rule: only "true", in any case, writes readOnly:true.
		if ("true".equalsIgnoreCase(readOnly)) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append("readOnly:true");
		}
		if (frozen) {
			if(sb.length()>0) {
				sb.append(",");
			}
			sb.append("frozen:true");
		}
		if (!"".equals(style)) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append("style:'").append(style).append("'");
		}
		if (sortFlag!=null) {
			if(sb.length()>0) {
				sb.append(",");
			}
			// The boolean is written unquoted, unlike the string-valued keys.
			sb.append("allowSort:").append(allowSort?"true":"false");
		}
		if(!"".equals(footerLabel)) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append("footerLabel:'").append(Code.encode(footerLabel)).append("'");
		}
		if(!autoSum) {
			if(sb.length()>0) {
				sb.append(",");
			}
			sb.append("autoSum:false");
		}
		if(!"".equals(onRefresh)) {
			if(sb.length()>0) {
				sb.append(",");
			}
			sb.append("onRefresh:'").append(onRefresh).append("'");
		}
		if(!"".equals(onRefreshHeader)) {
			if(sb.length()>0) {
				sb.append(",");
			}
			sb.append("onRefreshHeader:'").append(onRefreshHeader).append("'");
		}
		if(!"".equals(onRefreshFooter)) {
			if(sb.length()>0) {
				sb.append(",");
			}
			sb.append("onRefreshFooter:'").append(onRefreshFooter).append("'");
		}
		if(!"".equals(onClickCheckBox)) {
			if(sb.length()>0) {
				sb.append(",");
			}
			sb.append("onClickCheckBox:'").append(onClickCheckBox).append("'");
		}
		
		// The entries are wrapped in braces, so a column with every field at its default renders
		// as "{}".
		return "{"+sb.toString()+"}";
	}

	public boolean isVisibleControl() {
		return false;
	}




	/**
	 * These two methods override the superclass versions and work on the inherited name field.
	 */
	@Override
	public String getName() {
		return name;
	}

	@Override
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


	public String getDataType() {
		return dataType;
	}


	public void setDataType(String dataType) {
		this.dataType = dataType;
	}


	public String getDropDown() {
		return dropDown;
	}


	public void setDropDown(String dropDown) {
		this.dropDown = dropDown;
	}


	public String getEditorType() {
		return editorType;
	}


	public void setEditorType(String editorType) {
		this.editorType = editorType;
	}


	public String getVisible() {
		return visible;
	}


	public void setVisible(String visible) {
		this.visible = visible;
	}


	public String getReadOnly() {
		return readOnly;
	}


	public void setReadOnly(String readOnly) {
		this.readOnly = readOnly;
	}


	public boolean isFrozen() {
		return frozen;
	}


	public void setFrozen(boolean frozen) {
		this.frozen = frozen;
	}


	public String getStyle() {
		return style;
	}


	public void setStyle(String style) {
		this.style = style;
	}


	public boolean isAllowSort() {
		return allowSort;
	}


	/**
	 * Any call, even one that passes true, marks sorting as explicit, so allowSort is written from
	 * then on.
	 */
	public void setAllowSort(boolean allowSort) {
		this.allowSort = allowSort;
		this.sortFlag = "y"; //手工指定
	}


	public String getFooterLabel() {
		return footerLabel;
	}


	public void setFooterLabel(String footerLabel) {
		this.footerLabel = footerLabel;
	}


	public boolean isAutoSum() {
		return autoSum;
	}


	public void setAutoSum(boolean autoSum) {
		this.autoSum = autoSum;
	}


	public String getOnRefresh() {
		return onRefresh;
	}


	public void setOnRefresh(String onRefresh) {
		this.onRefresh = onRefresh;
	}


	public String getOnRefreshHeader() {
		return onRefreshHeader;
	}


	public void setOnRefreshHeader(String onRefreshHeader) {
		this.onRefreshHeader = onRefreshHeader;
	}


	public String getOnRefreshFooter() {
		return onRefreshFooter;
	}


	public void setOnRefreshFooter(String onRefreshFooter) {
		this.onRefreshFooter = onRefreshFooter;
	}


	public String getOnClickCheckBox() {
		return onClickCheckBox;
	}


	public void setOnClickCheckBox(String onClickCheckBox) {
		this.onClickCheckBox = onClickCheckBox;
	}	
	

}
