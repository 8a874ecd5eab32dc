/*
 * Renders a hidden page control that hands workflow state to browser script. init2 copies the
 * package, template, node, version, task, business and process values from the control's
 * properties into fields, and each defaults to an empty string. Callers then add node configs and
 * referenced control ids, and may set a status config. getOutput gathers all of it into one object
 * literal, escaping each plain string through escapeScript. It wraps that literal in a script
 * block that creates a client-side FlowInfo named by the control id and passes the literal to its
 * init, so anything added after getOutput runs is not rendered.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * @description 工作流程信息
 */
public class FlowInfo extends AbstractControl{
	/**
	 * Used only to log the generated script at debug level at the end of getOutput.
	 */
	private static final Log logger=Log.getLogger(FlowInfo.class);
	public static final String TASK_STATUS_FINISHED = "1";
	public static final String TASK_STATUS_DEELING = "0";
	public static final String TASK_STATUS_UNSTART = "-1";
	
	/**
	 * Raw list filled through addNodeConfig; getOutput casts every element to NodeConfig and emits
	 * them in insertion order.
	 */
	private List nodeConfigs;
	/**
	 * Stays null until setStatusConfig is called, and getOutput then renders it as an empty object
	 * {}.
	 */
	private StatusConfig statusConfig;
	protected String packageID;
    protected String templateID;
    protected String nodeID;
    protected String mainVersion;
    protected String subVersion;
    protected String taskPOID;//任务实例ID
    protected String taskStatus;//任务状态(0:待办,1:已办 ,-1:尚未产生任务)
    protected String bizCode;
    protected String bizName;
    protected String bizServiceBeanId;
    /**
     * Rendered as the quoted string "true" or "false", not as a script boolean.
     */
    protected boolean hasAsserted=false;
    
    /**
     * Holds control ids as added by appendRefControl; getOutput writes each one as a single-quoted
     * escaped string.
     */
    protected List refControls;//需要根据工作流状态进行控制的控件
    
    //工作流相关信息
    protected String mPID;
    protected String processPOID;
    protected String activityPOID;

    public String getControlType() {
		return "FlowInfo";
	}
   
    public FlowInfo() {
    	// All three constructors create the same empty lists and null status config, so getOutput
    	// can loop without null checks whichever way the control was built.
    	nodeConfigs=new ArrayList();
    	refControls=new ArrayList();
    	this.statusConfig = null;
    }
    
    public FlowInfo(Map attrMap) {
    	super(attrMap);
    	nodeConfigs=new ArrayList();
    	refControls=new ArrayList();
    	this.statusConfig=null;
	}

	public FlowInfo(Element ele){
    	super(ele);
    	nodeConfigs=new ArrayList();
    	refControls=new ArrayList();
    	this.statusConfig=null;
    }
	
    /**
     * Every property has an empty-string default, so these fields hold "" rather than null unless
     * a setter later stores null; in that case escapeScript returns null and StringBuffer.append
     * writes the text "null".
     */
    protected void init2(){
    	super.init2();
    	packageID=super.getProperty("packageID","");
    	templateID=super.getProperty("templateID","");
    	this.nodeID=super.getProperty("nodeID","");
    	this.mainVersion=super.getProperty("mainVersion","");;
    	this.subVersion=super.getProperty("subVersion","");
		this.taskPOID=super.getProperty("taskPOID", "");
		this.taskStatus=super.getProperty("taskStatus", "");
		this.bizCode=super.getProperty("bizCode", "");
		this.bizName=super.getProperty("bizName", "");
		this.bizServiceBeanId=super.getProperty("bizServiceBeanId", "");
		mPID=super.getProperty("mPID","");
		processPOID=super.getProperty("processPOID","");
		activityPOID=super.getProperty("activityPOID","");
    }

	/**
	 * If any step throws, the stack trace is printed and whatever sb holds is returned, which is
	 * an empty string when the failure happens while building the object literal, because sb is
	 * only filled afterwards.
	 */
	protected String getOutput() {
	   StringBuffer sb = new StringBuffer();
	   StringBuffer jsonString = new StringBuffer();
	   String cid = getId();
	   try {
		   	// Keys are written as bare identifiers, so the result is a script object literal that
		   	// the page evaluates, not strict JSON.
		   	jsonString.append("{");
		   	jsonString.append("packageID:\"").append(escapeScript(packageID)).append("\",");
		   	jsonString.append("templateID:\"").append(escapeScript(templateID)).append("\",");
		   	jsonString.append("nodeID:\"").append(escapeScript(nodeID)).append("\",");
		   	jsonString.append("mainVersion:\"").append(escapeScript(mainVersion)).append("\",");
		   	jsonString.append("subVersion:\"").append(escapeScript(subVersion)).append("\",");
		   	jsonString.append("taskPOID:\"").append(escapeScript(taskPOID)).append("\",");
		   	jsonString.append("taskStatus:\"").append(escapeScript(taskStatus)).append("\",");
		   	jsonString.append("bizCode:\"").append(escapeScript(bizCode)).append("\",");
		   	jsonString.append("bizName:\"").append(escapeScript(bizName)).append("\",");
		   	jsonString.append("bizServiceBeanId:\"").append(escapeScript(bizServiceBeanId)).append("\",");
		    jsonString.append("mPID:\"").append(escapeScript(mPID)).append("\",");
		    jsonString.append("processPOID:\"").append(escapeScript(processPOID)).append("\",");
		    jsonString.append("activityPOID:\"").append(escapeScript(activityPOID)).append("\",");
		    if(this.hasAsserted){
		    	jsonString.append("hasAsserted:\"true\",");
		    }else{
		    	jsonString.append("hasAsserted:\"false\",");
		    }
		    
		    jsonString.append("nodeConfig:[");
		    // A comma goes before every element except the first, so configs A and B give
		    // nodeConfig:[A,B] and an empty list gives nodeConfig:[]; each element's own getOutput
		    // text is inserted as returned.
		    for (int i = 0; i < nodeConfigs.size(); i++) {
				if (i > 0)
					jsonString.append(",");
				NodeConfig nodeConfig = (NodeConfig)nodeConfigs.get(i);
				jsonString.append(nodeConfig.getOutput());
			}
		    jsonString.append("],");
		    
		    jsonString.append("refControls:[");
			for (int i = 0; i < this.refControls.size(); i++) {
				if (i > 0)
					jsonString.append(",");
				// String.valueOf turns a null entry into the text null before it is escaped and
				// quoted.
				jsonString.append("'" + escapeScript(String.valueOf(this.refControls.get(i))) + "'");
			}
			jsonString.append("],");
			
			// This is the last member, so no trailing comma follows it before the closing brace.
			if(this.statusConfig==null){
				jsonString.append("statusConfig:{}");
			}else{
				jsonString.append("statusConfig:"+this.statusConfig.getOutput());
			}
			jsonString.append("}");
	    	sb.append("<script language=\"javascript\">\n");
			// cid is written raw both as the variable name and inside the quotes, so it has to be
			// a valid script identifier.
			sb.append("var ").append(cid).append(" = new FlowInfo(\"").append(cid).append("\");");
			sb.append(cid).append(".init(").append(jsonString.toString()).append(");");
	    	
	        sb.append("</script>\n");
	   }catch (Exception e) {
		   e.printStackTrace();
	   }
	   logger.logDebug(sb);
	   return sb.toString();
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
    
	/**
	 * Order is kept and duplicates are allowed, and the list is rendered exactly as it stands.
	 */
	public void addNodeConfig(NodeConfig nodeConfig) {
		this.nodeConfigs.add(nodeConfig);
	}
	
	public StatusConfig getStatusConfig() {
		return this.statusConfig;
	}

	public void setStatusConfig(StatusConfig statusConfig) {
		this.statusConfig = statusConfig;
	}
	
	public void appendRefControl(String cid){
		this.refControls.add(cid);
	}
	
	/**
	 * Returns false so the page treats this control as one without visible markup, though it still
	 * emits a script block.
	 */
	public boolean isVisibleControl() {
		return false;
	}
	public String getPackageID() {
		return this.packageID;
	}

	public void setPackageID(String packageID) {
		this.packageID = packageID;
	}

	public String getTemplateID() {
		return this.templateID;
	}

	public void setTemplateID(String templateID) {
		this.templateID = templateID;
	}

	public String getNodeID() {
		return this.nodeID;
	}

	public void setNodeID(String nodeID) {
		this.nodeID = nodeID;
	}

	public String getMainVersion() {
		return this.mainVersion;
	}

	public void setMainVersion(String mainVersion) {
		this.mainVersion = mainVersion;
	}

	public String getSubVersion() {
		return this.subVersion;
	}

	public void setSubVersion(String subVersion) {
		this.subVersion = subVersion;
	}
	
	public String getBizCode() {
		return this.bizCode;
	}

	public void setBizCode(String bizCode) {
		this.bizCode = bizCode;
	}

	public String getBizName() {
		return this.bizName;
	}

	public void setBizName(String bizName) {
		this.bizName = bizName;
	}

	public String getBizServiceBeanId() {
		return this.bizServiceBeanId;
	}

	public void setBizServiceBeanId(String bizServiceBeanId) {
		this.bizServiceBeanId = bizServiceBeanId;
	}
	public String getMPID(){
		return mPID;
	}
	public void setMPID(String sPID){
		mPID=sPID;
	}
	public String getProcessPOID(){
		return processPOID;
	}
	public void setProcessPOID(String sProcessPOID){
		processPOID=sProcessPOID;
	}
	public String getActivityPOID(){
		return activityPOID;
	}
	public void setActivityPOID(String sActivityPOID){
		activityPOID=sActivityPOID;
	}
	public String getTaskPOID() {
		return this.taskPOID;
	}
	public void setTaskPOID(String taskPOID) {
		this.taskPOID = taskPOID;
	}
	
	public String getTaskStatus() {
		return this.taskStatus;
	}

	public void setTaskStatus(String taskStatus) {
		this.taskStatus = taskStatus;
	}

	public boolean isHasAsserted() {
		return this.hasAsserted;
	}

	public void setHasAsserted(boolean hasAsserted) {
		this.hasAsserted = hasAsserted;
	}
}
