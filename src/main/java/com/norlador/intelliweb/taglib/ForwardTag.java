/*
 * Carries the path, target and contextRelative attributes of a "Forward" tag, and has no output
 * code of its own. evaluateExpressions replaces each field with its evaluated value, and
 * loadProperties then passes the fields to UtilTaglib.addAttribute with attributes. attributes
 * holds evaluated text only if evaluation runs first.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.UtilTaglib;

import javax.servlet.jsp.JspException;

public class ForwardTag extends AbstractInvisibleTag  {

protected String path;
protected String target;
protected String contextRelative;

public void loadProperties()
{
    super.loadProperties();
    UtilTaglib.addAttribute("path",this.path,this.attributes);
    UtilTaglib.addAttribute("target",this.target,this.attributes);
    UtilTaglib.addAttribute("contextRelative",this.contextRelative,this.attributes);
}

protected void evaluateExpressions() throws JspException {

    super.evaluateExpressions();

    // There is no try block here, so a JspException from any lookup goes straight to the caller
    // and the fields after it stay unevaluated.
    this.path = this.evaluateExpression("path",this.path);
    this.target = this.evaluateExpression("target",this.target);
    this.contextRelative = this.evaluateExpression("contextRelative",this.contextRelative);

}

public String getTagType()
{
    return "Forward";
}

public void setPath(String path) {
    this.path=path;
}
public String getPath(){
return path ;
} 

public void setTarget(String target) {
    this.target=target;
}
public String getTarget(){
return target ;
}
public void setContextRelative(String contextRelative) {
    this.contextRelative=contextRelative ;
}
public String getContextRelative(){
return contextRelative ;
}
}
