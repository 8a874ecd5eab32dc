/*
 * Renders a line chart as an empty div whose options attribute holds the arguments built by the
 * inherited buildChartArgs.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;

import java.util.Map;

import org.jdom.Element;

public class LineChart
        extends AbstractChart {
    private static Log log19 = Log.getLogger(LineChart.class);

    public LineChart() {
        super();
    }

    public LineChart(Map props) {
        super(props);
    }

    public LineChart(Element element) {
        super(element);
    }

    @Override
    public String getControlType() {
        return "LineChart";
    }

    @Override
    public String getOutput() {
        StringBuffer sb = new StringBuffer();
        // Uses getProperties rather than the getStdProperties called by the other controls, and
        // always writes options, even if the argument string is empty.
        sb.append("<div ").append(super.getProperties()).append(
                " options=\"{").append(super.buildChartArgs()).append("}\"").append(
                "></div>");
        return sb.toString();
    }

}
