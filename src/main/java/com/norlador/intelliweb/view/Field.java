/*
 * Holds one field definition of a parent control and renders it as a JavaScript object literal.
 * init reads each property with a default that means unset: an empty string, -1, false, "false"
 * for readOnly, or "true" for visible and enabled. getOutput then writes only the keys whose
 * values differ from those defaults. The setters overwrite the fields that getOutput reads, so
 * changes made after init show up in the next output.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.Code;

import java.util.Map;

import org.jdom.Element;

/**
 * 字段子控件实现
 */
public class Field extends AbstractSubControl {
	private static Log log = Log.getLogger(Field.class);
	// 字段名
	protected String name;
	// 字段标签
	protected String label;
	// 水平对齐方式
	protected String align;
	// 字段数据类型
	protected String dataType;
	// 字段缺省值
	protected String defaultValue;
	// 字段是否只读
	protected String readOnly;
	// 是否作为变量
	protected boolean variable;
	//映射内部变量名
	protected String mappedVariableName;
	// 字段在表格中是否可见
	protected String visible;
	// 字段的最大长度
	protected int maxLength;
	// 字段的总长度
	protected int precision;
	// 字段的小数位长度
	protected int scale;
	// 字段格式掩码
	protected String format;
	// 字段编辑器类型
	protected String editorType;
	// 字段下拉列表
	protected String dropDown;
	// 是否强制输入数据
	protected boolean required;
	// 字段提示语
	protected String tooltip;
	// 如果字段的值等值与"0"，是否显示空
	protected boolean zeroToEmpty;
	// 字段验证器
	protected String validators;
	// 字段编辑器是否是enable
	protected String enabled;
	// 是否自动生成字段代码
	protected boolean autoGenId;
	// 当自动生成字段代码时，该属性用于指定如何生成代码
	protected String idGenerator;
	
	// 是否截去右侧空格
	protected String trimRight;

	public Field() {
		super();
	}

	public Field(Map m) {
		super(m);
	}

	public Field(Element e) {
		super(e);
	}

	/**
	 * 初始化属性的方法
	 */
	@Override
	protected void init() {
		// The parent's initialization runs before this class reads its own properties.
		super.init();
		name = getProperty("name", "");
		label = getProperty("label", "");
		// A label that is null, empty or only spaces falls back to the field name, so a field
		// given only a name still outputs a label. This fallback happens only here.
		if (label == null || label.trim().equalsIgnoreCase(""))
			label = name;
		align = getProperty("align", "");
		dataType = getProperty("dataType", "");
		defaultValue = getProperty("defaultValue", "");
		// readOnly, visible and enabled are kept as strings. Their defaults ("false", "true",
		// "true") are exactly the values getOutput leaves out.
		readOnly = getProperty("readOnly", "false");
		visible = getProperty("visible", "true");
		enabled = getProperty("enabled", "true");
		// -1 means unset for maxLength, precision and scale. getOutput skips only -1, so 0 and
		// other negative numbers are still written.
		maxLength = getIntProperty("maxLength", -1);

		precision = getIntProperty("precision", -1);
		scale = getIntProperty("scale", -1);

		format = getProperty("format", "");
		editorType = getProperty("editorType", "");
		dropDown = getProperty("dropDown", "");
		required = getBooleanProperty("required", false);
		tooltip = getProperty("tooltip", "");
		zeroToEmpty = getBooleanProperty("zeroToEmpty", false);
		validators = getProperty("validators", "");
		autoGenId = getBooleanProperty("autoGenId", false);
		idGenerator = getProperty("idGenerator", "");
		trimRight = getProperty("trimRight", "");
		// The property key is isVariable, and getOutput writes the flag back under the same key.
		variable = getBooleanProperty("isVariable", false);
		mappedVariableName=getProperty("mappedVariableName", "");
	}

	@Override
	public String getControlType() {
		return "Field";
	}

	/**
	 * 获取控件的HTML/JavaScript表示
	 * 
	 * @return String
	 */
	@Override
	public String getOutput() {
		StringBuffer re = new StringBuffer();
		// Precondition: every String field must be non-null here, because length() and
		// equalsIgnoreCase are called on them. init gives them non-null defaults, but the setters
		// accept null. Each block below adds a comma only when the buffer already holds a key.
		if (name.length() > 0)
			re.append("name:\"").append(name).append("\"");
		if (label.length() > 0) {
			if (re.length() > 0)
				re.append(",");
			// Only the label goes through Code.encode. Every other quoted string is written
			// between double quotes exactly as stored.
			re.append("label:\"").append(Code.encode(label)).append("\"");
		}
		if (align.length() > 0) {
			if (re.length() > 0)
				re.append(",");
			re.append("align:\"").append(align).append("\"");
		}
		if (dataType.length() > 0) {
			if (re.length() > 0)
				re.append(",");
			re.append("dataType:\"").append(dataType).append("\"");
		}
		if (defaultValue.length() > 0) {
			if (re.length() > 0)
				re.append(",");
			re.append("defaultValue:\"").append(defaultValue).append("\"");
		}
		// The flag is written without quotes, as stored. Any value other than "false" (case
		// ignored) is emitted, so "true" yields readOnly:true.
		if (!readOnly.equalsIgnoreCase("false")) {
			if (re.length() > 0)
				re.append(",");
			re.append("readOnly:").append(readOnly);
		}
		// Inverse of readOnly: the key appears only when visible is not "true" (case ignored), for
		// example visible:false.
		if (!visible.equalsIgnoreCase("true")) {
			if (re.length() > 0)
				re.append(",");
			re.append("visible:").append(visible);
		}
		if (!enabled.equalsIgnoreCase("true")) {
			if (re.length() > 0)
				re.append(",");
			re.append("enabled:").append(enabled);
		}
		// maxLength, precision and scale are written as bare numbers when they are not -1.
		if (maxLength != -1) {
			if (re.length() > 0)
				re.append(",");
			re.append("maxLength:").append(maxLength);
		}
		if (precision != -1) {
			if (re.length() > 0)
				re.append(",");
			re.append("precision:").append(precision);
		}
		if (scale != -1) {
			if (re.length() > 0)
				re.append(",");
			re.append("scale:").append(scale);
		}
		if (format.length() > 0) {
			if (re.length() > 0)
				re.append(",");
			re.append("format:\"").append(format).append("\"");
		}
		if (editorType.length() > 0) {
			if (re.length() > 0)
				re.append(",");
			re.append("editorType:\"").append(editorType).append("\"");
		}
		if (dropDown.length() > 0) {
			if (re.length() > 0)
				re.append(",");
			re.append("dropDown:\"").append(dropDown).append("\"");
		}
		// Boolean flags are written only when they are true, so they always appear as
		// isVariable:true, required:true, and so on.
		if(variable){
			if (re.length() > 0)
				re.append(",");
			re.append("isVariable:").append(variable);
		}
		
		if(mappedVariableName.length()>0)
		{
			if (re.length() > 0)
				re.append(",");
			re.append("mappedVariableName:\"").append(mappedVariableName).append("\"");
		}
		if (required) {
			if (re.length() > 0)
				re.append(",");
			re.append("required:").append(required);
		}
		if (tooltip.length() > 0) {
			if (re.length() > 0)
				re.append(",");
			re.append("tooltip:\"").append(tooltip).append("\"");
		}
		if (zeroToEmpty) {
			if (re.length() > 0)
				re.append(",");
			re.append("zeroToEmpty:").append(zeroToEmpty);
		}
		if (validators.length() > 0) {
			if (re.length() > 0)
				re.append(",");
			re.append("validators:\"").append(validators).append("\"");
		}
		if (autoGenId) {
			if (re.length() > 0)
				re.append(",");
			re.append("autoGenId:").append(autoGenId);
		}
		if (idGenerator.length() > 0) {
			if (re.length() > 0)
				re.append(",");
			re.append("idGenerator:\"").append(idGenerator).append("\"");
		}
		if (trimRight.length() > 0) {
			if (re.length() > 0)
				re.append(",");
			re.append("trimRight:\"").append(trimRight).append("\"");
		}
		// The braces are added after all keys are built. Example: with name "qty", maxLength 8,
		// required true and everything else at its default, the result is
		// {name:"qty",label:"X",maxLength:8,required:true}, where X is Code.encode of "qty". When
		// both name and label are empty, the result is {}.
		re.insert(0,"{").append("}");
		return re.toString();
	}

	/**
	 * Returns false no matter what the visible property holds. That property only reaches the
	 * output as a key.
	 */
	public boolean isVisibleControl() {
		return false;
	}

	/**
	 * 设置字段名
	 * 
	 * @param name
	 *            String
	 */
	@Override
	public void setName(String name) {
		// label is not updated here, even though init copied the name into it when no label was
		// given.
		this.name = name;
	}

	/**
	 * 获取字段名
	 * 
	 * @return String
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * 设置字段标签
	 * 
	 * @param label
	 *            String
	 */
	public void setLabel(String label) {
		// The fallback to the name happens only in init, so setting an empty label here drops the
		// label key from the output.
		this.label = label;
	}

	/**
	 * 获取字段标签
	 * 
	 * @return String
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * 设置水平对齐方式
	 * 
	 * @param align
	 *            String
	 */
	public void setAlign(String align) {
		this.align = align;
	}

	/**
	 * 获取水平对齐方式
	 * 
	 * @return String
	 */
	public String getAlign() {
		return align;
	}

	/**
	 * 设置数据类型
	 * 
	 * @param dataType
	 *            String
	 */
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	/**
	 * 获取数据类型
	 * 
	 * @return String
	 */
	public String getDataType() {
		return dataType;
	}

	/**
	 * 设置缺省值
	 * 
	 * @param defaultValue
	 *            String
	 */
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * 获取缺省值
	 * 
	 * @return String
	 */
	public String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * 设置是否只读
	 * 
	 * @param readOnly
	 *            String
	 */
	public void setReadOnly(String readOnly) {
		this.readOnly = readOnly;
	}

	/**
	 * 获取是否只读
	 * 
	 * @return String
	 */
	public String getReadOnly() {
		return readOnly;
	}

	/**
	 * 设置是否可见
	 * 
	 * @param visible
	 *            String
	 */
	public void setVisible(String visible) {
		this.visible = visible;
	}

	/**
	 * 获取是否可见
	 * 
	 * @return String
	 */
	public String getVisible() {
		return visible;
	}

	/**
	 * 设置最大长度
	 * 
	 * @param maxLength
	 *            int
	 */
	public void setMaxLength(int maxLength) {
		// Setting -1 removes maxLength from the output. Other values are written as given.
		this.maxLength = maxLength;
	}

	/**
	 * 获取最大长度
	 * 
	 * @return int
	 */
	public int getMaxLength() {
		return maxLength;
	}

	/**
	 * 设置掩码
	 * 
	 * @param format
	 *            String
	 */
	public void setFormat(String format) {
		this.format = format;
	}

	/**
	 * 获取掩码
	 * 
	 * @return String
	 */
	public String getFormat() {
		return format;
	}

	/**
	 * 设置编辑器类型
	 * 
	 * @param editorType
	 *            String
	 */
	public void setEditorType(String editorType) {
		this.editorType = editorType;
	}

	/**
	 * 获取编辑器类型
	 * 
	 * @return String
	 */
	public String getEditorType() {
		return editorType;
	}

	/**
	 * 设置下拉列表
	 * 
	 * @param dropDown
	 *            String
	 */
	public void setDropDown(String dropDown) {
		this.dropDown = dropDown;
	}

	/**
	 * 获取下拉列表
	 * 
	 * @return String
	 */
	public String getDropDown() {
		return dropDown;
	}

	/**
	 * 设置是否强制输入数据
	 * 
	 * @param required
	 *            boolean
	 */
	public void setRequired(boolean required) {
		// Setting false removes the required key from the output.
		this.required = required;
	}

	/**
	 * 获取是否强制输入数据
	 * 
	 * @return boolean
	 */

	public boolean isRequired() {
		return required;
	}

	/**
	 * 设置提示语
	 * 
	 * @param tooltip
	 *            String
	 */
	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	/**
	 * 获取提示语
	 * 
	 * @return String
	 */
	public String getTooltip() {
		return tooltip;
	}

	/**
	 * 设置如果字段的值等值与"0"，是否显示空
	 * 
	 * @param zeroToEmpty
	 *            boolean
	 */
	public void setZeroToEmpty(boolean zeroToEmpty) {
		this.zeroToEmpty = zeroToEmpty;
	}

	/**
	 * 获取如果字段的值等值与"0"，是否显示空
	 * 
	 * @return boolean
	 */
	public boolean isZeroToEmpty() {
		return zeroToEmpty;
	}

	/**
	 * 设置验证器
	 * 
	 * @param validators
	 *            String
	 */
	public void setValidators(String validators) {
		this.validators = validators;
	}

	/**
	 * 获取验证器
	 * 
	 * @return String
	 */
	public String getValidators() {
		return validators;
	}

	/**
	 * 设置字段编辑器是否是enable
	 * 
	 * @param enabled
	 *            String
	 */
	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	/**
	 * 获取字段编辑器是否是enable
	 * 
	 * @return String
	 */

	public String getEnabled() {
		return enabled;
	}

	/**
	 * 获取字段是否自动生成
	 * 
	 * @return boolean
	 */
	public boolean isAutoGenId() {
		return autoGenId;
	}

	/**
	 * 设置字段是否自动生成
	 * 
	 * @param autoGenId
	 *            boolean
	 */
	public void setAutoGenId(boolean autoGenId) {
		this.autoGenId = autoGenId;
	}

	/**
	 * 获取字段生成策略
	 * 
	 * @return String
	 */
	public String getIdGenerator() {
		return idGenerator;
	}

	/**
	 * 当字段自动生成时，字段的生成策略
	 * 
	 * @param idGenerator
	 *            String
	 */
	public void setIdGenerator(String idGenerator) {
		this.idGenerator = idGenerator;
	}

	/**
	 * 获取是否截去右侧空格
	 * 
	 * @return String
	 */
	public String getTrimRight() {
		return trimRight;
	}

	/**
	 * 设置是否截去右侧空格
	 * 
	 * @param trimRight
	 *            String
	 */
	public void setTrimRight(String trimRight) {
		this.trimRight = trimRight;
	}

	/**
	 * 获取总长度
	 * 
	 * @return int
	 */
	public int getPrecision() {
		return precision;
	}

	/**
	 * 设置总长度
	 * 
	 * @param precision
	 *            int
	 */
	public void setPrecision(int precision) {
		// Like maxLength, -1 leaves precision out of the output.
		this.precision = precision;
	}

	/**
	 * 获取小数位长度
	 * 
	 * @return int
	 */
	public int getScale() {
		return scale;
	}

	/**
	 * 设置小数位长度
	 * 
	 * @param scale
	 *            int
	 */
	public void setScale(int scale) {
		// -1 leaves scale out of the output.
		this.scale = scale;
	}

	/**
	 * 获取映射内部变量名
	 * 
	 * @return String
	 */
	public String getMappedVariableName() {
		return mappedVariableName;
	}

	/**
	 * 设置映射内部变量名
	 * 
	 * @param mappedVariableName
	 *            String
	 */
	public void setMappedVariableName(String mappedVariableName) {
		this.mappedVariableName = mappedVariableName;
	}

	/**
	 * Set from the isVariable property in init.
	 */
	public boolean isVariable() {
		return variable;
	}

	public void setVariable(boolean variable) {
		this.variable = variable;
	}
	
}
