/*
 * Renders a data-driven menu as an inline script. getOutput writes a JavaScript constructor call,
 * assigns each configured field name to the script object, and ends with an init call whose
 * argument is an item tree built on the server. buildItemsJson looks up the named dataset through
 * the page manager and stores it in currentDataset. findChildRecords then scans that dataset, and
 * buildItems calls it recursively to follow parent links down from topParentValue. init2 must run
 * before getOutput, because getOutput calls length() on every field init2 sets.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.Code;
import com.norlador.intelliweb.util.UtilString;
import com.norlador.intelliweb.viewengine.ViewEngine;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

public class DataMenu extends AbstractMenu {

	private static final Log logger = Log.getLogger(DataMenu.class);

	/**
	 * Set by buildItemsJson on each getOutput call and read by findChildRecords, which moves its
	 * cursor.
	 */
	protected Dataset currentDataset;
	// 以数据集名称为顶结点的树的数据集
	protected String dataset;
	// 数据集中定义显示的属性名称的字段
	protected String nameField;
	// 数据集中显示的标签字段
	protected String labelField;
	// 数据集中定义传入值的字段
	protected String valueField;
	// 数据集中上下级关系的上级字段值字段
	protected String parentField;
	// 排序字段
	protected String indexField;
	// 命令字段
	protected String commandField;
	// 图标字段
	protected String iconField;
	// 路径字段
	protected String pathField;
	// 连接目标
	protected String targetField;

	/**
	 * Column read through isTrueValue; a record whose value it rejects is written with
	 * enabled:false, and leaving this empty keeps every item enabled.
	 */
	protected String enabledField;

	protected String visibleField;

	protected String toolTipField;

	protected String onClickField;

	protected String contextRelativeField;

	// 顶结点值
	protected String topParentValue;

	public DataMenu() {
		super();
	}

	public DataMenu(final Map pProperties) {
		super(pProperties);
	}

	public DataMenu(final Element pElement) {
		super(pElement);
	}

	/**
	 * Every field defaults to the empty string, which getOutput and buildItems treat as not
	 * configured; currentDataset stays null until buildItemsJson looks it up.
	 */
	@Override
	protected void init2() {
		super.init2();
		dataset = super.getProperty("dataset", "");
		nameField = super.getProperty("nameField", "");
		labelField = super.getProperty("labelField", "");
		valueField = super.getProperty("valueField", "");
		commandField = super.getProperty("commandField", "");
		parentField = super.getProperty("parentField", "");
		indexField = super.getProperty("indexField", "");
		iconField = super.getProperty("iconField", "");
		pathField = super.getProperty("pathField", "");
		targetField = super.getProperty("targetField", "");
		contextRelativeField = super.getProperty("contextRelativeField", "");
		enabledField = super.getProperty("enabledField", "");
		visibleField = super.getProperty("visibleField", "");
		toolTipField = super.getProperty("toolTipField", "");
		onClickField = super.getProperty("onClickField", "");
		topParentValue = super.getProperty("topParentValue", "");
		currentDataset = null;
	}

	@Override
	public String getControlType() {
		return "DataMenu";
	}

	/**
	 * A property is assigned only when its value is non-empty, so unset fields produce no
	 * assignment at all.
	 */
	@Override
	public String getOutput() {
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("<script language=\"javascript\">\n");
		strBuf.append("var ").append(controlId).append(" = ")
				.append("new DataMenu(\"").append(controlId).append("\");");
		strBuf.append(super.buildScriptProperties());
		if (dataset.length() > 0)
			strBuf.append(controlId).append(".dataset=\"").append(dataset)
					.append("\";");
		if (nameField.length() > 0)
			strBuf.append(controlId).append(".nameField=\"").append(nameField)
					.append("\";");
		if (labelField.length() > 0)
			strBuf.append(controlId).append(".labelField=\"")
					.append(labelField).append("\";");
		if (parentField.length() > 0)
			strBuf.append(controlId).append(".parentField=\"")
					.append(parentField).append("\";");
		if (valueField.length() > 0)
			strBuf.append(controlId).append(".valueField=\"").append(valueField)
					.append("\";");
		if (commandField.length() > 0)
			strBuf.append(controlId).append(".commandField=\"")
					.append(commandField).append("\";");
		if (iconField.length() > 0)
			strBuf.append(controlId).append(".iconField=\"").append(iconField)
					.append("\";");
		if (indexField.length() > 0)
			strBuf.append(controlId).append(".indexField=\"")
					.append(indexField).append("\";");
		if (pathField.length() > 0)
			strBuf.append(controlId).append(".pathField=\"").append(pathField)
					.append("\";");
		if (targetField.length() > 0)
			strBuf.append(controlId).append(".targetField=\"")
					.append(targetField).append("\";");
		if (contextRelativeField.length() > 0)
			strBuf.append(controlId).append(".contextRelativeField=\"")
					.append(contextRelativeField).append("\";");
		if (enabledField.length() > 0)
			strBuf.append(controlId).append(".enabledField=\"")
					.append(enabledField).append("\";");
		if (visibleField.length() > 0)
			strBuf.append(controlId).append(".visibleField=\"")
					.append(visibleField).append("\";");
		if (toolTipField.length() > 0)
			strBuf.append(controlId).append(".toolTipField=\"")
					.append(toolTipField).append("\";");
		if (onClickField.length() > 0)
			strBuf.append(controlId).append(".onClickField=\"")
					.append(onClickField).append("\";");
		if (topParentValue.length() > 0)
			strBuf.append(controlId).append(".topParentValue=\"")
					.append(topParentValue).append("\";");
		// The item tree is passed as text inside double quotes, which is why escapeItemText
		// escapes for two nested string levels.
		strBuf.append(controlId).append(".init(\"").append(buildItemsJson())
				.append("\");");

		strBuf.append("</script>\n");
		String ss = strBuf.toString();
		logger.logDebug(ss);
		return ss;
	}

	private String buildItemsJson() {
		// When the field is still null, the page manager must be present in the properties map
		// under the key pageManager.
		if (pageManager == null) {
			this.pageManager = (ViewEngine) properties.get("pageManager");
		}
		currentDataset = pageManager.getDataset(dataset);
		// An unknown dataset name yields an empty string, so the script calls init with "" rather
		// than with an empty array.
		if (currentDataset == null) {
			return "";
		}
		long starttime = System.currentTimeMillis();
		// Top-level items are the records whose parent field matches topParentValue; with the
		// default empty value, these are the records whose parent is null or blank.
		String items = buildItems(findChildRecords(topParentValue));
		long endtime = System.currentTimeMillis();
		logger.logDebug("Server Build menu time:"
				+ new Long(endtime - starttime));

		return "[" + items + "]";
	}

	/**
	 * Returns, in dataset order, every record whose parent field equals parentValue after both are
	 * trimmed, so parent " 10 " matches value "10". Each call rewinds and scans the whole dataset.
	 * Matches are collected into a new list, so the recursive calls buildItems makes while walking
	 * that list can reset the cursor without disturbing it.
	 */
	private List findChildRecords(String parentValue) {
		List recordList = new java.util.ArrayList();
		String strTmp = "";
		if (parentValue == null)
			parentValue = "";
		currentDataset.moveBeforeFirst();
		while (currentDataset.hasNext()) {
			final Record record = currentDataset.moveNext();
			strTmp = record.getString(parentField);
			if (strTmp == null) {
				strTmp = "";
			}
			if (strTmp.trim().equals(parentValue.trim())) {
				recordList.add(record);
			}
		}
		return recordList;
	}

	/**
	 * Absent or blank values count as true, so a missing flag leaves an item enabled or visible.
	 * Only false, f, 0, no and n, in any letter case, give false; the value is not trimmed first,
	 * so " no" counts as true.
	 */
	private boolean isTrueValue(String value) {
		if (value == null || value.trim().equals("")) {
			return true;
		}
		value = value.toLowerCase();
		if (value.equals("false") || value.equals("f") || value.equals("0")
				|| value.equals("no") || value.equals("n")) {
			return false;
		}
		return true;
	}

	// 递归生成菜单项，子项按值字段查找
	private String buildItems(List recordList) {
		// Each record becomes one object literal, and siblings are joined by commas. For example,
		// two records with only nameField set give {name:'a',index:0},{name:'b',index:0}. An empty
		// list gives an empty string, which also ends the recursion.
		if (recordList.size() == 0)
			return "";
		Iterator it = recordList.iterator();
		Record record = null;
		StringBuffer sb = new StringBuffer();
		int enabled;
		int contextRelative;
		int visible;
		String name = "";
		String label = "";
		String path = "";
		String target = "";
		String value = "";
		String icon = "";
		String toolTip = "";
		String command = "";
		String onClick = "";
		String index = "0";
		List childRecords = null;

		while (it.hasNext()) {

			record = (Record) it.next();
			// An unset field name yields "" without reading the record; "" is also passed as the
			// fallback for null column values.
			name = ("".equals(nameField)) ? "" : UtilString.getString(record
					.getString(nameField), "");
			label = ("".equals(labelField)) ? "" : UtilString.getString(record
					.getString(labelField), "");
			value = ("".equals(valueField)) ? "" : UtilString.getString(record
					.getString(valueField), "");
			command = ("".equals(commandField)) ? "" : UtilString.getString(
					record.getString(commandField), "");
			path = ("".equals(pathField)) ? "" : UtilString.getString(record
					.getString(pathField), "");
			target = ("".equals(targetField)) ? "" : UtilString.getString(
					record.getString(targetField), "");
			icon = ("".equals(iconField)) ? "" : UtilString.getString(record
					.getString(iconField), "");
			toolTip = ("".equals(toolTipField)) ? "" : UtilString.getString(
					record.getString(toolTipField), "");
			onClick = ("".equals(onClickField)) ? "" : UtilString.getString(
					record.getString(onClickField), "");

			// Each flag is 1 when its field is unset or isTrueValue accepts the value, and 0
			// otherwise; only a 0 writes anything.
			contextRelative = ("".equals(contextRelativeField)
					|| isTrueValue(record.getString(contextRelativeField))) ? 1
					: 0;
			visible = ("".equals(visibleField) || isTrueValue(record
					.getString(visibleField))) ? 1 : 0;
			enabled = ("".equals(enabledField) || isTrueValue(record
					.getString(enabledField))) ? 1 : 0;
			// With no index field the index is "0"; with one, a null column value stays null and
			// is written bare as index:null.
			index = ("".equals(indexField)) ? "0" : (record.getString(indexField));

			// sb holds every sibling built so far, so this comma separates items, not properties.
			if (sb.length() > 0)
				sb.append(",");
			sb.append("{");
			if (!"".equals(name))
				sb.append("name:'").append(escapeItemText(name)).append("'");
			if (!"".equals(label)) {
				// A comma is needed only when a name was just written; otherwise the object is
				// still empty after its opening brace.
				if (sb.length() > 0 && !"".equals(name))
					sb.append(",");
				sb.append("label:'").append(Code.encode(label)).append("'");
			}
			if (!"".equals(value)) {
				// Checking for a trailing brace keeps the first property of an object from getting
				// a leading comma.
				if (sb.charAt(sb.length() - 1) != '{')
					sb.append(",");
				sb.append("value:'").append(Code.encode(value)).append("'");
			}
			if (!"".equals(command)) {
				if (sb.charAt(sb.length() - 1) != '{')
					sb.append(",");
				sb.append("command:'").append(escapeItemText(command)).append("'");
			}
			if (!"".equals(path)) {
				if (sb.charAt(sb.length() - 1) != '{')
					sb.append(",");
				sb.append("path:'").append(escapeItemText(path)).append("'");
			}
			if (!"".equals(target)) {
				if (sb.charAt(sb.length() - 1) != '{')
					sb.append(",");
				sb.append("target:'").append(escapeItemText(target)).append("'");
			}
			if (contextRelative == 0) {
				if (sb.charAt(sb.length() - 1) != '{')
					sb.append(",");
				sb.append("contextRelative:false");
			}
			if (!"".equals(icon)) {
				if (sb.charAt(sb.length() - 1) != '{')
					sb.append(",");
				sb.append("icon:'").append(Code.encode(icon)).append("'");
			}
			// index is always written, so the object is never empty after this point and the later
			// sb.length() checks always add a comma.
			if (sb.charAt(sb.length() - 1) != '{')
				sb.append(",");
			// Numeric text such as "3" or " 2.5 " is written unquoted; other text, such as "a1",
			// is escaped and quoted.
			if (index == null || isNumber(index))
				sb.append("index:").append(index);
			else
				sb.append("index:'").append(escapeItemText(index)).append("'");
			if (enabled == 0) {
				if (sb.length() > 0)
					sb.append(",");
				sb.append("enabled:false");
			}
			if (visible == 0) {
				if (sb.length() > 0)
					sb.append(",");
				sb.append("visible:false");
			}
			if (!"".equals(toolTip)) {
				if (sb.length() > 0)
					sb.append(",");
				sb.append("toolTip:'").append(Code.encode(toolTip)).append("'");
			}
			if (!"".equals(onClick)) {
				if (sb.length() > 0)
					sb.append(",");
				sb.append("onClick:'").append(escapeItemText(onClick)).append("'");
			}

			// Children are the records whose parent field equals this item's value. An item with
			// no value, or with no matching records, gets no items array.
			if (!"".equals(value)) {
				childRecords = findChildRecords(value);
				if (childRecords.size() > 0) {
					if (sb.length() > 0)
						sb.append(",");
					sb.append("items:[");
					sb.append(buildItems(childRecords));
					sb.append("]");
				}
			}
			sb.append("}");

		}

		return sb.toString();
	}

	// 菜单项文本位于单引号字符串中，整体又位于init("...")的双引号字符串中
	private static String escapeItemText(String s) {
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '\\':
				sb.append("\\\\\\\\");
				break;
			case '\'':
				sb.append("\\\\'");
				break;
			case '"':
				sb.append("\\\"");
				break;
			case '\n':
				sb.append("\\\\n");
				break;
			case '\r':
				sb.append("\\\\r");
				break;
			case '<':
				sb.append("\\\\x3C");
				break;
			case '>':
				sb.append("\\\\x3E");
				break;
			case '\u2028':
				sb.append("\\\\u2028");
				break;
			case '\u2029':
				sb.append("\\\\u2029");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Any text Double.parseDouble accepts after trimming counts as a number. A null argument would
	 * throw at trim(), which is why the caller checks for null first.
	 */
	private static boolean isNumber(String s) {
		try {
			Double.parseDouble(s.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public String getDataset() {
		return dataset;
	}

	public void setDataset(String dataset) {
		this.dataset = dataset;
	}

	public String getNameField() {
		return nameField;
	}

	public void setNameField(String nameField) {
		this.nameField = nameField;
	}

	public String getLabelField() {
		return labelField;
	}

	public void setLabelField(String labelField) {
		this.labelField = labelField;
	}

	public String getValueField() {
		return valueField;
	}

	public void setValueField(String valueField) {
		this.valueField = valueField;
	}

	public String getParentField() {
		return parentField;
	}

	public void setParentField(String parentField) {
		this.parentField = parentField;
	}

	public String getIndexField() {
		return indexField;
	}

	public void setIndexField(String indexField) {
		this.indexField = indexField;
	}

	public String getCommandField() {
		return commandField;
	}

	public void setCommandField(String commandField) {
		this.commandField = commandField;
	}

	public String getIconField() {
		return iconField;
	}

	public void setIconField(String iconField) {
		this.iconField = iconField;
	}

	public String getPathField() {
		return pathField;
	}

	public void setPathField(String pathField) {
		this.pathField = pathField;
	}

	public String getEnabledField() {
		return enabledField;
	}

	public void setEnabledField(String enabledField) {
		this.enabledField = enabledField;
	}

	public String getVisibleField() {
		return visibleField;
	}

	public void setVisibleField(String visibleField) {
		this.visibleField = visibleField;
	}

	public String getToolTipField() {
		return toolTipField;
	}

	public void setToolTipField(String toolTipField) {
		this.toolTipField = toolTipField;
	}

	public String getOnClickField() {
		return onClickField;
	}

	public void setOnClickField(String onClickField) {
		this.onClickField = onClickField;
	}

	public String getContextRelativeField() {
		return contextRelativeField;
	}

	public void setContextRelativeField(String contextRelativeField) {
		this.contextRelativeField = contextRelativeField;
	}

	public String getTopParentValue() {
		return topParentValue;
	}

	public void setTopParentValue(String topParentValue) {
		this.topParentValue = topParentValue;
	}

	public String getTargetField() {
		return targetField;
	}

	public void setTargetField(String targetField) {
		this.targetField = targetField;
	}

}
