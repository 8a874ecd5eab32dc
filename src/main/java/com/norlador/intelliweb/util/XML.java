package com.norlador.intelliweb.util;

import com.norlador.intelliweb.common.BaseException;
import com.norlador.intelliweb.common.Log;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.xpath.XPath;

/**
 * Utilities working with XML
 */
public class XML
{
    private static final Log log = Log.getLogger(XML.class);

    /**
     * Get org.jdom.Document instance from java.io.InputStream instance
     * which stands for DD|HD file.
     * 
     * @param is
     *            java.io.InputStream instance which stands for DD|HD file.
     */
    public static Document getDocument(InputStream is)
    {
	SAXBuilder sb = new SAXBuilder();
	// do not resolve external entities
	sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
	sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	Document doc = null;
	try
	{
	    // Any parse failure, including I/O errors, is rethrown as BaseException carrying the
	    // parser's message.
	    doc = sb.build(is);
	}
	catch(Throwable e)
	{
	    log.logError("", e);
	    throw new BaseException(e.getMessage(), e);
	}

	return doc;
    }

    /**
     * @param element
     * @param xpath
     * @return org.jdom.Element first matched node
     */
    public static Element selectSingleNode(Element element, String xpath)
    {
	Object obj = null;
	Element resultElement = null;
	try
	{
	    obj = XPath.selectSingleNode(element, xpath);
	    // The first match must be an element; an XPath selecting an attribute or text fails this
	    // cast. A JDOMException is rethrown as BaseException.
	    resultElement = (Element) obj;
	}
	catch(JDOMException e)
	{
	    log.logError("", e);
	    throw new BaseException(e.getMessage(), e);
	}
	return resultElement;
    }

    /**
     * @param element
     * @return attribute's map of element
     */
    public static Map getElementAttributesMap(Element element)
    {
	Map attribsMap = new HashMap();
	List attribs = element.getAttributes();
	Attribute attrib = null;
	for(int i = 0; attribs != null && i < attribs.size(); i++)
	{
	    attrib = (Attribute) attribs.get(i);
	    // Keys are local names, so same-named attributes in different namespaces overwrite each
	    // other.
	    attribsMap.put(attrib.getName(), attrib.getValue());
	}
	return attribsMap;
    }

    public static String getAttribString(Element node, String name)
    {
	// Returns the empty string, never null, when the node or attribute is missing.
	String ret = "";
	if(node != null)
	{
	    Attribute attr = node.getAttribute(name);
	    if(attr != null)
	    {
		ret = attr.getValue();
	    }
	}
	return ret;
    }

    public static boolean getAttribBool(Element node, String name, boolean defaultVal)
    {
	boolean ret = defaultVal;
	if(node != null)
	{
	    Attribute attr = node.getAttribute(name);
	    if(attr != null)
	    {
		String val = attr.getValue();
		// Only "true" in any case, or "1", counts as true. Any other present value gives false,
		// not defaultVal.
		ret = (val.compareToIgnoreCase("true") == 0) || (val.equals("1"));
	    }
	}
	return ret;
    }
}
