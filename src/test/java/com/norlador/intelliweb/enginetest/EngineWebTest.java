/*
 * Checks web-layer behaviour through test pages and the common control registry. The filters must
 * decode a UTF-8 form value and mark the request. The definition listener must register controls
 * by id. UtilCommonControl must hand back definitions under the id the caller passes.
 */
package com.norlador.intelliweb.enginetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norlador.intelliweb.TestServer;
import com.norlador.intelliweb.util.UtilCommonControl;
import com.norlador.intelliweb.view.Dataset;
import com.norlador.intelliweb.view.Field;
import com.norlador.intelliweb.view.ListDropDown;

import org.junit.Test;

public class EngineWebTest {

    @Test
    public void filtersMarkTheRequestAndDecodeANonAsciiFormValue() throws Exception {
        // The percent-encoded UTF-8 bytes of "Zoë €"; the echo page prints the value, the request
        // encoding and the mark.
        TestServer.Response r = TestServer.post("/engine-echo.jsp", "application/x-www-form-urlencoded", "v=Zo%C3%AB+%E2%82%AC");
        assertEquals("v=Zoë €;enc=UTF-8;marked=true", r.body.trim());
    }

    @Test
    public void listenerRegistersEachDefinitionUntilOneWithoutId() throws Exception {
        String ids = "orders,itemDrop,colors,saveOrder,mainMenu,orderMenu,orderDate,itemLookup,home,"
                + "qtyRequired,itemLength,qtyRange,colorList,itemPattern,itemCustom,afterNoId";
        // Each id maps to the simple class name registered for it. afterNoId=null shows that
        // registration stops at the first definition without an id, so later definitions are
        // absent.
        assertEquals("orders=Dataset;itemDrop=DataDropDown;colors=ListDropDown;saveOrder=Command;mainMenu=Menu;"
                + "orderMenu=DataMenu;orderDate=DatePicker;itemLookup=LookupDropDown;home=Forward;"
                + "qtyRequired=RequiredValidator;itemLength=LengthValidator;qtyRange=RangeValidator;"
                + "colorList=ListValidator;itemPattern=PatternValidator;itemCustom=CustomValidator;afterNoId=null;",
                TestServer.get("/engine-ccd.jsp?ids=" + ids).body.trim());
        // a definition's child elements are its items, menu items nested
        String items = TestServer.get("/engine-ccd.jsp?show=1&ids=colors,mainMenu").body;
        assertTrue(items, items.contains("colors.init(\"[{name:'r',label:'Red'},{name:'g',label:'Green'}]\");"));
        assertTrue(items, items.contains("mainMenu.init(\"[{name:'file',index:0,items:[{name:'open',index:0}]}]\");"));
    }

    @Test
    public void commonControlDefinitionsAreReadById() {
        Dataset orders = UtilCommonControl.getInstance().getDataset("engine.orders", "o1");
        assertEquals("o1", orders.getId());
        // The same definition read twice answers to whichever id is passed in.
        assertEquals("o2", UtilCommonControl.getInstance().getDataset("engine.orders", "o2").getId());
        assertEquals("qty", ((Field) orders.getFieldList().get(1)).getName());
        ListDropDown colors = UtilCommonControl.getInstance().getListDropDown("engine.colors", "c1");
        assertEquals(1, colors.getItems().size());
    }
}
