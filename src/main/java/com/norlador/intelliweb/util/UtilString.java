/*
 * Static string helpers that keep no state: reading a whole stream as UTF-8 text, substituting a
 * default for null, and trimming only trailing whitespace.
 */
package com.norlador.intelliweb.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * String helpers
 */
public class UtilString {

    /**
     * Reads the whole stream as UTF-8 text.
     */
    public static String slurp(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies up to 4096 bytes per read until read returns -1; the stream is left open, so the
        // caller still owns it.
        for (int n; (n = in.read(buffer)) != -1;) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /**
     * Returns defaultValue when value is null.
     */
    public static String getString(String value, String defaultValue) {
        return value == null ? defaultValue : value;
    }

    /**
     * Removes trailing white space.
     */
    public static String trimRight(String value) {
        if (value == null)
            return null;
        int end = value.length();
        // Walks back from the end; "ab \t" stops at end 2 and gives "ab", and an all-blank string
        // gives "".
        while (end > 0 && Character.isWhitespace(value.charAt(end - 1)))
            end--;
        return value.substring(0, end);
    }
}
