/*
 * Renders the chart test page through the shared server and checks the markup each chart tag
 * writes. Most kinds put an options attribute holding single-quoted object text with the chart
 * type, dataset and the attributes given. The dashboard chart writes separate attributes plus a
 * colorRanges list built from its two child ranges. No chart may be hidden.
 */
package com.norlador.intelliweb.charttest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norlador.intelliweb.TestServer;

import org.junit.Test;

public class ChartTagsTest {
    /** Every chart kind, and a dashBoardChart holding two colorRanges. */
    @Test
    public void rendersAllChartKinds() throws Exception {
        TestServer.Response r = TestServer.get("/chart-tags.jsp");
        assertEquals(200, r.status);
        String b = r.body;
        // Only the column chart's options are matched whole; for the other kinds only the part
        // from chartType to the closing brace is checked.
        assertTrue(b, b.contains("options=\"{id:'col1',typeId:'chart',chartType:'columnchart',dataset:'dsSales',"
                + "caption:'Sales',labelField:'month',valueField:'amount',xAxisName:'Month'}\""));
        assertTrue(b, b.contains("chartType:'piechart',dataset:'dsSales',isSmartLineSlanted:'1',showPercentValues:'1'}"));
        assertTrue(b, b.contains("chartType:'linechart',dataset:'dsSales',formatNumber:'0',formatNumberScale:'0'}"));
        assertTrue(b, b.contains("chartType:'barchart',dataset:'dsSales',bgColor:'FFCC00'}"));
        assertTrue(b, b.contains("chartType:'areachart',dataset:'dsSales',showLegend:'1'}"));
        // smartLineSlanted reaches the doughnut chart under the name the view reads
        assertTrue(b, b.contains("chartType:'doughnutchart',dataset:'dsSales',showSmartLine:'1',isSmartLineSlanted:'1'}"));
        assertTrue(b, b.contains("<div  id=\"dash1\" typeId=\"chart\" chartType=\"dashboardchart\""));
        // Ranges keep page order, and alpha appears only on the range that sets it.
        assertTrue(b, b.contains("colorRanges=\"[{name:'low',minValue:'0',maxValue:'50',code:'00FF00'},"
                + "{name:'high',minValue:'50',maxValue:'100',code:'FF0000',alpha:'80'}]\""));
        assertTrue(b, b.contains("chartType:'dashboardchart',lowerLimit:'0',upperLimit:'100',dialValue:'42'}"));
        // bar2 gives visible="true" and the others none, so none is hidden
        assertFalse(b, b.contains("visibility:hidden"));
    }
}
