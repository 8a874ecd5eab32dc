package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.HTML;

import java.util.Map;

import org.jdom.Element;

/**
 * Single-line input or textarea bound to a dataset field. Separate value and text fields let a
 * drop-down store a key while showing a label.
 */
public class Text extends AbstractVisibleControl
{
	/**
	 * 静态变量，用于输出所有控件内部的日志信息
	 */
	private static final Log log = Log.getLogger(Text.class);

	//===由Xml中读入的各种属性===
	protected String editorType;
	protected String dataType;
	protected String dropDown;
	protected String dataset;
	protected String field;
	protected int maxLength;
	protected String readOnly;
    protected boolean required;
    protected String requiredLabel;
    protected String value;
    protected String text;
	protected String validators;
	protected boolean autoShowDropDownButton;
	protected String dropDownButtonPos;
    protected String onGetValue;
    protected String onSetValue;
    protected String onUpdate;

/**
 * 缺省构造方法
 * 
 */
public Text()
{
	super();
}
/**
 * 带Properties参数的构造方法
 * 
 * @param properties
 */
public Text(Map properties)
{
	super(properties);
}
/**
 * 带Xml Element参数的构造方法
 * 
 * @param element
 */
public Text(Element element)
{
	super(element);
}

/**
 * override以初始化各种属性
 * 
 */
protected void init2()
{
	super.init2();
	
	//===由Xml中读入的各种属性===
	dataset = super.getProperty("dataset", "");
	field = super.getProperty("field", "");
	editorType = super.getProperty("editorType", "");
	dropDown = super.getProperty("dropDown", "");
	dataType = super.getProperty("dataType", "");
	value = super.getProperty("value", "");
	// Null means there is no separate display text, and getOutput then shows value. It is not read
	// from properties, so only setText or setValue(value, text) can set it.
	text = null; //由于下拉控件的Text和Value可以不相同，故需要一个text变量
	// Kept as a string. getOutput emits readOnly only when it equals "true" ignoring case; any
	// other value counts as not read-only.
	readOnly = super.getProperty("readOnly", "false");
	required = super.getBooleanProperty("required", false);
	requiredLabel = super.getProperty("requiredLabel", "");
	// -1 means no limit and matches the default passed when the attribute is written.
	maxLength = super.getIntProperty("maxLength", -1);
    autoShowDropDownButton = super.getBooleanProperty("autoShowDropDownButton", true);
	validators = super.getProperty("validators", "");
	dropDownButtonPos = super.getProperty("dropDownButtonPos", "");
    onUpdate = super.getProperty("onUpdate", "");
    onGetValue = super.getProperty("onGetValue", "");
    onSetValue = super.getProperty("onSetValue", "");
}
/**
 * @return 控件的类型
 */
public String getControlType()
{
	return "Text";
}
/**
 * @return string
 */
public String getOutput()
{
    StringBuffer sb = new StringBuffer("<span style=\"white-space:nowrap\">");
    // The field's editor type is used only when all of these hold: dataset, field and pageManager
    // are set; the dataset and field are found; the field declares a non-empty type; and this
    // control has no type of its own. The assignment stays in the field, so later renders and
    // getEditorType return the inherited value.
    if (!dataset.equals("") && !field.equals("") && pageManager != null)
	{
		Dataset datasetData = pageManager.getDataset(dataset);
		if (datasetData != null)
		{
    		Field fieldData = datasetData.getField(field);
			if (fieldData != null && !fieldData.getEditorType().equals("") && editorType.equals(""))
				editorType = fieldData.getEditorType();
		}
    }

    // "textarea" in any case switches the tag. Every other editor type, including empty, renders
    // an input.
    sb.append(editorType.equalsIgnoreCase("textarea") ? "<textarea ": "<input ");
	sb.append(super.getStdProperties());
	// The same editorType string is also written as the type attribute.
	sb.append(HTML.getAttribute("type", editorType, ""));
	sb.append(HTML.getAttribute("editorType", editorType, ""));
	sb.append(HTML.getAttribute("dataset", dataset, ""));
	sb.append(HTML.getAttribute("field", field, ""));
	sb.append(HTML.getAttribute("dropDown", dropDown, ""));
	sb.append(HTML.getAttribute("dataType", dataType, ""));
	// keyValue always carries value, while the displayed value attribute carries text when it is
	// set. Example: setValue("M", "Male") gives keyValue M and value Male.
	sb.append(HTML.getAttribute("keyValue", value, ""));
    sb.append(HTML.getAttribute("value", text == null ? value : text, ""));
	sb.append(HTML.getAttribute("maxLength", maxLength, -1));
    sb.append(HTML.getAttribute("required", required, false));
    sb.append(HTML.getAttribute("requiredLabel", requiredLabel, ""));
    sb.append(HTML.getAttribute("readOnly", readOnly.equalsIgnoreCase("true") ? "true" : "", ""));
	sb.append(HTML.getAttribute("autoShowDropDownButton", autoShowDropDownButton, true));
	sb.append(HTML.getAttribute("dropDownButtonPos", dropDownButtonPos, ""));
	sb.append(HTML.getAttribute("validators", validators, ""));
    sb.append(HTML.getAttribute("onGetValue", onGetValue, ""));
    sb.append(HTML.getAttribute("onSetValue", onSetValue, ""));
    sb.append(HTML.getAttribute("onUpdate", onUpdate, ""));
	sb.append(">");
    // A textarea also shows its content, escaped, between the tags. An input gets no closing tag
    // here.
    if (editorType.equalsIgnoreCase("textarea"))
        sb.append(escapeHtml(text == null ? value : text)).append("</textarea>");  //对于多行文本框，必须一个字符串"</textarea>"以结束
	sb.append("</span>");
	
	log.logDebug(sb);
	
    return sb.toString();
}

/**
 * 将文本转换为可直接输出到HTML中的形式
 * @param s
 * @return string
 */
private static String escapeHtml(String s)
{
	// Escapes the five HTML-special characters, and null gives "". Example: a<b & "c" becomes
	// a&lt;b &amp; &quot;c&quot;.
	if (s == null)
		return "";
	// This is only the initial capacity; the buffer grows when entities make the output longer.
	StringBuffer out = new StringBuffer(s.length());
	for (int i = 0; i < s.length(); i++)
	{
		char c = s.charAt(i);
		switch (c)
		{
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&#39;"); break;
			default: out.append(c);
		}
	}
	return out.toString();
}

/**
 * @return editorType
 */
public String getEditorType() 
{
    return editorType;
}

/**
 * Sets editorType property.
 * @param editorType
 */
public void setEditorType(String editorType) 
{
    this.editorType = editorType;
}

/**
 * @return dataType
 */
public String getDataType() 
{
    return dataType;
}

/**
 * Sets dataType property.
 * @param dataType
 */
public void setDataType(String dataType) 
{
    this.dataType = dataType;
}

/**
 * @return dropDown
 */
public String getDropDown() 
{
    return dropDown;
}

/**
 * Sets dropDown property.
 * @param dropDown
 */
public void setDropDown(String dropDown) 
{
    this.dropDown = dropDown;
}

/**
 * @return dataset
 */
public String getDataset() 
{
    return dataset;
}

/**
 * Sets dataset property.
 * @param dataset
 */
public void setDataset(String dataset) 
{
    this.dataset = dataset;
}

/**
 * @return field
 */
public String getField() 
{
    return field;
}

/**
 * Sets field property.
 * @param field
 */
public void setField(String field) 
{
    this.field = field;
}

/**
 * @return maxLength
 */
public int getMaxLength() 
{
    return maxLength;
}

/**
 * Sets maxLength property.
 * @param maxLength
 */
public void setMaxLength(int maxLength) 
{
    this.maxLength = maxLength;
}

/**
 * @return required
 */
public boolean isRequired() 
{
    return required;
}

/**
 * Sets required property.
 * @param required
 */
public void setRequired(boolean required) 
{
    this.required = required;
}

/**
 * @return readOnly
 */
public String getReadOnly() 
{
    return readOnly;
}

/**
 * Sets readOnly property.
 * @param readOnly
 */
public void setReadOnly(String readOnly) 
{
    this.readOnly = readOnly;
}

/**
 * @return value
 */
public String getValue() 
{
    return value;
}

/**
 * Sets value property.
 * @param value
 * @param text
 */
public void setValue(String value, String text) 
{
    // Sets both at once. The one-argument setValue leaves any earlier text in place, and that text
    // still takes precedence for display.
    this.value = value;
	this.text = text;
}

/**
 * Sets value property.
 * @param value
 */
public void setValue(String value) 
{
    this.value = value;
}

/**
 * @return text
 */
public String getText() 
{
    return text;
}

/**
 * Sets text property.
 * @param text
 */
public void setText(String text) 
{
    this.text = text;
}

/**
 * @return validators
 */
public String getValidators() 
{
    return validators;
}

/**
 * Sets validators property.
 * @param validators
 */
public void setValidators(String validators) 
{
    this.validators = validators;
}

/**
 * @return Returns the autoShowDropDownButton.
 */
public boolean isAutoShowDropDownButton() {
	return autoShowDropDownButton;
}
/**
 * @param autoShowDropDownButton The autoShowDropDownButton to set.
 */
public void setAutoShowDropDownButton(boolean autoShowDropDownButton) {
	this.autoShowDropDownButton = autoShowDropDownButton;
}
/**
 * @return Returns the onGetValue.
 */
public String getOnGetValue() {
	return onGetValue;
}
/**
 * @param onGetValue The onGetValue to set.
 */
public void setOnGetValue(String onGetValue) {
	this.onGetValue = onGetValue;
}
/**
 * @return Returns the onSetValue.
 */
public String getOnSetValue() {
	return onSetValue;
}
/**
 * @param onSetValue The onSetValue to set.
 */
public void setOnSetValue(String onSetValue) {
	this.onSetValue = onSetValue;
}
/**
 * @return Returns the onUpdate.
 */
public String getOnUpdate() {
	return onUpdate;
}
/**
 * @param onUpdate The onUpdate to set.
 */
public void setOnUpdate(String onUpdate) {
	this.onUpdate = onUpdate;
}
/**
 * @return Returns the requiredLabel.
 */
public String getRequiredLabel() {
	return requiredLabel;
}
/**
 * @param requiredLabel The requiredLabel to set.
 */
public void setRequiredLabel(String requiredLabel) {
	this.requiredLabel = requiredLabel;
}
/**
 * @return Returns the dropDownButtonPos.
 */
public String getDropDownButtonPos() {
	return dropDownButtonPos;
}
/**
 * @param dropDownButtonPos The dropDownButtonPos to set.
 */
public void setDropDownButtonPos(String dropDownButtonPos) {
	this.dropDownButtonPos = dropDownButtonPos;
}
}
