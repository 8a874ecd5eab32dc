/*
 * Builds a list-style drop-down whose entries are ListDropDownItem objects, either taken from the
 * child elements of the configuring element or added and removed by the caller, and renders it as
 * a browser script block. init2 reads checkInput, maxHeight and matchRule from the configuration.
 * getOutput then writes a script that creates a ListDropDown object named by controlId and assigns
 * the configured flags and event handlers, including fields inherited from AbstractDropDown. It
 * then calls init with the items serialized as an array of object literals.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * 下拉列表
 */
public class ListDropDown extends AbstractDropDown {

	// 日志
	private static final Log logger = Log.getLogger(ListDropDown.class);

	// 是否检查输入
	protected boolean checkInput;

	// 最大高度
	protected int maxHeight;

	// 搜索匹配规则
	protected String matchRule;

	// 下拉框项目
	protected List items = new ArrayList();

	/**
	 * 默认构造函数
	 */
	public ListDropDown() {
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	public ListDropDown(Map context) {
		super(context);
	}

	/**
	 * 构造函数
	 * 
	 * @param element
	 *            配置元素
	 */
	public ListDropDown(Element element) {
		super(element);
		// Every child element becomes an item, in document order.
		List children = element.getChildren();
		// The null check comes first in the condition, so a null child list just leaves items
		// empty.
		for (int i = 0; children != null && i < children.size(); i++) {
			items.add(new ListDropDownItem((Element) children.get(i)));
		}
	}

	/**
	 * 初始化2
	 */
	@Override
	protected void init2() {
		super.init2();
		checkInput = super.getBooleanProperty("checkInput", false);
		// The default of 220 is always positive, so getOutput writes maxHeight unless it is set to
		// 0 or below.
		maxHeight = super.getIntProperty("maxHeight", 220);
		matchRule = super.getProperty("matchRule", "");
	}

	/**
	 * 取下拉框列表
	 * 
	 * @return 下拉框列表
	 */
	public List getItems() {
		return this.items;
	}

	/**
	 * 设置下拉列表框列表
	 * 
	 * @param items
	 *            下拉框列表
	 */
	public void setItems(List items) {
		// The list replaces the current one as is, and getItem casts each entry to
		// ListDropDownItem, so the list must hold only such items.
		this.items = items;
	}

	/**
	 * 添加下拉框项目
	 * 
	 * @param item
	 *            下拉框项目
	 * @return 下拉框项目
	 */
	public ListDropDownItem addItem(ListDropDownItem item) {
		this.items.add(item);
		return item;
	}

	/**
	 * 删除下拉框项目
	 * 
	 * @param index
	 *            下拉框项目索引
	 * @return 被删除的下拉框项目
	 */
	public ListDropDownItem removeItem(int index) {
		// An index outside 0..size-1 makes the list throw IndexOutOfBoundsException, and later
		// items shift down by one.
		return (ListDropDownItem) this.items.remove(index);
	}

	/**
	 * 删除下拉框项目
	 * 
	 * @param item
	 *            下拉框项目
	 * @return 是否删除成功
	 */
	public boolean removeItem(ListDropDownItem item) {
		return this.items.remove(item);
	}

	/**
	 * 删除下拉框项目
	 * 
	 * @param name
	 *            下拉框项目名
	 * @return 是否删除成功
	 */
	public boolean removeItem(String name) {
		// When no item has this name, getItem returns null and remove(null) normally finds
		// nothing, so the call returns false.
		return removeItem(this.getItem(name));
	}

	/**
	 * 取下拉框项目
	 * 
	 * @param index
	 *            下拉框项目索引
	 * @return 下拉框项目
	 */
	public ListDropDownItem getItem(int index) {
		return (ListDropDownItem) this.items.get(index);
	}

	/**
	 * 取下拉框项目
	 * 
	 * @param name
	 *            下拉框项目名
	 * @return 下拉框项目
	 */
	public ListDropDownItem getItem(String name) {
		// Null, empty or whitespace-only names match nothing, so an item whose name is blank can
		// never be found by name.
		if (name == null || name.trim().length() == 0) {
			return null;
		}

		int count = this.items.size();
		// Linear scan that returns the first match, so an item whose name repeats an earlier one
		// is never returned; items with a null name are skipped.
		for (int i = 0; i < count; i++) {
			ListDropDownItem item = this.getItem(i);
			if (item.getName() != null && item.getName().equals(name)) {
				return item;
			}
		}

		return null;

	}

	/**
	 * 获取输出代码
	 * 
	 * @return 输出代码
	 */
	@Override
	public String getOutput() {
		StringBuffer result = new StringBuffer();
		// Stays empty when there are no items, so init then receives an empty string rather than
		// "[]".
		StringBuffer items = new StringBuffer("");

		int count = this.items.size();

		if (count > 0) {

			items.append("[");
			for (int i = 0; i < count; i++) {
				items.append(this.getItem(i).getOutput());
				// A comma goes only between entries; for example, two items give
				// [{name:'a'},{label:'X'}].
				if (i < count - 1) {
					items.append(",");
				}
			}
			items.append("]");

		}

		result.append("<script language=\"javascript\">\n");
		result.append("var ").append(controlId).append(
				" = new ListDropDown(\"").append(controlId).append("\");");
		// A null flag object means the property was not configured, so nothing is written and the
		// script object keeps its own default. Otherwise the value is written explicitly as true
		// or false.
		if (autoDropDownFlag!=null) {
			result.append(controlId).append(".autoDropDown=").append(
					(autoDropDown ? "true" : "false")).append(";");
		}
		if (fixedFlag != null) {
			result.append(controlId).append(".fixed=").append(
					(fixed ? "true" : "false")).append(";");
		}
		if (autoShowDropDownButtonFlag!=null) {
			result.append(controlId).append(".autoShowDropDownButton=").append(
					(autoShowDropDownButton ? "true" : "false")).append(";");
		}
		if (checkInput) {
			result.append(controlId).append(".checkInput=true;");
		}

		if (maxHeight > 0) {
			result.append(controlId).append(".maxHeight=").append(maxHeight)
					.append(";");
		}

		// matchRule goes into a double-quoted script string verbatim, without encoding.
		if (matchRule != null && (!matchRule.equals(""))) {
			result.append(controlId).append(".matchRule=\"").append(matchRule)
					.append("\";");
		}

		// onBeforeOpen, onSelect and onAfterSelect must be non-null here, because length() is
		// called on them directly.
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

		// Written after every property assignment, so those values are already on the object when
		// init runs. The item array, whose literals use single quotes, is passed inside double
		// quotes.
		result.append(controlId).append(".init(\"").append(items).append(
				"\");");

		result.append("</script>\n");

		logger.logDebug(result);

		return result.toString();
	}

	/**
	 * 获取控件类型
	 * 
	 * @return 控件类型
	 */
	@Override
	public String getControlType() {
		return "ListDropDown";
	}

	/**
	 * 获取下拉框类型
	 * 
	 * @return 下拉框类型
	 */
	@Override
	public String getDropDownType() {
		return "list";
	}

	/**
	 * 是否检查输入
	 * 
	 * @return 是否检查输入
	 */
	public boolean isCheckInput() {
		return this.checkInput;
	}

	/**
	 * 设置是否检查输入
	 * 
	 * @param checkInput
	 *            是否检查输入
	 */
	public void setCheckInput(boolean checkInput) {
		this.checkInput = checkInput;
	}

	/**
	 * 取最大高度
	 * 
	 * @return 最大高度
	 */
	public int getMaxHeight() {
		return this.maxHeight;
	}

	/**
	 * 设置最大高度
	 * 
	 * @param maxHeight
	 *            最大高度
	 */
	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}

	/**
	 * 取搜索规则
	 * 
	 * @return 搜索规则
	 */
	public String getMatchRule() {
		return this.matchRule;
	}

	/**
	 * 设置搜索规则
	 * 
	 * @param matchRule
	 *            搜索规则
	 */
	public void setMatchRule(String matchRule) {
		this.matchRule = matchRule;
	}

}
