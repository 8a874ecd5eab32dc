/*
 * Parses small XML strings through XML.getDocument and checks XPath selection, attribute reads and
 * defaults, and that a bad XPath or malformed XML surfaces as BaseException.
 */
package com.norlador.intelliweb.util;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;

import org.jdom.Element;
import org.junit.Test;

import com.norlador.intelliweb.common.BaseException;

public class XMLTest {
    private static Element root(String xml) throws Exception {
        return XML.getDocument(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getRootElement();
    }

    @Test
    public void readsDocumentSelectsNodeAndReadsAttributes() throws Exception {
        Element root = root("<r><list id='a'/><list id='b' name='B' on='1' off='yes'/></r>");
        Element b = XML.selectSingleNode(root, "//list[@id='b']");
        assertEquals("B", XML.getAttribString(b, "name"));
        assertEquals("B", XML.getElementAttributesMap(b).get("name"));
        // A missing attribute reads as an empty string, not null.
        assertEquals("", XML.getAttribString(b, "none"));
        assertTrue(XML.getAttribBool(b, "on", false));
        // '1' reads as true but 'yes' does not; a missing attribute returns the default that was
        // passed in.
        assertFalse(XML.getAttribBool(b, "off", true));
        assertTrue(XML.getAttribBool(b, "none", true));
    }

    @Test
    public void badInputFails() throws Exception {
        try {
            // The unfinished XPath and, below, the unclosed root must both raise BaseException.
            XML.selectSingleNode(root("<r/>"), "//[");
            fail();
        } catch (BaseException e) {
        }
        try {
            root("<r>");
            fail();
        } catch (BaseException e) {
        }
    }
}
