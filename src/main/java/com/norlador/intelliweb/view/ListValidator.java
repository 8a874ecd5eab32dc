/*
 * Renders a list validator as a script block that creates a ListValidator object named by
 * controlId. It assigns listValues, errorMessage and tag only when each is non-null and non-empty.
 * listValues comes from init2 with an empty default, so an unconfigured validator emits just the
 * constructor call. errorMessage and tag are inherited fields.
 */
package com.norlador.intelliweb.view;

import java.util.Map;

import org.jdom.Element;

/**
 * 列表验证器
 */
public class ListValidator extends AbstractValidator {

	// 允许值列表
	protected String listValues;

	/**
	 * 默认构造函数
	 */
	public ListValidator() {
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	public ListValidator(Map context) {
		super(context);
	}

	/**
	 * 构造函数
	 * 
	 * @param element
	 *            配置元素
	 */
	public ListValidator(Element element) {
		super(element);
	}

	/**
	 * 初始化
	 */
	@Override
	protected void init2() {
		super.init2();
		listValues = super.getProperty("listValues", "");
	}

	/**
	 * 获取控件类型
	 * 
	 * @return 控件类型
	 */
	@Override
	public String getControlType() {
		return "ListValidator";
	}

	/**
	 * 获取输出代码
	 * 
	 * @return 输出代码
	 */
	@Override
	public String getOutput() {
		StringBuffer result = new StringBuffer();

		result.append("<script language=\"javascript\">\n");
		result.append("var ").append(controlId).append(
				" = new ListValidator(\"").append(controlId).append("\");");
		// All three values are placed verbatim inside double-quoted script strings.
		if (listValues != null && (!listValues.equals(""))) {
			result.append(controlId).append(".listValues=\"").append(
					listValues).append("\";");
		}
		if (errorMessage != null && (!errorMessage.equals(""))) {
			result.append(controlId).append(".errorMessage=\"").append(
					errorMessage).append("\";");
		}
		if (tag != null && (!tag.equals(""))) {
			result.append(controlId).append(".tag=\"").append(tag).append("\";");
		}
		result.append("</script>\n");

		return result.toString();
	}

	/**
	 * 取允许值列表
	 * 
	 * @return 允许值列表
	 */
	public String getListValues() {
		return this.listValues;
	}

	/**
	 * 设置允许值列表
	 * 
	 * @param listValues
	 *            允许值列表
	 */
	public void setListValues(String listValues) {
		this.listValues = listValues;
	}

}
