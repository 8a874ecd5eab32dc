/*
 * Base for rendered page controls: each control keeps its settings in a string-keyed properties
 * map, filled from a caller's map or from the attributes of an XML element, and reads typed values
 * out of it through the getXxxProperty helpers. Every constructor ends by calling init2, which
 * subclasses override to copy properties into fields, so subclass setup runs before their own
 * constructor bodies. Rendering goes through toString, which takes the subclass's getOutput markup
 * and folds repeated style attributes inside each tag into one before logging and returning it.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.UtilMessage;
import com.norlador.intelliweb.viewengine.ViewEngine;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdom.Attribute;
import org.jdom.Element;

public abstract class AbstractControl implements Serializable {

	private final static Log logger = Log.getLogger(AbstractControl.class);

	protected String controlId;

	/**
	 * Holds attribute names mapped to values; the string lookups cast values to String, while the
	 * entry under "pageManager" is read as a ViewEngine object.
	 */
	protected Map properties;

	protected Element element;

	protected ViewEngine pageManager;

	public AbstractControl() {
		properties = new HashMap();
		init2();
	}

	/**
	 * The given map is kept as is, not copied, so later setProperty calls show up in the caller's
	 * map and the caller's changes show up here.
	 */
	public AbstractControl(Map properties) {
		this.properties = properties;
		init2();
	}

	/**
	 * Copies each attribute of the element as a name to value string pair; an element with no
	 * attributes leaves the map empty, so every typed getter returns its default.
	 */
	public AbstractControl(Element element) {
		this.element = element;
		properties = new HashMap();
		List a = element.getAttributes();
		Attribute attribute = null;
		for (int i = 0; a != null && i < a.size(); i++) {
			attribute = (Attribute) a.get(i);
			properties.put(attribute.getName(), attribute.getValue());
		}
		init2();
	}

	/**
	 * Runs from within the superclass constructor before any subclass field initializers, so a
	 * subclass field set in an override must not also have an initializer or it will be reset
	 * afterwards. A missing id becomes an empty string here.
	 */
	protected void init2() {
		this.controlId = getProperty("id", "");
		this.pageManager = (ViewEngine) properties.get("pageManager");
	}

	public abstract String getControlType();

	protected abstract String getOutput();

	/**
	 * Returns null for a missing key; a value under the key that is not a String throws
	 * ClassCastException.
	 */
	protected String getProperty(String key) {
		Object property = null;
		if ((property = properties.get(key)) == null) {
			return null;
		}
		return (String) property;
	}

	protected void setProperty(String key, String value) {
		properties.put(key, value);
	}

	public abstract boolean isVisibleControl();

	@Override
	public String toString() {
		String result = this.getOutput();
		// Merging runs on the full markup from getOutput, so subclasses may emit several style
		// attributes in one tag.
		result = this.mergeStyleAttributes(result);
		logger.logDebug("Component outputed " + "["
				+ this.getControlType() + ":" + getProperty("id") + "]");
		return result;
	}

	/**
	 * Merges all style attributes of each tag into a single style attribute
	 * placed where the first one stood.
	 */
	protected String mergeStyleAttributes(String result) {
		// Trimming first drops surrounding whitespace, and a trailing ">" yields an empty last
		// piece that the join keeps.
		String html = result.trim();

		StringBuffer strBuff = new StringBuffer();

		// The ">" separators are dropped here and re-added between the pieces in the join loop
		// below, so the result ends the same way the input did.
		String[] htmlArray = html.split(">", -1);

		for (int i = 0; i < htmlArray.length; i++) {
			StringBuffer tempData = new StringBuffer();
			StringBuffer tempData2 = new StringBuffer();

			// Matches style= followed by a quoted value up to the nearest closing quote of either
			// kind; because pieces are split at ">", each holds at most one tag's attributes plus
			// any text before it.
			Matcher matcher = (Pattern.compile(
					"style\\s*?=\\s*?(\"|').+?(\"|')").matcher(htmlArray[i]));

			if (matcher.find()) {
				int startFlag = 0;
				do {
					int startIndex = matcher.start();
					// Remembers where the first style attribute began so the merged one can be put
					// back in that spot.
					startFlag = (startFlag == 0) ? startIndex : startFlag;

					int endIndex = matcher.end();
					String tempStr = htmlArray[i].substring(startIndex,
							endIndex);

					// Copies the text before this match into tempData2 and drops the match itself.
					matcher.appendReplacement(tempData2, "");

					// Splitting on quotes with their surrounding spaces turns style="a:1" into
					// [style=, a:1], so index 1 is the value.
					String[] tempStrArray = tempStr.split("\\s*?(\"|')\\s*?");
					if (tempStrArray.length > 1) {
						String style = tempStrArray[1];

						// Each value gets a trailing semicolon if it lacks one so the joined
						// values stay separated.
						if (style.matches("^.*;$")) {
							tempData.append(style);
						} else {
							tempData.append(style + ";");
						}
					}
				} while (matcher.find());
				matcher.appendTail(tempData2);

				// Trace: the piece <div style="a:1" style="b:2;" gives values a:1; and b:2;,
				// leaves <div followed by the spaces that stood between, and inserting at 5 yields
				// <div style="a:1;b:2;" with the leftover spaces after it.
				tempData2.replace(startFlag, startFlag, "style=\""
						+ tempData.toString().replaceAll("(^[\\s]*)|(\\s*$)",
								"") + "\"");

				htmlArray[i] = tempData2.toString();
			}

		}

		for (int j = 0; j < htmlArray.length; j++) {
			strBuff.append(htmlArray[j]);
			if (j < htmlArray.length - 1) {
				strBuff.append(">");
			}
		}

		return strBuff.toString();
	}

	/**
	 * Replaces the map without rerunning init2, so controlId, pageManager and any subclass fields
	 * keep values read from the old map, while getId reads the new one.
	 */
	public void setPropertiesMap(Map properties) {
		this.properties = properties;
	}

	public Map getPropertiesMap() {
		return this.properties;
	}

	/**
	 * Updates both the field and the map, so getId and the log line in toString agree with
	 * controlId.
	 */
	public void setId(String id) {
		this.controlId = id;
		setProperty("id", this.controlId);
	}

	public String getId() {
		return getProperty("id", "");
	}

	public boolean isContainerControl() {
		return false;
	}

	public String getEndOutput() {
		return "";
	}

	protected String getProperty(String key, String defaultValue) {
		Object property = null;
		return (property = properties.get(key)) == null ? defaultValue
				: (String) properties.get(key);
	}

	/**
	 * A present value is parsed via String.valueOf, so any object type works; "12" gives 12, while
	 * "12.5" or "abc" logs e_view_0001 and throws ControlException, which is unchecked since no
	 * throws clause is declared.
	 */
	protected int getIntProperty(String key, int defaultValue) {
		Object property = null;
		int result = defaultValue;
		if ((property = properties.get(key)) == null) {
			return result;
		}

		try {
			result = Integer.parseInt(String.valueOf(property));
		} catch (Exception ex) {
			ex.printStackTrace();
			logger.logError(UtilMessage.getMessage(
					"e_view_0001", new Object[] { key }));
			throw new ControlException(UtilMessage.getMessage(
					"e_view_0001", new Object[] { key }));
		}
		return result;
	}

	/**
	 * Only "1" or any casing of "true" gives true; any other present value, such as "yes" or "0",
	 * gives false rather than the default.
	 */
	protected boolean getBooleanProperty(String key, boolean defaultValue) {
		Object property = null;
		boolean result = defaultValue;
		if ((property = properties.get(key)) == null) {
			return result;
		}

		try {
			String value = String.valueOf(property);
			result = value.equals("1")
					|| value.compareToIgnoreCase("true") == 0;
		} catch (Exception ex) {
			ex.printStackTrace();
			logger.logError(UtilMessage.getMessage(
					"e_view_0001", new Object[] { key }));
			throw new ControlException(UtilMessage.getMessage(
					"e_view_0001", new Object[] { key }));
		}
		return result;
	}

	/**
	 * Same rule as getIntProperty: a missing key gives the default and unparsable text throws
	 * ControlException.
	 */
	protected float getFloatProperty(String key, float defaultValue) {
		Object property = null;
		float result = defaultValue;
		if ((property = properties.get(key)) == null) {
			return result;
		}
		try {
			result = Float.parseFloat(String.valueOf(property));
		} catch (Exception ex) {
			ex.printStackTrace();
			logger.logError(UtilMessage.getMessage(
					"e_view_0001", new Object[] { key }));
			throw new ControlException(UtilMessage.getMessage(
					"e_view_0001", new Object[] { key }));
		}
		return result;
	}

	protected double getDoubleProperty(String key, double defaultValue) {
		Object property = null;
		double result = defaultValue;
		if ((property = properties.get(key)) == null) {
			return result;
		}
		try {
			result = Double.parseDouble(String.valueOf(property));
		} catch (Exception ex) {
			ex.printStackTrace();
			logger.logError(UtilMessage.getMessage(
					"e_view_0001", new Object[] { key }));
			throw new ControlException(UtilMessage.getMessage(
					"e_view_0001", new Object[] { key }));
		}
		return result;
	}

	public ViewEngine getPageManager() {
		return pageManager;
	}
}
