/*
 * Checks the markup of container tags on one page: panel, group box, tab set, outlook, subwindow
 * and sliding window. A tab or outlook bar used outside its set must stop the page with error
 * 0004, and the message must name that tag.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.TestServer;

import org.junit.Test;

public class ContainerTagsTest {
    @Test
    public void rendersContainers() throws Exception {
        // Only the first tab has body content; the second tab has a path and gets an empty div.
        // Paths inside the tabs and bars lists are written in the encoded form.
        TestServer.assertRendered("/container.jsp",
                "id=\"pn1\" typeId=\"panel\" caption=\"Main\">",
                "<div class=\"panel_content\"><label  id=\"l1\" typeId=\"label\" caption=\"inPanel\"></label></div>",
                "<fieldset  id=\"gb1\" typeId=\"groupbox\"><legend class=\"groupbox_title\">Group</legend><label  id=\"l2\"",
                "id=\"ts1\" typeId=\"tabset\" tabPlacement=\"top\" activeTabName=\"t2\" tabs=\"[{name:'t1',label:'First'},{name:'t2',label:'Second',path:'~2fsecond~2ejsp'}]\"",
                "<div id=\"ts1_t1\">first body</div><div id=\"ts1_t2\"></div>",
                "id=\"ol1\" typeId=\"outlook\" bars=\"[{name:'b1',label:'Bar',items:[{name:'i1',label:'One',path:'~2fone~2ejsp'},{name:'i2',label:'Two'}]}]\"",
                "id=\"sw1\" typeId=\"subwindow\" uniqueId=\"~2fcontainer~2ejsp_sw1\" caption=\"Sub\" path=\"/sub.jsp\">",
                "<div class=\"subwindow_content\"><label  id=\"l3\"",
                "id=\"sl1\" typeId=\"slidingwindow\" direction=\"left\" speed=\"3\" handleCaption=\"Slide\"></div>");
    }

    @Test
    public void setMembersOutsideTheirSetFail() throws Exception {
        TestServer.assertFails("/container-tab-error.jsp", "intelliweb.error.0004:The Tab tag");
        TestServer.assertFails("/container-bar-error.jsp", "intelliweb.error.0004:The OutlookBar tag");
    }
}
