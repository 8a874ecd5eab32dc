/*
 * Renders an empty label element bound to a dataset field. init2 reads dataset, field and
 * onRefresh with empty defaults after the parent's init2. getOutput writes these after the
 * standard properties and logs the markup at debug level before returning it.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.HTML;

import java.util.Map;

import org.jdom.Element;

/**
 * 字段标签控件实现类
 */
public class FieldLabel extends AbstractVisibleControl {
	private static final Log log = Log.getLogger(FieldLabel.class);
	// 数据集
	protected String dataset;
	// 字段
	protected String field;
	// 刷新处理事件
	protected String onRefresh;
	public FieldLabel() {
		super();
	}

	public FieldLabel(Map m) {
		super(m);
	}

	public FieldLabel(Element e) {
		super(e);
	}

	/**
	 * 初始化属性
	 */
	@Override
	protected void init2() {
		super.init2();
		dataset = super.getProperty("dataset", "");
		field = super.getProperty("field", "");
		onRefresh = super.getProperty("onRefresh", "");
	}

	/**
	 * 获取控件类型标识
	 * 
	 * @return String
	 */
	@Override
	public String getControlType() {
		return "FieldLabel";
	}

	/**
	 * 获取控件的HTML/JavaScript表示
	 * 
	 * @return String
	 */
	@Override
	public String getOutput() {
		StringBuffer re = new StringBuffer();
		re.append("<label ").append(super.getStdProperties());
		// Each value goes through HTML.getAttribute with an empty third argument, the same value
		// init2 uses as the default.
		re.append(HTML.getAttribute("dataset", dataset, ""));
		re.append(HTML.getAttribute("field", field, ""));
		re.append(HTML.getAttribute("onRefresh", onRefresh, ""));
		re.append(">");
		// No text is written between the opening and closing tags.
		re.append("</label>");

		// The StringBuffer itself is passed to logDebug, and toString is called afterwards for the
		// return value.
		log.logDebug(re);
		return re.toString();
	}

	/**
	 * 获取数据集
	 * 
	 * @return String
	 */
	public String getDataset() {
		return dataset;
	}

	/**
	 * 设置数据集
	 * 
	 * @param dataset
	 *            String
	 */
	public void setDataset(String dataset) {
		// The value is used at the next getOutput call.
		this.dataset = dataset;
	}

	/**
	 * 获取字段
	 * 
	 * @return String
	 */
	public String getField() {
		return field;
	}

	/**
	 * 设置字段
	 * 
	 * @param field
	 *            String
	 */
	public void setField(String field) {
		this.field = field;
	}

	/**
	 * 获取刷新处理事件
	 * 
	 * @return String
	 */
	public String getOnRefresh() {
		return onRefresh;
	}

	/**
	 * 设置刷新处理事件
	 * 
	 * @param onRefresh
	 *            String
	 */
	public void setOnRefresh(String onRefresh) {
		this.onRefresh = onRefresh;
	}

}
