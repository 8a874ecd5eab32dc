/*
 * Base for parts nested inside a control: like AbstractControl it stores settings in a properties
 * map filled from a caller's map or an element's attributes and offers the same typed getters, but
 * it is identified by a name property rather than an id. Every constructor ends by calling init,
 * which subclasses can override to copy properties into fields. toString returns getOutput
 * unchanged, with no style merging, and logs the id property, which is null when absent.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.UtilMessage;
import com.norlador.intelliweb.viewengine.ViewEngine;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Attribute;
import org.jdom.Element;

public abstract class AbstractSubControl implements Serializable {

	private final static Log logger = Log.getLogger(AbstractControl.class);

	protected String name;

	protected Map properties;

	protected Element element;

	protected ViewEngine pageManager;

	public AbstractSubControl() {
		properties = new HashMap();
		init();
	}

	/**
	 * The given map is used directly, not copied.
	 */
	public AbstractSubControl(Map properties) {
		this.properties = properties;
		init();
	}

	/**
	 * Each element attribute becomes a name to value string entry.
	 */
	public AbstractSubControl(Element element) {
		this.element = element;
		properties = new HashMap();
		List a = element.getAttributes();
		Attribute attribute = null;
		for (int i = 0; a != null && i < a.size(); i++) {
			attribute = (Attribute) a.get(i);
			properties.put(attribute.getName(), attribute.getValue());
		}
		init();
	}

	/**
	 * Runs inside the constructor before subclass field initializers, so fields set by an override
	 * must not also be initialized at declaration. A missing name becomes an empty string.
	 */
	protected void init() {
		this.name = getProperty("name", "");
		this.pageManager = (ViewEngine) properties.get("pageManager");
	}

	public abstract String getControlType();

	protected abstract String getOutput();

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

	@Override
	public String toString() {
		String result = this.getOutput();

		logger.logDebug("Component outputed " + "["
				+ this.getControlType() + ":" + getProperty("id") + "]");
		return result;
	}

	
	/**
	 * Replaces the map without calling init again, so name and pageManager keep the values read
	 * from the old map.
	 */
	public void setPropertiesMap(Map properties) {
		this.properties = properties;
	}

	public Map getPropertiesMap() {
		return this.properties;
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
	 * A missing key gives the default; a present value that does not parse, such as "x" for an
	 * int, logs e_view_0001 and throws the unchecked ControlException.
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
	 * Only "1" or "true" in any casing gives true; other present values give false.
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

	public String getName() {
		return name;
	}

	/**
	 * Changes only the field, not the name entry in the properties map.
	 */
	public void setName(String name) {
		this.name = name;
	}
}
