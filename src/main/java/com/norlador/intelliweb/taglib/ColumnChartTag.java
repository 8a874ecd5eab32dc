/*
 * Declares the ColumnChart tag type, adding no properties or expressions of its own; both
 * overrides only delegate to AbstractChartTag.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.common.Log;

import javax.servlet.jsp.JspException;

/**
 * 柱状图对应的标签类
 */
public class ColumnChartTag extends AbstractChartTag{
	
	private static Log log7 = Log.getLogger(ColumnChartTag.class);

	/**
	 * @see AbstractTag.loadProperties
	 */
	@Override
	public void loadProperties() {
		super.loadProperties();
		
	}

	@Override
	protected void evaluateExpressions() throws JspException{
		super.evaluateExpressions();
	}
	
	@Override
	public String getTagType(){
		return "ColumnChart";
	}
}
