/*
 * Registers one menu item with the enclosing view's page manager and hooks it under its parent,
 * which may be a menu or another menu item, so items can nest. doStartTag resolves the thirteen
 * string attributes through ELSupport, copies them into the attributes map, finds the enclosing
 * ViewTag and has its page manager build a MenuItem from that map. It then attaches the item to
 * the menu found by the parent MenuTag's id, or to the item found by the parent MenuItemTag's
 * name. Finally it lets the body run so nested items register in turn. Nothing is written on open.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilMessage;
import com.norlador.intelliweb.view.MenuItem;
import com.norlador.intelliweb.viewengine.ViewEngineException;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

public class MenuItemTag extends AbstractInvisibleTag {
	
	/**
	 * Also the key a nested MenuItemTag uses to find this item through getMenuItem, so items that
	 * have children rely on it being set.
	 */
	protected String name;
	
	protected String label;
    
	protected String value;
    
	protected String command;
	
	protected String path;
	
	protected String target;
	
	protected String contextRelative;
	
	protected String icon;
	
	protected String index;
	
	protected String enabled;
	
	protected String visible;
	
	protected String toolTip;
	
	protected String onClick;

	@Override
	public void loadProperties() {
		super.loadProperties();
      // Each key is the same string as its attribute name, and the whole map is what
      // createMenuItem receives.
      super.addAttribute("name", this.name);
      super.addAttribute("label",this.label);
      super.addAttribute("value",this.value);
      super.addAttribute("command",this.command);
      super.addAttribute("path",this.path);
      super.addAttribute("target",this.target);
      super.addAttribute("contextRelative",this.contextRelative);
      super.addAttribute("icon",this.icon);
      super.addAttribute("index",this.index);
      super.addAttribute("enabled",this.enabled);
      super.addAttribute("visible",this.visible);
      super.addAttribute("toolTip",this.toolTip);
      super.addAttribute("onClick",this.onClick);
	}
	
   @Override
   protected void evaluateExpressions() throws JspException {
      super.evaluateExpressions();
      try {
         // Each field is overwritten by its resolved value; doStartTag relies on this running
         // before loadProperties.
         this.name= (String) ELSupport.getValue("name", this.name, String.class, this, this.pageContext);
          this.label=(String) ELSupport.getValue("label", this.label, String.class, this, this.pageContext);
          this.value=(String) ELSupport.getValue("value", this.value, String.class, this, this.pageContext);
          this.command=(String) ELSupport.getValue("command", this.command, String.class, this, this.pageContext);
          this.path=(String) ELSupport.getValue("path", this.path, String.class, this, this.pageContext);
          this.target=(String) ELSupport.getValue("target", this.target, String.class, this, this.pageContext);
          this.contextRelative=(String) ELSupport.getValue("contextRelative", this.contextRelative, String.class, this, this.pageContext);
          this.icon=(String) ELSupport.getValue("icon", this.icon, String.class, this, this.pageContext);
          this.index=(String) ELSupport.getValue("index", this.index, String.class, this, this.pageContext);
          this.enabled=(String) ELSupport.getValue("enabled", this.enabled, String.class, this, this.pageContext);
          this.visible=(String) ELSupport.getValue("visible", this.visible, String.class, this, this.pageContext);
      	this.toolTip=(String) ELSupport.getValue("toolTip", this.toolTip, String.class, this, this.pageContext);
      	this.onClick=(String) ELSupport.getValue("onClick", this.onClick, String.class, this, this.pageContext);
      }
      catch (JspException e) {
         e.printStackTrace();
         throw e;
      }
   }
	
	
	@Override
	public int doStartTag() throws JspException {
		// Evaluation must come first: loadProperties copies the fields, so swapping the two calls
		// would put unresolved expressions into the map.
		this.evaluateExpressions();
		this.loadProperties();
		// The nearest ViewTag ancestor owns the page manager; without one the tag stops with
		// message intelliweb.error.0001 naming ViewTag.
		ViewTag viewTag = (ViewTag) findAncestorWithClass(this, ViewTag.class);
		if (viewTag == null) {
			throw new JspException(UtilMessage.getMessage("intelliweb.error.0001", new Object[] {"ViewTag"}));
		} else {
			MenuItem menuItem;
			try {
				// The item is built from the attributes map before the parent is checked. A
				// ViewEngineException from the page manager is wrapped in a JspException.
				menuItem = viewTag.getPageManager().createMenuItem(this.attributes);
			} catch (ViewEngineException e) {
				e.printStackTrace();
				throw new JspException(e);
			}
		    Tag parent;
		    try {
			    // A missing parent, or any exception while reading it, ends in the same
			    // JspException built from intelliweb.error.0004 for MenuItemTag.
			    parent = this.getParent();
			    if (parent == null){
			    	throw new JspException(UtilMessage.getMessage("intelliweb.error.0004", new Object[] {"MenuItemTag"}));
			    }
		    } catch (Exception e) {
				e.printStackTrace();
			    throw new JspException(UtilMessage.getMessage("intelliweb.error.0004", new Object[] {"MenuItemTag"}));
			}
			// The parent's doStartTag has already run, so its id or name holds the resolved value
			// the page manager lookups use. A parent of any other type leaves the item unattached
			// here.
			if (parent instanceof MenuTag) {
				viewTag.getPageManager().getMenu(((MenuTag) parent).getId()).addMenuItem(menuItem);
			} else if (parent instanceof MenuItemTag) {
				viewTag.getPageManager().getMenuItem(((MenuItemTag) parent).getName()).addMenuItem(menuItem);
			}
		}
		// The body is included so nested MenuItemTags run with this tag as their parent.
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		// Writes the inherited end output and lets the rest of the page run; writer errors become
		// a JspException.
		try {
			pageContext.getOut().print(getTagEndOutput());
		} catch (IOException e) {
			throw new JspException(e);
		}
		return EVAL_PAGE;
	}
	
	@Override
	public String getTagType() {
		return "MenuItem";
	}

	public String getCommand() {
		return command;
	}
	
	public void setCommand(String command) {
		this.command = command;
	}
	
	public String getEnabled() {
		return enabled;
	}
	
	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}
	
	public String getIcon() {
		return icon;
	}
	
	public void setIcon(String icon) {
		this.icon = icon;
	}
	
	public String getIndex() {
		return index;
	}
	
	public void setIndex(String index) {
		this.index = index;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getPath() {
		return path;
	}
	
	public void setPath(String path) {
		this.path = path;
	}
	
    public String getContextRelative() {
        return contextRelative;
    }

    public void setContextRelative(String contextRelative) {
        this.contextRelative = contextRelative;
    }
	
    public String getOnClick() {
        return onClick;
    }

    public void setOnClick(String onClick) {
        this.onClick = onClick;
    }
	
	public String getToolTip() {
		return toolTip;
	}
	
	public void setToolTip(String toolTip) {
		this.toolTip = toolTip;
	}
	
	public String getTarget() {
		return target;
	}
	
	public void setTarget(String target) {
		this.target = target;
	}
	
	public String getVisible() {
		return visible;
	}
	
	public void setVisible(String visible) {
		this.visible = visible;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
}
