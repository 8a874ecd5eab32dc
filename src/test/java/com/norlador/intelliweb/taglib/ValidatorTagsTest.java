/*
 * Renders a page holding one validator of each kind and checks that each writes a script creating
 * the object and setting its own properties.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.TestServer;

import org.junit.Test;

public class ValidatorTagsTest {
    @Test
    public void everyValidatorWritesItsScript() throws Exception {
        TestServer.assertRendered("/validator-all.jsp",
            "var vReq = new RequiredValidator(\"vReq\");vReq.errorMessage=\"needed\";vReq.tag=\"t1\";",
            "vLen.minLength=2;vLen.maxLength=8;",
            "vRange.min=1.0;vRange.minRule=\"ge\";vRange.max=10.0;vRange.maxRule=\"le\";",
            "vList.listValues=\"a,b\";",
            "vPat.pattern=\"^[0-9]+$\";",
            "vDig.pattern=\"\\\\d+\";",
            "vCus.functionName=\"checkIt\";" );
    }
}
