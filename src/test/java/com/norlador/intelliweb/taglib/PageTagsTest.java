package com.norlador.intelliweb.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norlador.intelliweb.TestServer;

import org.junit.Test;

public class PageTagsTest {
    /** Two views in one request: a location placeholder takes its control, the head comes once. */
    @Test
    public void locationTakesItsControlAndHeadIsWrittenOnce() throws Exception {
        TestServer.Response r = TestServer.get("/page-layout.jsp");
        assertEquals(200, r.status);
        assertTrue(r.body.contains("<td><label  id=\"lbl\" typeId=\"label\" caption=\"Moved\"></label></td>"));
        assertTrue(r.body.contains("<div  id=\"p2\" typeId=\"page\"></div>"));
        assertFalse(r.body.contains("<id="));
        assertEquals(r.body.indexOf("skin.css"), r.body.lastIndexOf("skin.css"));
    }

    /** The view's action runs beforeInit and init; a flow control without action names it. */
    @Test
    public void viewActionInitsThePage() throws Exception {
        TestServer.assertRendered("/page-init.jsp",
                "<div  id=\"p\" typeId=\"page\" messageType=\"1\" messageText=\"before+init\">",
                "id=\"fc\" action=\"com.norlador.intelliweb.pagetest.PageInitAction\"");
    }

    @Test
    public void misplacedOrBadlyNamedControlsFail() throws Exception {
        TestServer.assertFails("/page-noview.jsp", "e_viewengine_0001");
        TestServer.assertFails("/page-noid.jsp", "e_viewengine_0002");
        TestServer.assertFails("/page-dupid.jsp", "e_viewengine_0007");
    }
}
