/*
 * Tag base whose begin and end outputs are both empty strings, adding no attributes or expressions
 * beyond what AbstractTag provides.
 */
package com.norlador.intelliweb.taglib;

import javax.servlet.jsp.JspException;

public abstract class AbstractInvisibleTag extends AbstractTag
{
	@Override
	protected void loadProperties()
	{
		super.loadProperties();
	}

	@Override
	protected void evaluateExpressions() throws JspException
	{
		super.evaluateExpressions();
	}

	@Override
	public String getTagBeginOutput()
	{
		return "";
	}

	@Override
	public String getTagEndOutput()
	{
		return "";
	}

}
