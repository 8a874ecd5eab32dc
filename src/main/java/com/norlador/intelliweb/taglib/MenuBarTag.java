/*
 * Visible menu bar tag with two string attributes, menu and placement. evaluateExpressions
 * resolves them through ELSupport, and loadProperties then adds them through the inherited
 * addAttribute after the base entries.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;

import javax.servlet.jsp.JspException;

public class MenuBarTag extends AbstractVisibleTag {
	
	protected String menu;
	
	protected String placement;
	
	@Override
	public void loadProperties() {
		super.loadProperties();
		super.addAttribute("menu", menu);
		super.addAttribute("placement", placement);
	}
	
	@Override
	protected void evaluateExpressions() throws JspException {
		super.evaluateExpressions();
		try {
			// Resolved values overwrite the fields, so calling loadProperties afterwards stores
			// them instead of the raw expressions.
			this.menu = (String) ELSupport.getValue("menu", this.menu,
					String.class, this, this.pageContext);
			this.placement = (String) ELSupport.getValue("placement",
					this.placement, String.class, this, this.pageContext);
		} catch (JspException e) {
			throw e;
		}
	}
	
	@Override
	public String getTagType() {
		return "MenuBar";
	}
	
	public String getMenu() {
		return this.menu;
	}
	
	public void setMenu(String menu) {
		this.menu = menu;
	}
	
	public String getPlacement() {
		return this.placement;
	}
	
	public void setPlacement(String placement) {
		this.placement = placement;
	}
}
