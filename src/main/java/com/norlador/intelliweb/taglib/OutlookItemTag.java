/*
 * Adds one item to a bar of an outlook held by the enclosing view's page manager. doStartTag
 * resolves eight string attributes through ELSupport and copies them into the attributes map. It
 * then walks two levels up the tag tree: the direct parent must be an OutlookBarTag and its parent
 * an OutlookTag. The outlook is looked up by the OutlookTag's id, the bar within it by the
 * OutlookBarTag's name, and a new OutlookItem built from the map is added to that bar.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilMessage;
import com.norlador.intelliweb.util.UtilTaglib;
import com.norlador.intelliweb.view.Outlook;
import com.norlador.intelliweb.view.OutlookItem;

import javax.servlet.jsp.JspException;

public class OutlookItemTag extends AbstractVisibleTag {
	
	protected String name;
	protected String label;
	protected String icon;
	protected String path;
	protected String contextRelative;
	protected String target;
	protected String visible;
	protected String enabled;
	@Override
	public void loadProperties() {
		// Base entries go in first; the visible and enabled entries come from this class's own
		// fields.
		super.loadProperties();
		UtilTaglib.addAttribute("name", name, attributes);
		UtilTaglib.addAttribute("label", label, attributes);
		UtilTaglib.addAttribute("icon", icon, attributes);
		UtilTaglib.addAttribute("path", path, attributes);
		UtilTaglib.addAttribute("contextRelative", contextRelative, attributes);
		UtilTaglib.addAttribute("target", target, attributes);
		UtilTaglib.addAttribute("visible", visible, attributes);
		UtilTaglib.addAttribute("enabled", enabled, attributes);
	}
	
	@Override
	protected void evaluateExpressions() throws JspException {
		super.evaluateExpressions();
		try {
			this.name = (String) ELSupport.getValue("name", this.name, String.class, this, pageContext);
			this.label = (String) ELSupport.getValue("label", this.label, String.class, this, pageContext);
			this.icon = (String) ELSupport.getValue("icon", this.icon, String.class, this, pageContext);
			this.path = (String) ELSupport.getValue("path", this.path, String.class, this, pageContext);
			this.contextRelative = (String) ELSupport.getValue("contextRelative", this.contextRelative, String.class, this, pageContext);
			this.target = (String) ELSupport.getValue("target", this.target, String.class, this, pageContext);
			this.visible = (String) ELSupport.getValue("visible", this.visible, String.class, this, pageContext);
			this.enabled = (String) ELSupport.getValue("enabled", this.enabled, String.class, this, pageContext);
		} catch (JspException e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	@Override
	public int doStartTag() throws JspException {
		// Evaluation precedes loadProperties so the map holds resolved values.
		this.evaluateExpressions();
		this.loadProperties();
		ViewTag viewTag = (ViewTag) findAncestorWithClass(this, ViewTag.class);
		if (viewTag == null) {
			throw new JspException(UtilMessage.getMessage("intelliweb.error.0001", new Object[] {"ViewTag"}));
		} else {
		    OutlookBarTag parent;
		    OutlookTag parent1;
		    try {
			    // A missing bar parent, or a parent or grandparent of the wrong type that makes a
			    // cast throw, ends in intelliweb.error.0004 for OutlookItem.
			    parent = (OutlookBarTag) this.getParent();
			    if (parent == null){
			    	throw new JspException(UtilMessage.getMessage("intelliweb.error.0004", new Object[] {"OutlookItem"}));
			    }
			    parent1 = (OutlookTag) parent.getParent();
		    } catch (Exception e) {
				e.printStackTrace();
			    throw new JspException(UtilMessage.getMessage("intelliweb.error.0004", new Object[] {"OutlookItem"}));
			}
		    // Both parent tags ran doStartTag earlier, so their id and name are already resolved,
		    // and the bar tag has already added the bar this lookup expects.
		    Outlook outlook = viewTag.getPageManager().getOutlook(parent1.getId());
			outlook.getOutlookBar(parent.getName()).addOutlookItem(new OutlookItem(this.attributes));
		}
		// The body is included so anything nested runs after the item has been added.
		return EVAL_BODY_INCLUDE;
	}
	
	@Override
	public String getTagType() {
		return "OutlookItem";
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIcon() {
		return icon;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	public void setContextRelative(String contextRelative) {
		this.contextRelative = contextRelative;
	}

	public String getContextRelative() {
		return contextRelative;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getTarget() {
		return target;
	}

	/**
	 * These overrides of the inherited accessors read and write this class's own visible and
	 * enabled fields, the ones loadProperties puts into the map.
	 */
	@Override
	public String getVisible() {
		return visible;
	}

	@Override
	public void setVisible(String visible) {
		this.visible = visible;
	}

	@Override
	public String getEnabled() {
		return enabled;
	}

	@Override
	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	
}
