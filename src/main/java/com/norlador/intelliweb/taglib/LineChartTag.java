/*
 * Names a chart tag "LineChart"; loading and evaluating properties is left entirely to the
 * inherited chart tag, with no attributes of its own.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.common.Log;

import javax.servlet.jsp.JspException;

public class LineChartTag extends AbstractChartTag {
    private static Log logger3 = Log.getLogger(LineChartTag.class);

    @Override
    public void loadProperties() {
        super.loadProperties();

    }

    @Override
    protected void evaluateExpressions() throws JspException {
        super.evaluateExpressions();

    }

    @Override
    public String getTagType() {
        return "LineChart";
    }
}
