/*
 * Defines a validator tag that adds one string property, functionName, to what
 * AbstractValidatorTag provides. The property is resolved through ELSupport after the inherited
 * properties and published as an attribute after the inherited ones.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilTaglib;

import javax.servlet.jsp.JspException;

public class CustomValidatorTag extends AbstractValidatorTag{
	
	/**
	 * @see AbstractTag.loadProperties
	 */
	@Override
	public void loadProperties() {
		super.loadProperties();
		
		UtilTaglib.addAttribute("functionName", functionName, attributes);
	}
	
	/**
	 * @throws JspException 
	 * @see AbstractTag.evaluateExpressions
	 */
	@Override
	protected void evaluateExpressions()throws JspException {
		super.evaluateExpressions();
		try{
			functionName = (String)ELSupport.getValue("functionName", functionName, String.class, this, pageContext);
		}catch(JspException e){
			e.printStackTrace();
			throw e;
		}
	}
	/**
	 * @see AbstractValidatorTag.getValidatorType
	 */
	@Override
	protected String getValidatorType(){
		// The validator type Custom is a separate value from the tag type CustomValidator that
		// getTagType returns.
		return "Custom";
	}
	
	/**
	 * @see AbstractTag.getTagType
	 */
	@Override
	public String getTagType() {
		return "CustomValidator";
	}
	protected String functionName;

	public void setFunctionName(String functionName){
		this.functionName = functionName;
	}

	public String getFunctionName(){
		return functionName;
	}
}
