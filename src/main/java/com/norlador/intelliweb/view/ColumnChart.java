/*
 * Renders a column chart as an empty div carrying the parent's properties. Its options attribute
 * holds the parent's chart arguments inside braces and double quotes, so those arguments end up
 * inside a double-quoted HTML attribute.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;

import java.util.Map;

import org.jdom.Element;

public class ColumnChart extends AbstractChart {
	private static final Log logger = Log.getLogger(ColumnChart.class);

	public ColumnChart() {
		super();
	}
	
	public ColumnChart(Map properties) {
		super(properties);
	}
	
	public ColumnChart(Element e) {
		super(e);
	}
	
	@Override
	public String getControlType() {
		return "ColumnChart";
	}
	


	@Override
	public String getOutput() {
		StringBuffer sb = new StringBuffer("");
		sb.append("<div ").append(super.getProperties()).append(" options=\"{")
			.append(super.buildChartArgs()).append("}\"")
			.append("></div>");
		return sb.toString();
	}
	

}
