/*
 * Renders a pie chart as an empty div whose options attribute holds a brace-delimited list of
 * chart settings. The list starts with the base arguments from buildChartArgs and, when any are
 * given, adds smart-label settings. init2 reads six smart-line and percent properties as strings,
 * defaulting each to empty, and buildSmartLineOptions turns each non-empty one into a key entry.
 * Throughout, the empty string means unset, which is how a setting is left out of the output.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;

import java.util.Map;

import org.jdom.Element;

public class PieChart extends AbstractChart {
    private static Log logger = Log.getLogger(PieChart.class);

  //是否显示连接线
  protected String showSmartLine;
  protected String smartLineWidth;
  protected String smartLineColor;
  protected String smartLineAlpha;
  protected String smartLineSlanted;
  protected String showPercent;

  public PieChart() {
  }


    public PieChart(Map pros) {
        super(pros);
    }


    public PieChart(Element elem) {
        super(elem);
    }


    @Override
    protected void init2() {
        super.init2();
        showSmartLine = super.getProperty("showSmartLine","");
        smartLineWidth = super.getProperty("smartLineWidth","");
        smartLineColor = super.getProperty("smartLineColor","");
        smartLineAlpha = super.getProperty("smartLineAlpha","");
        smartLineSlanted = super.getProperty("smartLineSlanted","");
        showPercent = super.getProperty("showPercent","");
    }



    @Override
    public String getControlType() {
        return "PieChart";
    }

    @Override
    public String getOutput()
    {
        StringBuffer str = new StringBuffer();
        StringBuffer opt = new StringBuffer();

        // The comma joining the two parts is added only when smart-line options exist.
        // buildSmartLineOptions is called a second time for the text itself, which gives the same
        // result because no fields change in between. The whole object sits inside a double-quoted
        // attribute, which is why the option values use single quotes.
        String smartOptions = this.buildSmartLineOptions();
        if (smartOptions.length() > 0) {
            opt.append(" options=\"{").append(super.buildChartArgs()).append(
                    ",").append(this.buildSmartLineOptions()).
                    append("}\"");
        } else
            opt.append(" options=\"{").append(super.buildChartArgs()).append(
                    "}\"");

        str.append("<div ").append(super.getProperties()).append(opt.toString()).
                append("></div>");

        return str.toString();

    }
    public String getShowSmartLine()
    {
      return showSmartLine;
    }
    public void setShowSmartLine(String showSmartLine)
    {
      this.showSmartLine = showSmartLine;
    }

    public String getSmartLineWidth()
    {
      return smartLineWidth;
    }
    public void setSmartLineWidth(String smartLineWidth)
    {
      this.smartLineWidth = smartLineWidth;
    }

    public String getSmartLineColor()
    {
      return smartLineColor;
    }
    public void setSmartLineColor(String smartLineColor)
    {
      this.smartLineColor = smartLineColor;
    }

    public String getSmartLineAlpha()
    {
      return smartLineAlpha;
    }
    public void setSmartLineAlpha(String smartLineAlpha)
    {
      this.smartLineAlpha = smartLineAlpha;
    }

    public String getSmartLineSlanted()
    {
      return smartLineSlanted;
    }
    public void setSmartLineSlanted(String smartLineSlanted)
    {
      this.smartLineSlanted = smartLineSlanted;
    }

    public String getShowPercent()
    {
      return showPercent;
    }
    public void setShowPercent(String showPercent)
    {
      this.showPercent = showPercent;
    }

    //生成智能标签参数字串
    protected String buildSmartLineOptions()
    {
      // Each non-empty setting becomes key:'value', comma-separated, in a fixed order. Three keys
      // are renamed on the way (showSmartLine to enableSmartLabels, smartLineSlanted to
      // isSmartLineSlanted, showPercent to showPercentValues), and their values pass through
      // toBooleanFlag; the colour passes through stripColorPrefix. With width 2 and alpha 50 set
      // and the rest empty, the result is smartLineWidth:'2',smartLineAlpha:'50'. Only the empty
      // string counts as unset, so a null set through a setter is not skipped.
      StringBuffer sb = new StringBuffer();

      if (!"".equals(this.showSmartLine)) {
        sb.append("enableSmartLabels:'").append(toBooleanFlag(this.showSmartLine)).append("'");
      }
      if (!"".equals(this.smartLineWidth)) {
        if (sb.length() > 0) sb.append(",");
        sb.append("smartLineWidth:'").append(this.smartLineWidth).append("'");
      }
      if (!"".equals(this.smartLineColor)) {
        if (sb.length() > 0) sb.append(",");
        sb.append("smartLineColor:'").append(stripColorPrefix(this.smartLineColor)).append("'");
      }
      if (!"".equals(this.smartLineAlpha)) {
        if (sb.length() > 0) sb.append(",");
        sb.append("smartLineAlpha:'").append(this.smartLineAlpha).append("'");
      }
      if (!"".equals(this.smartLineSlanted)) {
        if (sb.length() > 0) sb.append(",");
        sb.append("isSmartLineSlanted:'").append(toBooleanFlag(this.smartLineSlanted)).append("'");
      }
      if (!"".equals(this.showPercent)) {
        if (sb.length() > 0) sb.append(",");
        sb.append("showPercentValues:'").append(toBooleanFlag(this.showPercent)).append("'");
      }

                // An empty buffer already yields an empty string, so both branches return the
                // buffer's text.
                return (sb.length() > 0)?sb.toString():"";
    }

}
