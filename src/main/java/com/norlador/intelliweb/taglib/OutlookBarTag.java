/*
 * Registers one bar with an outlook held by the enclosing view's page manager. doStartTag resolves
 * name, label and isActive through ELSupport and copies them into the attributes map. It requires
 * a ViewTag ancestor and an OutlookTag as direct parent, then looks up the Outlook by the parent's
 * id and adds a new OutlookBar built from the map and that outlook.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilMessage;
import com.norlador.intelliweb.util.UtilTaglib;
import com.norlador.intelliweb.view.Outlook;
import com.norlador.intelliweb.view.OutlookBar;

import javax.servlet.jsp.JspException;

public class OutlookBarTag extends AbstractInvisibleTag {
	
	protected String name;
	protected String label;
	protected String isActive;
	
	@Override
	public void loadProperties() {
		super.loadProperties();
		UtilTaglib.addAttribute("name", name, attributes);
		UtilTaglib.addAttribute("label", label, attributes);
		UtilTaglib.addAttribute("isActive", isActive, attributes);
	}
	
	@Override
	protected void evaluateExpressions() throws JspException {
		super.evaluateExpressions();
		try {
			this.name = (String) ELSupport.getValue("name", this.name, String.class, this, pageContext);
			this.label = (String) ELSupport.getValue("label", this.label, String.class, this, pageContext);
			this.isActive = (String) ELSupport.getValue("isActive", this.isActive, String.class, this, pageContext);
		} catch (JspException e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	@Override
	public int doStartTag() throws JspException {
		this.evaluateExpressions();
		this.loadProperties();
		ViewTag viewTag = (ViewTag) findAncestorWithClass(this, ViewTag.class);
		if (viewTag == null) {
			throw new JspException(UtilMessage.getMessage("intelliweb.error.0001", new Object[] {"ViewTag"}));
		} else {
		    OutlookTag parent;
		    try {
			    // A null parent, or one that is not an OutlookTag and so makes the cast throw,
			    // ends in intelliweb.error.0004 for OutlookBar.
			    parent = (OutlookTag) this.getParent();
			    if (parent == null){
			    	throw new JspException(UtilMessage.getMessage("intelliweb.error.0004", new Object[] {"OutlookBar"}));
			    }
		    } catch (Exception e) {
				e.printStackTrace();
			    throw new JspException(UtilMessage.getMessage("intelliweb.error.0004", new Object[] {"OutlookBar"}));
			}
		    Outlook outlook = viewTag.getPageManager().getOutlook(parent.getId());
			// OutlookItemTag later finds this bar through getOutlookBar with this tag's name, so
			// that name is what its items attach to.
			outlook.addOutlookBar(new OutlookBar(this.attributes, outlook));
		}
		// The body is included so nested OutlookItemTags run with this tag as their parent.
		return EVAL_BODY_INCLUDE;
	}
	
	@Override
	public String getTagType() {
		return "OutlookBar";
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setLabel(String text) {
		this.label = text;
	}

	public String getLabel() {
		return label;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}
}
