/*
 * Adds minLength and maxLength to an inherited validator tag. Both are resolved through
 * ELSupport.getValue and stored with UtilTaglib.addAttribute into attributes. getValidatorType
 * returns "Length" while getTagType returns "LengthValidator", so the class reports two different
 * names.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilTaglib;

import javax.servlet.jsp.JspException;

public class LengthValidatorTag extends AbstractValidatorTag {

/**
 * Both bounds stay Strings: "5" and "10" are passed on as text, and nothing here checks that
 * minLength is not above maxLength or that either is a number.
 */
protected String minLength;
protected String maxLength;

protected void loadProperties() {
       super.loadProperties();
       UtilTaglib.addAttribute("minLength",this.minLength,this.attributes);
       UtilTaglib.addAttribute("maxLength",this.maxLength,this.attributes);
}
   
protected void evaluateExpressions() throws JspException {
      super.evaluateExpressions();
        try {
            // If minLength fails, the exception is rethrown unchanged and maxLength keeps its raw
            // text.
            this.minLength = (String)ELSupport.getValue("minLength",this.minLength,
                                                        String.class,this,pageContext);
            this.maxLength = (String)ELSupport.getValue("maxLength",this.maxLength,
                                                        String.class,this,pageContext);
        } catch (JspException e) {
            throw e;
        }
 }

   protected String getValidatorType() {
       return "Length";
  }

public String getTagType() {
   return "LengthValidator";
}
public void setMinLength(String minLength) {
    this.minLength = minLength;
}
public String getMinLength() {
    return minLength;
}
public void setMaxLength(String maxLength) {
    this.maxLength = maxLength;
}
public String getMaxLength() {
    return maxLength;
}
}
