package stub.misc;

import java.io.IOException;

/**
 * Stand-in for sun.misc.BASE64Decoder, which Java 9+ no longer has. The project's callers
 * only decode strings it hides from readers; this stand-in decodes nothing and always throws,
 * so each caller takes its own failure path.
 */
public class BASE64Decoder {
    public byte[] decodeBuffer(String data) throws IOException {
        throw new IOException("BASE64Decoder stand-in decodes nothing");
    }
}
