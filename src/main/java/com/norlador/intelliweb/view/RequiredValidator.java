/*
 * Emits a script block that creates a client-side RequiredValidator held in a variable named after
 * controlId. It sets errorMessage and tag only when they are non-null and non-empty.
 */
package com.norlador.intelliweb.view;

import java.util.Map;

import org.jdom.Element;

public class RequiredValidator extends AbstractValidator {
	
	public RequiredValidator(){
		
	}
	
	public RequiredValidator(Map ctx) {
		super(ctx);
	}
	
	public RequiredValidator(Element ele){
		super(ele);
	}

	@Override
	public String getControlType() {
		return "RequiredValidator";
	}

	@Override
	public String getOutput() {
		StringBuffer strb = new StringBuffer();
		strb.append("<script language=\"javascript\">\n");
		// controlId is both the variable name and the constructor argument; for example, v1 gives
		// var v1 = new RequiredValidator("v1");
		strb.append("var ").append(this.controlId).append(" = new RequiredValidator(\"").append(this.controlId).append("\");");
		if(errorMessage != null && !errorMessage.equals(""))
			strb.append(this.controlId).append(".errorMessage=\"").append(this.errorMessage).append("\";");
		if(tag != null && !tag.equals(""))
			strb.append(this.controlId).append(".tag=\"").append(this.tag).append("\";");
		strb.append("</script>\n");
		return strb.toString();
	}
}
