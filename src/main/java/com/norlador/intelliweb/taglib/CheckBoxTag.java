/*
 * Describes a check box bound to a dataset field as a tag whose string properties are evaluated
 * and then published as attributes. JSP setters fill the protected fields. evaluateExpressions
 * replaces each field with what ELSupport.getValue returns for it, and loadProperties copies the
 * fields into the base class's attribute set under matching names. The inherited
 * AbstractVisibleTag code handles the rest, with getTagType naming the type CheckBox.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;

import javax.servlet.jsp.JspException;

public class CheckBoxTag extends AbstractVisibleTag{
	

	/**
	 * @see AbstractTag.loadProperties
	 */
	@Override
	public void loadProperties() {
		// The base class's attributes are added first, then the nine check box properties. The
		// fields are read as they stand at this call, so only values evaluated beforehand reach
		// the attributes.
		super.loadProperties();
		
		super.addAttribute("dataset", dataset);
		super.addAttribute("field", field);
		super.addAttribute("label", label);
		super.addAttribute("checked", checked);
		super.addAttribute("checkedValue", checkedValue);
		super.addAttribute("uncheckedValue", uncheckedValue);
		super.addAttribute("onUpdate", onUpdate);
		super.addAttribute("onGetValue", onGetValue);
		super.addAttribute("onSetValue", onSetValue);
	}

	/**
	 * Base expressions are evaluated first, then each property in the order listed. If one fails,
	 * its exception is printed and rethrown.
	 */
	@Override
	protected void evaluateExpressions()throws JspException {
		super.evaluateExpressions();
		try{
			// The calls run one after another, so a failure part way leaves the earlier fields
			// holding evaluated values and the later ones still holding what the setters gave
			// them.
			dataset = (String)ELSupport.getValue("dataset", dataset, String.class, this, pageContext);
			field = (String)ELSupport.getValue("field", field, String.class, this, pageContext);
			label = (String)ELSupport.getValue("label", label, String.class, this, pageContext);
			checked = (String)ELSupport.getValue("checked", checked, String.class, this, pageContext);
			checkedValue = (String)ELSupport.getValue("checkedValue", checkedValue, String.class, this, pageContext);
			uncheckedValue = (String)ELSupport.getValue("uncheckedValue", uncheckedValue, String.class, this, pageContext);
			onUpdate = (String)ELSupport.getValue("onUpdate", onUpdate, String.class, this, pageContext);
			onGetValue = (String)ELSupport.getValue("onGetValue", onGetValue, String.class, this, pageContext);
			onSetValue = (String)ELSupport.getValue("onSetValue", onSetValue, String.class, this, pageContext);
		}catch(JspException e){
			e.printStackTrace();
			throw e;
		}
	}
	

	@Override
	public String getTagType() {
		return "CheckBox";
	}
	
	// 标签名
	protected String label;
	// 关联的数据集
	protected String dataset;
	// 数据域
	protected String field;
	// 选中时返回的值
	protected String checkedValue;	
	// 未选中时返回的值
	protected String uncheckedValue;
	// 数据域是否选中的表达式
	protected String checked;	
	/**
	 * onGetValue, onSetValue and onUpdate hold script text and are published under attribute names
	 * equal to their field names.
	 */
	protected String onGetValue;	
	// 脚本内容
	protected String onSetValue;	
	protected String onUpdate;	

	// Getter and Setter Functions
	
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}

	public String getDataset() {
		return dataset;
	}
	public void setDataset(String dataset) {
		this.dataset = dataset;
	}
	public String getField() {
		return field;
	}
	public void setField(String field) {
		this.field = field;
	}
	public String getCheckedValue() {
		return checkedValue;
	}
	public void setCheckedValue(String checkedValue) {
		this.checkedValue = checkedValue;
	}
	public String getUncheckedValue() {
		return uncheckedValue;
	}
	public void setUncheckedValue(String uncheckedValue) {
		this.uncheckedValue = uncheckedValue;
	}
	public String getChecked() {
		return checked;
	}
	public void setChecked(String checked) {
		this.checked = checked;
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
	
}
