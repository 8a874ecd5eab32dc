/*
 * Holds the settings of one button that RecordButton's callers, such as RecordNavigator, collect,
 * and renders them as a script object literal instead of markup. init2 reads each setting from
 * properties with a default, and the setters may change the settings afterwards. getOutput writes
 * only the settings that differ from those defaults. isVisibleControl returns false.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.util.Code;

import java.util.Map;

import org.jdom.Element;

public class RecordButton extends AbstractControl {
	
	public RecordButton(){
		
	}

	public RecordButton(Map ctx) {
		super(ctx);
	}

	public RecordButton(Element ele){
		super(ele);
	}
	
	protected String label;
	protected String title;
	protected String icon;
	protected String menu;
	protected String command;
	/**
	 * visible and enabled stay strings; only a value equal to true in any letter case counts as
	 * on.
	 */
	protected String visible;
	protected String enabled;
	protected String onClick;
	
	
	@Override
	protected void init2() {
		super.init2();
		this.label = super.getProperty("label", "");
		this.title  = super.getProperty("title", "");
		this.menu = super.getProperty("menu", "");
		this.command = super.getProperty("command", "");
		this.icon = super.getProperty("icon", "");
		this.visible = super.getProperty("visible", "true");
		this.enabled = super.getProperty("enabled", "true");
		this.onClick = super.getProperty("onClick", "");
	}

	@Override
	public String getControlType() {
		return "RecordButton";
	}

	@Override
	public String getOutput() {
		StringBuffer strb = new StringBuffer();
		// A comma goes in front of an entry only when something is already in the buffer, so the
		// list has no leading comma even when controlId is empty.
		if(!"".equals(this.controlId))strb.append("id:'").append(this.controlId).append("'");
		if(!"".equals(this.icon)){
			if(strb.length()>0)strb.append(",");
			strb.append("icon:'").append(this.icon).append("'");
		}
		if(!"".equals(this.label)){
			if(strb.length()>0)strb.append(",");
			// Only label and title go through Code.encode; icon, menu, command and onClick are
			// inserted as given.
			strb.append("label:'").append(Code.encode(this.label)).append("'");
		}
		if(!"".equals(this.title)){
			if(strb.length()>0)strb.append(",");
			strb.append("title:'").append(Code.encode(this.title)).append("'");
		}
		// Any value other than true, including an empty string, emits visible:false. For example,
		// controlId b1, a label, and enabled set to no give {id:'b1',label:'<encoded
		// label>',enabled:false}.
		if(!"true".equalsIgnoreCase(this.visible)){
			if(strb.length()>0)strb.append(",");
			strb.append("visible:false");
		}
		if(!"true".equalsIgnoreCase(this.enabled)){
			if(strb.length()>0)strb.append(",");
			strb.append("enabled:false");
		}
		if(!"".equals(this.menu)){
			if(strb.length()>0)strb.append(",");
			strb.append("menu:'").append(this.menu).append("'");
		}
		if(!"".equals(this.command)){
			if(strb.length()>0)strb.append(",");
			strb.append("command:'").append(this.command).append("'");
		}
		if(!"".equals(this.onClick)){
			if(strb.length()>0)strb.append(",");
			strb.append("onClick:'").append(this.onClick).append("'");
		}
		// With every setting at its default and no controlId, the result is {}.
		return "{"+strb.toString()+"}";
	}

	@Override
	public boolean isVisibleControl() {
		return false;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getVisible() {
		return visible;
	}

	public void setVisible(String visible) {
		this.visible = visible;
	}

	public String getEnabled() {
		return enabled;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	public String getOnClick() {
		return onClick;
	}

	public void setOnClick(String onClick) {
		this.onClick = onClick;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public String getMenu() {
		return menu;
	}

	public void setMenu(String menu) {
		this.menu = menu;
	}

}
