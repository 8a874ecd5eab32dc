/*
 * Renders a gauge-style chart as one empty div element whose attributes carry all of its
 * configuration. init2 copies each gauge setting from the inherited property lookup into a string
 * field, with the empty string meaning "not set", and the setters can overwrite those fields
 * afterwards. getOutput writes the inherited attributes, then an optional colorRanges array built
 * from the held ColorRange list, then an options object that joins the inherited chart arguments
 * with the name/value pairs from buildOptions. The ColorRange list can be edited by index, by
 * instance or by name at any point before rendering.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

public class DashBoardChart extends AbstractChart {
	private static Log logger = Log.getLogger(DashBoardChart.class);

	/**
	 * Every display setting is kept as a raw string; buildOptions leaves out any field equal to
	 * the empty string, but a field set to null through its setter is not treated as empty.
	 */
	protected String lowerLimit;
	protected String upperLimit;
	protected String lowerLimitText;
	protected String upperLimitText;
	protected String gaugeOuterRadius;
	protected String gaugeInnerRadius;
	protected String pivotRadius;
	protected String gaugeLabelDistance;
	protected String gaugeStartAngle;
	protected String gaugeEndAngle;
	protected String dialValue;
	protected String showValue;
	protected String refreshInterval;
	protected String showPivotBorder;
	protected String pivotBorderWidth;
	protected String pivotBorderColor;
	protected String pivotFillMix;
	protected String showGaugeBorder;
	protected String gaugeBorderWidth;
	protected String gaugeBorderColor;
	protected String gaugeBorderAlpha;
	protected String useMarker;
	protected String dashed;
	protected String dashLen;
	protected String dashGap;
	protected String valueInside;

	/**
	 * Read last in init2 but emitted between showValue and refreshInterval, because buildOptions
	 * fixes its own order.
	 */
	protected String dataStreamURL;
	/**
	 * Starts as an empty list so rendering and name lookups work before any range is added;
	 * elements are cast to ColorRange on every read, so any other object stored here fails with
	 * ClassCastException.
	 */
	protected List colorRanges = new ArrayList();

	public DashBoardChart() {

	}

	public DashBoardChart(Map attrs) {
		super(attrs);
	}

	public DashBoardChart(Element el) {
		super(el);
	}

	/**
	 * Runs the parent's initialisation first, then reads each gauge setting with an empty-string
	 * default, so an attribute that is absent is simply left out of the options.
	 */
	@Override
	protected void init2() {
		super.init2();
		this.lowerLimit = super.getProperty("lowerLimit", "");
		this.upperLimit = super.getProperty("upperLimit", "");
		this.lowerLimitText = super.getProperty("lowerLimitText", "");
		this.upperLimitText = super.getProperty("upperLimitText", "");
		this.gaugeOuterRadius = super.getProperty("gaugeOuterRadius", "");
		this.gaugeInnerRadius = super.getProperty("gaugeInnerRadius", "");
		this.pivotRadius = super.getProperty("pivotRadius", "");
		this.gaugeLabelDistance = super.getProperty("gaugeLabelDistance", "");
		this.gaugeStartAngle = super.getProperty("gaugeStartAngle", "");
		this.gaugeEndAngle = super.getProperty("gaugeEndAngle", "");
		this.dialValue = super.getProperty("dialValue", "");
		this.showValue = super.getProperty("showValue", "");
		this.refreshInterval = super.getProperty("refreshInterval", "");
		this.showPivotBorder = super.getProperty("showPivotBorder", "");
		this.pivotBorderWidth = super.getProperty("pivotBorderWidth", "");
		this.pivotBorderColor = super.getProperty("pivotBorderColor", "");
		this.pivotFillMix = super.getProperty("pivotFillMix", "");
		this.showGaugeBorder = super.getProperty("showGaugeBorder", "");
		this.gaugeBorderWidth = super.getProperty("gaugeBorderWidth", "");
		this.gaugeBorderColor = super.getProperty("gaugeBorderColor", "");
		this.gaugeBorderAlpha = super.getProperty("gaugeBorderAlpha", "");
		this.useMarker = super.getProperty("useMarker", "");
		this.dashed = super.getProperty("dashed", "");
		this.dashLen = super.getProperty("dashLen", "");
		this.dashGap = super.getProperty("dashGap", "");
		this.valueInside = super.getProperty("valueInside", "");
		this.dataStreamURL = super.getProperty("dataStreamURL", "");
	}

	@Override
	public String getControlType() {
		return "DashBoardChart";
	}

	/**
	 * Attribute order in the result is: inherited properties, colorRanges (only when the list is
	 * non-empty), options.
	 */
	@Override
	public String getOutput() {
		StringBuffer sb = new StringBuffer();
		sb.append("<div ").append(super.getProperties());

		// The options attribute is built in its own buffer and appended after the color ranges so
		// that it comes last in the tag.
		StringBuffer sb2 = new StringBuffer();
		// buildOptions is called twice when it is non-empty. Example: with lowerLimit "0" and
		// upperLimit "100" and chart args A, the attribute becomes
		// options="{A,lowerLimit:'0',upperLimit:'100'}"; with no gauge settings it is
		// options="{A}", with no trailing comma.
		if (buildOptions().length() > 0) {
			sb2.append(" options=\"{").append(super.buildChartArgs()).append(",")
					.append(buildOptions()).append("}\"");
		} else
			sb2.append(" options=\"{").append(super.buildChartArgs()).append("}\"");

		// The ranges are written as a comma-separated array, a comma going before every entry
		// except the first; with zero ranges the attribute is omitted entirely.
		int count = getColorRanges().size();
		if (count > 0) {
			sb.append(" colorRanges=\"[");
			for (int i = 0; i < count; i++) {
				if (i > 0) {
					sb.append(",");
				}
				sb.append(getColorRange(i).getOutput());
			}
			sb.append("]\"");
		}

		sb.append(sb2.toString());
		sb.append("></div>");
		return sb.toString();
	}

	/**
	 * Returns the same instance it was given, so a caller can add a range and keep configuring it
	 * in one expression.
	 */
	public ColorRange addColorRange(ColorRange cr) {
		this.colorRanges.add(cr);
		return cr;
	}

	/**
	 * Indices follow insertion order; an out-of-range index throws IndexOutOfBoundsException from
	 * the list.
	 */
	public ColorRange removeColorRange(int index) {
		return (ColorRange) this.colorRanges.remove(index);
	}

	public boolean removeColorRange(ColorRange cr) {
		return this.colorRanges.remove(cr);
	}

	/**
	 * Resolves the name through getColorRange first; when no range matches, null is passed on and
	 * the result is false unless a null element was stored.
	 */
	public boolean removeColorRange(String colorRangeId) {
		return removeColorRange(getColorRange(colorRangeId));
	}

	public ColorRange getColorRange(int index) {
		return (ColorRange) this.colorRanges.get(index);
	}

	/**
	 * Linear search in insertion order, returning the first range whose name matches exactly
	 * (case-sensitive), so a duplicate name shadows later entries; a null or blank name returns
	 * null without searching.
	 */
	public ColorRange getColorRange(String colotRangeName) {
		if ((colotRangeName == null) || (colotRangeName.trim().length() == 0)) {
			return null;
		}
		int count = this.colorRanges.size();
		for (int i = 0; i < count; i++) {
			ColorRange cr = getColorRange(i);
			if ((cr.getName() != null) && (cr.getName().equals(colotRangeName)))
				return cr;
		}
		return null;
	}

	/**
	 * Produces the comma-separated key:'value' pairs that getOutput embeds in the options object,
	 * in a fixed order regardless of how the properties were set. A comma is written only when
	 * something is already in the buffer, so the first present setting has no leading comma and an
	 * all-empty chart yields "".
	 */
	protected String buildOptions() {
		StringBuffer sb = new StringBuffer();
		if (!"".equals(this.lowerLimit))
			sb.append("lowerLimit:'").append(this.lowerLimit).append("'");
		if (!"".equals(this.upperLimit)) {
			if (sb.length() > 0)
				sb.append(",");
			sb.append("upperLimit:'").append(this.upperLimit).append("'");
		}
		if (!"".equals(this.lowerLimitText)) {
			if (sb.length() > 0)
				sb.append(",");
			// Several keys differ from their field names: the limit texts go out as
			// lowerLimitDisplay and upperLimitDisplay.
			sb.append("lowerLimitDisplay:'").append(this.lowerLimitText).append("'");
		}
		if (!"".equals(this.upperLimitText)) {
			if (sb.length() > 0)
				sb.append(",");
			sb.append("upperLimitDisplay:'").append(this.upperLimitText).append("'");
		}
		if (!"".equals(this.gaugeOuterRadius)) {
			if (sb.length() > 0)
				sb.append(",");
			sb.append("gaugeOuterRadius:'").append(this.gaugeOuterRadius).append("'");
		}
		if (!"".equals(this.gaugeInnerRadius)) {
			if (sb.length() > 0)
				sb.append(",");
			sb.append("gaugeInnerRadius:'").append(this.gaugeInnerRadius).append("'");
		}
		if (!"".equals(this.pivotRadius)) {
			if (sb.length() > 0)
				sb.append(",");
			sb.append("pivotRadius:'").append(this.pivotRadius).append("'");
		}
		if (!"".equals(this.gaugeLabelDistance)) {
			if (sb.length() > 0)
				sb.append(",");
			// gaugeLabelDistance is written under the key displayValueDistance.
			sb.append("displayValueDistance:'").append(this.gaugeLabelDistance).append("'");
		}
		if (!"".equals(this.gaugeStartAngle)) {
			if (sb.length() > 0)
				sb.append(",");
			sb.append("gaugeStartAngle:'").append(this.gaugeStartAngle).append("'");
		}
		if (!"".equals(this.gaugeEndAngle)) {
			if (sb.length() > 0)
				sb.append(",");
			sb.append("gaugeEndAngle:'").append(this.gaugeEndAngle).append("'");
		}
		if (!"".equals(this.dialValue)) {
			if (sb.length() > 0)
				sb.append(",");
			sb.append("dialValue:'").append(this.dialValue).append("'");
		}
		if (!"".equals(this.showValue)) {
			if (sb.length() > 0)
				sb.append(",");
			// Yes/no settings (showValue, showPivotBorder, showGaugeBorder, useMarker, dashed,
			// valueInside) are passed through toBooleanFlag rather than written as given.
			sb.append("showValue:'").append(toBooleanFlag(this.showValue)).append("'");
		}
		if (!"".equals(this.dataStreamURL)) {
			if (sb.length() > 0)
				sb.append(",");
			sb.append("dataStreamURL:'").append(this.dataStreamURL).append("'");
		}
		if (!"".equals(this.refreshInterval)) {
			if (sb.length() > 0)
				sb.append(",");
			sb.append("refreshInterval:'").append(this.refreshInterval).append("'");
		}
		if (!"".equals(this.showPivotBorder)) {
			if (sb.length() > 0)
				sb.append(",");
			sb.append("showPivotBorder:'").append(toBooleanFlag(this.showPivotBorder)).append("'");
		}
		if (!"".equals(this.pivotBorderWidth)) {
			if (sb.length() > 0)
				sb.append(",");
			// pivotBorderWidth and gaugeBorderWidth are written under the Thickness keys.
			sb.append("pivotBorderThickness:'").append(this.pivotBorderWidth).append("'");
		}
		if (!"".equals(this.pivotBorderColor)) {
			if (sb.length() > 0)
				sb.append(",");
			// Both border colors go through stripColorPrefix before being written; the other
			// values are copied as they are.
			sb.append("pivotBorderColor:'").append(stripColorPrefix(this.pivotBorderColor)).append("'");
		}
		if (!"".equals(this.pivotFillMix)) {
			if (sb.length() > 0)
				sb.append(",");
			sb.append("pivotFillMix:'").append(this.pivotFillMix).append("'");
		}
		if (!"".equals(this.showGaugeBorder)) {
			if (sb.length() > 0)
				sb.append(",");
			sb.append("showGaugeBorder:'").append(toBooleanFlag(this.showGaugeBorder)).append("'");
		}
		if (!"".equals(this.gaugeBorderWidth)) {
			if (sb.length() > 0)
				sb.append(",");
			sb.append("gaugeBorderThickness:'").append(this.gaugeBorderWidth).append("'");
		}
		if (!"".equals(this.gaugeBorderColor)) {
			if (sb.length() > 0)
				sb.append(",");
			sb.append("gaugeBorderColor:'").append(stripColorPrefix(this.gaugeBorderColor)).append("'");
		}
		if (!"".equals(this.gaugeBorderAlpha)) {
			if (sb.length() > 0)
				sb.append(",");
			sb.append("gaugeBorderAlpha:'").append(this.gaugeBorderAlpha).append("'");
		}
		if (!"".equals(this.useMarker)) {
			if (sb.length() > 0)
				sb.append(",");
			sb.append("useMarker:'").append(toBooleanFlag(this.useMarker)).append("'");
		}
		if (!"".equals(this.dashed)) {
			if (sb.length() > 0)
				sb.append(",");
			sb.append("dashed:'").append(toBooleanFlag(this.dashed)).append("'");
		}
		if (!"".equals(this.dashLen)) {
			if (sb.length() > 0)
				sb.append(",");
			sb.append("dashLen:'").append(this.dashLen).append("'");
		}
		if (!"".equals(this.dashGap)) {
			if (sb.length() > 0)
				sb.append(",");
			sb.append("dashGap:'").append(this.dashGap).append("'");
		}
		if (!"".equals(this.valueInside)) {
			if (sb.length() > 0)
				sb.append(",");
			sb.append("valueInside:'").append(toBooleanFlag(this.valueInside)).append("'");
		}
		return sb.length() > 0 ? sb.toString() : "";
	}

	public String getRefreshInterval() {
		return this.refreshInterval;
	}

	public void setRefreshInterval(String refreshInterval) {
		this.refreshInterval = refreshInterval;
	}

	public String getDataStreamURL() {
		return this.dataStreamURL;
	}

	public void setDataStreamURL(String dataStreamURL) {
		this.dataStreamURL = dataStreamURL;
	}

	public String getDialValue() {
		return this.dialValue;
	}

	public void setDialValue(String dialValue) {
		this.dialValue = dialValue;
	}

	public String getShowValue() {
		return this.showValue;
	}

	public void setShowValue(String showValue) {
		this.showValue = showValue;
	}

	/**
	 * Returns the live list, so ranges added or removed through it show up in the next getOutput.
	 */
	public List getColorRanges() {
		return this.colorRanges;
	}

	/**
	 * Replaces the list reference itself; the list passed in is held from then on, and a null here
	 * makes getOutput throw.
	 */
	public void setColorRanges(List colorRanges) {
		this.colorRanges = colorRanges;
	}

	public String getLowerLimit() {
		return this.lowerLimit;
	}

	public void setLowerLimit(String lowerLimit) {
		this.lowerLimit = lowerLimit;
	}

	public String getUpperLimit() {
		return this.upperLimit;
	}

	public void setUpperLimit(String upperLimit) {
		this.upperLimit = upperLimit;
	}

	public String getLowerLimitText() {
		return this.lowerLimitText;
	}

	public void setLowerLimitText(String lowerLimitText) {
		this.lowerLimitText = lowerLimitText;
	}

	public String getUpperLimitText() {
		return this.upperLimitText;
	}

	public void setUpperLimitText(String upperLimitText) {
		this.upperLimitText = upperLimitText;
	}

	public String getGaugeOuterRadius() {
		return this.gaugeOuterRadius;
	}

	public void setGaugeOuterRadius(String gaugeOuterRadius) {
		this.gaugeOuterRadius = gaugeOuterRadius;
	}

	public String getGaugeInnerRadius() {
		return this.gaugeInnerRadius;
	}

	public void setGaugeInnerRadius(String gaugeInnerRadius) {
		this.gaugeInnerRadius = gaugeInnerRadius;
	}

	public String getPivotRadius() {
		return this.pivotRadius;
	}

	public void setPivotRadius(String pivotRadius) {
		this.pivotRadius = pivotRadius;
	}

	public String getGaugeLabelDistance() {
		return this.gaugeLabelDistance;
	}

	public void setGaugeLabelDistance(String gaugeLabelDistance) {
		this.gaugeLabelDistance = gaugeLabelDistance;
	}

	public String getGaugeStartAngle() {
		return this.gaugeStartAngle;
	}

	public void setGaugeStartAngle(String gaugeStartAngle) {
		this.gaugeStartAngle = gaugeStartAngle;
	}

	public String getGaugeEndAngle() {
		return this.gaugeEndAngle;
	}

	public void setGaugeEndAngle(String gaugeEndAngle) {
		this.gaugeEndAngle = gaugeEndAngle;
	}

	public String getShowPivotBorder() {
		return this.showPivotBorder;
	}

	public void setShowPivotBorder(String showPivotBorder) {
		this.showPivotBorder = showPivotBorder;
	}

	public String getPivotBorderWidth() {
		return this.pivotBorderWidth;
	}

	public void setPivotBorderWidth(String pivotBorderWidth) {
		this.pivotBorderWidth = pivotBorderWidth;
	}

	public String getPivotBorderColor() {
		return this.pivotBorderColor;
	}

	public void setPivotBorderColor(String pivotBorderColor) {
		this.pivotBorderColor = pivotBorderColor;
	}

	public String getPivotFillMix() {
		return this.pivotFillMix;
	}

	public void setPivotFillMix(String pivotFillMix) {
		this.pivotFillMix = pivotFillMix;
	}

	public String getShowGaugeBorder() {
		return this.showGaugeBorder;
	}

	public void setShowGaugeBorder(String showGaugeBorder) {
		this.showGaugeBorder = showGaugeBorder;
	}

	public String getGaugeBorderWidth() {
		return this.gaugeBorderWidth;
	}

	public void setGaugeBorderWidth(String gaugeBorderWidth) {
		this.gaugeBorderWidth = gaugeBorderWidth;
	}

	public String getGaugeBorderColor() {
		return this.gaugeBorderColor;
	}

	public void setGaugeBorderColor(String gaugeBorderColor) {
		this.gaugeBorderColor = gaugeBorderColor;
	}

	public String getGaugeBorderAlpha() {
		return this.gaugeBorderAlpha;
	}

	public void setGaugeBorderAlpha(String gaugeBorderAlpha) {
		this.gaugeBorderAlpha = gaugeBorderAlpha;
	}

	public String getUseMarker() {
		return this.useMarker;
	}

	public void setUseMarker(String useMarker) {
		this.useMarker = useMarker;
	}

	public String getDashed() {
		return this.dashed;
	}

	public void setDashed(String dashed) {
		this.dashed = dashed;
	}

	public String getDashLen() {
		return this.dashLen;
	}

	public void setDashLen(String dashLen) {
		this.dashLen = dashLen;
	}

	public String getDashGap() {
		return this.dashGap;
	}

	public void setDashGap(String dashGap) {
		this.dashGap = dashGap;
	}

	public String getValueInside() {
		return this.valueInside;
	}

	public void setValueInside(String valueInside) {
		this.valueInside = valueInside;
	}
}
