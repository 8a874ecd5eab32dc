/*
 * Adds a column definition to the enclosing grid during JSP processing. The setters fill seventeen
 * string properties. doStartTag checks that the direct parent tag is a GridTag and reads its id,
 * then resolves the properties through ELSupport and copies them into the inherited attribute set.
 * Next it locates the enclosing ViewTag and hands a Column built from the attributes to the page
 * manager's grid with that id. evaluateExpressions must run before loadProperties, since the
 * attributes are taken from the fields as they are then. Each doStartTag call contributes one
 * Column, and no output is written here.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilMessage;
import com.norlador.intelliweb.util.UtilTaglib;
import com.norlador.intelliweb.view.Column;

import javax.servlet.jsp.JspException;

public class ColumnTag extends AbstractInvisibleTag {

	private static Log log8 = Log.getLogger(ColumnTag.class);
	
	/**
	 * @see AbstractTag.loadProperties
	 */
	@Override
	public void loadProperties() {
		// Inherited attributes go in first. The seventeen column properties then follow, under
		// keys equal to their field names, into the attributes collection that the superclass
		// holds.
		super.loadProperties();
		
		UtilTaglib.addAttribute("name", name, attributes);
		UtilTaglib.addAttribute("field", field, attributes);
		UtilTaglib.addAttribute("label", label, attributes);
		UtilTaglib.addAttribute("dataType", dataType, attributes);
		UtilTaglib.addAttribute("dropDown", dropDown, attributes);
		UtilTaglib.addAttribute("editorType", editorType, attributes);
		UtilTaglib.addAttribute("visible", visible, attributes);
		UtilTaglib.addAttribute("readOnly", readOnly, attributes);
		UtilTaglib.addAttribute("frozen", frozen, attributes);
		UtilTaglib.addAttribute("style", style, attributes);
		UtilTaglib.addAttribute("allowSort", allowSort, attributes);
		UtilTaglib.addAttribute("footerLabel", footerLabel, attributes);
		UtilTaglib.addAttribute("autoSum", autoSum, attributes);
		UtilTaglib.addAttribute("onRefresh", onRefresh, attributes);
		UtilTaglib.addAttribute("onRefreshHeader", onRefreshHeader, attributes);
		UtilTaglib.addAttribute("onRefreshFooter", onRefreshFooter, attributes);
		UtilTaglib.addAttribute("onClickCheckBox", onClickCheckBox, attributes);
	}
	
	/**
	 * @throws JspException 
	 * @see AbstractTag.evaluateExpressions
	 */
	@Override
	protected void evaluateExpressions()throws JspException {
		// The superclass resolves its own properties before the column's. Because the calls run in
		// sequence, a failure part way leaves the earlier fields evaluated and the later ones as
		// the setters left them.
		super.evaluateExpressions();
		try{
			name = (String)ELSupport.getValue("name", name, String.class, this, pageContext);
			field = (String)ELSupport.getValue("field", field, String.class, this, pageContext);
			label = (String)ELSupport.getValue("label", label, String.class, this, pageContext);
			dataType = (String)ELSupport.getValue("dataType", dataType, String.class, this, pageContext);
			dropDown = (String)ELSupport.getValue("dropDown", dropDown, String.class, this, pageContext);
			editorType = (String)ELSupport.getValue("editorType", editorType, String.class, this, pageContext);
			visible = (String)ELSupport.getValue("visible", visible, String.class, this, pageContext);
			readOnly = (String)ELSupport.getValue("readOnly", readOnly, String.class, this, pageContext);			
			frozen = (String)ELSupport.getValue("frozen", frozen, String.class, this, pageContext);						
			style = (String)ELSupport.getValue("style", style, String.class, this, pageContext);						
			allowSort = (String)ELSupport.getValue("allowSort", allowSort, String.class, this, pageContext);						
			footerLabel = (String)ELSupport.getValue("footerLabel", footerLabel, String.class, this, pageContext);						
			autoSum = (String)ELSupport.getValue("autoSum", autoSum, String.class, this, pageContext);						
			onRefresh = (String)ELSupport.getValue("onRefresh", onRefresh, String.class, this, pageContext);						
			onRefreshHeader = (String)ELSupport.getValue("onRefreshHeader", onRefreshHeader, String.class, this, pageContext);						
			onRefreshFooter = (String)ELSupport.getValue("onRefreshFooter", onRefreshFooter, String.class, this, pageContext);						
			onClickCheckBox = (String)ELSupport.getValue("onClickCheckBox", onClickCheckBox, String.class, this, pageContext);						
		}catch(JspException e){
			// A failed evaluation is printed and rethrown, so no column is added.
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * @see AbstractTag.getTagType
	 */
	@Override
	public String getTagType() {
		return "Column";
	}

	@Override
	public int doStartTag() throws JspException { 
		// Declared outside the try so the id outlives it; any failure in the check throws before
		// the grid lookup is reached.
		String gridId = null;
		try {
			// getParent gives only the direct enclosing tag, so the column must be nested straight
			// inside the grid tag. A null parent and another tag type (ClassCastException) both
			// become intelliweb.error.0004 naming Grid.
			GridTag gridTag = (GridTag) getParent();
		
			if (gridTag == null)
				throw new JspException(UtilMessage.getMessage("intelliweb.error.0004",new Object[] { "Grid" }));
		
			gridId = gridTag.getId();
		} catch (Exception e) {
			// The JspException thrown for a null parent is also caught here and replaced by a new
			// one with the same message, so callers see one error whatever the cause.
			e.printStackTrace();
			throw new JspException(UtilMessage.getMessage("intelliweb.error.0004",new Object[] { "Grid" }));
		}
	
		// Evaluation comes first so that loadProperties records the resolved values rather than
		// the setter values.
		evaluateExpressions();
		loadProperties();
		
		ViewTag pageTag = null;
		try {
		
			// findAncestorWithClass searches every enclosing level, so the ViewTag can sit above
			// the grid; when it returns null, error 0001 naming ViewTag is raised.
			pageTag = (ViewTag) findAncestorWithClass(this, ViewTag.class);
		
			if (pageTag == null)
				throw new JspException(UtilMessage.getMessage("intelliweb.error.0001",new Object[] { "ViewTag" }));
		} catch (Exception e) {
			e.printStackTrace();
		
			throw new JspException(UtilMessage.getMessage("intelliweb.error.0001",new Object[] { "ViewTag" }));
		}
	
		// The column is attached to the grid registered under the parent tag's id. The attributes
		// passed here already hold the evaluated values.
		pageTag.getPageManager().getGrid(gridId).addColumn(new Column(attributes));
		
		// EVAL_BODY_INCLUDE has the container process the tag body into the current output.
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		
		// All the work happens in doStartTag; EVAL_PAGE lets the rest of the page continue.
		return EVAL_PAGE;
	}
	
	/**
	 * The setters fill these strings from the tag attributes; after evaluation they become the
	 * Column's attribute values.
	 */
	protected String name;
	protected String field;
	protected String label;
	protected String dataType;
	protected String dropDown;
	protected String editorType;
	protected String visible;
	protected String readOnly;
	protected String frozen;
	protected String style;
	protected String allowSort;
	protected String footerLabel;
	protected String autoSum;
	protected String onRefresh;
	protected String onRefreshHeader;
	protected String onRefreshFooter;
	protected String onClickCheckBox;
	
	/**
	 * 
	 * @param name
	 */
	public void setName(String name){
		this.name = name;
	}
	
	/**
	 * 
	 * @return
	 */
	public String getName(){
		return name;
	}

	/**
	 * 
	 * @return
	 */
	public String getField() {
		return field;
	}

	/**
	 * 
	 * @param field
	 */
	public void setField(String field) {
		this.field = field;
	}

	/**
	 * 
	 * @return
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * 
	 * @param label
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * 
	 * @return
	 */
	public String getDataType() {
		return dataType;
	}

	/**
	 * 
	 * @param dataType
	 */
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	/**
	 * 
	 * @return
	 */
	public String getDropDown() {
		return dropDown;
	}

	/**
	 * 
	 * @param dropDown
	 */
	public void setDropDown(String dropDown) {
		this.dropDown = dropDown;
	}

	/**
	 * 
	 * @return
	 */
	public String getEditorType() {
		return editorType;
	}

	/**
	 * 
	 * @param editorType
	 */
	public void setEditorType(String editorType) {
		this.editorType = editorType;
	}

	/**
	 * 
	 * @return
	 */
	public String getVisible() {
		return visible;
	}

	/**
	 * 
	 * @param visible
	 */
	public void setVisible(String visible) {
		this.visible = visible;
	}

	/**
	 * 
	 * @return
	 */
	public String getReadOnly() {
		return readOnly;
	}

	/**
	 * 
	 * @param readOnly
	 */
	public void setReadOnly(String readOnly) {
		this.readOnly = readOnly;
	}

	/**
	 * 
	 * @return
	 */
	public String getFrozen() {
		return frozen;
	}

	/**
	 * 
	 * @param frozen
	 */
	public void setFrozen(String frozen) {
		this.frozen = frozen;
	}

	/**
	 * 
	 * @return
	 */
	public String getStyle() {
		return style;
	}

	/**
	 * 
	 * @param style
	 */
	public void setStyle(String style) {
		this.style = style;
	}

	/**
	 * 
	 * @return
	 */
	public String getAllowSort() {
		return allowSort;
	}

	/**
	 * 
	 * @param allowSort
	 */
	public void setAllowSort(String allowSort) {
		this.allowSort = allowSort;
	}

	/**
	 * 
	 * @return
	 */
	public String getFooterLabel() {
		return footerLabel;
	}

	/**
	 * 
	 * @param footerLabel
	 */
	public void setFooterLabel(String footerLabel) {
		this.footerLabel = footerLabel;
	}

	/**
	 * 
	 * @return
	 */
	public String getAutoSum() {
		return autoSum;
	}

	/**
	 * 
	 * @param autoSum
	 */
	public void setAutoSum(String autoSum) {
		this.autoSum = autoSum;
	}

	/**
	 * 
	 * @return
	 */
	public String getOnRefresh() {
		return onRefresh;
	}

	/**
	 * 
	 * @param onRefresh
	 */
	public void setOnRefresh(String onRefresh) {
		this.onRefresh = onRefresh;
	}

	/**
	 * @return the onRefreshHeader
	 */
	public String getOnRefreshHeader() {
		return onRefreshHeader;
	}

	/**
	 * @param onRefreshHeader the onRefreshHeader to set
	 */
	public void setOnRefreshHeader(String onRefreshHeader) {
		this.onRefreshHeader = onRefreshHeader;
	}

	/**
	 * @return the onRefreshFooter
	 */
	public String getOnRefreshFooter() {
		return onRefreshFooter;
	}

	/**
	 * @param onRefreshFooter the onRefreshFooter to set
	 */
	public void setOnRefreshFooter(String onRefreshFooter) {
		this.onRefreshFooter = onRefreshFooter;
	}

	/**
	 * 
	 * @return
	 */
	public String getOnClickCheckBox() {
		return onClickCheckBox;
	}

	/**
	 * 
	 * @param onClickCheckBox
	 */
	public void setOnClickCheckBox(String onClickCheckBox) {
		this.onClickCheckBox = onClickCheckBox;
	}	
}
