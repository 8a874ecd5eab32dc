/*
 * Registers one column of a dataset from a JSP tag. The container hands each attribute to its
 * setter as raw text. doStartTag then resolves expressions in place, copies the resolved values
 * into the inherited attribute map, and builds a Field from that map. It adds the Field to the
 * dataset named by the enclosing DatasetTag. The tag must sit directly inside a DatasetTag and
 * somewhere inside a ViewTag, whose page manager looks the dataset up by the parent's id. doEndTag
 * only writes any end output the base class supplies and then lets the page continue.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.UtilMessage;
import com.norlador.intelliweb.view.Field;

import java.io.IOException;

import javax.servlet.jsp.JspException;

/**
 * Produces no start output of its own. Its effect is the Field registered in doStartTag, and its
 * body is processed as normal page content.
 */
public class FieldTag extends AbstractInvisibleTag {
	
	private static Log log = Log.getLogger(FieldTag.class);

	/**
	 * Every attribute is kept as a String exactly as set on the tag, flags and numbers such as
	 * readOnly or maxLength included. evaluateExpressions overwrites each one in place with its
	 * resolved value, so after doStartTag these fields no longer hold the raw text.
	 */
	protected String name;
	protected String label;
	protected String align;
	protected String dataType;
	protected String defaultValue;
	protected String readOnly;
    protected String isVariable;
    protected String mappedVariableName;
	protected String visible;
	protected String maxLength;
    protected String precision;
    protected String scale;
	protected String format;
	protected String editorType;
	protected String dropDown;
	protected String required;
	protected String tooltip;
	protected String zeroToEmpty;
	protected String validators;
    protected String enabled;
    protected String autoGenId;
    protected String idGenerator;
    protected String trimRight;
    
	/**
	 * Copies every field into the inherited map under the same name as its tag attribute. The map
	 * reflects the fields at the moment of the call, so it has to follow evaluateExpressions to
	 * carry resolved rather than raw values.
	 */
	@Override
	public void loadProperties() {
		super.loadProperties();
		addAttribute("name", name);
		addAttribute("label", label);
		addAttribute("align", align);
		addAttribute("dataType", dataType);
		addAttribute("defaultValue", defaultValue);
		addAttribute("readOnly", readOnly);
		addAttribute("visible", visible);
		addAttribute("enabled", enabled);
		addAttribute("maxLength", maxLength);
		addAttribute("format", format);
		addAttribute("editorType", editorType);
		addAttribute("dropDown", dropDown);
		addAttribute("required", required);
		addAttribute("tooltip", tooltip);
		addAttribute("zeroToEmpty", zeroToEmpty);
		addAttribute("validators", validators);
        addAttribute("autoGenId", autoGenId);
        addAttribute("idGenerator", idGenerator);
        addAttribute("trimRight", trimRight);
        addAttribute("precision", precision);
        addAttribute("scale", scale);
        addAttribute("isVariable", isVariable);
        addAttribute("mappedVariableName", mappedVariableName);
	}
	
	@Override
	public String getTagType() {
		return "Field";
	}
	
	@Override
	protected void evaluateExpressions() throws JspException {
		// Inherited attributes are resolved before this tag's own.
		super.evaluateExpressions();
		// Each call passes the attribute name and its current value and stores the result back
		// into the same field. Each call touches only its own field, so their order does not
		// change the outcome.
		try {
			name = evaluateExpression("name", name);
			label = evaluateExpression("label", label);
			align = evaluateExpression("align", align);
			dataType = evaluateExpression("dataType", dataType);
			defaultValue = evaluateExpression("defaultValue", defaultValue);
			readOnly = evaluateExpression("readOnly", readOnly);
			visible = evaluateExpression("visible", visible);
			enabled = evaluateExpression("enabled", enabled);
			maxLength = evaluateExpression("maxLength", maxLength);
			format = evaluateExpression("format", format);
			editorType = evaluateExpression("editorType", editorType);
			dropDown = evaluateExpression("dropDown", dropDown);
			required = evaluateExpression("required", required);
			tooltip = evaluateExpression("tooltip", tooltip);
			zeroToEmpty = evaluateExpression("zeroToEmpty", zeroToEmpty);
			validators = evaluateExpression("validators", validators);
	        autoGenId = evaluateExpression("autoGenId", autoGenId);
	        idGenerator = evaluateExpression("idGenerator", idGenerator);
	        trimRight = evaluateExpression("trimRight", trimRight);
	        precision = evaluateExpression("precision", precision);
	        scale = evaluateExpression("scale", scale);
	        isVariable = evaluateExpression("isVariable", isVariable);
	        mappedVariableName = evaluateExpression("mappedVariableName", mappedVariableName);
		} catch (JspException e) {
			// The stack trace goes to standard error before the same exception propagates.
			// Evaluation stops at the first failing attribute, and the fields after it stay raw.
			e.printStackTrace();
			throw e;
		}
	}
	
	@Override
	public int doStartTag() throws JspException {
		// The order matters: resolving first makes loadProperties copy resolved values, and the
		// Field built below is constructed from that map.
		evaluateExpressions();
		loadProperties();
		
		// Searches the whole tag nesting, not only the direct parent, for the view whose page
		// manager holds the datasets. Without one there is nowhere to register the field, so the
		// tag fails with message key intelliweb.error.0001 naming ViewTag.
		ViewTag viewTag = (ViewTag) findAncestorWithClass(this, ViewTag.class);
		if (viewTag == null) {
			throw new JspException(UtilMessage.getMessage("intelliweb.error.0001", new Object[]{"ViewTag"}));
		}
		
		String datasetID = "";
		try {
			// The direct parent must be a DatasetTag. A parent of another type raises
			// ClassCastException, and a null parent throws inside this try. Both land in the catch
			// below and become the same intelliweb.error.0004 failure naming Dataset, so a field
			// nested inside any intermediate tag is rejected.
			DatasetTag parent = (DatasetTag) getParent();
			if (parent == null) {
				throw new JspException(UtilMessage.getMessage("intelliweb.error.0004", new Object[]{"Dataset"}));
			} else {
				datasetID = parent.getId();
			}
		} catch (Exception e) {
			// Any failure in the lookup, including the null case thrown just above, is replaced by
			// a fresh JspException. The original cause survives only in the printed stack trace.
			e.printStackTrace();
			throw new JspException(UtilMessage.getMessage("intelliweb.error.0004", new Object[]{"Dataset"}));
		}
		// The Field receives the whole attribute map, base-class entries included. This relies on
		// the page manager already holding a dataset under the parent's id when the field tag
		// starts.
		viewTag.getPageManager().getDataset(datasetID).addField(new Field(this.attributes));
		// Content between the start and end tags is evaluated and written to the page.
		return EVAL_BODY_INCLUDE;
	}
	
	@Override
	public int doEndTag() throws JspException {
		try {
			// A null or empty end output writes nothing.
			if (getTagEndOutput() != null && getTagEndOutput().length() > 0) {
				pageContext.getOut().print(getTagEndOutput());
			}
		} catch (IOException e) {
			// A failure on the page writer is wrapped so that the method keeps its JspException
			// signature.
			throw new JspException(e);
		}
		// Unless writing failed, the rest of the page is processed.
		return EVAL_PAGE;
	}

	/**
	 * Setters follow JavaBeans naming so the JSP container can assign the tag attribute of the
	 * same name. They store the raw text, expressions included.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Getters return the raw attribute before doStartTag and the resolved value after it.
	 */
	public String getName() {
		return name;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getDataType() {
		return dataType;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setAlign(String align) {
		this.align = align;
	}

	public String getAlign() {
		return align;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setReadOnly(String readOnly) {
		this.readOnly = readOnly;
	}

	public String getReadOnly() {
		return readOnly;
	}

	public void setVisible(String visible) {
		this.visible = visible;
	}

	public String getVisible() {
		return visible;
	}

	public void setMaxLength(String maxLength) {
		this.maxLength = maxLength;
	}
	
	public String getMaxLength() {
		return maxLength;
	}
	
	public void setFormat(String format) {
		this.format = format;
	}

	public String getFormat() {
		return format;
	}

	public void setEditorType(String editorType) {
		this.editorType = editorType;
	}

	public String getEditorType() {
		return editorType;
	}

	public void setDropDown(String dropDown) {
		this.dropDown = dropDown;
	}

	public String getDropDown() {
		return dropDown;
	}

	public void setRequired(String required) {
		this.required = required;
	}

	public String getRequired() {
		return required;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setZeroToEmpty(String zeroToEmpty) {
		this.zeroToEmpty = zeroToEmpty;
	}

	public String getZeroToEmpty() {
		return zeroToEmpty;
	}

	public void setValidators(String validators) {
		this.validators = validators;
	}

	public String getValidators() {
		return validators;
	}

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getAutoGenId() {
        return autoGenId;
    }

    public void setAutoGenId(String autoGenId) {
        this.autoGenId = autoGenId;
    }

    public String getIdGenerator() {
        return idGenerator;
    }

    public void setIdGenerator(String idGenerator) {
        this.idGenerator = idGenerator;
    }

    public String getTrimRight() {
        return trimRight;
    }

    public void setTrimRight(String trimRight) {
        this.trimRight = trimRight;
    }

    /**
     * precision and scale are stored as text like every other attribute. No numeric parsing or
     * range check happens in this class.
     */
    public String getPrecision() {
        return precision;
    }

    public void setPrecision(String precision) {
        this.precision = precision;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    /**
     * The get prefix is used rather than is because the property is a String, so the bean property
     * name is isVariable.
     */
    public String getIsVariable() {
        return isVariable;
    }

    public void setIsVariable(String isVariable) {
        this.isVariable = isVariable;
    }

    public String getMappedVariableName() {
        return mappedVariableName;
    }

    public void setMappedVariableName(String mappedVariableName) {
        this.mappedVariableName = mappedVariableName;
    }
    
}
