/*
 * Bar chart tag: loadProperties and evaluateExpressions only defer to AbstractChartTag, and
 * getTagType supplies "BarChart", the type name used when the control is created.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.common.Log;

import javax.servlet.jsp.JspException;

public class BarChartTag extends AbstractChartTag
{
    private static Log log5 = Log.getLogger(BarChartTag.class);

    public void loadProperties()
    {
        super.loadProperties();
    }

    protected void evaluateExpressions() throws JspException
    {
        super.evaluateExpressions();
    }

    public String getTagType()
    {
        return "BarChart";
    }

}
