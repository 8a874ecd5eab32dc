package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;

import javax.servlet.jsp.JspException;

/**
 * Tag handler for a button. Every property is held as text, including switch-like ones such as
 * down, menu and allowPushDown, and its evaluated value is handed on unchanged.
 */
public class ButtonTag extends AbstractVisibleTag{

	/**
	 * @see AbstractTag.loadProperties
	 */
	@Override
	public void loadProperties(){
		// Base attributes are added before the button's own.
		super.loadProperties();
		
		// Each key is spelled exactly like its property and like the name passed to ELSupport
		// below. A new property needs a field, a setter, an evaluation line and an entry here.
		super.addAttribute("command", command);
		super.addAttribute("caption", caption);
		super.addAttribute("menu", menu);
		super.addAttribute("down", down);
		super.addAttribute("allowPushDown", allowPushDown);
		super.addAttribute("icon", icon);		
		super.addAttribute("iconPlacement", iconPlacement);
	}
	/**
	 * @throws JspException 
	 * @see AbstractTag.evaluateExpressions
	 */
	@Override
	protected void evaluateExpressions() throws JspException {
		super.evaluateExpressions();
		try{
			// Each field is overwritten with its evaluated String value. After this the field no
			// longer holds the expression as written in the page.
			caption = (String)ELSupport.getValue("caption", caption, String.class, this, pageContext);
			command = (String)ELSupport.getValue("command", command, String.class, this, pageContext);
			down = (String)ELSupport.getValue("down", down, String.class, this,  pageContext);
			menu = (String)ELSupport.getValue("menu", menu, String.class, this,pageContext);
			allowPushDown = (String)ELSupport.getValue("allowPushDown", allowPushDown, String.class, this,pageContext);
			icon = (String)ELSupport.getValue("icon", icon, String.class, this,pageContext);
			iconPlacement = (String)ELSupport.getValue("iconPlacement", iconPlacement, String.class, this,pageContext);
		}catch(JspException e){
			// A failed evaluation is passed on to the caller, so the tag does not render with raw
			// expression text.
			throw e;
		}
	}
	
	/**
	 * @see AbstractTag.getTagType
	 */
	@Override
	public String getTagType(){
		// Type name reported for this tag.
		return "Button";
	}
	//button文本
	protected String caption;
	protected String command;
	//是否下拉式按钮
	protected String menu; 
	//是否切换按钮
	protected String down;
	//是否可以一直按下
	protected String allowPushDown;
	//小图标
	protected String icon;
	//小图标摆放位置
	protected String iconPlacement;
	
	/**
	 * @param caption the caption to set
	 */
	public void setCaption(String caption) {
		this.caption = caption;
	}
	/**
	 * @return the caption
	 */
	public String getCaption() {
		return caption;
	}
	/**
	 * @param command the command to set
	 */
	public void setCommand(String command) {
		this.command = command;
	}
	/**
	 * @return the command
	 */
	public String getCommand() {
		return command;
	}
	/**
	 * @return the menu
	 */
	public String getMenu() {
		return menu;
	}
	/**
	 * @param menu the menu to set
	 */
	public void setMenu(String menu) {
		this.menu = menu;
	}
	/**
	 * @return the down
	 */
	public String getDown() {
		return down;
	}
	/**
	 * @param down the down to set
	 */
	public void setDown(String down) {
		this.down = down;
	}
	/**
	 * @return the allowPushDown
	 */
	public String getAllowPushDown() {
		return allowPushDown;
	}
	/**
	 * @param allowPushDown the allowPushDown to set
	 */
	public void setAllowPushDown(String allowPushDown) {
		this.allowPushDown = allowPushDown;
	}
	
	/**
	 * @return the icon
	 */
	public String getIcon() {
		return icon;
	}
	/**
	 * @param icon the icon to set
	 */
	public void setIcon(String icon) {
		this.icon = icon;
	}
	/**
	 * @return the iconPlacement
	 */
	public String getIconPlacement() {
		return iconPlacement;
	}
	/**
	 * @param iconPlacement the iconPlacement to set
	 */
	public void setIconPlacement(String iconPlacement) {
		this.iconPlacement = iconPlacement;
	}
}
