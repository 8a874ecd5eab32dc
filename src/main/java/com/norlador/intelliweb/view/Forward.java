/*
 * Renders a hidden control as a script block that creates a client-side Forward object named by
 * the control id and sets its id and path. init2 reads path and target with empty defaults, and
 * contextRelative with a default of true. getOutput escapes path and target through escapeScript,
 * writes target only when it is non-empty, and writes contextRelative only when it is false.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;

import java.util.Map;

import org.jdom.Element;

/**
 * @description 全局定义的路径
 */
public class Forward extends AbstractInvisibleControl {
	private static final Log logger=Log.getLogger(Command.class);
	protected String path;
	protected String target;
	protected boolean contextRelative;
	
	/**
	 * Leaves path null and contextRelative false; rendering then writes the path as the text null,
	 * because escapeScript returns null and StringBuffer.append prints it that way.
	 */
	public Forward(){
		
	}
	
	public Forward(Map attrMap) {
    	super(attrMap);
	}

	public Forward(Element ele){
    	super(ele);
    }
	
    protected void init2(){
    	super.init2();
		path=super.getProperty("path","");
		target=super.getProperty("target","");
		// Defaults to true, which is the case getOutput leaves out of the script.
		contextRelative=super.getBooleanProperty("contextRelative",true);		
    }

	public String getControlType() {
		return "Forward";
	}
	
	public String getOutput() {
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append("<script language=\"javascript\">\n");
		// controlId is inserted raw as the variable name, so it has to be a valid script
		// identifier.
		strBuffer.append("var ").append(this.controlId).append(" = new Forward(\"").append(this.controlId).append("\");");
		strBuffer.append(this.controlId).append(".id=\"").append(this.controlId).append("\";");
		
		// The path is written even when empty, giving path="".
		strBuffer.append(this.controlId).append(".path=\"").append(escapeScript(path)).append("\";");
		if((target!=null)&&(!target.equals(""))){
			strBuffer.append(this.controlId).append(".target=\"").append(escapeScript(target)).append("\";");
		}
		
		if(!this.contextRelative){
			strBuffer.append(this.controlId).append(".contextRelative=false;");
		}
      
		strBuffer.append("</script>\n");
		
		return strBuffer.toString();
	}

	private static String escapeScript(String value) {
		if (value == null) {
			return value;
		}
		StringBuffer out = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '\\': out.append("\\\\"); break;
			case '"': out.append("\\\""); break;
			case '\'': out.append("\\'"); break;
			case '\n': out.append("\\n"); break;
			case '\r': out.append("\\r"); break;
			case '<': out.append("\\u003C"); break;
			case '>': out.append("\\u003E"); break;
			case '&': out.append("\\u0026"); break;
			case '\u2028': out.append("\\u2028"); break;
			case '\u2029': out.append("\\u2029"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}
	
	public String getPath() {
		return this.path;
	}

	public void setPath(String path) {
		this.path = path;
	}
	
	public String getTarget() {
		return this.target;
	}

	public void setTarget(String target) {
		this.target = target;
	}
	
	public boolean isContextRelative() {
		return this.contextRelative;
	}

	public void setContextRelative(boolean contextRelative) {
		this.contextRelative = contextRelative;
	}



}
