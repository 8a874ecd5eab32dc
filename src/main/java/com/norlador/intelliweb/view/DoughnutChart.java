/*
 * Renders a doughnut chart as a single div whose options attribute holds the parent's chart
 * arguments, followed by any smart-line and percent settings. init2 first runs the parent's init2,
 * then reads six string properties, each with an empty default. buildSmartLineOptions turns each
 * non-empty one into a key:'value' pair. getOutput places that list after super.buildChartArgs()
 * inside options="{...}". The setters overwrite the same fields, so a later getOutput call uses
 * the new values.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;

import java.util.Map;

import org.jdom.Element;

/**
 * 环形图控件实现类
 * 支持属性:[/showSmartLine/smartLineWidth/smartLineColor/smartLineAlpha/smartLineSlanted/showPercent]
 */
public class DoughnutChart extends AbstractChart {
	private static Log log = Log.getLogger(DoughnutChart.class);
	// SmartLine相关属性
	protected String showSmartLine;
	/**
	 * An empty string marks each of these as unset, and buildSmartLineOptions leaves unset ones
	 * out of the output.
	 */
	protected String smartLineWidth;
	protected String smartLineColor;
	protected String smartLineAlpha;
	protected String smartLineSlanted;
	protected String showPercent;

	public DoughnutChart() {
		super();
	}

	public DoughnutChart(Map m) {
		super(m);
	}

	public DoughnutChart(Element e) {
		super(e);
	}

	/**
	 * 初始化属性的方法
	 */
	@Override
	protected void init2() {
		// The parent's properties are read first, then this class's own.
		super.init2();
		// 初始化SmartLine相关属性
		showSmartLine = super.getProperty("showSmartLine", "");
		// Every property defaults to an empty string, so a property that is not given produces no
		// option key.
		smartLineWidth = super.getProperty("smartLineWidth", "");
		smartLineColor = super.getProperty("smartLineColor", "");
		smartLineAlpha = super.getProperty("smartLineAlpha", "");
		smartLineSlanted = super.getProperty("smartLineSlanted", "");
		showPercent = super.getProperty("showPercent", "");
	}

	@Override
	public String getControlType() {
		return "DoughnutChart";
	}

	/**
	 * 获取控件的HTML/JavaScript表示
	 * 
	 * @return String
	 */
	@Override
	public String getOutput() {
		StringBuffer re = new StringBuffer();
		// buildSmartLineOptions runs twice below: once to test whether anything is set and once to
		// append. Both runs read the same fields, so they return the same text.
		StringBuffer chartOpt = new StringBuffer();

		// 构建选项
		if (buildSmartLineOptions().length() > 0)
			chartOpt.append(" options=\"{").append(super.buildChartArgs())
					.append(",").append(buildSmartLineOptions()).append(
							"}\"");
		else
			chartOpt
					.append(" options=\"{").append(super.buildChartArgs()).append(
							"}\"");

		// The result has the form <div PROPS options="{ARGS,SMART}"></div>. When no smart-line
		// option is set, the comma is dropped, giving options="{ARGS}". For example, with only
		// smartLineWidth "2" the options become "{ARGS,smartLineWidth:'2'}".
		re.append("<div ").append(super.getProperties()).append(
				chartOpt.toString()).append("></div>");
		return re.toString();
	}

	/**
	 * 获取是否显示SmartLine
	 * 
	 * @return String
	 */
	public String getShowSmartLine() {
		return showSmartLine;
	}

	/**
	 * 设置是否显示SmartLine
	 * 
	 * @param showSmartLine
	 *            String
	 */
	public void setShowSmartLine(String showSmartLine) {
		this.showSmartLine = showSmartLine;
	}

	/**
	 * 获取smartLine宽度
	 * 
	 * @return String
	 */
	public String getSmartLineWidth() {
		return smartLineWidth;
	}

	/**
	 * 设置smartLine宽度
	 * 
	 * @param smartLineWidth
	 *            String
	 */
	public void setSmartLineWidth(String smartLineWidth) {
		this.smartLineWidth = smartLineWidth;
	}

	/**
	 * 获取smartLine颜色
	 * 
	 * @return String
	 */
	public String getSmartLineColor() {
		return smartLineColor;
	}

	/**
	 * 设置smartLine颜色
	 * 
	 * @param smartLineColor
	 *            String
	 */
	public void setSmartLineColor(String smartLineColor) {
		this.smartLineColor = smartLineColor;
	}

	/**
	 * 获取smartLine透明度
	 * 
	 * @return String
	 */
	public String getSmartLineAlpha() {
		return smartLineAlpha;
	}

	/**
	 * 设置smartLine透明度
	 * 
	 * @param smartLineAlpha
	 *            String
	 */
	public void setSmartLineAlpha(String smartLineAlpha) {
		this.smartLineAlpha = smartLineAlpha;
	}

	/**
	 * 获取smartLine的标识是不是带角度
	 * 
	 * @return String
	 */
	public String getSmartLineSlanted() {
		return smartLineSlanted;
	}

	/**
	 * 设置smartLine的标识是不是带角度
	 * 
	 * @param smartLineSlanted
	 *            String
	 */
	public void setSmartLineSlanted(String smartLineSlanted) {
		this.smartLineSlanted = smartLineSlanted;
	}

	/**
	 * 获取是否显示百分比
	 * 
	 * @return String
	 */
	public String getShowPercent() {
		return showPercent;
	}

	/**
	 * 设置是否显示百分比
	 * 
	 * @param showPercent
	 *            String
	 */
	public void setShowPercent(String showPercent) {
		this.showPercent = showPercent;
	}

	/**
	 * 构建SmartLine
	 * 
	 * @return String
	 */
	protected String buildSmartLineOptions() {
		// Joins each set option as key:'value'. A comma is added only when the buffer already
		// holds a pair, so the list never starts or ends with a comma.
		StringBuffer smartLineOpt = new StringBuffer();
		if (!"".equals(showSmartLine))
			smartLineOpt.append("showSmartLine:'").append(
					toBooleanFlag(showSmartLine)).append("'");
		// Width and alpha are written exactly as stored. A null value passes the empty check and
		// is appended as the text null.
		if (!"".equals(smartLineWidth)) {
			if (smartLineOpt.length() > 0)
				smartLineOpt.append(",");
			smartLineOpt.append("smartLineWidth:'")
					.append(smartLineWidth)
					.append("'");
		}
		// The color goes through stripColorPrefix before being written. The two-flag options go
		// through toBooleanFlag instead.
		if (!"".equals(smartLineColor)) {
			if (smartLineOpt.length() > 0)
				smartLineOpt.append(",");
			smartLineOpt.append("smartLineColor:'").append(
					stripColorPrefix(smartLineColor)).append("'");
		}
		if (!"".equals(smartLineAlpha)) {
			if (smartLineOpt.length() > 0)
				smartLineOpt.append(",");
			smartLineOpt.append("smartLineAlpha:'")
					.append(smartLineAlpha)
					.append("'");
		}
		if (!"".equals(smartLineSlanted)) {
			if (smartLineOpt.length() > 0)
				smartLineOpt.append(",");
			// The output key differs from the property name: smartLineSlanted is emitted as
			// isSmartLineSlanted.
			smartLineOpt.append("isSmartLineSlanted:'").append(
					toBooleanFlag(smartLineSlanted)).append("'");
		}
		if (!"".equals(showPercent)) {
			if (smartLineOpt.length() > 0)
				smartLineOpt.append(",");
			// showPercent is emitted under the key showPercentValues.
			smartLineOpt.append("showPercentValues:'").append(
					toBooleanFlag(showPercent)).append("'");
		}
		// Returns the empty string when none of the six properties is set, which makes getOutput
		// take its comma-free branch.
		return smartLineOpt.length() > 0 ? smartLineOpt.toString() : "";
	}

}
