/*
 * Generates an inline script block that creates and configures a client-side DataDropDown object
 * for one control. init2 reads the dataset, field lists, added-item settings and limits from the
 * inherited property lookup, each with its own default, and getOutput turns the fields into
 * statements on a script variable named after controlId. Only settings that differ from their
 * unset or default state are written, except maxHeight, which is written whenever it is positive.
 * The statement that calls init() is always written last, after every property assignment.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;

import java.util.Map;

import org.jdom.Element;

public class DataDropDown extends AbstractDropDown {
	private static final Log logger = Log.getLogger(DataDropDown.class);

	protected boolean showColumnHeader;
	protected String dataset;
	protected String visibleFields;
	protected String readFields;
	protected String writeFields;
	protected String textField;
	protected String codeField;
	protected boolean showAddedItem;
	protected String addedItemValue;
	protected String addedItemLabel;
	protected boolean checkInput;
	protected int maxHeight;
	protected String matchRule;

	public DataDropDown() {

	}

	public DataDropDown(Map attrs) {
		super(attrs);
	}

	public DataDropDown(Element el) {
		super(el);
	}

	@Override
	public String getDropDownType() {
		return "data";
	}

	@Override
	protected void init2() {
		super.init2();
		this.dataset = super.getProperty("dataset", "");
		// showColumnHeader defaults to true and showAddedItem and checkInput to false, which is
		// why getOutput writes each of them only when it differs from that default.
		this.showColumnHeader = super.getBooleanProperty("showColumnHeader", true);
		this.showAddedItem = super.getBooleanProperty("showAddedItem", false);
		this.readFields = super.getProperty("readFields", "");
		this.writeFields = super.getProperty("writeFields", "");
		this.visibleFields = super.getProperty("visibleFields", "");
		this.textField = super.getProperty("textField", "");
		this.codeField = super.getProperty("codeField", "");
		this.addedItemValue = super.getProperty("addedItemValue", "");
		this.addedItemLabel = super.getProperty("addedItemLabel", "");
		this.checkInput = super.getBooleanProperty("checkInput", false);
		// Defaults to 220, so unless it is set to zero or a negative number the height is always
		// written.
		this.maxHeight = super.getIntProperty("maxHeight", 220);
		this.matchRule = super.getProperty("matchRule", "");
	}

	@Override
	public String getControlType() {
		return "DataDropDown";
	}

	/**
	 * Example: with controlId "dd1", dataset "ds" and every other setting at its default, the body
	 * is var dd1 = new DataDropDown("dd1");dd1.maxHeight=220;dd1.dataset="ds";dd1.init(); wrapped
	 * in script tags.
	 */
	@Override
	public String getOutput() {
		StringBuffer sb = new StringBuffer();
		sb.append("<script language=\"javascript\">\n");
		sb.append("var ").append(this.controlId).append(
				" = new DataDropDown(\"").append(this.controlId).append("\");");
		// These three options are written only when their matching flag field is non-null, so an
		// option that was never given keeps the client-side default.
		if (this.autoDropDownFlag != null) {
			sb.append(this.controlId).append(".autoDropDown=").append(this.autoDropDown ? "true" : "false").append(";");
		}
		if (this.fixedFlag != null) {
			sb.append(this.controlId).append(".fixed=").append(this.fixed ? "true" : "false").append(";");
		}
		if (this.autoShowDropDownButtonFlag != null) {
			sb.append(this.controlId).append(".autoShowDropDownButton=").append(this.autoShowDropDownButton ? "true" : "false").append(";");
		}

		if (this.checkInput)
			sb.append(this.controlId).append(".checkInput=true;");
		if (this.maxHeight > 0)
			sb.append(this.controlId).append(".maxHeight=").append(this.maxHeight).append(";");
		// String settings are written between double quotes exactly as stored and skipped when
		// empty.
		if (!"".equals(this.dataset)) {
			sb.append(this.controlId).append(".dataset=\"").append(this.dataset).append("\";");
		}
		if (!this.showColumnHeader) {
			sb.append(this.controlId).append(".showColumnHeader=false;");
		}
		if (this.showAddedItem) {
			sb.append(this.controlId).append(".showAddedItem=true;");
		}
		if (!"".equals(this.readFields)) {
			sb.append(this.controlId).append(".readFields=\"").append(this.readFields).append("\";");
		}
		if (!"".equals(this.writeFields)) {
			sb.append(this.controlId).append(".writeFields=\"").append(this.writeFields).append("\";");
		}
		if (!"".equals(this.visibleFields)) {
			sb.append(this.controlId).append(".visibleFields=\"").append(this.visibleFields).append("\";");
		}
		if (!"".equals(this.textField)) {
			sb.append(this.controlId).append(".textField=\"").append(this.textField).append("\";");
		}
		if (!"".equals(this.codeField)) {
			sb.append(this.controlId).append(".codeField=\"").append(this.codeField).append("\";");
		}
		if (!"".equals(this.addedItemValue)) {
			sb.append(this.controlId).append(".addedItemValue=\"").append(this.addedItemValue).append("\";");
		}

		if (!"".equals(this.addedItemLabel)) {
			sb.append(this.controlId).append(".addedItemLabel=\"").append(this.addedItemLabel).append("\";");
		}

		// Unlike the other string settings, matchRule is also checked for null, so a null set
		// through its setter is skipped rather than written.
		if ((this.matchRule != null) && (!this.matchRule.equals(""))) {
			sb.append(this.controlId).append(".matchRule=\"").append(this.matchRule).append("\";");
		}
		// The event handler strings must be non-null, since length() is called on them directly;
		// their property names are written in lower case.
		if (this.onBeforeOpen.length() > 0) {
			sb.append(this.controlId).append(".onbeforeopen=\"").append(this.onBeforeOpen).append("\";");
		}

		if (this.onSelect.length() > 0) {
			sb.append(this.controlId).append(".onselect=\"").append(this.onSelect).append("\";");
		}

		if (this.onAfterSelect.length() > 0) {
			sb.append(this.controlId).append(".onafterselect=\"").append(this.onAfterSelect).append("\";");
		}

		// init() must come after every assignment above so the client object starts with its full
		// configuration.
		sb.append(this.controlId).append(".init();");
		sb.append("</script>\n");
		// Logs the whole generated script at debug level before returning it.
		logger.logDebug(sb);
		return sb.toString();
	}

	public String getDataset() {
		return this.dataset;
	}

	public void setDataset(String dataset) {
		this.dataset = dataset;
	}

	public boolean isShowColumnHeader() {
		return this.showColumnHeader;
	}

	public void setShowColumnHeader(boolean showColumnHeader) {
		this.showColumnHeader = showColumnHeader;
	}

	public String getVisibleFields() {
		return this.visibleFields;
	}

	public void setVisibleFields(String visibleFields) {
		this.visibleFields = visibleFields;
	}

	public String getReadFields() {
		return this.readFields;
	}

	public void setReadFields(String readFields) {
		this.readFields = readFields;
	}

	public String getWriteFields() {
		return this.writeFields;
	}

	public void setWriteFields(String writeFields) {
		this.writeFields = writeFields;
	}

	public String getTextField() {
		return this.textField;
	}

	public void setTextField(String textField) {
		this.textField = textField;
	}

	public String getCodeField() {
		return this.codeField;
	}

	public void setCodeField(String codeField) {
		this.codeField = codeField;
	}

	public boolean isShowAddedItem() {
		return this.showAddedItem;
	}

	public void setShowAddedItem(boolean showAddedItem) {
		this.showAddedItem = showAddedItem;
	}

	public String getAddedItemValue() {
		return this.addedItemValue;
	}

	public void setAddedItemValue(String addedItemValue) {
		this.addedItemValue = addedItemValue;
	}

	public String getAddedItemLabel() {
		return this.addedItemLabel;
	}

	public void setAddedItemLabel(String addedItemLabel) {
		this.addedItemLabel = addedItemLabel;
	}

	public boolean isCheckInput() {
		return this.checkInput;
	}

	public void setCheckInput(boolean checkInput) {
		this.checkInput = checkInput;
	}

	public int getMaxHeight() {
		return this.maxHeight;
	}

	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}

	public String getMatchRule() {
		return this.matchRule;
	}

	public void setMatchRule(String matchRule) {
		this.matchRule = matchRule;
	}
}
