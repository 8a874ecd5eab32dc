/*
 * Gathers thirteen String attributes named after flow, task and business identifiers and passes
 * them on through the attribute map of an invisible tag. Raw values arrive through the setters.
 * evaluateExpressions resolves each one with the inherited evaluateExpression and stores it back.
 * loadProperties copies the current values into the map, so evaluation must come first for
 * resolved values to be stored.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.common.Log;

import javax.servlet.jsp.JspException;

/**
 * Declares no start or end handling of its own, so the inherited lifecycle decides when evaluation
 * and loading happen.
 */
public class FlowInfoTag extends AbstractInvisibleTag {
	private static Log log = Log.getLogger(FlowInfoTag.class);
	
	/**
	 * Every property is text, the version pair included. None of them is parsed or validated here.
	 */
	protected String packageID; 
    protected String templateID;
    protected String nodeID;
    protected String mainVersion;
    protected String subVersion;
    protected String taskPOID;

    protected String taskStatus;

    
    protected String bizCode;
    protected String bizName;
    protected String bizServiceBeanId;
    protected String mPID;
    protected String processPOID;
    protected String activityPOID;

    /**
     * Copies the values into the inherited attribute map under their attribute names.
     */
    @Override
	public void loadProperties() {
		// Inherited entries are added before the thirteen below.
		super.loadProperties();
		addAttribute("packageID", packageID);
		addAttribute("templateID", templateID);
		addAttribute("nodeID", nodeID);
		addAttribute("mainVersion", mainVersion);
		addAttribute("subVersion", subVersion);
		addAttribute("taskPOID", taskPOID);
	    addAttribute("taskStatus", taskStatus);
	    addAttribute("bizCode", bizCode);
	    addAttribute("bizName", bizName);
	    addAttribute("bizServiceBeanId", bizServiceBeanId);
	    addAttribute("mPID", mPID);
	    addAttribute("processPOID", processPOID);
	    addAttribute("activityPOID", activityPOID);
	}

    /**
     * Resolves expressions in each property in place, using the property names.
     */
    @Override
    protected void evaluateExpressions() throws JspException {
        // Inherited attributes are resolved first.
        super.evaluateExpressions();
        try {
            packageID = evaluateExpression("packageID", packageID);
            templateID = evaluateExpression("templateID", templateID);
            nodeID = evaluateExpression("nodeID", nodeID);
            mainVersion = evaluateExpression("mainVersion", mainVersion);
            subVersion = evaluateExpression("subVersion", subVersion);
            taskPOID = evaluateExpression("taskPOID", taskPOID);
            taskStatus = evaluateExpression("taskStatus", taskStatus);
            bizCode = evaluateExpression("bizCode", bizCode);
            bizName = evaluateExpression("bizName", bizName);
            bizServiceBeanId = evaluateExpression("bizServiceBeanId", bizServiceBeanId);
            // The attribute key for this value is mPID, written with a lowercase first letter like
            // the field. Its accessors are named getMPID and setMPID.
            mPID = evaluateExpression("mPID",mPID);
            processPOID = evaluateExpression("processPOID", processPOID);
            activityPOID = evaluateExpression("activityPOID", activityPOID);
            
        } catch(JspException e) {
            // The exception is rethrown unchanged and without logging, so a failure leaves the
            // later fields unresolved.
            throw e;
        }
    }


	/**
	 * Returns a constant type name, the same for every instance.
	 */
	@Override
	protected String getTagType() {
		return "FlowInfo";
	}

	/**
	 * The accessors only store and return text. Getters give the raw value before evaluation and
	 * the resolved value after it.
	 */
	public String getPackageID() {
		return packageID;
	}

	public void setPackageID(String packageID) {
		this.packageID = packageID;
	}

	public String getTemplateID() {
		return templateID;
	}

	public void setTemplateID(String templateID) {
		this.templateID = templateID;
	}

	public String getNodeID() {
		return nodeID;
	}

	public void setNodeID(String nodeID) {
		this.nodeID = nodeID;
	}

	public String getMainVersion() {
		return mainVersion;
	}

	public void setMainVersion(String mainVersion) {
		this.mainVersion = mainVersion;
	}

	public String getSubVersion() {
		return subVersion;
	}

	public void setSubVersion(String subVersion) {
		this.subVersion = subVersion;
	}

	public String getBizCode() {
		return bizCode;
	}

	public void setBizCode(String bizCode) {
		this.bizCode = bizCode;
	}

	public String getBizName() {
		return bizName;
	}

	public void setBizName(String bizName) {
		this.bizName = bizName;
	}

	public String getBizServiceBeanId() {
		return bizServiceBeanId;
	}

	public void setBizServiceBeanId(String bizServiceBeanId) {
		this.bizServiceBeanId = bizServiceBeanId;
	}

	public String getMPID() {
		return mPID;
	}

	public void setMPID(String mPID) {
		this.mPID = mPID;
	}

	public String getProcessPOID() {
		return processPOID;
	}

	public void setProcessPOID(String processPOID) {
		this.processPOID = processPOID;
	}

	public String getActivityPOID() {
		return activityPOID;
	}

	public void setActivityPOID(String activityPOID) {
		this.activityPOID = activityPOID;
	}

	public String getTaskPOID() {
		return taskPOID;
	}

	public void setTaskPOID(String taskPOID) {
		this.taskPOID = taskPOID;
	}

	/**
	 * taskStatus is handled like the other properties: stored as text and not interpreted in this
	 * class.
	 */
	public String getTaskStatus() {
		return taskStatus;
	}

	public void setTaskStatus(String taskStatus) {
		this.taskStatus = taskStatus;
	}

}
