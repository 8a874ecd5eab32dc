/*
 * Checks the exact answer buildForwardPath gives for a path and target, with unquoted keys and a
 * fixed forward id.
 */
package com.norlador.intelliweb.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class UtilForwardTest {
    @Test
    public void buildsForwardAnswer() {
        assertEquals("{isSuccess:true,messageType:0,forward:{id:\"indexForward\",path:\"/x.jsp\",target:\"_self\"}}",
                UtilForward.buildForwardPath("/x.jsp", "_self"));
    }
}
