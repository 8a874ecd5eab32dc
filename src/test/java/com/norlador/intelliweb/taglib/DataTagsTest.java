/*
 * Checks the script that the dataset, command and forward tags write: field and parameter lists,
 * the command's encoded action name and its dataset info, and a forward path filled from the dest
 * request parameter. A field tag outside a dataset must fail with error 0004.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.TestServer;

import org.junit.Test;

public class DataTagsTest {
    @Test
    public void rendersDatasetCommandAndForward() throws Exception {
        // the page leaves ${...} to the tags; the forward's path is one
        TestServer.assertRendered("/data-tags.jsp?dest=/home.jsp",
            "var dsUser = new Dataset(\"dsUser\");dsUser.init('{id:\"dsUser\",pageCount:0,pageNo:1,pageSize:5,totalSize:0,"
                + "fields:[{name:\"userName\",label:\"User\",dataType:\"string\",maxLength:20},"
                + "{name:\"age\",label:\"age\",dataType:\"int\",defaultValue:\"18\"}],"
                + "parameters:[{name:\"dept\",value:\"sales\",dataType:\"string\"}]}');dsUser.readOnly=true;",
            "var cmdSave = new Command(\"cmdSave\");var _t=cmdSave;_t.action=\"com~2eexample~2eSaveAction\";_t.method=\"save\";",
            "parameters.setValue(\"mode\",\"fast\"); parameters.setDataType(\"mode\",\"string\");",
            "var _f= _t.addDatasetInfo(\"dsUser\",\"all\");_f.alwayRefreshClient=true;",
            "var fwHome = new Forward(\"fwHome\");fwHome.id=\"fwHome\";fwHome.path=\"/home.jsp\";fwHome.target=\"_top\";"
                + "fwHome.contextRelative=false;");
    }

    /**
     * A field tag needs an enclosing dataset tag; without one the page answers 500 and the message
     * names the Dataset tag.
     */
    @Test
    public void fieldOutsideDatasetFails() throws Exception {
        TestServer.assertFails("/data-field-outside.jsp", "intelliweb.error.0004:The Dataset tag");
    }
}
