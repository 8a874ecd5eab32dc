package com.norlador.intelliweb.view;

import java.util.Map;

import org.jdom.Element;

/**
 * 流程控制器控件实现类
 * 输出形式: <div typeId="flowcontroler" id="..." ...></div>
 */
public class FlowControler extends AbstractVisibleControl {
	protected String action;
	protected String datasets;
	protected FlowInfo flowInfo;
	protected String caption;
	// true - show the button
	// false - hide the button
	protected boolean showSaveButton;
	protected boolean showStartButton;
	protected boolean showRetractButton;
	protected boolean showSubmitButton;
	protected boolean showCancelButton;
	protected boolean showViewButton;
	protected boolean showAssertButton;
	protected boolean showUnassertButton;
	protected boolean showCloseButton;
	protected boolean showGroupBox;

	// Hint and event handler attributes
	protected String showHintInfoOnFailure;
	protected String showHintInfoOnSuccess;
	protected String onBeforeExecute;
	protected String onBeforeSubmitForm;
	protected String onExecuteSuccess;
	protected String onExecuteFailure;
	protected String onClosed;

	public FlowControler() {
		super();
	}

	public FlowControler(Map m) {
		super(m);
	}

	public FlowControler(Element e) {
		super(e);
	}

	/**
	 * 初始化属性的方法
	 */
	@Override
	protected void init2() {
		super.init2();
		action = super.getProperty("action", "");
		datasets = super.getProperty("datasets", "");
		caption = super.getProperty("caption", "");
		// Hint and event settings default to empty, which getOutput treats as absent.
		showHintInfoOnFailure = super.getProperty("showHintInfoOnFailure", "");
		showHintInfoOnSuccess = super.getProperty("showHintInfoOnSuccess", "");
		onBeforeExecute = super.getProperty("onBeforeExecute", "");
		onBeforeSubmitForm = super.getProperty("onBeforeSubmitForm", "");
		onExecuteSuccess = super.getProperty("onExecuteSuccess", "");
		onExecuteFailure = super.getProperty("onExecuteFailure", "");
		onClosed = super.getProperty("onClosed", "");
		showSaveButton = super.getBooleanProperty("showSaveButton", false);
		showStartButton = super.getBooleanProperty("showStartButton", false);
		showRetractButton = super.getBooleanProperty("showRetractButton",
				false);
		showSubmitButton = super
				.getBooleanProperty("showSubmitButton", false);
		showCancelButton = super
				.getBooleanProperty("showCancelButton", false);
		showViewButton = super.getBooleanProperty("showViewButton", false);
		showAssertButton = super
				.getBooleanProperty("showAssertButton", false);
		showUnassertButton = super.getBooleanProperty("showUnassertButton",
				false);
		showCloseButton = super
				.getBooleanProperty("showCloseButton", false);
		// showGroupBox is the only display flag that defaults to true; every button flag defaults
		// to false.
		showGroupBox = super.getBooleanProperty("showGroupBox", true);
	}

	/**
	 * 获取控件类型标识
	 * 
	 * @return String
	 */
	@Override
	public String getControlType() {
		return "FlowControler";
	}

	/**
	 * 获取控件的HTML/JavaScript表示
	 * 
	 * @return String
	 */
	@Override
	protected String getOutput() {
		// The div carries typeId "flowcontroler" in lower case, while getControlType reports
		// "FlowControler".
		StringBuffer sb = new StringBuffer("<div typeId=\"flowcontroler\" id=\""+getId()+"\"");
		// A missing or empty action falls back to the page manager's default action, so the action
		// attribute is always present.
		if (action != null && !action.equals(""))
			sb.append(" action=\"" + action + "\"");
		else
			sb.append(" action=\"" + getPageManager().getApplicationName() + "\"");
		// caption and datasets are always written, as empty attributes when unset. The hint and
		// event attributes further down are left out entirely when unset.
		if (caption != null && !caption.equals(""))
			sb.append(" caption=\"" + caption + "\"");
		else
			sb.append(" caption=\"\"");
		if (datasets != null && !datasets.equals(""))
			sb.append(" datasets=\"" + datasets + "\"");
		else
			sb.append(" datasets=\"\"");


		// flowInfo is refreshed from the page manager on every render, replacing any value given
		// through setFlowInfo. A page without flow info gets an empty flowInfo attribute.
		flowInfo = this.getPageManager().getFlowInfo();
		if (flowInfo == null)
			sb.append(" flowInfo=\"\"");
		else
			sb.append(" flowInfo=\"" + flowInfo.getId() + "\"");
		
		// null and empty both count as unset here; init2 never yields null, but the
		// setters accept it.
		if (showHintInfoOnFailure != null && !showHintInfoOnFailure.equals(""))
			sb.append(" showHintInfoOnFailure=\"" + showHintInfoOnFailure
					+ "\"");
		if (showHintInfoOnSuccess != null && !showHintInfoOnSuccess.equals(""))
			sb.append(" showHintInfoOnSuccess=\"" + showHintInfoOnSuccess
					+ "\"");
		
		if (onBeforeExecute != null && !onBeforeExecute.equals(""))
			sb.append(" onBeforeExecute=\"" + onBeforeExecute + "\"");
		if (onBeforeSubmitForm != null && !onBeforeSubmitForm.equals(""))
			sb.append(" onBeforeSubmitForm=\"" + onBeforeSubmitForm + "\"");
		
		if (onExecuteSuccess != null && !onExecuteSuccess.equals(""))
			sb.append(" onExecuteSuccess=\"" + onExecuteSuccess + "\"");
		if (onExecuteFailure != null && !onExecuteFailure.equals(""))
			sb.append(" onExecuteFailure=\"" + onExecuteFailure + "\"");
		if (onClosed != null && !onClosed.equals(""))
			sb.append(" onClosed=\"" + onClosed + "\"");

		// The button and group box flags are always written, as the text "true" or "false", so
		// each flag is present whether or not it was configured.
		sb.append(" showSaveButton=\"" + showSaveButton + "\"");
		sb.append(" showStartButton=\"" + showStartButton + "\"");
		sb.append(" showRetractButton=\"" + showRetractButton + "\"");
		sb.append(" showSubmitButton=\"" + showSubmitButton + "\"");
		sb.append(" showCancelButton=\"" + showCancelButton + "\"");
		sb.append(" showViewButton=\"" + showViewButton + "\"");
		sb.append(" showAssertButton=\"" + showAssertButton + "\"");
		sb.append(" showUnassertButton=\"" + showUnassertButton + "\"");
		sb.append(" showCloseButton=\"" + showCloseButton + "\"");
		sb.append(" showGroupBox=\"" + showGroupBox + "\"");
		sb.append(" >");
		sb.append("</div>");
		return sb.toString();
	}

	/**
	 * 获取action属性值
	 * 
	 * @return String
	 */
	public String getAction() {
		return action;
	}

	/**
	 * 设置action属性值
	 * 
	 * @param action
	 *            String
	 */
	public void setAction(String action) {
		this.action = action;
	}

	/**
	 * 获取datasets属性值
	 * 
	 * @return String
	 */
	public String getDatasets() {
		return datasets;
	}

	/**
	 * 设置datasets属性值
	 * 
	 * @param datasets
	 *            String
	 */
	public void setDatasets(String datasets) {
		this.datasets = datasets;
	}

	/**
	 * 获取showHintInfoOnFailure属性值
	 * 
	 * @return String
	 */
	public String getShowHintInfoOnFailure() {
		return showHintInfoOnFailure;
	}

	/**
	 * 设置showHintInfoOnFailure属性值
	 * 
	 * @param showHintInfoOnFailure
	 *            String
	 */
	public void setShowHintInfoOnFailure(String showHintInfoOnFailure) {
		this.showHintInfoOnFailure = showHintInfoOnFailure;
	}

	/**
	 * 获取showHintInfoOnSuccess属性值
	 * 
	 * @return String
	 */
	public String getShowHintInfoOnSuccess() {
		return showHintInfoOnSuccess;
	}

	/**
	 * 设置showHintInfoOnSuccess属性值
	 * 
	 * @param showHintInfoOnSuccess
	 *            String
	 */
	public void setShowHintInfoOnSuccess(String showHintInfoOnSuccess) {
		this.showHintInfoOnSuccess = showHintInfoOnSuccess;
	}

	/**
	 * 获取onBeforeExecute属性值
	 * 
	 * @return String
	 */
	public String getOnBeforeExecute() {
		return onBeforeExecute;
	}

	/**
	 * 设置onBeforeExecute属性值
	 * 
	 * @param onBeforeExecute
	 *            String
	 */
	public void setOnBeforeExecute(String onBeforeExecute) {
		this.onBeforeExecute = onBeforeExecute;
	}

	/**
	 * 获取onBeforeSubmitForm属性值
	 * 
	 * @return String
	 */
	public String getOnBeforeSubmitForm() {
		return onBeforeSubmitForm;
	}

	/**
	 * 设置onBeforeSubmitForm属性值
	 * 
	 * @param onBeforeSubmitForm
	 *            String
	 */
	public void setOnBeforeSubmitForm(String onBeforeSubmitForm) {
		this.onBeforeSubmitForm = onBeforeSubmitForm;
	}

	/**
	 * 获取onExecuteSuccess属性值
	 * 
	 * @return String
	 */
	public String getOnExecuteSuccess() {
		return onExecuteSuccess;
	}

	/**
	 * 设置onExecuteSuccess属性值
	 * 
	 * @param onExecuteSuccess
	 *            String
	 */
	public void setOnExecuteSuccess(String onExecuteSuccess) {
		this.onExecuteSuccess = onExecuteSuccess;
	}

	/**
	 * 获取onExecuteFailure属性值
	 * 
	 * @return String
	 */
	public String getOnExecuteFailure() {
		return onExecuteFailure;
	}

	/**
	 * 设置onExecuteFailure属性值
	 * 
	 * @param onExecuteFailure
	 *            String
	 */
	public void setOnExecuteFailure(String onExecuteFailure) {
		this.onExecuteFailure = onExecuteFailure;
	}

	/**
	 * @return the flowInfo
	 */
	public FlowInfo getFlowInfo() {
		// Holds null until getOutput runs or setFlowInfo is called, since init2 does not
		// set it.
		return flowInfo;
	}

	/**
	 * @param flowInfo the flowInfo to set
	 */
	public void setFlowInfo(FlowInfo flowInfo) {
		// A value set here lasts only until the next getOutput, which overwrites it with the page
		// manager's flow info.
		this.flowInfo = flowInfo;
	}

	/**
	 * @return the caption
	 */
	public String getCaption() {
		return caption;
	}

	/**
	 * @param caption the caption to set
	 */
	public void setCaption(String caption) {
		this.caption = caption;
	}

	/**
	 * @return the showSaveButton
	 */
	public boolean isShowSaveButton() {
		return showSaveButton;
	}

	/**
	 * @param showSaveButton the showSaveButton to set
	 */
	public void setShowSaveButton(boolean showSaveButton) {
		this.showSaveButton = showSaveButton;
	}

	/**
	 * @return the showStartButton
	 */
	public boolean isShowStartButton() {
		return showStartButton;
	}

	/**
	 * @param showStartButton the showStartButton to set
	 */
	public void setShowStartButton(boolean showStartButton) {
		this.showStartButton = showStartButton;
	}

	/**
	 * @return the showRetractButton
	 */
	public boolean isShowRetractButton() {
		return showRetractButton;
	}

	/**
	 * @param showRetractButton the showRetractButton to set
	 */
	public void setShowRetractButton(boolean showRetractButton) {
		this.showRetractButton = showRetractButton;
	}

	/**
	 * @return the showSubmitButton
	 */
	public boolean isShowSubmitButton() {
		return showSubmitButton;
	}

	/**
	 * @param showSubmitButton the showSubmitButton to set
	 */
	public void setShowSubmitButton(boolean showSubmitButton) {
		this.showSubmitButton = showSubmitButton;
	}

	/**
	 * @return the showCancelButton
	 */
	public boolean isShowCancelButton() {
		return showCancelButton;
	}

	/**
	 * @param showCancelButton the showCancelButton to set
	 */
	public void setShowCancelButton(boolean showCancelButton) {
		this.showCancelButton = showCancelButton;
	}

	/**
	 * @return the showViewButton
	 */
	public boolean isShowViewButton() {
		return showViewButton;
	}

	/**
	 * @param showViewButton the showViewButton to set
	 */
	public void setShowViewButton(boolean showViewButton) {
		this.showViewButton = showViewButton;
	}

	/**
	 * @return the showAssertButton
	 */
	public boolean isShowAssertButton() {
		return showAssertButton;
	}

	/**
	 * @param showAssertButton the showAssertButton to set
	 */
	public void setShowAssertButton(boolean showAssertButton) {
		this.showAssertButton = showAssertButton;
	}

	/**
	 * @return the showUnassertButton
	 */
	public boolean isShowUnassertButton() {
		return showUnassertButton;
	}

	/**
	 * @param showUnassertButton the showUnassertButton to set
	 */
	public void setShowUnassertButton(boolean showUnassertButton) {
		this.showUnassertButton = showUnassertButton;
	}

	/**
	 * @return the showCloseButton
	 */
	public boolean isShowCloseButton() {
		return showCloseButton;
	}

	/**
	 * @param showCloseButton the showCloseButton to set
	 */
	public void setShowCloseButton(boolean showCloseButton) {
		this.showCloseButton = showCloseButton;
	}

	/**
	 * @return the showGroupBox
	 */
	public boolean isShowGroupBox() {
		return showGroupBox;
	}

	/**
	 * @param showGroupBox the showGroupBox to set
	 */
	public void setShowGroupBox(boolean showGroupBox) {
		this.showGroupBox = showGroupBox;
	}

}
