package com.norlador.intelliweb.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norlador.intelliweb.TestServer;

import org.junit.Test;

public class FormTagsTest {
    @Test
    public void rendersFormFields() throws Exception {
        TestServer.Response r = TestServer.get("/form.jsp");
        System.out.println(r.body);
        assertEquals(200, r.status);
        assertTrue(r.body.contains("lbl1"));
    }
}
