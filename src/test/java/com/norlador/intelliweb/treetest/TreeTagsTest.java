/*
 * Fetches a page built from tree tags through the test server and checks the status and the exact
 * div markup that each of the two trees produces.
 */
package com.norlador.intelliweb.treetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norlador.intelliweb.TestServer;

import org.junit.Test;

public class TreeTagsTest {
    /** A tree with nested treeNodes, and a dataTree bound to a dataset. */
    @Test
    public void rendersTreeAndDataTree() throws Exception {
        TestServer.Response r = TestServer.get("/tree-tags.jsp");
        assertEquals(200, r.status);
        // The nested treeNodes are serialized into one nodes attribute as a single-quoted
        // JavaScript literal; the leaf that has a path reports hasChild:false.
        assertTrue(r.body, r.body.contains("<div  id=\"tree1\" typeId=\"tree\" useCheckBox=\"true\" onClickTreeNode=\"picked\""
                + " nodes=\"[{name:'root',label:'Root',value:'r',expanded:true,nodes:["
                + "{name:'leaf',label:'Leaf',path:'/leaf.jsp',hasChild:false}]}]\"></div>"));
        assertTrue(r.body, r.body.contains("<div  id=\"dt1\" typeId=\"datatree\" dataset=\"dsTree\" lazyLoading=\"false\""
                + " nameField=\"code\" parentField=\"parent\" labelField=\"title\" showRoot=\"true\" rootLabel=\"All\"></div>"));
    }
}
