package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.HTML;

import java.util.Map;

import org.jdom.Element;

/**
 * 菜单条
 */
public class MenuBar extends AbstractVisibleControl {

	// 日志
	private static final Log logger = Log.getLogger(MenuBar.class);

	// 菜单的ID
	protected String menu;

	// 菜单的安放位置
	protected String placement;

	/**
	 * 默认构造函数
	 */
	public MenuBar() {
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	public MenuBar(Map context) {
		super(context);
	}

	/**
	 * 构造函数
	 * 
	 * @param element
	 *            配置元素
	 */
	public MenuBar(Element element) {
		super(element);
	}

	/**
	 * 初始化2
	 */
	@Override
	protected void init2() {
		super.init2();
		// Both default to "", and they are only passed on as attributes of the div.
		menu = super.getProperty("menu", "");
		placement = super.getProperty("placement", "");
	}

	/**
	 * 获取控件类型
	 * 
	 * @return 控件类型
	 */
	@Override
	public String getControlType() {
		return "MenuBar";
	}

	/**
	 * 获取控件的输出代码
	 * 
	 * @return 控件的输出代码
	 */
	@Override
	public String getOutput() {
		// Writes an empty div. The menu ID and placement travel as attributes after the standard
		// properties.
		StringBuffer result = new StringBuffer();

		// 输出菜单条元素
		result.append("<div ").append(super.getStdProperties());
		result.append(
				HTML.getAttribute("menu", menu, "")).append(
				HTML.getAttribute("placement", placement, ""));
		result.append(">");
		result.append("</div>");

		// The markup is logged at debug level before it is returned.
		logger.logDebug(result);
		return result.toString();
	}

	/**
	 * 取菜单的ID
	 * 
	 * @return 菜单的ID
	 */
	public String getMenu() {
		return this.menu;
	}

	/**
	 * 设置菜单的ID
	 * 
	 * @param menu
	 *            菜单的ID
	 */
	public void setMenu(String menu) {
		this.menu = menu;
	}

	/**
	 * 取菜单的安放位置
	 * 
	 * @return 菜单的安放位置
	 */
	public String getPlacement() {
		return this.placement;
	}

	/**
	 * 设置菜单的安放位置
	 * 
	 * @param placement
	 *            菜单的安放位置
	 */
	public void setPlacement(String placement) {
		this.placement = placement;
	}

}
