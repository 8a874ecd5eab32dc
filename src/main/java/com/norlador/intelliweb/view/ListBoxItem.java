package com.norlador.intelliweb.view;

import com.norlador.intelliweb.util.Code;

import java.util.Map;

import org.jdom.Element;

/**
 * 列表框项目
 */
public class ListBoxItem extends AbstractSubControl {

	// 项目标题
	protected String label;

	// 项目值
	protected String value;
	// 是否选中
	protected boolean checked;

	/**
	 * 默认构造函数
	 */
	public ListBoxItem() {
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	public ListBoxItem(Map context) {
		super(context);
	}

	/**
	 * 构造函数
	 * 
	 * @param element
	 *            配置元素
	 */
	public ListBoxItem(Element element) {
		super(element);
	}

	/**
	 * 初始化
	 */
	@Override
	protected void init() {
		super.init();
		// Unset properties default to "" rather than null, and getOutput omits any property equal
		// to "".
		label = super.getProperty("label", "");
		value = super.getProperty("value", "");
		checked = super.getBooleanProperty("checked", false);
	}

	/**
	 * 获取控件类型
	 * 
	 * @return 控件类型
	 */
	@Override
	public String getControlType() {
		return "ListBoxItem";
	}

	/**
	 * 获取输出代码（JSON格式）
	 * 
	 * @return 输出代码
	 */
	@Override
	public String getOutput() {
		// Builds an object literal with only the properties that differ from their defaults. A
		// comma is added only when something was already written, so a lone property has no
		// leading comma. For example, label "A" with checked true gives {label:'…',checked:true},
		// where the label has gone through Code.encode.
		StringBuffer property = new StringBuffer();

		// name is written as it stands, while label and value pass through Code.encode.
		if (!"".equals(name)) {
			property.append("name:'").append(name).append("'");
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
		if (checked) {
			if (property.length() > 0) {
				property.append(",");
			}
			property.append("checked:true");
		}

		// With nothing set, the result is "{}".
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
		return this.name;
	}

	/**
	 * 设置控件名称
	 * 
	 * @param name
	 *            控件名称
	 */
	@Override
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 取项目标题
	 * 
	 * @return 项目标题
	 */
	public String getLabel() {
		return this.label;
	}

	/**
	 * 设置项目标题
	 * 
	 * @param label
	 *            项目标题
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * 取项目值
	 * 
	 * @return 项目值
	 */
	public String getValue() {
		return this.value;
	}

	/**
	 * 设置项目值
	 * 
	 * @param value
	 *            值
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * 是否选定项目
	 * 
	 * @return 是否选定项目
	 */
	public boolean isChecked() {
		return this.checked;
	}

	/**
	 * 设置选定项目标记
	 * 
	 * @param checked
	 *            是否选定
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
	}

}
