/*
 * Renders a visible page control as one empty div, marked with typeId flowrejectcontroler, that
 * configures a client-side workflow rejection. init2 reads the action, query action, datasets,
 * hint options, event handler names and a group-box flag from the control's properties. getOutput
 * turns these into attributes and falls back to the page manager's application name for an empty
 * action or queryAction. It refers to the page's FlowInfo control by id, writing an empty value
 * when there is none.
 */
package com.norlador.intelliweb.view;

import java.util.Map;

import org.jdom.Element;

/**
 * @description 工作流回退
 */
public class FlowRejectControler extends AbstractVisibleControl{
	protected String action;
	protected String queryAction;
	protected String datasets;
    /**
     * Read again from the page manager each time getOutput runs, so anything stored here earlier
     * is overwritten.
     */
    protected FlowInfo flowInfo;
    
    //事件
    protected String showHintInfoOnFailure;
    protected String showHintInfoOnSuccess;
    protected String onBeforeExecute;
	protected String onBeforeSubmitForm;
	protected String onExecuteSuccess;
	protected String onExecuteFailure;
	
	//样式
	protected boolean showGroupBox;//是否显示分组框

    /**
     * All fields start as null, and showGroupBox as false, until init2 or the setters fill them;
     * getOutput handles null strings like empty ones.
     */
    public FlowRejectControler(){
    	
    }
    
    public FlowRejectControler(Map attrMap) {
    	super(attrMap);
	}

	public FlowRejectControler(Element ele){
    	super(ele);
    }
	
    /**
     * Missing properties become empty strings, except showGroupBox, which defaults to true.
     */
    protected void init2(){
    	super.init2();
    	this.action=super.getProperty("action","");
    	this.queryAction=super.getProperty("queryAction","");
    	this.datasets=super.getProperty("datasets","");
    	
    	this.showHintInfoOnFailure=super.getProperty("showHintInfoOnFailure","");
		this.showHintInfoOnSuccess=super.getProperty("showHintInfoOnSuccess","");

		this.onBeforeExecute=super.getProperty("onBeforeExecute","");
    	this.onBeforeSubmitForm=super.getProperty("onBeforeSubmitForm","");
    	this.onExecuteSuccess=super.getProperty("onExecuteSuccess","");
    	this.onExecuteFailure=super.getProperty("onExecuteFailure","");
    	
    	this.showGroupBox=super.getBooleanProperty("showGroupBox",true);
    }

	public String getControlType() {
		return "FlowRejectControler";
	}
	
	/**
	 * Both fallbacks and the FlowInfo lookup call getPageManager, so a page manager must be
	 * attached before rendering. For example, an empty queryAction with application name app
	 * yields queryAction="app".
	 */
	protected String getOutput() {
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append("<div typeId=\"flowrejectcontroler\" id=\""+getId()+"\"");
		if((this.action != null)&&(!this.action.equals(""))){
			strBuffer.append(" action=\""+this.action+"\"");
		}else{
			strBuffer.append(" action=\""+this.getPageManager().getApplicationName()+"\"");
		}
		if((this.queryAction != null)&&(!this.queryAction.equals(""))){
			strBuffer.append(" queryAction=\""+this.queryAction+"\"");
		}else{
			strBuffer.append(" queryAction=\""+this.getPageManager().getApplicationName()+"\"");
		}
		// An empty or null dataset list is still emitted, as datasets="".
		if((this.datasets != null)&&(!this.datasets.equals(""))){
			strBuffer.append(" datasets=\""+this.datasets+"\"");
		}else{
			strBuffer.append(" datasets=\"\"");
		}
		
		// A missing FlowInfo yields flowInfo="" rather than dropping the attribute.
		this.flowInfo=this.getPageManager().getFlowInfo();
		if(this.flowInfo==null){
			strBuffer.append(" flowInfo=\"\"");
		}else{
			strBuffer.append(" flowInfo=\"" + flowInfo.getId() + "\"");
		}
		
		// Hint and event attributes appear only when they have a non-empty value.
		if((this.showHintInfoOnFailure != null)&&(!this.showHintInfoOnFailure.equals(""))){
			strBuffer.append(" showHintInfoOnFailure=\""+this.showHintInfoOnFailure+"\"");
		}
		if((this.showHintInfoOnSuccess != null)&&(!this.showHintInfoOnSuccess.equals(""))){
			strBuffer.append(" showHintInfoOnSuccess=\""+this.showHintInfoOnSuccess+"\"");
		}
		if((this.onBeforeExecute != null)&&(!this.onBeforeExecute.equals(""))){
			strBuffer.append(" onBeforeExecute=\""+this.onBeforeExecute+"\"");
		}
		if((this.onBeforeSubmitForm != null)&&(!this.onBeforeSubmitForm.equals(""))){
			strBuffer.append(" onBeforeSubmitForm=\""+this.onBeforeSubmitForm+"\"");
		}
		if((this.onExecuteSuccess != null)&&(!this.onExecuteSuccess.equals(""))){
			strBuffer.append(" onExecuteSuccess=\""+this.onExecuteSuccess+"\"");
		}
		if((this.onExecuteFailure != null)&&(!this.onExecuteFailure.equals(""))){
			strBuffer.append(" onExecuteFailure=\""+this.onExecuteFailure+"\"");
		}
		
		// Written on every render, as true or false.
		strBuffer.append(" showGroupBox=\""+this.showGroupBox+"\"");
		strBuffer.append(" >");
		strBuffer.append("</div>");
		
		return strBuffer.toString();
	}
	
	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getDatasets() {
		return datasets;
	}

	public void setDatasets(String datasets) {
		this.datasets = datasets;
	}

	public String getShowHintInfoOnFailure() {
		return showHintInfoOnFailure;
	}

	public void setShowHintInfoOnFailure(String showHintInfoOnFailure) {
		this.showHintInfoOnFailure = showHintInfoOnFailure;
	}

	public String getShowHintInfoOnSuccess() {
		return showHintInfoOnSuccess;
	}

	public void setShowHintInfoOnSuccess(String showHintInfoOnSuccess) {
		this.showHintInfoOnSuccess = showHintInfoOnSuccess;
	}

	public String getOnBeforeExecute() {
		return onBeforeExecute;
	}

	public void setOnBeforeExecute(String onBeforeExecute) {
		this.onBeforeExecute = onBeforeExecute;
	}

	public String getOnBeforeSubmitForm() {
		return onBeforeSubmitForm;
	}

	public void setOnBeforeSubmitForm(String onBeforeSubmitForm) {
		this.onBeforeSubmitForm = onBeforeSubmitForm;
	}

	public String getOnExecuteSuccess() {
		return onExecuteSuccess;
	}

	public void setOnExecuteSuccess(String onExecuteSuccess) {
		this.onExecuteSuccess = onExecuteSuccess;
	}

	public String getOnExecuteFailure() {
		return onExecuteFailure;
	}

	public void setOnExecuteFailure(String onExecuteFailure) {
		this.onExecuteFailure = onExecuteFailure;
	}

	public String getQueryAction() {
		return queryAction;
	}

	public void setQueryAction(String queryAction) {
		this.queryAction = queryAction;
	}

	public boolean isShowGroupBox() {
		return showGroupBox;
	}

	public void setShowGroupBox(boolean showGroupBox) {
		this.showGroupBox = showGroupBox;
	}
	
}
