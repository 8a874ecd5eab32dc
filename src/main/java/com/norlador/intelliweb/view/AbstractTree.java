/*
 * Holds the settings of a tree control and turns them back into markup attributes. init2 first
 * lets the parent read its shared properties, then reads each tree option from the control's
 * properties with a fixed default. toAttributeString later writes every field out through
 * HTML.getAttribute, passing each the same default that init2 used. The getters and setters read
 * and overwrite the fields directly with no checks, so a value set after init2 replaces the parsed
 * one and shows up in the next toAttributeString call. Until init2 runs, the fields keep Java
 * defaults: null for strings, false for booleans.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.util.HTML;

import java.util.Map;

import org.jdom.Element;

/**
 * Adds tree options and tree event handler strings on top of the visible-control properties,
 * events and defaults read by the parent's init2.
 */
public abstract class AbstractTree extends AbstractVisibleControl {
	/**
	 * Read from the "target" property, with an empty string when it is not configured, and written
	 * first by toAttributeString.
	 */
	protected String target;

	/**
	 * Defaults to false both where init2 reads it and where toAttributeString writes it.
	 */
	protected boolean useDefaultFolderIcon;
	/**
	 * The three icon paths each default to an empty string. They are stored as given, and this
	 * class adds no context path and does no other path handling.
	 */
	protected String icon;
	protected String expandedIcon;
	protected String leafIcon;

	/**
	 * The three checkbox flags have different defaults: useCheckBox is false, checkedRelaNode is
	 * true and excludeCheckedParentNode is false. Each default is written twice, once in init2 and
	 * once in toAttributeString, so the two places must agree.
	 */
	protected boolean useCheckBox;
	protected boolean checkedRelaNode;
	protected boolean excludeCheckedParentNode;

	/**
	 * contextRelative is one of three booleans here, with checkedRelaNode and useNodeStyle, that
	 * start true rather than false.
	 */
	protected boolean contextRelative;
	/**
	 * Kept as one raw string; nothing in this class parses or splits it.
	 */
	protected String contextMenuItems;

	/**
	 * Defaults to true, unlike useCheckBox and useDefaultFolderIcon.
	 */
	protected boolean useNodeStyle;
	
	/**
	 * Handler strings for tree events. Each is read from the property of the same name, defaults
	 * to an empty string and is written back under that same attribute name. The declaration order
	 * differs from the read and write order, which does not matter because each field is handled
	 * by name.
	 */
	protected String onAfterCollapseNode;
	protected String onAfterExpandNode;
	protected String onAfterInsertNode;
	protected String onAfterDeleteNode;
	protected String onAfterChangeNode;
	protected String onBeforeCollapseNode;
	protected String onBeforeExpandNode;
	protected String onBeforeChangeNode;
	protected String onBeforeInsertNode;
	protected String onBeforeDeleteNode;
	protected String onChangeCheckedState;
	protected String onInitTreeNode;
	protected String onSelectAllChildNodes;
	protected String onRefresh;
	protected String onDblClickTreeNode;
	protected String onClickTreeNode;	
	protected String onCheckBoxClick;
	protected String onBeforeRenameNode;
	protected String onAfterRenameNode;
	
	/**
	 * Sets no tree field; the fields get values only when init2 runs.
	 */
	public AbstractTree() {
		super();
	}

	public AbstractTree(Map params) {
		super(params);
	}

	public AbstractTree(Element element) {
		super(element);
	}

	/**
	 * Calls super.init2 first so the visible-control fields (visible, enabled, style and the
	 * standard events) are filled before the tree fields. The tree fields do not depend on them,
	 * but an override in a subclass has to call super the same way or those parent fields stay
	 * unset.
	 */
	@Override
	protected void init2() {
		super.init2();

		// Each string option falls back to an empty string rather than null when the property is
		// missing.
		target = super.getProperty("target", "");

		// The second argument is the default used when the property is absent. The defaults differ
		// from flag to flag, so copy the exact value when adding a flag.
		useDefaultFolderIcon = super.getBooleanProperty(
				"useDefaultFolderIcon", false);

		icon = super.getProperty("icon", "");
		expandedIcon = super.getProperty("expandedIcon", "");
		leafIcon = super.getProperty("leafIcon", "");

		// contextRelative is on unless a property turns it off.
		contextRelative = super.getBooleanProperty("contextRelative", true);

		useCheckBox = super.getBooleanProperty("useCheckBox", false);
		checkedRelaNode = super.getBooleanProperty("checkedRelaNode", true);
		excludeCheckedParentNode = super.getBooleanProperty("excludeCheckedParentNode",false);
		useNodeStyle = super.getBooleanProperty("useNodeStyle", true);

		// contextMenuItems is read here together with the before- and after-handlers for change,
		// expand, collapse, insert and delete.
		contextMenuItems = super.getProperty("contextMenuItems", "");
		onBeforeChangeNode = super.getProperty("onBeforeChangeNode", "");
		onBeforeExpandNode = super.getProperty("onBeforeExpandNode", "");
		onBeforeCollapseNode = super.getProperty("onBeforeCollapseNode", "");
		onBeforeInsertNode = super.getProperty("onBeforeInsertNode", "");
		onBeforeDeleteNode = super.getProperty("onBeforeDeleteNode", "");
		onAfterChangeNode = super.getProperty("onAfterChangeNode", "");
		onAfterExpandNode = super.getProperty("onAfterExpandNode", "");
		onAfterCollapseNode = super.getProperty("onAfterCollapseNode", "");
		onAfterInsertNode = super.getProperty("onAfterInsertNode", "");
		onAfterDeleteNode = super.getProperty("onAfterDeleteNode", "");

		// The remaining handlers cover init, refresh, checked-state changes, select-all, click,
		// double-click, checkbox click and rename.
		onInitTreeNode = super.getProperty("onInitTreeNode", "");
		onRefresh = super.getProperty("onRefresh", "");
		onChangeCheckedState = super.getProperty("onChangeCheckedState", "");
		onSelectAllChildNodes = super
				.getProperty("onSelectAllChildNodes", "");
		onDblClickTreeNode = super.getProperty("onDblClickTreeNode", "");
		onClickTreeNode = super.getProperty("onClickTreeNode", "");
		onCheckBoxClick = super.getProperty("onCheckBoxClick", "");
		onBeforeRenameNode = super.getProperty("onBeforeRenameNode", "");
		onAfterRenameNode = super.getProperty("onAfterRenameNode", "");
	}

	/**
	 * Appends one HTML.getAttribute result per field in a fixed order, options first and then
	 * event handlers. The field values are read at call time, so setters called after init2 take
	 * effect here. The third argument repeats the init2 default for the field; for example,
	 * contextRelative gets true in both places. Only tree fields are covered: the id, style and
	 * standard event attributes built by getStdProperties in the parent are not part of this
	 * result.
	 */
	protected String toAttributeString() {
		StringBuffer buf = new StringBuffer();

		buf.append(HTML.getAttribute("target", target, ""));
		buf.append(HTML.getAttribute("useDefaultFolderIcon",
				useDefaultFolderIcon, false));
		buf.append(HTML.getAttribute("icon", icon, ""));
		buf.append(HTML.getAttribute("expandedIcon", expandedIcon, ""));
		buf.append(HTML.getAttribute("leafIcon", leafIcon, ""));
		// The true default on this line, and on the checkedRelaNode and useNodeStyle lines,
		// mirrors init2. Changing only one side breaks the match.
		buf.append(HTML.getAttribute("contextRelative", contextRelative, true));
		buf.append(HTML.getAttribute("useCheckBox", useCheckBox, false));
		buf.append(HTML.getAttribute("checkedRelaNode", checkedRelaNode, true));
		buf.append(HTML.getAttribute("excludeCheckedParentNode", excludeCheckedParentNode, false));
		buf.append(HTML.getAttribute("useNodeStyle", useNodeStyle, true));
		buf.append(HTML.getAttribute("contextMenuItems", contextMenuItems, ""));
		buf.append(HTML.getAttribute("onBeforeChangeNode", onBeforeChangeNode,
				""));
		buf.append(HTML.getAttribute("onBeforeExpandNode", onBeforeExpandNode,
				""));
		buf.append(HTML.getAttribute("onBeforeCollapseNode",
				onBeforeCollapseNode, ""));
		buf.append(HTML.getAttribute("onBeforeInsertNode", onBeforeInsertNode,
				""));
		buf.append(HTML.getAttribute("onBeforeDeleteNode", onBeforeDeleteNode,
				""));
		buf.append(HTML.getAttribute("onAfterChangeNode", onAfterChangeNode,
				""));
		buf.append(HTML
				.getAttribute("onAfterExpandNode", onAfterExpandNode, ""));
		buf.append(HTML.getAttribute("onAfterCollapseNode", onAfterCollapseNode, ""));
		buf.append(HTML.getAttribute("onAfterInsertNode", onAfterInsertNode, ""));
		buf.append(HTML.getAttribute("onAfterDeleteNode", onAfterDeleteNode, ""));

		// Event handlers follow the options. Each passes an empty string as its default, the same
		// fallback that init2 uses.
		buf.append(HTML.getAttribute("onInitTreeNode", onInitTreeNode, ""));
		buf.append(HTML.getAttribute("onRefresh", onRefresh, ""));
		buf.append(HTML.getAttribute("onChangeCheckedState",
				onChangeCheckedState, ""));
		buf.append(HTML.getAttribute("onSelectAllChildNodes",
				onSelectAllChildNodes, ""));
		buf.append(HTML.getAttribute("onDblClickTreeNode", onDblClickTreeNode,
				""));
		buf.append(HTML.getAttribute("onClickTreeNode", onClickTreeNode, ""));
		buf.append(HTML.getAttribute("onCheckBoxClick", onCheckBoxClick, ""));
		buf.append(HTML.getAttribute("onBeforeRenameNode", onBeforeRenameNode, ""));
		buf.append(HTML.getAttribute("onAfterRenameNode", onAfterRenameNode, ""));

		return buf.toString();
	}

	/**
	 * @return Returns the target.
	 */
	public String getTarget() {
		return target;
	}

	/**
	 * @param target
	 *            The target to set.
	 */
	public void setTarget(String target) {
		// Stores the value with no null or empty check. A null set here reaches HTML.getAttribute
		// on the next toAttributeString call.
		this.target = target;
	}

	/**
	 * @return Returns the useDefaultFolderIcon.
	 */
	public boolean isUseDefaultFolderIcon() {
		return useDefaultFolderIcon;
	}

	/**
	 * @param useDefaultFolderIcon
	 *            The useDefaultFolderIcon to set.
	 */
	public void setUseDefaultFolderIcon(boolean useDefaultFolderIcon) {
		// Overrides whatever init2 read from the useDefaultFolderIcon property.
		this.useDefaultFolderIcon = useDefaultFolderIcon;
	}

	/**
	 * @return Returns the icon.
	 */
	public String getIcon() {
		return icon;
	}

	/**
	 * @param icon
	 *            The icon to set.
	 */
	public void setIcon(String icon) {
		// The icon setters store the path exactly as given, like init2 does.
		this.icon = icon;
	}

	/**
	 * @return Returns the expandedIcon.
	 */
	public String getExpandedIcon() {
		return expandedIcon;
	}

	/**
	 * @param expandedIcon
	 *            The expandedIcon to set.
	 */
	public void setExpandedIcon(String expandedIcon) {
		this.expandedIcon = expandedIcon;
	}

	/**
	 * @return Returns the leafIcon.
	 */
	public String getLeafIcon() {
		return leafIcon;
	}

	/**
	 * @param leafIcon
	 *            The leafIcon to set.
	 */
	public void setLeafIcon(String leafIcon) {
		this.leafIcon = leafIcon;
	}

	/**
	 * @return Returns the useCheckBox.
	 */
	public boolean isUseCheckBox() {
		return useCheckBox;
	}

	/**
	 * @param useCheckBox
	 *            The useCheckBox to set.
	 */
	public void setUseCheckBox(boolean useCheckBox) {
		// Turning checkboxes on does not change checkedRelaNode or excludeCheckedParentNode; each
		// flag is written out on its own.
		this.useCheckBox = useCheckBox;
	}

	/**
	 * @return Returns the checkedRelaNode.
	 */
	public boolean isCheckedRelaNode() {
		return checkedRelaNode;
	}

	/**
	 * @param checkedRelaNode
	 *            The checkedRelaNode to set.
	 */
	public void setCheckedRelaNode(boolean checkedRelaNode) {
		this.checkedRelaNode = checkedRelaNode;
	}

	/**
	 * @return Returns the contextRelative.
	 */
	public boolean isContextRelative() {
		return contextRelative;
	}

	/**
	 * @param contextRelative
	 *            The contextRelative to set.
	 */
	public void setContextRelative(boolean contextRelative) {
		// Replaces the parsed value, which init2 defaults to true.
		this.contextRelative = contextRelative;
	}

	/**
	 * @return Returns the contextMenuItems.
	 */
	public String getContextMenuItems() {
		return contextMenuItems;
	}

	/**
	 * @param contextMenuItems
	 *            The contextMenuItems to set.
	 */
	public void setContextMenuItems(String contextMenuItems) {
		// The menu string is stored raw and written out raw.
		this.contextMenuItems = contextMenuItems;
	}

	/**
	 * @return Returns the useNodeStyle.
	 */
	public boolean isUseNodeStyle() {
		return useNodeStyle;
	}

	/**
	 * @param useNodeStyle
	 *            The useNodeStyle to set.
	 */
	public void setUseNodeStyle(boolean useNodeStyle) {
		// Replaces the parsed value, which init2 defaults to true.
		this.useNodeStyle = useNodeStyle;
	}

	/**
	 * @return Returns the onAfterCollapseNode.
	 */
	public String getOnAfterCollapseNode() {
		return onAfterCollapseNode;
	}

	/**
	 * @param onAfterCollapseNode
	 *            The onAfterCollapseNode to set.
	 */
	public void setOnAfterCollapseNode(String onAfterCollapseNode) {
		// The handler setters store script text unchanged; this class never looks inside it.
		this.onAfterCollapseNode = onAfterCollapseNode;
	}

	/**
	 * @return Returns the onAfterExpandNode.
	 */
	public String getOnAfterExpandNode() {
		return onAfterExpandNode;
	}

	/**
	 * @param onAfterExpandNode
	 *            The onAfterExpandNode to set.
	 */
	public void setOnAfterExpandNode(String onAfterExpandNode) {
		this.onAfterExpandNode = onAfterExpandNode;
	}

	/**
	 * @return Returns the onBeforeCollapseNode.
	 */
	public String getOnBeforeCollapseNode() {
		return onBeforeCollapseNode;
	}

	/**
	 * @param onBeforeCollapseNode
	 *            The onBeforeCollapseNode to set.
	 */
	public void setOnBeforeCollapseNode(String onBeforeCollapseNode) {
		this.onBeforeCollapseNode = onBeforeCollapseNode;
	}

	/**
	 * @return Returns the onBeforeExpandNode.
	 */
	public String getOnBeforeExpandNode() {
		return onBeforeExpandNode;
	}

	/**
	 * @param onBeforeExpandNode
	 *            The onBeforeExpandNode to set.
	 */
	public void setOnBeforeExpandNode(String onBeforeExpandNode) {
		this.onBeforeExpandNode = onBeforeExpandNode;
	}

	/**
	 * @return Returns the onInitTreeNode.
	 */
	public String getOnInitTreeNode() {
		return onInitTreeNode;
	}

	/**
	 * @param onInitTreeNode
	 *            The onInitTreeNode to set.
	 */
	public void setOnInitTreeNode(String onInitTreeNode) {
		this.onInitTreeNode = onInitTreeNode;
	}

	/**
	 * @return Returns the onChangeCheckedState.
	 */
	public String getOnChangeCheckedState() {
		return onChangeCheckedState;
	}

	/**
	 * @param onChangeCheckedState
	 *            The onChangeCheckedState to set.
	 */
	public void setOnChangeCheckedState(String onChangeCheckedState) {
		this.onChangeCheckedState = onChangeCheckedState;
	}

	/**
	 * @return Returns the onSelectAllChildNodes.
	 */
	public String getOnSelectAllChildNodes() {
		return onSelectAllChildNodes;
	}

	/**
	 * @param onSelectAllChildNodes
	 *            The onSelectAllChildNodes to set.
	 */
	public void setOnSelectAllChildNodes(String onSelectAllChildNodes) {
		this.onSelectAllChildNodes = onSelectAllChildNodes;
	}

	/**
	 * @return Returns the onRefresh.
	 */
	public String getOnRefresh() {
		return onRefresh;
	}

	/**
	 * @param onRefresh
	 *            The onRefresh to set.
	 */
	public void setOnRefresh(String onRefresh) {
		this.onRefresh = onRefresh;
	}

	/**
	 * @return Returns the onDblClickTreeNode.
	 */
	public String getOnDblClickTreeNode() {
		return onDblClickTreeNode;
	}

	/**
	 * @param onDblClickTreeNode
	 *            The onDblClickTreeNode to set.
	 */
	public void setOnDblClickTreeNode(String onDblClickTreeNode) {
		this.onDblClickTreeNode = onDblClickTreeNode;
	}

	/**
	 * The accessors from here to the end have no Javadoc but work the same way as those above,
	 * reading or replacing one field directly.
	 */
	public String getOnAfterInsertNode() {
		return onAfterInsertNode;
	}

	public void setOnAfterInsertNode(String onAfterInsertNode) {
		this.onAfterInsertNode = onAfterInsertNode;
	}

	public String getOnAfterDeleteNode() {
		return onAfterDeleteNode;
	}

	public void setOnAfterDeleteNode(String onAfterDeleteNode) {
		this.onAfterDeleteNode = onAfterDeleteNode;
	}

	public String getOnAfterChangeNode() {
		return onAfterChangeNode;
	}

	public void setOnAfterChangeNode(String onAfterChangeNode) {
		this.onAfterChangeNode = onAfterChangeNode;
	}

	public String getOnBeforeChangeNode() {
		return onBeforeChangeNode;
	}

	public void setOnBeforeChangeNode(String onBeforeChangeNode) {
		this.onBeforeChangeNode = onBeforeChangeNode;
	}

	public String getOnBeforeInsertNode() {
		return onBeforeInsertNode;
	}

	public void setOnBeforeInsertNode(String onBeforeInsertNode) {
		this.onBeforeInsertNode = onBeforeInsertNode;
	}

	public String getOnBeforeDeleteNode() {
		return onBeforeDeleteNode;
	}

	public void setOnBeforeDeleteNode(String onBeforeDeleteNode) {
		this.onBeforeDeleteNode = onBeforeDeleteNode;
	}

	public String getOnCheckBoxClick() {
		return onCheckBoxClick;
	}

	public void setOnCheckBoxClick(String onCheckBoxClick) {
		this.onCheckBoxClick = onCheckBoxClick;
	}

	/**
	 * Read by init2 with a default of false.
	 */
	public boolean isExcludeCheckedParentNode() {
		return excludeCheckedParentNode;
	}

	/**
	 * Independent of useCheckBox; the flag is written out whether or not checkboxes are on.
	 */
	public void setExcludeCheckedParentNode(boolean excludeCheckedParentNode) {
		this.excludeCheckedParentNode = excludeCheckedParentNode;
	}
	public String getOnClickTreeNode() {
		return onClickTreeNode;
	}

	/**
	 * Replaces the handler read by init2, where it defaults to an empty string.
	 */
	public void setOnClickTreeNode(String onClickTreeNode) {
		this.onClickTreeNode = onClickTreeNode;
	}

	public String getOnBeforeRenameNode() {
		return onBeforeRenameNode;
	}

	public void setOnBeforeRenameNode(String onBeforeRenameNode) {
		this.onBeforeRenameNode = onBeforeRenameNode;
	}

	public String getOnAfterRenameNode() {
		return onAfterRenameNode;
	}

	/**
	 * Like the other handler setters, this one affects output only through the next
	 * toAttributeString call.
	 */
	public void setOnAfterRenameNode(String onAfterRenameNode) {
		this.onAfterRenameNode = onAfterRenameNode;
	}
}
