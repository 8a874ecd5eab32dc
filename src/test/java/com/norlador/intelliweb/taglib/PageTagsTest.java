package com.norlador.intelliweb.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norlador.intelliweb.TestServer;

import java.net.HttpURLConnection;
import java.util.Scanner;

import org.junit.Test;

public class PageTagsTest {
    /**
     * Two views in one request: a location placeholder takes its control, "$" and "\\" arrive as
     * given, the head comes once, and a request without Accept-Language gets the first language file.
     */
    @Test
    public void locationTakesItsControlAndHeadIsWrittenOnce() throws Exception {
        TestServer.Response r = TestServer.get("/page-layout.jsp");
        assertEquals(200, r.status);
        assertTrue(r.body.contains("<td><label  id=\"lbl\" typeId=\"label\" caption=\"Moved $1\"></label></td>"));
        assertTrue(r.body.contains(">Fare $5 D:\\logs</button>"));
        assertTrue(r.body.contains("/intelliweb/lang/en-us.js"));
        assertTrue(r.body.contains("<div  id=\"p2\" typeId=\"page\"></div>"));
        assertFalse(r.body.contains("<id="));
        assertEquals(r.body.indexOf("skin.css"), r.body.lastIndexOf("skin.css"));
    }

    /**
     * The view's action runs beforeInit and init; a flow control without action names it. The
     * second request shows that the reused page tag does not keep the view's action.
     */
    @Test
    public void viewActionInitsThePage() throws Exception {
        for (int i = 0; i < 2; i++)
            TestServer.assertRendered("/page-init.jsp",
                    "<div  id=\"p\" typeId=\"page\" messageType=\"1\" messageText=\"before+init\">",
                    "id=\"fc\" action=\"com.norlador.intelliweb.pagetest.PageInitAction\"");
    }

    /**
     * Resource and constant placeholders give the browser language's text, keep the text around
     * them, and keep "$" and "\\" of their values.
     */
    @Test
    public void resourceAndConstantPlaceholdersAreReplaced() throws Exception {
        TestServer.assertRendered("/page-el.jsp", "caption=\"Good day, Ada\"",
                "caption=\"[42 seats]\"", "caption=\"Fare $5 to D:\\logs\"", "caption=\"$9 each\"");
        HttpURLConnection con = (HttpURLConnection) TestServer.url("/page-el.jsp").openConnection();
        con.setRequestProperty("Accept-Language", "zh-CN");
        String body = new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(body.contains("caption=\"Ni hao, Ada\""));
    }

    @Test
    public void misplacedOrBadlyNamedControlsFail() throws Exception {
        TestServer.assertFails("/page-noview.jsp", "e_viewengine_0001");
        TestServer.assertFails("/page-noid.jsp", "e_viewengine_0002");
        TestServer.assertFails("/page-dupid.jsp", "e_viewengine_0007");
        // a caption that is no valid expression stops the page
        TestServer.assertFails("/page-badel.jsp", "caption");
    }
}
