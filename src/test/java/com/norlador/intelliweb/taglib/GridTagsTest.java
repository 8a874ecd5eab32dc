/*
 * Checks grid, tree grid, static grid and navigator markup on a page whose dsEmp dataset
 * GridAction fills with two records. A column outside a grid must fail with error 0004, and the
 * message must name the Grid tag.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.TestServer;

import org.junit.Test;

public class GridTagsTest {
    @Test
    public void rendersGridsAndNavigators() throws Exception {
        // Static grid rows show the records with digit grouping and two decimals, so 1200.5 is
        // shown as 1,200.50. The footer total 2,000.50 is 1200.5 plus 800. The second row carries
        // the double_row class.
        TestServer.assertRendered("/grid-tags.jsp",
            "id=\"grid1\" typeId=\"grid\" colInfos=\"[{name:'colName',field:'empName',label:'Employee'},"
                + "{name:'colSalary',field:'salary'}]\" options=\"{dataset:'dsEmp',showIndex:true,readOnly:true}\"",
            "id=\"tg1\" typeId=\"treegrid\" class=\"TreeGridCSS\" colInfos=\"[{name:'tcName',field:'empName',label:'Tree Name',"
                + "visible:'true'},{name:'tcSalary',field:'salary',label:'salary',width:'80',visible:'true'}]\" "
                + "options=\"{dataset:'dsEmp',parentField:'parentId',labelField:'empName',valueField:'empName',",
            "id=\"sg1\" typeId=\"staticgrid\" showFooter=\"true\" showIndex=\"true\"",
            "<td   name=\"empName\">Static&nbsp;Name</td><td   name=\"salary\" dataType=\"double\">Pay</td>",
            "<td class=\"index-column\">1</td><td class=\"indicator-column\">&nbsp;</td><td  >Ann</td><td   align=right>1,200.50</td>",
            "<tr class=\"double_row\"><td class=\"index-column\">2</td>",
            "<td   align=right>2,000.50</td></tr></tfoot>",
            "id=\"pn1\" typeId=\"pagenavigator\" dataset=\"dsEmp\" showRecordNum=\"false\" maxPageSize=\"50\"",
            "id=\"rn1\" typeId=\"recordnavigator\" dataset=\"dsEmp\" showNavigatorButton=\"false\" "
                + "recordButtons=\"[{id:'rb1',icon:'save.gif',label:'Save',command:'cmdSave'},{id:'rb2',label:'Delete',onClick:'del()'}]\"");
    }

    @Test
    public void columnOutsideGridFails() throws Exception {
        TestServer.assertFails("/grid-column-outside.jsp", "intelliweb.error.0004:The Grid tag");
    }
}
