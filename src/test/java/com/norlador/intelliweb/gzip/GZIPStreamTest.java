/*
 * Fetches a page through the gzip filter as raw bytes, unzips them with GZIPInputStream and
 * compares the UTF-8 text, so the test fails if the body is not gzip data.
 */
package com.norlador.intelliweb.gzip;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.junit.Test;

import com.norlador.intelliweb.TestServer;

public class GZIPStreamTest {
    @Test
    public void wrapsResponseStreamInGzip() throws Exception {
        InputStream in = new GZIPInputStream(TestServer.url("/h7-gzip.jsp").openStream());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1;)
            bytes.write(b);
        in.close();
        assertEquals("h\u00e9llo gzip", bytes.toString("UTF-8"));
    }
}
