/*
 * Describes one entry inside an OutlookBar: a label, an icon, a link path and a target, plus three
 * flags, all loaded from properties in init. getOutput serialises the entry as a compact object
 * literal. Each string appears only when non-empty, and each flag only when it differs from its
 * default of true. An item left at its defaults therefore renders as {}.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.util.Code;

import java.util.Map;

import org.jdom.Element;

/**
 * <p>Title:Outlook导航树各节点项</p>
 *
 *
 */
public class OutlookItem extends AbstractSubControl {
	protected String label;
	protected String icon;
	protected String path;
	protected boolean contextRelative;
	protected String target;
	protected boolean visible;
	protected boolean enabled;

	public OutlookItem() {
	}

	public OutlookItem(Map properties) {
		super(properties);
	}

	public OutlookItem(Element element) {
		super(element);
	}

	@Override
	protected void init() {
		super.init();
		label = super.getProperty("label", "");
		icon = super.getProperty("icon", "");
		path = super.getProperty("path", "");
		target = super.getProperty("target", "");
		// All three flags default to true, the same value that getOutput leaves out.
		contextRelative = super.getBooleanProperty("contextRelative", true);
		visible = super.getBooleanProperty("visible", true);
		enabled = super.getBooleanProperty("enabled", true);
	}

	@Override
	public String getControlType() {
		return "OutlookItem";
	}

	@Override
	public String getOutput() {
		// Label, icon and path go through Code.encode, while name and target are written as given,
		// and commas go only between parts already present; e.g. name 'i1' with enabled false and
		// everything else at its default gives {name:'i1',enabled:false}.
		StringBuffer s = new StringBuffer();
		if (!"".equals(this.name)) {
			s.append("name:'").append(this.name).append("'");
		}
		if (!"".equals(this.label)) {
			if (s.length() > 0) s.append(",");
			s.append("label:'").append(Code.encode(this.label)).append("'");
		}
		if (!"".equals(this.icon)) {
			if (s.length() > 0) s.append(",");
			s.append("icon:'").append(Code.encode(this.icon)).append("'");
		}
		if (!"".equals(this.path)) {
			if (s.length() > 0) s.append(",");
			s.append("path:'").append(Code.encode(this.path)).append("'");
		}
		if (!"".equals(this.target)) {
			if (s.length() > 0) s.append(",");
			s.append("target:'").append(this.target).append("'");
		}
		// Only false is written; a missing key stands for true, which matches init's defaults.
		if (this.contextRelative != true) {
			if (s.length() > 0) s.append(",");
			s.append("contextRelative:false");
		}
		if (this.visible != true) {
			if (s.length() > 0) s.append(",");
			s.append("visible:false");
		}
		if (this.enabled != true) {
			if (s.length() > 0) s.append(",");
			s.append("enabled:false");
		}

		return "{" + s.toString() + "}";
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isContextRelative() {
		return contextRelative;
	}

	public void setContextRelative(boolean contextRelative) {
		this.contextRelative = contextRelative;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Unlike OutlookBar, which returns false here, an item counts as a visible control.
	 */
	public boolean isVisibleControl() {
		return true;
	}
}
