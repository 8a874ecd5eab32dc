/*
 * Holds one colour band (name, lower and upper bound, fill colour, border colour, alpha) and
 * renders it as a JavaScript object literal instead of markup; isVisibleControl returns false.
 * getOutput writes a key only for each field that is not empty, so a band with no values gives
 * "{}". Both colour values have their '#' prefix removed, and the fill colour is written under the
 * key "code".
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.Code;

import java.util.Map;

import org.jdom.Element;

public class ColorRange extends AbstractControl {
	private final static Log logger = Log.getLogger(ColorRange.class);
	protected String name; //系列的名称
	protected String minValue; //最小值
	protected String maxValue; //最大值
	protected String color; //颜色
	protected String borderColor; //边界颜色
	protected String alpha; //透明度
	
	
	public ColorRange() {
		super();
	}
	
	public ColorRange(Element e) {
		super(e);
	}
	
	public ColorRange(Map properties) {
		super(properties);
	}
	
	@Override
	protected void init2() {
		super.init2();
		this.name = super.getProperty("name", "");
		this.minValue = super.getProperty("minValue", "");
		this.maxValue = super.getProperty("maxValue", "");
		this.color = super.getProperty("color", "");
		this.borderColor = super.getProperty("borderColor", "");
		this.alpha = super.getProperty("alpha", "");
	}
	
	@Override
	public String getControlType() {
		return "ColorRange";
	}

	@Override
	public String getOutput() {
		StringBuffer sb = new StringBuffer();
		// A comma goes before an entry only when something is already in the buffer, so the first
		// key present never gets a leading comma. For example, minValue "0" and color "#FF0000"
		// alone give {minValue:'0',code:'FF0000'}.
		if (!"".equals(name)) {
			// Only the name goes through Code.encode; the other values are placed between single
			// quotes exactly as stored.
			sb.append("name:'").append(Code.encode(name)).append("'");
		}
		if (!"".equals(minValue)) {
			if(sb.length()>0) {
				sb.append(",");
			}
			sb.append("minValue:'").append(minValue).append("'");
		}
		if (!"".equals(maxValue)) {
			if(sb.length()>0) {
				sb.append(",");
			}
			sb.append("maxValue:'").append(maxValue).append("'");
		}
		if (!"".equals(color)) {
			if(sb.length()>0) {
				sb.append(",");
			}
			// The fill colour is written under the key "code", not "color".
			sb.append("code:'").append(this.stripHashPrefix(color)).append("'");
		}
		if (!"".equals(borderColor)) {
			if(sb.length()>0) {
				sb.append(",");
			}
			sb.append("borderColor:'").append(this.stripHashPrefix(borderColor)).append("'");
		}
		if (!"".equals(alpha)) {
			if(sb.length()>0) {
				sb.append(",");
			}
			sb.append("alpha:'").append(alpha).append("'");
		}
		return "{"+sb.toString()+"}";
	}

	@Override
	public boolean isVisibleControl() {
		return false;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMinValue() {
		return minValue;
	}

	public void setMinValue(String minValue) {
		this.minValue = minValue;
	}

	public String getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(String maxValue) {
		this.maxValue = maxValue;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(String borderColor) {
		this.borderColor = borderColor;
	}

	public String getAlpha() {
		return alpha;
	}

	public void setAlpha(String alpha) {
		this.alpha = alpha;
	}
	
	/**
	 * Returns "" for null or empty input. If a '#' appears anywhere in the text, exactly one
	 * leading character is dropped, so "#00FF00" becomes "00FF00". Text with no '#' is returned
	 * unchanged.
	 */
	protected String stripHashPrefix(String txt) {
		String result = "";
		if(txt!=null && !txt.equals("")) { 
			if(txt.indexOf("#")!=-1) {
				result = txt.substring(1);
			} else {
				result = txt;
			}
		}
		return result;
	}	
}
