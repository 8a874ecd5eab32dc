/*
 * Checks the constructor and init script each drop-down kind writes, and that a text input points
 * at its drop-down by id. A list item outside a list drop-down must fail with error 0004.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.TestServer;

import org.junit.Test;

public class DropDownTagsTest {
    @Test
    public void rendersDropDowns() throws Exception {
        TestServer.assertRendered("/dropdown.jsp",
                "var ldd1 = new ListDropDown(\"ldd1\");ldd1.maxHeight=150;ldd1.init(\"[{name:'a',label:'Alpha',value:'A'},{name:'b',label:'Beta',value:'B',selected:true}]\");",
                "var ddd1 = new DataDropDown(\"ddd1\");ddd1.maxHeight=220;ddd1.dataset=\"dsCity\";ddd1.textField=\"name\";ddd1.codeField=\"code\";ddd1.init();",
                "var lkd1 = new LookupDropDown(\"lkd1\");lkd1.fixed=true;lkd1.path=\"/lookup.jsp\";lkd1.windowCaption=\"Pick\";lkd1.windowWidth=500;lkd1.windowHeight=300;lkd1.init();",
                "id=\"t1\" typeId=\"text\" dropDown=\"ldd1\"");
    }

    @Test
    public void listDropDownItemOutsideListDropDownFails() throws Exception {
        // Only the error code is matched here, not the tag name.
        TestServer.assertFails("/dropdown-item-error.jsp", "intelliweb.error.0004");
    }
}
