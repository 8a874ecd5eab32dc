package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * 菜单
 */
public class Menu extends AbstractMenu {

	// 日志
	private static final Log logger = Log.getLogger(Menu.class);

	// 菜单项
	protected List menuItems = new ArrayList();

	/**
	 * 默认构造函数
	 */
	public Menu() {
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	public Menu(Map context) {
		super(context);
	}

	/**
	 * 构造函数。通过配置元素创建
	 * 
	 * @param element
	 *            配置元素
	 */
	public Menu(Element element) {
		super(element);
		// Every child element becomes a menu item, in document order, with its own items nested.
		List children = element.getChildren();
		for (int i = 0; children != null && i < children.size(); i++) {
			menuItems.add(new MenuItem((Element) children.get(i)));
		}
	}

	/**
	 * 取菜单项列表
	 * 
	 * @return 菜单项列表
	 */
	public List getMenuItems() {
		return menuItems;
	}

	/**
	 * 设置菜单项列表
	 * 
	 * @param menuItems
	 *            菜单项列表
	 */
	public void setMenuItems(List menuItems) {
		this.menuItems = menuItems;
	}

	/**
	 * 添加菜单项
	 * 
	 * @param menuItem
	 *            菜单项
	 * @return 菜单项
	 */
	public MenuItem addMenuItem(MenuItem menuItem) {
		this.menuItems.add(menuItem);
		return menuItem;

	}

	/**
	 * 删除菜单项
	 * 
	 * @param index
	 *            菜单项索引
	 * @return 被删除的菜单项
	 */
	public MenuItem removeMenuItem(int index) {
		return (MenuItem) this.menuItems.remove(index);
	}

	/**
	 * 删除菜单项
	 * 
	 * @param menuItem
	 *            菜单项
	 * @return 是否删除成功
	 */
	public boolean removeMenuItem(MenuItem menuItem) {
		return this.menuItems.remove(menuItem);
	}

	/**
	 * 删除菜单项
	 * 
	 * @param name
	 *            菜单项名称
	 * @return 是否删除成功
	 */
	public boolean removeMenuItem(String name) {
		// If no item has this name, null is passed on. With the default ArrayList this removes
		// nothing and returns false.
		return this.removeMenuItem(this.getMenuItem(name));
	}

	/**
	 * 取菜单项
	 * 
	 * @param index
	 *            菜单项索引
	 * @return 菜单项
	 */
	public MenuItem getMenuItem(int index) {
		return (MenuItem) this.menuItems.get(index);
	}

	/**
	 * 取菜单项
	 * 
	 * @param name
	 *            菜单项名称
	 * @return 菜单项
	 */
	public MenuItem getMenuItem(String name) {
		// A null or blank name returns null without scanning. Names are compared exactly, and the
		// first match wins.
		if (name == null || name.trim().length() == 0) {
			return null;
		}

		int count = this.menuItems.size();
		for (int i = 0; i < count; i++) {
			MenuItem menuItem = this.getMenuItem(i);
			if (menuItem.getName() != null && menuItem.getName().equals(name)) {
				return menuItem;
			}
		}

		return null;
	}

	/**
	 * 获取控件类型
	 * 
	 * @return 控件类型
	 */
	@Override
	public String getControlType() {
		return "Menu";
	}

	/**
	 * 获取控件的输出代码
	 * 
	 * @return 控件的输出代码
	 */
	@Override
	public String getOutput() {
		// Only direct children are listed here; each MenuItem writes its own sub-items. For
		// example, three children give "[{…},{…},{…}]", and none give "".
		StringBuffer result = new StringBuffer();
		StringBuffer childrenOutput = new StringBuffer("");

		int count = this.menuItems.size();

		// 输出菜单项
		if (count > 0) {
			childrenOutput.append("[");
			for (int i = 0; i < count; i++) {
				childrenOutput.append(this.getMenuItem(i).getOutput());
				if (i < count - 1) {
					childrenOutput.append(",");
				}
			}
			childrenOutput.append("]");
		}

		// 输出脚本
		result.append("<script language=\"javascript\">\n");
		result.append("var ").append(controlId).append(" = new Menu(\"")
				.append(controlId).append("\");");

		// Properties from the superclass go between construction and init, so they are set before
		// init runs.
		result.append(super.buildScriptProperties());

		result.append(controlId).append(".init(\"").append(
				childrenOutput.toString()).append("\");");

		result.append("</script>\n");

		// The string is built once and used for both the log and the return value.
		String s = result.toString();

		logger.logDebug(s);
		return s;

	}

}
