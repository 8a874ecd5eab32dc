/*
 * Renders the menu test page and checks the menu bar's attributes and the script each menu writes.
 * The static menu shows nested items with their index and enabled flag. The data menu is built
 * from the dsMenu records that MenuAction's init adds.
 */
package com.norlador.intelliweb.menutest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norlador.intelliweb.TestServer;

import org.junit.Test;

public class MenuTagsTest {
    /** menuBar, menu with items nested in items, and a dataMenu built from the records MenuAction's init adds. */
    @Test
    public void rendersMenuBarMenuAndDataMenu() throws Exception {
        TestServer.Response r = TestServer.get("/menu-tags.jsp");
        assertEquals(200, r.status);
        assertTrue(r.body, r.body.contains("id=\"bar1\" typeId=\"menubar\" menu=\"menu1\" placement=\"top\""));
        assertTrue(r.body, r.body.contains("var menu1 = new Menu(\"menu1\");menu1.onclickitem=\"clicked\";"
                + "menu1.init(\"[{name:'file',label:'File',value:'f',index:0,items:["
                + "{name:'open',label:'Open',command:'cmdOpen',index:0,enabled:false}]},"
                + "{name:'help',label:'Help',index:2}]\");"));
        assertTrue(r.body, r.body.contains("var dm1 = new DataMenu(\"dm1\");dm1.dataset=\"dsMenu\";"));
        // The record with empty code and title comes out as {index:0}, with name, label and value
        // left out.
        assertTrue(r.body, r.body.contains("dm1.init(\"[{name:'sys',label:'System',value:'sys',index:0,items:["
                + "{name:'users',label:'Users',value:'users',index:0},{index:0}]}]\");"));
    }
}
