/*
 * Pins down the attribute helpers: getAttribute writes nothing for a null value or one equal to
 * the default. The 2 variants write the default when the value is null and still write a value
 * that equals the default.
 */
package com.norlador.intelliweb.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class HTMLTest {
    @Test
    public void writesOnlyNonDefaultAttributesEscaped() {
        assertEquals(" title=\"a &lt;b&gt;\"", HTML.getAttribute("title", "a <b>", ""));
        // getAttribute2 escapes the ampersand again, so an entity that is already escaped comes
        // out escaped twice.
        assertEquals(" title=\"&amp;lt;\"", HTML.getAttribute2("title", "&lt;", ""));
        assertEquals("", HTML.getAttribute("title", null, ""));
        assertEquals(" width=\"5\"", HTML.getAttribute("width", 5, 0));
        assertEquals("", HTML.getAttribute("disabled", false, false));
        assertEquals(" disabled=\"true\"", HTML.getAttribute("disabled", true, false));
    }

    @Test
    public void attribute2FallsBackToDefault() {
        assertEquals(" align=\"left\"", HTML.getAttribute2("align", null, "left"));
        assertEquals(" align=\"right\"", HTML.getAttribute2("align", "right", "left"));
        assertEquals(" width=\"0\"", HTML.getAttribute2("width", 0, 0));
        assertEquals("g.skin=\"blue\";", HTML.setJsAttribute2("g.skin", null, "blue"));
        assertEquals("color:red;", HTML.getStyleAttribute2("color", null, "red"));
    }
}
