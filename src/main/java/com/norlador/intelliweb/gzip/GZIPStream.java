/*
 * Wraps a servlet output stream so that every byte written passes through a GZIPOutputStream into
 * it. Each write and flush is forwarded to the gzip stream, and close must be called so the gzip
 * trailer is written and the wrapped stream closed.
 */
package com.norlador.intelliweb.gzip;

import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import javax.servlet.ServletOutputStream;

public class GZIPStream extends ServletOutputStream {

    private ServletOutputStream out;
    private GZIPOutputStream gzipOut;

    /**
     * Creating the GZIPOutputStream writes the gzip header to the wrapped stream at once.
     */
    public GZIPStream(ServletOutputStream s) throws IOException {
        out = s;
        initGzip();
    }

    @Override
    public void close() throws IOException {
        gzipOut.close();
    }

    @Override
    public void flush() throws IOException {
        gzipOut.flush();
    }

    @Override
    public void write(byte[] buf) throws IOException {
        // Forwards the whole array to the offset-and-length overload so that all array writes take
        // one path.
        this.write(buf, 0, buf.length);
    }

    @Override
    public void write(byte[] buf, int off, int in_len) throws IOException {
        gzipOut.write(buf, off, in_len);
    }

    @Override
    public void write(int c) throws IOException {
        gzipOut.write(c);
}

    /**
     * Opens a new gzip stream over the stored output; the constructor calls this method once.
     */
    public void initGzip() throws IOException {
        gzipOut = new GZIPOutputStream(out);
    }
}
