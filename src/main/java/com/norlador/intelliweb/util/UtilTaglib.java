package com.norlador.intelliweb.util;

import java.util.Map;

public class UtilTaglib
{

    /**
     * Add property to dest map
     * 
     * @param name
     *            property name
     * @param value
     *            property value
     * @param dest
     *            dest map
     */
    public static void addAttribute(String name, String value, Map dest)
    {
	addAttribute(name, value, null, dest);
    }

    /**
     * Add attribute to dest map, if value is null or empty, it uses defValue
     * 
     * @param name
     *            property name
     * @param value
     *            property value
     * @param defValue
     *            default value if value is null or empty
     * @param dest
     *            dest map
     */
    public static void addAttribute(String name, String value, String defValue, Map dest)
    {
	// An empty string counts as absent. With no usable default the map is left as it was, keeping
	// any earlier entry for name.
	if (value != null && value.length() > 0)
	{
	    dest.put(name, value);
	}
	else if (defValue != null)
	{
	    dest.put(name, defValue);
	}

    }
}
