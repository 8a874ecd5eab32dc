/*
 * Renders an area chart as an empty div. Its attributes come from the parent's getProperties, and
 * its options attribute wraps the buildChartArgs text in braces; this subclass supplies only the
 * control type name.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;

import java.util.Map;

import org.jdom.Element;

public class AreaChart extends AbstractChart {
	private static Log logger = Log.getLogger(AreaChart.class);

	public AreaChart() {
		super();
	}

	public AreaChart(Map params) {
		super(params);
	}

	public AreaChart(Element element) {
		super(element);
	}

	@Override
	public String getControlType() {
		return "AreaChart";
	}

	/**
	 * Return the chart as a HTML string.
	 */
	@Override
	public String getOutput() {
		StringBuffer buf = new StringBuffer();
		
		buf
				.append("<div ").append(super.getProperties())
				.append(" options=\"{").append(super.buildChartArgs()).append("}\"").append(">")
				.append("</div>");
		
		return buf.toString();
	}

}
