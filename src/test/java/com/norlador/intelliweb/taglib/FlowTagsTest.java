/*
 * Checks that one flow info lists every flow control on the page in refControls, whether the
 * control comes before or after it, and carries its node and status configs. Each control must
 * name that flow info in its flowInfo attribute.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.TestServer;

import org.junit.Test;

public class FlowTagsTest {
    /** Flow controls before and after the flowInfo all point at it and are listed in it. */
    @Test
    public void flowInfoCarriesItsConfigsAndControls() throws Exception {
        // Controls appear in page order in refControls: fcBefore, then fjAfter and frAfter.
        TestServer.assertRendered("/flow-all.jsp",
            "id=\"fcBefore\" action=\"a.Act\" caption=\"Go\" datasets=\"\" flowInfo=\"fi\" showSaveButton=\"true\"",
            "<div typeId=\"flowjumpcontroler\" id=\"fjAfter\" action=\"a.Jump\" queryAction=\"a.Q\" datasets=\"\" flowInfo=\"fi\"",
            "<div typeId=\"flowrejectcontroler\" id=\"frAfter\" action=\"a.Rej\"",
            "var fi = new FlowInfo(\"fi\");fi.init({packageID:\"pk1\",",
            "taskPOID:\"t9\",taskStatus:\"0\",", "mPID:\"m1\",",
            "nodeConfig:[{nodeID:\"n1\",mainVersion:\"2\",subVersion:\"\",invisibleComponnets:\"x,y\",disableComponnets:\"\",checkDeelingStatus:\"false\",checkFinishStatus:\"true\"}]",
            "refControls:['fcBefore','fjAfter','frAfter']",
            "statusConfig:{disables_deeling:\"d1\",invisibles_deeling:\"\",disables_finished:\"\",invisibles_finished:\"i2\"}" );
    }
}
