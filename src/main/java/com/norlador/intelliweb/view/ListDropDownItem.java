package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.Code;

import java.util.Map;

import org.jdom.Element;

/**
 * 下拉列表框项目
 */
public class ListDropDownItem extends AbstractSubControl {

	// 日志
	private static final Log logger = Log.getLogger(ListDropDownItem.class);

	// 项目标题
	protected String label;

	// 项目值
	protected String value;

	// 是否选中
	protected boolean selected;

	/**
	 * 默认构造函数
	 */
	public ListDropDownItem() {
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	public ListDropDownItem(Map context) {
		super(context);
	}

	/**
	 * 构造函数
	 * 
	 * @param element
	 *            配置元素
	 */
	public ListDropDownItem(Element element) {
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
		selected = super.getBooleanProperty("selected", false);
	}

	/**
	 * 获取输出代码（JSON格式）
	 * 
	 * @return 输出代码
	 */
	@Override
	public String getOutput() {
		// Builds an object literal with only the properties that differ from their defaults. A
		// comma is added only after an earlier property. For example, value "1" with selected true
		// gives {value:'…',selected:true}, where the value has gone through Code.encode.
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
		if (selected) {
			if (property.length() > 0) {
				property.append(",");
			}
			property.append("selected:true");
		}

		// With nothing set, the result is "{}".
		return "{" + property.toString() + "}";
	}

	/**
	 * 获取控件类型
	 * 
	 * @return 控件类型
	 */
	@Override
	public String getControlType() {
		return "ListDropDownItem";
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
	 * 获取名称
	 * 
	 * @return 下拉框项目名称
	 */
	@Override
	public String getName() {
		return this.name;
	}

	/**
	 * 设置名称
	 * 
	 * @param name
	 *            下拉框项目名称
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
	 *            项目值
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * 是否选定
	 * 
	 * @return 是否选定
	 */
	public boolean isSelected() {
		return this.selected;
	}

	/**
	 * 设置是否选定
	 * 
	 * @param selected
	 *            是否选定
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
