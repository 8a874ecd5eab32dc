package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.HTML;

import java.util.Map;

import org.jdom.Element;

/**
 * Base for rendered controls. visible and enabled are strings, not booleans. Only a
 * case-insensitive "false" turns them off; any other text, including "", counts as on.
 */
public abstract class AbstractVisibleControl extends AbstractControl {
	private static final Log logger = Log.getLogger(AbstractVisibleControl.class);
	protected String visible;

	protected String enabled;

	protected String style;

	protected String cssClass;

	protected String customAttributes;

	/**
	 * Read with a default of -2, and -2 is also the default passed when writing tabIndex in
	 * getStdKey. Keep the two equal.
	 */
	protected int tabIndex;

	protected String accessKey;

	protected String title;

	protected String tag;

	protected String onClick;

	protected String onDblClick;

	protected String onFocus;

	protected String onBlur;

	protected String onChange;

	protected String onKeyUp;

	protected String onKeyDown;

	protected String onKeyPress;

	protected String onMouseUp;

	protected String onMouseDown;

	protected String onMouseOut;

	protected String onMouseOver;

	protected String onHelp;	

	public AbstractVisibleControl() {
		super();
	}

	public AbstractVisibleControl(Map params) {
		super(params);
	}

	public AbstractVisibleControl(Element element) {
		super(element);
	}

	@Override
	protected void init2() {
		// Superclass properties load first. visible and enabled default to "true", and tabIndex to
		// -2. All other strings default to "".
		super.init2();

		visible = super.getProperty("visible", "true");
		enabled = super.getProperty("enabled", "true");
		style = super.getProperty("style", "");
		cssClass = super.getProperty("cssClass", "");
		customAttributes = super.getProperty("customAttributes", "");
		tabIndex = super.getIntProperty("tabIndex", -2);
		accessKey = super.getProperty("accessKey", "");
		title = super.getProperty("title", "");
		tag = super.getProperty("tag", "");

		onClick = super.getProperty("onClick", "");
		onDblClick = super.getProperty("onDblClick", "");
		onFocus = super.getProperty("onFocus", "");
		onBlur = super.getProperty("onBlur", "");
		onChange = super.getProperty("onChange", "");
		onKeyUp = super.getProperty("onKeyUp", "");
		onKeyDown = super.getProperty("onKeyDown", "");
		onKeyPress = super.getProperty("onKeyPress", "");
		onMouseUp = super.getProperty("onMouseUp", "");
		onMouseDown = super.getProperty("onMouseDown", "");
		onMouseOut = super.getProperty("onMouseOut", "");
		onMouseOver = super.getProperty("onMouseOver", "");
		onHelp = super.getProperty("onHelp", "");
	}

	/**
	 * Always true for this class and its subclasses.
	 */
	@Override
	public boolean isVisibleControl() {
		return true;
	}
	
	/**
	 * Standard key attributes followed by standard event attributes, as one string.
	 */
	public String getStdProperties() {
		return getStdKey() + getStdEvent();
	}	

	/**
	 * Builds id, typeId, disabled, style, class, tabIndex, accessKey, title and tag, then any
	 * custom attribute text. When visible is "false" in any case, "visibility:hidden;" is put in
	 * front of style. Example: style "color:red" gives "visibility:hidden;color:red".
	 */
	public String getStdKey() {
		StringBuffer props = new StringBuffer("");
		
		String controlType = getControlType();
		// A null control type gives an empty typeId. Otherwise it is lowercased, e.g. "Button"
		// becomes "button".
		if (controlType == null) {
			controlType = "";
		} else {
			controlType = controlType.toLowerCase();
		}

		props.append(HTML.getAttribute("id", controlId, ""));
		props.append(HTML.getAttribute("typeId", controlType, ""));
		// disabled is "true" only when enabled equals "false", ignoring case; otherwise it is "",
		// the default. enabled and visible must be non-null here, or equalsIgnoreCase throws.
		props.append(HTML.getAttribute("disabled", (enabled.equalsIgnoreCase("false")?"true":""), ""));

		// style
		props.append(HTML.getAttribute("style", (visible.equalsIgnoreCase("false")?"visibility:hidden;"+style:style), "", false));
		
		props.append(HTML.getAttribute("class", cssClass, ""));
		
		props.append(HTML.getAttribute("tabIndex", tabIndex, -2));
		props.append(HTML.getAttribute("accessKey", accessKey, ""));
		props.append(HTML.getAttribute("title", title, ""));
		props.append(HTML.getAttribute("tag", tag, ""));
		
		// Custom attributes are appended verbatim after a single space, and only when they are
		// non-blank. They must already be valid attribute text.
		if (customAttributes!=null && customAttributes.trim().length()>0) {
			props.append(" ").append(customAttributes);
		}
		
		return props.toString();
	}
	
	/**
	 * Emits the thirteen standard event handler attributes in a fixed order. Each defaults to "".
	 */
	public String getStdEvent() {
		StringBuffer props = new StringBuffer("");
		
		props.append(HTML.getAttribute("onClick", onClick, ""));
		props.append(HTML.getAttribute("onDblClick", onDblClick, ""));
		props.append(HTML.getAttribute("onFocus", onFocus, ""));
		props.append(HTML.getAttribute("onBlur", onBlur, ""));
		props.append(HTML.getAttribute("onChange", onChange, ""));
		props.append(HTML.getAttribute("onKeyUp", onKeyUp, ""));
		props.append(HTML.getAttribute("onKeyDown", onKeyDown, ""));
		props.append(HTML.getAttribute("onKeyPress", onKeyPress, ""));
		props.append(HTML.getAttribute("onMouseUp", onMouseUp, ""));
		props.append(HTML.getAttribute("onMouseDown", onMouseDown, ""));
		props.append(HTML.getAttribute("onMouseOut", onMouseOut, ""));
		props.append(HTML.getAttribute("onMouseOver", onMouseOver, ""));
		props.append(HTML.getAttribute("onHelp", onHelp, ""));
		
		return props.toString();
	}
	
	/**
	 * @return Returns the visible.
	 */
	public String getVisible() {
		return visible;
	}

	/**
	 * @param visible
	 *            The visible to set.
	 */
	public void setVisible(String visible) {
		// Takes a string. Only "false", in any case, hides the control when rendering.
		this.visible = visible;
	}

	/**
	 * @return Returns the enabled.
	 */
	public String getEnabled() {
		return enabled;
	}

	/**
	 * @param enabled
	 *            The enabled to set.
	 */
	public void setEnabled(String enabled) {
		// Takes a string. Only "false", in any case, renders the control as disabled.
		this.enabled = enabled;
	}

	/**
	 * @return Returns the style.
	 */
	public String getStyle() {
		return style;
	}

	/**
	 * @param style
	 *            The style to set.
	 */
	public void setStyle(String style) {
		this.style = style;
	}

	/**
	 * @return Returns the customAttributes.
	 */
	public String getCustomAttributes() {
		return customAttributes;
	}

	/**
	 * @param customAttributes
	 *            The customAttributes to set.
	 */
	public void setCustomAttributes(String customAttributes) {
		this.customAttributes = customAttributes;
	}

	/**
	 * @return Returns the tabIndex.
	 */
	public int getTabIndex() {
		return tabIndex;
	}

	/**
	 * @param tabIndex
	 *            The tabIndex to set.
	 */
	public void setTabIndex(int tabIndex) {
		this.tabIndex = tabIndex;
	}

	/**
	 * @return Returns the accessKey.
	 */
	public String getAccessKey() {
		return accessKey;
	}

	/**
	 * @param accessKey
	 *            The accessKey to set.
	 */
	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}

	/**
	 * @return Returns the title.
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            The title to set.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return Returns the tag.
	 */
	public String getTag() {
		return tag;
	}

	/**
	 * @param tag
	 *            The tag to set.
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * @return Returns the onClick.
	 */
	public String getOnClick() {
		return onClick;
	}

	/**
	 * @param onClick
	 *            The onClick to set.
	 */
	public void setOnClick(String onClick) {
		this.onClick = onClick;
	}

	/**
	 * @return Returns the onDblClick.
	 */
	public String getOnDblClick() {
		return onDblClick;
	}

	/**
	 * @param onDblClick
	 *            The onDblClick to set.
	 */
	public void setOnDblClick(String onDblClick) {
		this.onDblClick = onDblClick;
	}

	/**
	 * @return Returns the onFocus.
	 */
	public String getOnFocus() {
		return onFocus;
	}

	/**
	 * @param onFocus
	 *            The onFocus to set.
	 */
	public void setOnFocus(String onFocus) {
		this.onFocus = onFocus;
	}

	/**
	 * @return Returns the onBlur.
	 */
	public String getOnBlur() {
		return onBlur;
	}

	/**
	 * @param onBlur
	 *            The onBlur to set.
	 */
	public void setOnBlur(String onBlur) {
		this.onBlur = onBlur;
	}

	/**
	 * @return Returns the onChange.
	 */
	public String getOnChange() {
		return onChange;
	}

	/**
	 * @param onChange
	 *            The onChange to set.
	 */
	public void setOnChange(String onChange) {
		this.onChange = onChange;
	}

	/**
	 * @return Returns the onKeyUp.
	 */
	public String getOnKeyUp() {
		return onKeyUp;
	}

	/**
	 * @param onKeyUp
	 *            The onKeyUp to set.
	 */
	public void setOnKeyUp(String onKeyUp) {
		this.onKeyUp = onKeyUp;
	}

	/**
	 * @return Returns the onKeyDown.
	 */
	public String getOnKeyDown() {
		return onKeyDown;
	}

	/**
	 * @param onKeyDown
	 *            The onKeyDown to set.
	 */
	public void setOnKeyDown(String onKeyDown) {
		this.onKeyDown = onKeyDown;
	}

	/**
	 * @return Returns the onKeyPress.
	 */
	public String getOnKeyPress() {
		return onKeyPress;
	}

	/**
	 * @param onKeyPress
	 *            The onKeyPress to set.
	 */
	public void setOnKeyPress(String onKeyPress) {
		this.onKeyPress = onKeyPress;
	}

	/**
	 * @return Returns the onMouseUp.
	 */
	public String getOnMouseUp() {
		return onMouseUp;
	}

	/**
	 * @param onMouseUp
	 *            The onMouseUp to set.
	 */
	public void setOnMouseUp(String onMouseUp) {
		this.onMouseUp = onMouseUp;
	}

	/**
	 * @return Returns the onMouseDown.
	 */
	public String getOnMouseDown() {
		return onMouseDown;
	}

	/**
	 * @param onMouseDown
	 *            The onMouseDown to set.
	 */
	public void setOnMouseDown(String onMouseDown) {
		this.onMouseDown = onMouseDown;
	}

	/**
	 * @return Returns the onMouseOut.
	 */
	public String getOnMouseOut() {
		return onMouseOut;
	}

	/**
	 * @param onMouseOut
	 *            The onMouseOut to set.
	 */
	public void setOnMouseOut(String onMouseOut) {
		this.onMouseOut = onMouseOut;
	}

	/**
	 * @return Returns the onMouseOver.
	 */
	public String getOnMouseOver() {
		return onMouseOver;
	}

	/**
	 * @param onMouseOver
	 *            The onMouseOver to set.
	 */
	public void setOnMouseOver(String onMouseOver) {
		this.onMouseOver = onMouseOver;
	}

	/**
	 * @return Returns the onHelp.
	 */
	public String getOnHelp() {
		return onHelp;
	}

	/**
	 * @param onHelp
	 *            The onHelp to set.
	 */
	public void setOnHelp(String onHelp) {
		this.onHelp = onHelp;
	}

	/**
	 * @return Returns the cssClass.
	 */
	public String getCssClass() {
		return cssClass;
	}

	/**
	 * @param cssClass The cssClass to set.
	 */
	public void setCssClass(String cssClass) {
		this.cssClass = cssClass;
	}
}
