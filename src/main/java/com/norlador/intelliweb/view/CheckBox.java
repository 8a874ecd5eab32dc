/*
 * Renders a checkbox control as an HTML fragment: a span wrapper that carries the standard
 * properties and the binding and event-handler attributes, holding a checkbox input and a label.
 * Field values come from the control's properties in init2 and can be replaced through the setters
 * afterwards. getOutput reads the fields when it is called, so any setter call must come before
 * rendering to show up in the markup.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.HTML;

import java.util.Map;

import org.jdom.Element;

public class CheckBox extends AbstractVisibleControl {

	private static final Log logger = Log.getLogger(CheckBox.class);

	protected String label;
	protected String dataset;
	protected String field;
	protected String checkedValue;
	protected String uncheckedValue;
	protected boolean checked;
	
	protected String onGetValue;
	protected String onSetValue;
	protected String onUpdate;
	
	public CheckBox() {
		super();
	}
	
	public CheckBox(Map properties) {
		super(properties);
	}
	
	public CheckBox(Element e) {
		super(e);
	}
	
	@Override
	protected void init2() {
		super.init2();
		// Each string property is read with an empty-string default, so after init2 these fields
		// hold "" rather than null when a property is absent.
		dataset = super.getProperty("dataset", "");
		field = super.getProperty("field", "");
		label = super.getProperty("label", "");
		// The box starts unchecked unless the "checked" property is given.
		checked = super.getBooleanProperty("checked", false);
		checkedValue = super.getProperty("checkedValue", "");
		uncheckedValue = super.getProperty("uncheckedValue", "");
		onUpdate = super.getProperty("onUpdate", "");
	
		onGetValue = super.getProperty("onGetValue", "");
		onSetValue = super.getProperty("onSetValue", "");
	}
	
	@Override
	public String getControlType() {
		return "CheckBox";
	}
	
	
	
	@Override
	public String getOutput() {
		StringBuffer sb = new StringBuffer();
		// The input's id and the label's for attribute both use this value; for example, controlId
		// 7 gives "checkbox_7" for both. The two must match for a click on the label to toggle the
		// box.
		String id = "checkbox_" + this.controlId;
		//输出外层区域
		sb.append("<span ");
		sb.append(super.getStdProperties());
		sb.append(HTML.getAttribute("dataset", dataset, ""));
		sb.append(HTML.getAttribute("field", field, ""));
		sb.append(HTML.getAttribute("checkedValue", checkedValue, ""));
		sb.append(HTML.getAttribute("uncheckedValue", uncheckedValue, ""));
				
		sb.append(HTML.getAttribute("onGetValue", onGetValue, ""));
		sb.append(HTML.getAttribute("onSetValue", onSetValue, ""));
		sb.append(HTML.getAttribute("onUpdate", onUpdate, ""));
		
		sb.append(">");
		
		//输出复选框
		sb.append("<input type=\"checkbox\" ").append(" id=\"").append(id)
				.append("\" ");
		// The attribute is written only when checked is true. Under the HTML rules, the mere
		// presence of a checked attribute ticks the box whatever its value, so the false case must
		// leave it out entirely.
		if(checked) {
			sb.append(HTML.getAttribute("checked", "true", ""));
		}
		sb.append(">");
		//输出文本
		sb.append("<label ").append(" for=\"").append(id).append("\">")
				.append(label);
		sb.append("</label>");
		
		//输出标签闭合
		sb.append("</span>");
		// The complete markup is written to the debug log before it is returned.
		logger.logDebug(sb);
		return sb.toString();
	}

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

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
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
