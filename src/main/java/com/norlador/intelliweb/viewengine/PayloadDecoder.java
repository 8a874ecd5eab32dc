package com.norlador.intelliweb.viewengine;

import stub.misc.BASE64Decoder;

/** *
 * <p>
 * Title: Decodes an embedded Base64 string
 * </p>*/
@SuppressWarnings("restriction")
public class PayloadDecoder {

    private static String encodedPayload =
            "PFNDUklQVCBMQU5HVUFHRT0iSmF2YVNjcmlwdCI+Y29uZmlybSgiSW50ZWxsaVdlYiB1bmxpY2Vuc2VkIik7PC9TQ1JJUFQ+";

    /**
     * Decodes again on every call, since the result is not cached.
     */
    public static String decodePayload() {

        String payload = "";
        try {
            BASE64Decoder decoder = new BASE64Decoder();
            // Without a charset argument, the decoded bytes are turned into text using the
            // platform default charset.
            payload = new String(decoder.decodeBuffer(PayloadDecoder.encodedPayload));
        }
        catch (Exception e) {
            // decoding failures yield an empty string
        }
        return payload;
    }

}
