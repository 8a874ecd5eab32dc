/*
 * Adds six drop-down attributes to an invisible tag base. Setters store them as raw strings,
 * evaluateExpressions replaces each with the ELSupport.getValue result after the parent's
 * evaluation, and loadProperties puts them into the inherited attributes map through UtilTaglib
 * after the parent's entries. Concrete subclasses supply their drop-down type through
 * getDropDownType.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilTaglib;

import javax.servlet.jsp.JspException;

public abstract class AbstractDropDownTag extends AbstractInvisibleTag
{
	/**
	 * All six fields are Strings, and even flag-like ones such as fixed are stored and forwarded
	 * as text.
	 */
	protected String autoDropDown;

	protected String fixed;

	protected String autoShowDropDownButton;

	protected String onBeforeOpen;

	protected String onSelect;

	protected String onAfterSelect;

	@Override
	protected void loadProperties()
	{
		super.loadProperties();
		// These use UtilTaglib.addAttribute with the inherited attributes map passed in directly.
		// Each key is spelled like its field.
		UtilTaglib.addAttribute("autoDropDown", autoDropDown, attributes);
		UtilTaglib.addAttribute("fixed", fixed, attributes);
		UtilTaglib.addAttribute("autoShowDropDownButton", autoShowDropDownButton, attributes);
		UtilTaglib.addAttribute("onBeforeOpen", onBeforeOpen, attributes);
		UtilTaglib.addAttribute("onSelect", onSelect, attributes);
		UtilTaglib.addAttribute("onAfterSelect", onAfterSelect, attributes);
	}
	/**
	 * 计算下拉属性中的表达式
	 */
	@Override
	protected void evaluateExpressions() throws JspException	
	{
		super.evaluateExpressions();
		// One try covers all six calls; a JspException from any of them is printed and then
		// passed on to the caller.
		try{
			// An unset attribute passes null as its current value. The result is cast to String,
			// so a non-String result fails at the cast with ClassCastException.
			this.autoDropDown = (String) ELSupport.getValue("autoDropDown", this.autoDropDown, String.class, this, pageContext);
			this.fixed = (String) ELSupport.getValue("fixed", this.fixed, String.class, this, pageContext);
			this.autoShowDropDownButton = (String) ELSupport.getValue("autoShowDropDownButton", this.autoShowDropDownButton, String.class, this, pageContext);
			this.onBeforeOpen = (String) ELSupport.getValue("onBeforeOpen", this.onBeforeOpen, String.class, this, pageContext);
			this.onSelect = (String) ELSupport.getValue("onSelect", this.onSelect, String.class, this, pageContext);
			this.onAfterSelect = (String) ELSupport.getValue("onAfterSelect", this.onAfterSelect, String.class, this, pageContext);
		}catch(JspException e){
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Nothing in this class calls it; each concrete subclass must return its own String for it.
	 */
	protected abstract String getDropDownType();

	public void setAutoDropDown(String autoDropDown)
	{
		this.autoDropDown = autoDropDown;
	}

	public String getAutoDropDown()
	{
		return autoDropDown;
	}

	public void setFixed(String fixed)
	{
		this.fixed = fixed;
	}

	public String getFixed()
	{
		return fixed;
	}

	public void setAutoShowDropDownButton(String autoShowDropDownButton)
	{
		this.autoShowDropDownButton = autoShowDropDownButton;
	}

	public String getAutoShowDropDownButton()
	{
		return autoShowDropDownButton;
	}

	public void setOnSelect(String onSelect)
	{
		this.onSelect = onSelect;
	}

	public String getOnSelect()
	{
		return onSelect;
	}

	public String getOnAfterSelect()
	{
		return onAfterSelect;
	}

	public void setOnAfterSelect(String onAfterSelect)
	{
		this.onAfterSelect = onAfterSelect;
	}

	public void setOnBeforeOpen(String onBeforeOpen)
	{
		this.onBeforeOpen = onBeforeOpen;
	}

	public String getOnBeforeOpen()
	{
		return onBeforeOpen;
	}
}
