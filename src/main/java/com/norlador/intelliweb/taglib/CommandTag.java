package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilTaglib;

import javax.servlet.jsp.JspException;

/**
 * 命令对应的标签类
 */
public class CommandTag extends AbstractInvisibleTag{

	/**
	 * @see AbstractTag.loadProperties
	 */
	@Override
	protected void loadProperties() {
		// Base attributes go in first, then the command's own.
		super.loadProperties();
		
		// Each key is spelled exactly like its property and like the name passed to ELSupport
		// below. A property left out here is evaluated but never reaches the attributes map.
		UtilTaglib.addAttribute("action", action, attributes);
		UtilTaglib.addAttribute("method", method, attributes);
		UtilTaglib.addAttribute("submitForm", submitForm, attributes);
		UtilTaglib.addAttribute("validateRequired", validateRequired, attributes);
		UtilTaglib.addAttribute("submitFormScope", submitFormScope, attributes);
		UtilTaglib.addAttribute("notSubmitWithDataset", notSubmitWithDataset, attributes);
		UtilTaglib.addAttribute("forward", forward, attributes);	
		UtilTaglib.addAttribute("alwaysPerform", alwaysPerform, attributes);
		UtilTaglib.addAttribute("showHintInfoOnSuccess", showHintInfoOnSuccess, attributes);
		UtilTaglib.addAttribute("showHintInfoOnFailure", showHintInfoOnFailure, attributes);
		UtilTaglib.addAttribute("showProgressBar", showProgressBar, attributes);
		UtilTaglib.addAttribute("resetRecordStateOnSuccess", resetRecordStateOnSuccess, attributes);
		// async and the other switch-like settings go in as text. Nothing here converts them to
		// booleans.
		UtilTaglib.addAttribute("async", async, attributes);
		UtilTaglib.addAttribute("tag", tag, attributes);
		// The four event entries are script text, passed on as evaluated.
		UtilTaglib.addAttribute("onBeforeExecute", onBeforeExecute, attributes);
		UtilTaglib.addAttribute("onBeforeSubmitForm", onBeforeSubmitForm, attributes);
		UtilTaglib.addAttribute("onExecuteSuccess", onExecuteSuccess, attributes);
		UtilTaglib.addAttribute("onExecuteFailure", onExecuteFailure, attributes);
	}
	
	/**
	 * @throws JspException 
	 * @see AbstractTag.evaluateExpressions
	 */
	@Override
	protected void evaluateExpressions()throws JspException {
		// Base expressions are evaluated first, then each property in the order listed.
		super.evaluateExpressions();
		try{
			action = (String)ELSupport.getValue("action", action, String.class, this, pageContext);
			method = (String)ELSupport.getValue("method", method, String.class, this, pageContext);
			submitForm = (String)ELSupport.getValue("submitForm", submitForm, String.class, this, pageContext);
			validateRequired = (String)ELSupport.getValue("validateRequired", validateRequired, String.class, this, pageContext);
			submitFormScope = (String)ELSupport.getValue("submitFormScope", submitFormScope, String.class, this, pageContext);
			notSubmitWithDataset = (String)ELSupport.getValue("notSubmitWithDataset", notSubmitWithDataset, String.class, this, pageContext);
			forward = (String)ELSupport.getValue("forward", forward, String.class, this, pageContext);
			alwaysPerform = (String)ELSupport.getValue("alwaysPerform", alwaysPerform, String.class, this, pageContext);
			showHintInfoOnSuccess = (String)ELSupport.getValue("showHintInfoOnSuccess", showHintInfoOnSuccess, String.class, this, pageContext);
			showHintInfoOnFailure = (String)ELSupport.getValue("showHintInfoOnFailure", showHintInfoOnFailure, String.class, this, pageContext);
			showProgressBar = (String)ELSupport.getValue("showProgressBar", showProgressBar, String.class, this, pageContext);
			resetRecordStateOnSuccess = (String)ELSupport.getValue("resetRecordStateOnSuccess", resetRecordStateOnSuccess, String.class, this, pageContext);
			async = (String)ELSupport.getValue("async", async, String.class, this, pageContext);
			tag = (String)ELSupport.getValue("tag", tag, String.class, this, pageContext);
			onBeforeExecute = (String)ELSupport.getValue("onBeforeExecute", onBeforeExecute, String.class, this, pageContext);
			onBeforeSubmitForm = (String)ELSupport.getValue("onBeforeSubmitForm", onBeforeSubmitForm, String.class, this, pageContext);
			onExecuteSuccess = (String)ELSupport.getValue("onExecuteSuccess", onExecuteSuccess, String.class, this, pageContext);
			onExecuteFailure = (String)ELSupport.getValue("onExecuteFailure", onExecuteFailure, String.class, this, pageContext);
		}catch(JspException e){
			// A failed evaluation is printed and rethrown, so the tag is not rendered with
			// properties that keep their raw text.
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * @see AbstractTag.getTagType
	 */
	@Override
	public String getTagType() {
		// Type name reported for this tag.
		return "Command";
	}
	/**
	 * Every property is a String. It is set by the JSP container from the tag attribute of the
	 * same name and replaced by its evaluated value before loadProperties reads it.
	 */
	protected String action;
	protected String method;
	protected String submitForm;
	protected String validateRequired;
	protected String submitFormScope;
	protected String notSubmitWithDataset;
	protected String forward;
	protected String alwaysPerform;
	protected String showHintInfoOnFailure;
	protected String showHintInfoOnSuccess;
	protected String showProgressBar;	//是否在动作结束之前显示进度
	protected String resetRecordStateOnSuccess;	//当动作成功的执行后是否重置记录集的状态
	protected String async;
	protected String tag;
	protected String onBeforeExecute;
	protected String onBeforeSubmitForm;
	protected String onExecuteSuccess;
	protected String onExecuteFailure;

	/**
	 * The setters below are what the JSP container calls for each attribute written on the tag. A
	 * property without a setter cannot be set from the page.
	 */
	public void setAction(String action){
		this.action = action;
	}
	
	public String getAction(){
		return action;
	}
	
	/**
	 * @param submitFormScope the submitFormScope to set
	 */
	public void setSubmitFormScope(String submitFormScope) {
		this.submitFormScope = submitFormScope;
	}

	/**
	 * @return the submitFormScope
	 */
	public String getSubmitFormScope() {
		return submitFormScope;
	}

	public void setForward(String forward){
		this.forward = forward;
	}
	
	public String getForward(){
		return forward;
	}

	/**
	 * 
	 * @return the alwaysPerform
	 */
	public String getAlwaysPerform() {
		return alwaysPerform;
	}

	/**
	 * 
	 * @return the submitForm
	 */
	public String getSubmitForm() {
		return submitForm;
	}

	/**
	 * 
	 * @return the showHintInfoOnSuccess
	 */
	public String getShowHintInfoOnSuccess() {
		return showHintInfoOnSuccess;
	}

	/**
	 * 
	 * @return the showHintInfoOnFailure
	 */
	public String getShowHintInfoOnFailure() {
		return showHintInfoOnFailure;
	}

	/**
	 * 
	 * @return the notSubmitWithDataset
	 */
	public String getNotSubmitWithDataset() {
		return notSubmitWithDataset;
	}

	/**
	 * @param alwaysPerform the alwaysPerform to set
	 */
	public void setAlwaysPerform(String alwaysPerform) {
		this.alwaysPerform = alwaysPerform;
	}

	/**
	 * @param submitForm the submitForm to set
	 */
	public void setSubmitForm(String submitForm) {
		this.submitForm = submitForm;
	}

	/**
	 * @param notSubmitWithDataset the notSubmitWithDataset to set
	 */
	public void setNotSubmitWithDataset(String notSubmitWithDataset) {
		this.notSubmitWithDataset = notSubmitWithDataset;
	}

	/**
	 * @param showHintInfoOnSuccess the showHintInfoOnSuccess to set
	 */
	public void setShowHintInfoOnSuccess(String showHintInfoOnSuccess) {
		this.showHintInfoOnSuccess = showHintInfoOnSuccess;
	}

	/**
	 * @param showHintInfoOnFailure the showHintInfoOnFailure to set
	 */
	public void setShowHintInfoOnFailure(String showHintInfoOnFailure) {
		this.showHintInfoOnFailure = showHintInfoOnFailure;
	}

	/**
	 * @return the method
	 */
	public String getMethod() {
		return method;
	}

	/**
	 * @param method the method to set
	 */
	public void setMethod(String method) {
		this.method = method;
	}

	/**
	 * @return the showProgressBar
	 */
	public String getShowProgressBar() {
		return showProgressBar;
	}

	/**
	 * @param showProgressBar the showProgressBar to set
	 */
	public void setShowProgressBar(String showProgressBar) {
		this.showProgressBar = showProgressBar;
	}

	/**
	 * @return the resetRecordStateOnSuccess
	 */
	public String getResetRecordStateOnSuccess() {
		return resetRecordStateOnSuccess;
	}

	/**
	 * @param resetRecordStateOnSuccess the resetRecordStateOnSuccess to set
	 */
	public void setResetRecordStateOnSuccess(String resetRecordStateOnSuccess) {
		this.resetRecordStateOnSuccess = resetRecordStateOnSuccess;
	}

	/**
	 * @return the async
	 */
	public String getAsync() {
		return async;
	}

	/**
	 * @param async the async to set
	 */
	public void setAsync(String async) {
		this.async = async;
	}

	/**
	 * @return the tag
	 */
	public String getTag() {
		return tag;
	}

	/**
	 * @param tag the tag to set
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * @return the onBeforeExecute
	 */
	public String getOnBeforeExecute() {
		return onBeforeExecute;
	}

	/**
	 * @param onBeforeExecute the onBeforeExecute to set
	 */
	public void setOnBeforeExecute(String onBeforeExecute) {
		this.onBeforeExecute = onBeforeExecute;
	}

	/**
	 * @return the onBeforeSubmitForm
	 */
	public String getOnBeforeSubmitForm() {
		return onBeforeSubmitForm;
	}

	/**
	 * @param onBeforeSubmitForm the onBeforeSubmitForm to set
	 */
	public void setOnBeforeSubmitForm(String onBeforeSubmitForm) {
		this.onBeforeSubmitForm = onBeforeSubmitForm;
	}

	/**
	 * @return the onExecuteSuccess
	 */
	public String getOnExecuteSuccess() {
		return onExecuteSuccess;
	}

	/**
	 * @param onExecuteSuccess the onExecuteSuccess to set
	 */
	public void setOnExecuteSuccess(String onExecuteSuccess) {
		this.onExecuteSuccess = onExecuteSuccess;
	}

	/**
	 * @return the onExecuteFailure
	 */
	public String getOnExecuteFailure() {
		return onExecuteFailure;
	}

	/**
	 * @param onExecuteFailure the onExecuteFailure to set
	 */
	public void setOnExecuteFailure(String onExecuteFailure) {
		this.onExecuteFailure = onExecuteFailure;
	}

	/**
	 * @return the validateRequired
	 */
	public String getValidateRequired() {
		return validateRequired;
	}

	/**
	 * @param validateRequired the validateRequired to set
	 */
	public void setValidateRequired(String validateRequired) {
		this.validateRequired = validateRequired;
	}
}
