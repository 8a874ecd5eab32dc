package com.norlador.intelliweb.gzip;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.junit.Test;

import com.norlador.intelliweb.TestServer;

public class GZIPStreamTest {
    @Test
    public void wrapsResponseStreamInGzip() throws Exception {
        TestServer.start();
        Field port = TestServer.class.getDeclaredField("port");
        port.setAccessible(true);
        InputStream in = new GZIPInputStream(
                new URL("http://127.0.0.1:" + port.get(null) + "/app/h7-gzip.jsp").openStream());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1;)
            bytes.write(b);
        in.close();
        assertEquals("h\u00e9llo gzip", bytes.toString("UTF-8"));
    }
}
