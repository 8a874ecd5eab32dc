/*
 * Checks the markup of form tags on one page: label, field label, text inputs as password and
 * textarea, checkbox, radio with items, list box, date picker, button and image. A radio item
 * outside a radio must fail with error 0004.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.TestServer;

import org.junit.Test;

public class FormTagsTest {
    @Test
    public void rendersFormFields() throws Exception {
        // The textarea's value is escaped in the body, so a<b is written as a&lt;b; the checked
        // radio item and list item carry their flags.
        TestServer.assertRendered("/form.jsp",
                "id=\"lbl1\" typeId=\"label\" caption=\"Name\">",
                "id=\"fl1\" typeId=\"fieldlabel\" dataset=\"ds1\" field=\"memo\">",
                "<input  id=\"txt1\" typeId=\"text\" type=\"password\" editorType=\"password\" keyValue=\"Bob\" value=\"Bob\" maxLength=\"20\">",
                // the editor type comes from the dataset's field
                "<textarea  id=\"txt2\" typeId=\"text\" type=\"textarea\"", ">a&lt;b</textarea>",
                "id=\"cb1\" typeId=\"checkbox\" checkedValue=\"Y\" uncheckedValue=\"N\"><input type=\"checkbox\"  id=\"checkbox_cb1\"  checked=\"true\"><label  for=\"checkbox_cb1\">Agree</label>",
                "id=\"rd1\" typeId=\"radio\"", "name=\"rd1__name\"  id=\"rd1_r1\"  value=\"R\"><label for=\"rd1_r1\">Red</label>",
                "id=\"rd1_r2\"  checked=\"true\"  value=\"B\">",
                "id=\"lb1\" typeId=\"listbox\" items=\"[{name:'i1',label:'One',value:'1'},{name:'i2',label:'Two',value:'2',checked:true}]\"",
                "var dp1 = new DatePicker(\"dp1\");dp1.showType=\"month\";dp1.init();",
                "<button  id=\"btn1\" typeId=\"button\" command=\"cmd1\">Save</button>",
                "<img  id=\"img1\" typeId=\"image\" path=\"/img/a.png\" contextRelative=\"false\"/>");
    }

    @Test
    public void radioItemOutsideRadioFails() throws Exception {
        TestServer.assertFails("/form-item-error.jsp", "intelliweb.error.0004");
    }
}
