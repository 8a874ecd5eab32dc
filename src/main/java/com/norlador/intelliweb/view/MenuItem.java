package com.norlador.intelliweb.view;

import com.norlador.intelliweb.util.Code;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * 菜单项
 */
public class MenuItem extends AbstractSubControl {

	// 控件名称
	protected String name3;

	// 菜单标签
	protected String label;

	// 菜单值
	protected String value;

	// 菜单命令
	protected String command;

	// 路径
	protected String path;

	// 窗口目标
	protected String target;

	// 路径是否相对于上下文路径
	protected boolean contextRelative;

	// 图标
	protected String icon;

	// 菜单项索引
	protected int index;

	// 是否为可用状态
	protected boolean enabled;

	// 是否可见
	protected boolean visible;

	// 提示信息
	protected String toolTip;

	// 点击时事件处理器
	protected String onClick;

	// 菜单项
	protected List menuItems = new ArrayList();

	/**
	 * 默认构造函数
	 */
	public MenuItem() {
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	public MenuItem(Map context) {
		super(context);
	}

	/**
	 * 构造函数
	 * 
	 * @param element
	 *            配置元素
	 */
	public MenuItem(Element element) {
		super(element);
		// Every child element becomes a sub item, in document order.
		List children = element.getChildren();
		for (int i = 0; children != null && i < children.size(); i++) {
			menuItems.add(new MenuItem((Element) children.get(i)));
		}
	}

	/**
	 * 初始化
	 */
	@Override
	protected void init() {
		super.init();
		// The name is kept in name3, not in the inherited name. getName, setName and getOutput all
		// use name3.
		name3 = super.getProperty("name", "");
		label = super.getProperty("label", "");
		value = super.getProperty("value", "");
		command = super.getProperty("command", "");
		path = super.getProperty("path", "");
		target = super.getProperty("target", "");
		// contextRelative, enabled and visible default to true, and getOutput writes each one only
		// when false.
		contextRelative = super.getBooleanProperty("contextRelative", true);
		icon = super.getProperty("icon", "");
		// index defaults to 0. It is the only property that getOutput always writes.
		index = super.getIntProperty("index", 0);
		enabled = super.getBooleanProperty("enabled", true);
		visible = super.getBooleanProperty("visible", true);
		toolTip = super.getProperty("toolTip", "");
		onClick = super.getProperty("onClick", "");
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
		// If no child has this name, null is passed on. With the default ArrayList this removes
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
		// Only direct children are searched, by exact name through getName (name3). The first
		// match wins when names repeat.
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
		return "MenuItem";
	}

	/**
	 * 获取输出
	 * 
	 * @return 输出代码
	 */
	@Override
	public String getOutput() {
		// Keys always come out in this fixed order: name, label, value, command, path, target,
		// contextRelative, icon, index, enabled, visible, toolTip, onClick, items. Only label,
		// value, icon and toolTip go through Code.encode; the others are written as they stand.
		StringBuffer property = new StringBuffer();

		if (!"".equals(name3)) {
			property.append("name:'").append(name3).append("'");
		}

		if (!"".equals(label)) {
			if (property.length() > 0) {
				property.append(",");
			}
			property.append("label:'").append(Code.encode(label)).append("'");
		}

		if (!"".equals(value)) {
			if (property.length() > 0) {
				property.append(",");
			}
			property.append("value:'").append(Code.encode(value)).append("'");
		}

		if (!"".equals(command)) {
			if (property.length() > 0) {
				property.append(",");
			}
			property.append("command:'").append(command).append("'");
		}

		if (!"".equals(path)) {
			if (property.length() > 0) {
				property.append(",");
			}
			property.append("path:'").append(path).append("'");
		}

		if (!"".equals(target)) {
			if (property.length() > 0) {
				property.append(",");
			}
			property.append("target:'").append(target).append("'");
		}

		if (!contextRelative) {
			if (property.length() > 0) {
				property.append(",");
			}
			property.append("contextRelative:false");
		}

		if (!"".equals(icon)) {
			if (property.length() > 0) {
				property.append(",");
			}
			property.append("icon:'").append(Code.encode(icon)).append("'");
		}

		// Because index is always appended, the buffer is never empty after this point. A bare
		// item therefore gives {index:0}, and a label-only item gives {label:'…',index:0}.
		if (property.length() > 0) {
			property.append(",");
		}
		property.append("index:").append(index);

		if (!enabled) {
			if (property.length() > 0) {
				property.append(",");
			}
			property.append("enabled:false");
		}

		if (!visible) {
			if (property.length() > 0) {
				property.append(",");
			}
			property.append("visible:false");
		}

		if (!"".equals(toolTip)) {
			if (property.length() > 0) {
				property.append(",");
			}
			property.append("toolTip:'").append(Code.encode(toolTip)).append(
					"'");
		}

		if (!"".equals(onClick)) {
			if (property.length() > 0) {
				property.append(",");
			}
			property.append("onClick:'").append(onClick).append("'");
		}

		// Children are written by calling getOutput on each one, so the whole subtree is nested.
		// The item tree must not contain cycles, or the recursion never ends.
		StringBuffer childrenOutput = new StringBuffer("");

		int count = this.menuItems.size();

		// 输出子菜单项
		if (count > 0) {
			if (property.length() > 0) {
				property.append(",");
			}
			// "items:[" goes into property, while the children and the closing "]" collect in
			// childrenOutput. Two children, for example, give items:[{…},{…}].
			property.append("items:[");
			for (int i = 0; i < count; i++) {
				childrenOutput.append(this.getMenuItem(i).getOutput());
				if (i < count - 1) {
					childrenOutput.append(",");
				}
			}
			childrenOutput.append("]");
			property.append(childrenOutput);
		}

		return "{" + property.toString() + "}";

	}

	/**
	 * 是否可视控件
	 * 
	 * @return 是否可视控件
	 */
	public boolean isVisibleControl() {
		return false;
	}

	/**
	 * 取控件名称
	 * 
	 * @return 控件名称
	 */
	@Override
	public String getName() {
		return this.name3;
	}

	/**
	 * 设置控件名称
	 * 
	 * @param name
	 *            控件名称
	 */
	@Override
	public void setName(String name) {
		this.name3 = name;
	}

	/**
	 * 取菜单标签
	 * 
	 * @return 菜单标签
	 */
	public String getLabel() {
		return this.label;
	}

	/**
	 * 设置菜单标签
	 * 
	 * @param label
	 *            菜单标签
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * 取菜单命令
	 * 
	 * @return 菜单命令
	 */
	public String getCommand() {
		return this.command;
	}

	/**
	 * 设置菜单命令
	 * 
	 * @param command
	 *            菜单命令
	 */
	public void setCommand(String command) {
		this.command = command;
	}

	/**
	 * 取路径
	 * 
	 * @return 路径
	 */
	public String getPath() {
		return this.path;
	}

	/**
	 * 设置路径
	 * 
	 * @param path
	 *            路径
	 */
	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * 取浏览目标
	 * 
	 * @return 浏览目标
	 */
	public String getTarget() {
		return this.target;
	}

	/**
	 * 设置目标
	 * 
	 * @param target
	 *            浏览目标
	 */
	public void setTarget(String target) {
		this.target = target;
	}

	/**
	 * 是否相对于上下文路径
	 * 
	 * @return 是否相对于上下文路径
	 */
	public boolean isContextRelative() {
		return this.contextRelative;
	}

	/**
	 * 设置是否相对于上下文路径
	 * 
	 * @param contextRelative
	 *            是否相对于上下文路径
	 */
	public void setContextRelative(boolean contextRelative) {
		this.contextRelative = contextRelative;
	}

	/**
	 * 取图标
	 * 
	 * @return 图标
	 */
	public String getIcon() {
		return this.icon;
	}

	/**
	 * 设置图标
	 * 
	 * @param icon
	 *            图标
	 */
	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * 取菜单索引
	 * 
	 * @return 菜单索引
	 */
	public int getIndex() {
		return this.index;
	}

	/**
	 * 设置菜单索引
	 * 
	 * @param index
	 *            菜单索引
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * 是否可用
	 * 
	 * @return 是否可用
	 */
	public boolean isEnabled() {
		return this.enabled;
	}

	/**
	 * 设置是否可用
	 * 
	 * @param enabled
	 *            是否可用
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * 是否可见
	 * 
	 * @return 是否可见
	 */
	public boolean isVisible() {
		return this.visible;
	}

	/**
	 * 设置是否可见
	 * 
	 * @param visible
	 *            是否可见
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * 取提示信息
	 * 
	 * @return 提示信息
	 */
	public String getToolTip() {
		return this.toolTip;
	}

	/**
	 * 设置提示信息
	 * 
	 * @param toolTip
	 *            提示信息
	 */
	public void setToolTip(String toolTip) {
		this.toolTip = toolTip;
	}

	/**
	 * 取点击时事件处理器
	 * 
	 * @return 点击时事件处理器
	 */
	public String getOnClick() {
		return this.onClick;
	}

	/**
	 * 设置点击时事件处理器
	 * 
	 * @param onClick
	 *            点击时事件处理器
	 */
	public void setOnClick(String onClick) {
		this.onClick = onClick;
	}

	/**
	 * 取菜单值
	 * 
	 * @return 菜单值
	 */
	public String getValue() {
		return this.value;
	}

	/**
	 * 设置菜单值
	 * 
	 * @param value
	 *            菜单值
	 */
	public void setValue(String value) {
		this.value = value;
	}

}
