/*
 * Reads configuration and localized message text from classpath resources through the thread's
 * context class loader, caching both. getProperty loads name.properties once into propertiesCache,
 * and the typed getPropertyXxx helpers parse values from the default intelliweb file. getMessage
 * resolves a ResourceBundle through getResourceBundleMap, which copies the bundle's keys into a
 * map cached per resource and locale, with the bundle itself stored under a reserved key, and can
 * fill MessageFormat placeholders.
 */
package com.norlador.intelliweb.util;

import com.norlador.intelliweb.common.Log;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * 读取配置文件信息的工具类
 */
public class UtilProperties {
	
	private static final Log logger = Log.getLogger(UtilProperties.class);
	private static final String defaultBundleName = "intelliweb";
	
	/**
	 * Keyed by resource name plus "_" plus locale, e.g. "intelliwebMessage_zh_CN"; each value maps
	 * the bundle's keys to values plus "_RESOURCE_BUNDLE_" to the bundle.
	 */
	private static Map resourceBundleMaps = Collections.synchronizedMap(new HashMap());
	/**
	 * Resource name to loaded Properties; loadProperties fills it, and only on success.
	 */
	private static Map propertiesCache = Collections.synchronizedMap(new HashMap());
	
	/**
	 * 得到配置文件的值
	 *
	 * @param resourceName 资源文件名
	 * @param name 模板的key
	 * @return 返回文件中的对应的值，如果没有 返回null
	 */
	public static String getProperty(String resourceName, String name) {
		Properties properties;
		if (resourceName == null || resourceName.length() <= 0) return null;
		if (name == null || name.length() <= 0) return null;
		// Checked again under the lock so that concurrent first callers load a file once;
		// loadProperties stores the result itself.
		if ((properties = (Properties)propertiesCache.get(resourceName)) == null) {
			synchronized (propertiesCache) {
				if ((properties = (Properties)propertiesCache.get(resourceName)) == null) {
					properties = loadProperties(resourceName);
				}
			}
			// A failed load is not cached, so every later call for that resource retries it.
			if (properties == null) return null;
		}
		return properties.getProperty(name);
	}
	
	/**
	 * 得到默认配置文件的模板值
	 *
	 * @param name
	 * @return 返回默认配置文件中的模板值，如果没有 返回null
	 *
	 */
	public static String getProperty(String name) {
		return getProperty(defaultBundleName, name);
	}
	
	public static String getPropertyValue(String name, String defaultValue){
		String tmp = getProperty(name);
		return tmp == null ? defaultValue : tmp;
	} 
	
	public static String getPropertyString(String name) {
		return getProperty(name);
	}
	
	public static String getPropertyString(String name, String defaultValue) {
		return getPropertyValue(name, defaultValue);
	}
	
	public static boolean getPropertyBool(String name) {
		String str = getPropertyString(name);
		boolean isValid = false;
		
		try {
			// Only "1" or "true" in any case count as true; a missing key gives a null string,
			// whose NullPointerException is caught and returns false.
			isValid = (str.equals("1") || (str.compareToIgnoreCase("true") == 0));
		} catch (Exception e) {
			return false;
		}
		
		return isValid;
	}
	
	public static boolean getPropertyBool(String name, boolean defaultValue) {
		boolean valid =  defaultValue;
		// The default is used only when the key is missing; a set but unparsable value still
		// yields its parsed result, so "yes" gives false even with default true.
		String str = getPropertyString(name, String.valueOf(valid));
		try {
			valid = (str.equals("1") || (str.compareToIgnoreCase("true") == 0));
		} catch (Exception e) {
			return false;
		}
		
		return valid;
	}

	public static int getPropertyInt(String name) {
		String str = getPropertyString(name);
		int tmp = 0;
		
		try {
			tmp = Integer.parseInt(str);
		} catch (Exception e) {
			return 0;
		}
		
		return tmp;
	}

	public static int getPropertyInt(String name, int defaultValue) {
		int value = defaultValue;
		String str = getPropertyString(name, String.valueOf(value));
		try {
			// A missing key parses the default, but an unparsable value returns 0, not the
			// default: "abc" with default 5 gives 0. The float and double variants behave the same
			// way.
			value = Integer.parseInt(str);
		} catch (Exception e) {
			return 0;
		}
		
		return value;
	}

	public static float getPropertyFloat(String name) {
		String str = getPropertyString(name);
		float tmp = 0f;
		try {
			tmp = Float.parseFloat(str);
		} catch (Exception e) {
			return 0f;
		}
		
		return tmp;
	}
	
	public static float getPropertyFloat(String name, float defaultValue) {
		float value = defaultValue;
		String str = getPropertyString(name, String.valueOf(value));
		try {
			value = Float.parseFloat(str);
		} catch (Exception e) {
			return 0f;
		}
		
		return value;
	}
	
	public static double getPropertyDouble(String name) {
		String str = getPropertyString(name);
		double tmp = 0;
		
		try {
			tmp = Double.parseDouble(str);
		} catch (Exception e) {
			return 0.0;
		}
		return tmp;
	}
	
	public static double getPropertyDouble(String name, double defaultValue) {
		double value = defaultValue;
		String str = getPropertyString(name, String.valueOf(value));
		try {
			value = Double.parseDouble(str);
		} catch (Exception e) {
			return 0;
		}
		return value;
	}
	/**
	 * 装入properties文件
	 * 
	 * @param resourceName
	 * @return
	 */
	protected static Properties loadProperties(String resourceName) {
		
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Properties properties = new Properties();
		
		InputStream in = null;
		try {
			in = loader.getResourceAsStream(resourceName+".properties");
			properties.load(in);
		} catch (Throwable t) {
			logger.logError("", t);
			properties = null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		

		if (properties != null) {
			propertiesCache.put(resourceName, properties);
		}
		return properties;
	}
	
	public static String getMessage(String resource, String name) {
		return getMessage(resource, name, Locale.getDefault());
	}
	
	
	/**
	 * 获取properties文件内值，自动将locale属性的国际化内容取出
	 * 
	 * @param resource
	 *            文件名
	 * @param name
	 *            key
	 * @param loc
	 * @return
	 */
	public static String getMessage(String resource, String name, Locale loc) {
		if (resource == null || resource.length() <= 0)
			return "";
		if (name == null || name.length() <= 0)
			return "";

		ResourceBundle bundle = getResourceBundle(resource, loc);

		if (bundle == null)
			return "";
		String str = null;

		try {
			// A missing key throws MissingResourceException, which is printed and leaves str null,
			// so the result is "".
			str = bundle.getString(name);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (str == null)
			str = "";

		str = str.trim();

		return str;
	}
	
	public static String getMessage(String resource, String name,
			Object[] substitutions) {
		return getMessage(resource, name, substitutions, Locale.getDefault());
	}
	
	public static String getMessage(String resource, String name,
			Object[] substitutions, Locale loc) {
		String str = getMessage(resource, name, loc);

		if (str == null || str.length() == 0)
			return "";
		// MessageFormat runs only when substitutions are given, so with null or none, "{0}" and
		// quotes in the template stay literal.
		if (substitutions != null && substitutions.length > 0) {
			MessageFormat mf = new MessageFormat(str);
			str = mf.format(substitutions);
		}

		return str;
	}
	
	public static ResourceBundle getResourceBundle(String resource, Locale loc) {
		
		Map map = getResourceBundleMap(resource, loc);
		if (map == null) return null;
		
		ResourceBundle rb = (ResourceBundle) map.get("_RESOURCE_BUNDLE_");
		return rb;
	}
	
	public static Map getResourceBundleMap(String resource, Locale loc) {
		Map map;
		
		if (loc == null) throw new IllegalArgumentException("Locale cannot be null");
		String specialKey = resource + "_" + loc.toString();
		
		map = (Map)resourceBundleMaps.get(specialKey);

		if (map == null) {
			ResourceBundle rb = loadResourceBundle(resource, loc);
			// A missing bundle still yields a non-null empty map, which is cached, so that
			// resource and locale are not reloaded and getResourceBundle returns null for them.
			map = bundleToMap(rb);
			
			if (map != null) {
				resourceBundleMaps.put(specialKey, map);
			}
		}
		
		return map;
	}
	
	protected static ResourceBundle loadResourceBundle(String resource,
			Locale loc) {
		if (resource == null || resource.length() <= 0)
			return null;
		if (loc == null)
			loc = Locale.getDefault();

		// 获取当前ClassLoader
		ClassLoader loader = Thread.currentThread().getContextClassLoader();

		ResourceBundle bundle = null;

		try {
			// 获取Bundle
			bundle = ResourceBundle.getBundle(resource, loc, loader);
		} catch (MissingResourceException mee) {
			logger.logError("Could not find resource: " + resource
					+ " for locale " + loc.toString() + ": "
					+ mee.toString());

			return null;
		}

		if (bundle == null) {
			logger.logError("Could not find resource: " + resource
					+ " for locale " + loc.toString());
			return null;
		}
		return bundle;
	}
	
	protected static Map bundleToMap(ResourceBundle rb) {
		if (rb == null)
			return new HashMap();

		Enumeration keyEnum = rb.getKeys();

		Map rbMap = new HashMap();
		while (keyEnum.hasMoreElements()) {
			String key = (String) keyEnum.nextElement();
			Object value = rb.getObject(key);

			rbMap.put(key, value);
		}
		// Stored last, so a bundle entry literally named "_RESOURCE_BUNDLE_" is replaced by the
		// bundle; getKeys includes keys from parent bundles.
		rbMap.put("_RESOURCE_BUNDLE_", rb);

		return rbMap;
	}
}
