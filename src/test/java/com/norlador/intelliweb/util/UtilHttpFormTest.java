/*
 * Feeds UtilHttpForm a form string holding one dataset, top-level parameters and one element, and
 * checks what each reader returns. Values and labels arrive with ~ escapes and come back decoded.
 */
package com.norlador.intelliweb.util;

import static org.junit.Assert.*;

import com.norlador.intelliweb.view.Dataset;

import org.junit.Test;

public class UtilHttpFormTest {

    private static String form(String nameField) {
        // Written with single quotes and switched to double quotes before use; nameField lets a
        // test give the second field an encoded name.
        return ("{'datasets':[{'id':'ds1','pageNo':1,'pageSize':10,'filter':'a~3d1',"
                + "'fields':[{'name':'id','dataType':'integer','label':'Id','maxLength':-1},"
                + "{'name':'" + nameField + "','dataType':'string','label':'User~20name','maxLength':20}],"
                + "'records':[{'state':0,'newDatas':['1','Ann~20Lee']},"
                + "{'isCurrent':true,'isSelected':true,'state':2,'newDatas':['2','Bob'],'oldDatas':['2','Rob']}],"
                + "'parameters':[{'name':'mode','dataType':'string','value':'edit'}]}],"
                + "'parameters':[{'name':'q','dataType':'string','value':'x~20y'}],"
                + "'elements':[{'id':'txt1','value':'Hi~21','customAttributes':'a=1 b=2'}]}").replace('\'', '"');
    }

    @Test
    public void actionReadsDatasetsParametersAndElementsFromAForm() {
        String json = form("name");
        Dataset ds = UtilHttpForm.getDataset(json, "ds1");
        assertEquals("a=1", ds.getFilter());
        assertEquals("User name", ds.getField("name").getLabel());
        // Reads go to the record flagged isCurrent, so 2, Bob and the old value Rob all come from
        // the second record.
        assertEquals(2, ds.getInt("id"));
        assertEquals("Bob", ds.getString("name"));
        assertEquals("Rob", ds.getOldString("name"));
        assertTrue(ds.getCurrentRecord().isSelected());
        assertEquals("Ann Lee", ds.getRecord(0).getString("name"));
        assertEquals("edit", ds.getParameterByName("mode").getValue());
        assertEquals(1, UtilHttpForm.getDatasets(json).size());

        assertEquals("x y", UtilHttpForm.getParameter(json, "q").getValue());
        assertEquals(1, UtilHttpForm.getParameters(json).size());
        assertEquals("Hi!", UtilHttpForm.getElementValue(json, "txt1"));
        // customAttributes is a space-separated list of name=value pairs, so asking for b gives 2.
        assertEquals("2", UtilHttpForm.getElementAttributeValue(json, "txt1", "b"));

        // A missing element and input that is not JSON both give null instead of throwing.
        assertNull(UtilHttpForm.getElementValue(json, "none"));
        assertNull(UtilHttpForm.getDataset("not json", "ds1"));
    }

    @Test
    public void encodedFieldNameReadsItsValues() {
        // The encoded name user~5fname is decoded to user_name, and the field's new and old values
        // are read under the decoded name.
        Dataset ds = UtilHttpForm.getDataset(form("user~5fname"), "ds1");
        assertNotNull(ds.getField("user_name"));
        assertEquals("Bob", ds.getString("user_name"));
        assertEquals("Rob", ds.getOldString("user_name"));
    }
}
