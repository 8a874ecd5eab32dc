/*
 * Builds a lookup drop-down that opens a popup window at a path and renders it as a browser script
 * block. init2 reads the path, field names, window size and caption, and handlers from the
 * configuration. getOutput then writes a script that creates a LookupDropDown object named by
 * controlId, assigns these values and calls init with no item list. The class keeps its own
 * onSelect field, which hides the inherited one. init2, getOutput and the overridden getOnSelect
 * and setOnSelect all use this field.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;

import java.util.Map;

import org.jdom.Element;

/**
 * 查找下拉框
 */
public class LookupDropDown extends AbstractDropDown {

	// 日志
	private static final Log logger = Log.getLogger(LookupDropDown.class);

	// 路径
	protected String path;

	// path路径是否相对于上下文路径
	protected boolean contextRelative;

	// 数据源字段
	protected String sourceField;

	// 值列表中保存的返回字段
	protected String lookupField;

	// 弹出窗口图标
	protected String windowIcon;

	// 弹出窗口标题
	protected String windowCaption;

	// 弹出窗口宽度，单位像素
	protected int windowWidth;

	// 弹出窗口高度，单位像素
	protected int windowHeight;

	// 当选择项目时执行的命令
	protected String onSelect;

	// 是否在每次展开时都刷新数据
	protected boolean alwaysRefresh;

	// 取消之前执行的命令
	protected String onBeforeCancel;

	/**
	 * 默认构造函数
	 */
	public LookupDropDown() {
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	public LookupDropDown(Map context) {
		super(context);
	}

	/**
	 * 构造函数
	 * 
	 * @param element
	 *            配置元素
	 */
	public LookupDropDown(Element element) {
		super(element);
	}

	/**
	 * 初始化2
	 */
	@Override
	protected void init2() {
		super.init2();
		// This runs after super.init2, so it replaces whatever the base class read for fixed, and
		// the default here is true.
		fixed = super.getBooleanProperty("fixed", true);
		path = super.getProperty("path", "");
		// Defaults to true, and getOutput writes contextRelative only when it is false.
		contextRelative = super.getBooleanProperty("contextRelative", true);
		sourceField = super.getProperty("sourceField", "");
		lookupField = super.getProperty("lookupField", "");
		windowIcon = super.getProperty("windowIcon", "");
		windowCaption = super.getProperty("windowCaption", "");
		// The popup defaults to 400 by 300 pixels, and both values are written on every render,
		// even when 0 or negative.
		windowWidth = super.getIntProperty("windowWidth", 400);
		windowHeight = super.getIntProperty("windowHeight", 300);
		// This fills the class's own onSelect field, so a value the base class stored in the
		// inherited field is not what getOutput emits.
		onSelect = super.getProperty("onSelect", "");
		alwaysRefresh = super.getBooleanProperty("alwaysRefresh", false);
		onBeforeCancel = super.getProperty("onBeforeCancel", "");
	}

	/**
	 * 获取下拉框类型
	 * 
	 * @return 下拉框类型
	 */
	@Override
	public String getDropDownType() {
		return "lookup";
	}

	/**
	 * 获取控件类型
	 * 
	 * @return 控件类型
	 */
	@Override
	public String getControlType() {
		return "LookupDropDown";
	}

	/**
	 * 获取输出
	 * 
	 * @return 输出代码
	 */
	@Override
	public String getOutput() {
		StringBuffer result = new StringBuffer();

		result.append("<script language=\"javascript\">\n");
		result.append("var ").append(controlId).append(
				" = new LookupDropDown(\"").append(controlId).append("\");");
		// Unlike ListDropDown's tri-state flags, autoDropDown and fixed are written only when
		// true, and contextRelative and autoShowDropDownButton only when false. The script
		// object's own defaults cover the other cases.
		if (autoDropDown) {
			result.append(controlId).append(".autoDropDown=true;");
		}
		if (fixed) {
			result.append(controlId).append(".fixed=true;");
		}
		if (!contextRelative) {
			result.append(controlId).append(".contextRelative=false;");
		}
		if (!autoShowDropDownButton) {
			result.append(controlId)
					.append(".autoShowDropDownButton=false;");
		}
		// Text properties go into double-quoted script strings verbatim, and empty ones are left
		// out entirely.
		if (!"".equals(path)) {
			result.append(controlId).append(".path=\"").append(path).append(
					"\";");
		}
		if (!"".equals(sourceField)) {
			result.append(controlId).append(".sourceField=\"").append(
					sourceField).append("\";");
		}
		if (!"".equals(lookupField)) {
			result.append(controlId).append(".lookupField=\"").append(
					lookupField).append("\";");
		}
		if (!"".equals(windowIcon)) {
			result.append(controlId).append(".windowIcon=\"").append(windowIcon)
					.append("\";");
		}
		if (!"".equals(windowCaption)) {
			result.append(controlId).append(".windowCaption=\"").append(
					windowCaption).append("\";");
		}
		// Width and height have no condition, so the popup size is always set explicitly.
		result.append(controlId).append(".windowWidth=").append(windowWidth)
				.append(";");
		result.append(controlId).append(".windowHeight=").append(windowHeight)
				.append(";");
		if (alwaysRefresh) {
			result.append(controlId).append(".alwaysRefresh=true;");
		}
		// The handler strings must be non-null, because length() is called on them directly; the
		// event names are written in lower case.
		if (onBeforeOpen.length() > 0) {
			result.append(controlId).append(".onbeforeopen=\"").append(
					onBeforeOpen).append("\";");
		}

		if (onSelect.length() > 0) {
			result.append(controlId).append(".onselect=\"").append(onSelect)
					.append("\";");
		}

		if (onAfterSelect.length() > 0) {
			result.append(controlId).append(".onafterselect=\"").append(
					onAfterSelect).append("\";");
		}
		if (onBeforeCancel.length() > 0) {
			result.append(controlId).append(".onbeforecancel=\"").append(
					onBeforeCancel).append("\";");
		}

		// init takes no argument here, because a lookup has no static items. It runs after all
		// assignments, so it sees the configured values.
		result.append(controlId).append(".init();");

		result.append("</script>\n");

		// The full script is logged at debug level before it is returned.
		logger.logDebug(result);

		return result.toString();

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
	 * 取弹出窗口图标
	 * 
	 * @return 弹出窗口图标
	 */
	public String getWindowIcon() {
		return this.windowIcon;
	}

	/**
	 * 设置弹出窗口图标
	 * 
	 * @param windowIcon
	 *            弹出窗口图标
	 */
	public void setWindowIcon(String windowIcon) {
		this.windowIcon = windowIcon;
	}

	/**
	 * 取弹出窗口标题
	 * 
	 * @return 弹出窗口标题
	 */
	public String getWindowCaption() {
		return this.windowCaption;
	}

	/**
	 * 设置弹出窗口标题
	 * 
	 * @param windowCaption
	 *            弹出窗口标题
	 */
	public void setWindowCaption(String windowCaption) {
		this.windowCaption = windowCaption;
	}

	/**
	 * 取弹出窗口宽度
	 * 
	 * @return 弹出窗口宽度
	 */
	public int getWindowWidth() {
		return this.windowWidth;
	}

	/**
	 * 设置弹出窗口宽度
	 * 
	 * @param windowWidth
	 *            弹出窗口宽度
	 */
	public void setWindowWidth(int windowWidth) {
		this.windowWidth = windowWidth;
	}

	/**
	 * 取弹出窗口高度
	 * 
	 * @return 弹出窗口高度
	 */
	public int getWindowHeight() {
		return this.windowHeight;
	}

	/**
	 * 设置弹出窗口高度
	 * 
	 * @param windowHeight
	 *            弹出窗口高度
	 */
	public void setWindowHeight(int windowHeight) {
		this.windowHeight = windowHeight;
	}

	/**
	 * 取数据源字段
	 * 
	 * @return 数据源字段
	 */
	public String getSourceField() {
		return this.sourceField;
	}

	/**
	 * 设置数据源字段
	 * 
	 * @param sourceField
	 *            数据源字段
	 */
	public void setSourceField(String sourceField) {
		this.sourceField = sourceField;
	}

	/**
	 * 取选定项的值字段
	 * 
	 * @return 选定项的值字段
	 */
	public String getLookupField() {
		return this.lookupField;
	}

	/**
	 * 设置选定项的值字段
	 * 
	 * @param lookupField
	 *            选定项的值字段
	 */
	public void setLookupField(String lookupField) {
		this.lookupField = lookupField;
	}

	/**
	 * 是否每次展开时刷新数据
	 * 
	 * @return 是否每次展开时刷新数据
	 */
	public boolean isAlwaysRefresh() {
		return this.alwaysRefresh;
	}

	/**
	 * 设置是否每次展开时刷新数据
	 * 
	 * @param alwaysRefresh
	 *            是否每次展开时刷新数据
	 */
	public void setAlwaysRefresh(boolean alwaysRefresh) {
		this.alwaysRefresh = alwaysRefresh;
	}

	/**
	 * 取当选择下拉框项目时执行的命令
	 * 
	 * @return 选择项目时执行的命令
	 */
	@Override
	public String getOnSelect() {
		// Returns the class's own field, not the inherited onSelect, matching what getOutput
		// writes.
		return this.onSelect;
	}

	/**
	 * 设置当选择下拉框项目时执行的命令
	 * 
	 * @param onSelect
	 *            选择项目时执行的命令
	 */
	@Override
	public void setOnSelect(String onSelect) {
		// Sets only the class's own field, so a value stored in the inherited onSelect has no
		// effect on this control's output.
		this.onSelect = onSelect;
	}

	/**
	 * PATH是否相对于上下文路径
	 * 
	 * @return PATH是否相对于上下文路径
	 */
	public boolean isContextRelative() {
		return this.contextRelative;
	}

	/**
	 * 设置PATH是否相对于上下文路径
	 * 
	 * @param contextRelative
	 *            PATH是否相对于上下文路径
	 */
	public void setContextRelative(boolean contextRelative) {
		this.contextRelative = contextRelative;
	}

	/**
	 * 取取消时执行的命令
	 * 
	 * @return 取消时执行的命令
	 */
	public String getOnBeforeCancel() {
		return this.onBeforeCancel;
	}

	/**
	 * 设置取消时执行的命令
	 * 
	 * @param onBeforeCancel
	 *            取消时执行的命令
	 */
	public void setOnBeforeCancel(String onBeforeCancel) {
		this.onBeforeCancel = onBeforeCancel;
	}

}
