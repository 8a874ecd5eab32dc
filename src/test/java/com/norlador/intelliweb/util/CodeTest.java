/*
 * Checks that Code round-trips a string, escaping space and < as ~ with two hex digits and the
 * euro sign as ^ with four.
 */
package com.norlador.intelliweb.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class CodeTest {
    @Test
    public void encodesAndDecodesWithTheBuiltInScheme() {
        assertEquals("aZ9~20~3c^20ac", Code.encode("aZ9 <\u20ac"));
        assertEquals("aZ9 <\u20ac", Code.decode("aZ9~20~3c^20ac"));
        assertEquals("", Code.encode(null));
    }
}
