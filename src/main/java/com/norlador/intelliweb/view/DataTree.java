package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.HTML;

import java.util.Map;

import org.jdom.Element;

/**
 * Server side of the tree control. Unlike DataMenu it reads no records: getOutput writes only a
 * div whose attributes carry the dataset name, the field names and the root-node settings.
 */
public class DataTree extends AbstractTree {
	private static final Log logger = Log.getLogger(DataTree.class);

	/**
	 * 数据集名称
	 */
	protected String dataset;

	/**
	 * 是否延迟加载。
	 */
	protected boolean lazyLoading;
	/**
	 * 顶级结点值。
	 */
	protected String topParentValue;
	/**
	 * 名称字段。
	 */
	protected String nameField;
	/***
	 * 父结点字段。
	 */
	protected String parentField;

	/**
	 * 树结点值字段。
	 */
	protected String valueField;
	/**
	 * 标签字段。
	 */
	protected String labelField;
	/**
	 * 表示访问路径字段。
	 */
	protected String pathField;
	/**
	 * 连接目标字段。
	 */
	protected String targetField;
	/**
	 * 是否相对于Context路径的字段。
	 */
	protected String contextRelativeField;
	/**
	 * 结点图标字段。
	 */
	protected String iconField;
	/**
	 * 结点展开时的图标字段。
	 */
	protected String expandedIconField;

	/**
	 * 叶子结点的图标字段。
	 */

	protected String leafIconField;
	/**
	 * 复选框时，其中该结点是什么状态。
	 */
	protected String checkedField;

	protected String onClickField;

	protected String hasChildField;

	// 是否显示根节点
	protected boolean showRoot;
	/**
	 * 根节点的 名称。
	 */
	protected String rootName;
	/**
	 * 根节点的标签。
	 */
	protected String rootLabel;

	protected String rootValue;
	/**
	 * 根节点的路径。
	 */
	protected String rootPath;
	/**
	 * 连接目标.
	 */
	protected String rootTarget;
	/**
	 * 根节点是否相对于Context路径。
	 */
	protected boolean rootContextRelative;
	/**
	 * 根节点的点击事件。
	 */
	protected String onClickRoot;
	/**
	 * 属性，根结点当子结点展开状态时显式的图标。
	 */
	protected String rootExpandedIcon;

	protected String rootIcon;
	/**
	 * 当该结点不具备孩子结点时的显示图标。
	 */
	protected String rootLeafIcon;

	public DataTree() {
		super();
	}

	public DataTree(final Map pProperties) {
		super(pProperties);
	}

	public DataTree(final Element pElement) {
		super(pElement);
	}

	@Override
	protected void init2() {
		super.init2();
		dataset = super.getProperty("dataset", "");
		// Lazy loading is on unless the property turns it off.
		lazyLoading = super.getBooleanProperty("lazyLoading", true);
		topParentValue = super.getProperty("topParentValue", "");
		nameField = super.getProperty("nameField", "");
		parentField = super.getProperty("parentField", "");
		valueField = super.getProperty("valueField", "");
		labelField = super.getProperty("labelField", "");
		pathField = super.getProperty("pathField", "");
		targetField = super.getProperty("targetField", "");
		contextRelativeField = super.getProperty("contextRelativeField", "");
		iconField = super.getProperty("iconField", "");
		expandedIconField = super.getProperty("expandedIconField", "");
		leafIconField = super.getProperty("leafIconField", "");
		checkedField = super.getProperty("checkedField", "");
		onClickField = super.getProperty("onClickField", "");
		hasChildField = super.getProperty("hasChildField", "");
		// The root node is hidden unless showRoot is set.
		showRoot = super.getBooleanProperty("showRoot", false);
		rootName = super.getProperty("rootName", "");
		rootLabel = super.getProperty("rootLabel", "");
		rootValue = super.getProperty("rootValue", "");
		rootPath = super.getProperty("rootPath", "");
		rootTarget = super.getProperty("rootTarget", "");
		rootContextRelative = super.getBooleanProperty("rootContextRelative",
				true);
		onClickRoot = super.getProperty("onClickRoot", "");
		rootExpandedIcon = super.getProperty("rootExpandedIcon", "");
		rootIcon = super.getProperty("rootIcon", "");
		rootLeafIcon = super.getProperty("rootLeafIcon", "");

	}

	@Override
	public String getControlType() {
		return "DataTree";
	}

	@Override
	public String getOutput() {
		StringBuffer strBuf = new StringBuffer();
		// Standard properties and superclass attributes come first, then one attribute per
		// setting, then the element is closed with no content.
		strBuf.append("<div ").append(super.getStdProperties());
		strBuf.append(super.toAttributeString());
		strBuf.append(HTML.getAttribute("dataset", dataset, ""));
		// The third argument of each call matches the init2 default for that property.
		strBuf.append(HTML.getAttribute("lazyLoading", lazyLoading, true));
		strBuf
				.append(HTML.getAttribute("topParentValue", topParentValue, ""));
		strBuf.append(HTML.getAttribute("nameField", nameField, ""));
		strBuf.append(HTML.getAttribute("parentField", parentField, ""));
		strBuf.append(HTML.getAttribute("valueField", valueField, ""));
		strBuf.append(HTML.getAttribute("labelField", labelField, ""));
		strBuf.append(HTML.getAttribute("pathField", pathField, ""));
		strBuf.append(HTML.getAttribute("targetField", targetField, ""));
		strBuf.append(HTML.getAttribute("contextRelativeField",
				contextRelativeField, ""));
		strBuf.append(HTML.getAttribute("iconField", iconField, ""));
		strBuf.append(HTML.getAttribute("expandedIconField", expandedIconField,
				""));
		strBuf.append(HTML.getAttribute("leafIconField", leafIconField, ""));
		strBuf.append(HTML.getAttribute("checkedField", checkedField, ""));
		strBuf.append(HTML.getAttribute("onClickField", onClickField, ""));
		strBuf.append(HTML.getAttribute("hasChildField", hasChildField, ""));
		strBuf.append(HTML.getAttribute("showRoot", showRoot, false));
		strBuf.append(HTML.getAttribute("rootName", rootName, ""));
		strBuf.append(HTML.getAttribute("rootLabel", rootLabel, ""));
		strBuf.append(HTML.getAttribute("rootValue", rootValue, ""));
		strBuf.append(HTML.getAttribute("rootPath", rootPath, ""));
		strBuf.append(HTML.getAttribute("rootTarget", rootTarget, ""));
		strBuf.append(HTML.getAttribute("rootContextRelative",
				rootContextRelative, true));
		strBuf.append(HTML.getAttribute("onClickRoot", onClickRoot, ""));
		strBuf.append(HTML
				.getAttribute("rootExpandedIcon", rootExpandedIcon, ""));
		strBuf.append(HTML.getAttribute("rootIcon", rootIcon, ""));
		strBuf.append(HTML.getAttribute("rootLeafIcon", rootLeafIcon, ""));
		strBuf.append("></div>");
		// The buffer itself is logged, before toString is called.
		logger.logDebug(strBuf);
		return strBuf.toString();
	}

	/**
	 * @return the lazyLoading
	 */
	public boolean isLazyLoading() {
		return lazyLoading;
	}

	/**
	 * @param lazyLoading
	 *            the lazyLoading to set
	 */
	public void setLazyLoading(boolean lazyLoading) {
		this.lazyLoading = lazyLoading;
	}

	/**
	 * @return the topParentValue
	 */
	public String getTopParentValue() {
		return topParentValue;
	}

	/**
	 * @param topParentValue
	 *            the topParentValue to set
	 */
	public void setTopParentValue(String topParentValue) {
		this.topParentValue = topParentValue;
	}

	/**
	 * @return the nameField
	 */
	public String getNameField() {
		return nameField;
	}

	/**
	 * @param nameField
	 *            the nameField to set
	 */
	public void setNameField(String nameField) {
		this.nameField = nameField;
	}

	/**
	 * @return the parentField
	 */
	public String getParentField() {
		return parentField;
	}

	/**
	 * @param parentField
	 *            the parentField to set
	 */
	public void setParentField(String parentField) {
		this.parentField = parentField;
	}

	/**
	 * @return the labelField
	 */
	public String getLabelField() {
		return labelField;
	}

	/**
	 * @param labelField
	 *            the labelField to set
	 */
	public void setLabelField(String labelField) {
		this.labelField = labelField;
	}

	/**
	 * @return the valueField
	 */
	public String getValueField() {
		return valueField;
	}

	/**
	 * @param valueField
	 *            the valueField to set
	 */
	public void setValueField(String valueField) {
		this.valueField = valueField;
	}

	/**
	 * @return the pathField
	 */
	public String getPathField() {
		return pathField;
	}

	/**
	 * @param pathField
	 *            the pathField to set
	 */
	public void setPathField(String pathField) {
		this.pathField = pathField;
	}

	/**
	 * @return the targetField
	 */
	public String getTargetField() {
		return targetField;
	}

	/**
	 * @param targetField
	 *            the targetField to set
	 */
	public void setTargetField(String targetField) {
		this.targetField = targetField;
	}

	/**
	 * @return the contextRelativeField
	 */
	public String getContextRelativeField() {
		return contextRelativeField;
	}

	/**
	 * @param contextRelativeField
	 *            the contextRelativeField to set
	 */
	public void setContextRelativeField(String contextRelativeField) {
		this.contextRelativeField = contextRelativeField;
	}

	/**
	 * @return the iconField
	 */
	public String getIconField() {
		return iconField;
	}

	/**
	 * @param iconField
	 *            the iconField to set
	 */
	public void setIconField(String iconField) {
		this.iconField = iconField;
	}

	/**
	 * @return the expandedIconField
	 */
	public String getExpandedIconField() {
		return expandedIconField;
	}

	/**
	 * @param expandedIconField
	 *            the expandedIconField to set
	 */
	public void setExpandedIconField(String expandedIconField) {
		this.expandedIconField = expandedIconField;
	}

	/**
	 * @return the leafIconField
	 */
	public String getLeafIconField() {
		return leafIconField;
	}

	/**
	 * @param leafIconField
	 *            the leafIconField to set
	 */
	public void setLeafIconField(String leafIconField) {
		this.leafIconField = leafIconField;
	}

	/**
	 * @return the checkedField
	 */
	public String getCheckedField() {
		return checkedField;
	}

	/**
	 * @param checkedField
	 *            the checkedField to set
	 */
	public void setCheckedField(String checkedField) {
		this.checkedField = checkedField;
	}

	/**
	 * @return the onClickField
	 */
	public String getOnClickField() {
		return onClickField;
	}

	/**
	 * @param onClickField
	 *            the onClickField to set
	 */
	public void setOnClickField(String onClickField) {
		this.onClickField = onClickField;
	}

	/**
	 * @return the showRoot
	 */
	public boolean isShowRoot() {
		return showRoot;
	}

	/**
	 * @param showRoot
	 *            the showRoot to set
	 */
	public void setShowRoot(boolean showRoot) {
		this.showRoot = showRoot;
	}

	/**
	 * @return the rootName
	 */
	public String getRootName() {
		return rootName;
	}

	/**
	 * @param rootName
	 *            the rootName to set
	 */
	public void setRootName(String rootName) {
		this.rootName = rootName;
	}

	/**
	 * @return the rootLabel
	 */
	public String getRootLabel() {
		return rootLabel;
	}

	/**
	 * @param rootLabel
	 *            the rootLabel to set
	 */
	public void setRootLabel(String rootLabel) {
		this.rootLabel = rootLabel;
	}

	/**
	 * @return the rootValue
	 */
	public String getRootValue() {
		return rootValue;
	}

	/**
	 * @param rootValue
	 *            the rootValue to set
	 */
	public void setRootValue(String rootValue) {
		this.rootValue = rootValue;
	}

	/**
	 * @return the rootPath
	 */
	public String getRootPath() {
		return rootPath;
	}

	/**
	 * @param rootPath
	 *            the rootPath to set
	 */
	public void setRootPath(String rootPath) {
		this.rootPath = rootPath;
	}

	/**
	 * @return the rootTarget
	 */
	public String getRootTarget() {
		return rootTarget;
	}

	/**
	 * @param rootTarget
	 *            the rootTarget to set
	 */
	public void setRootTarget(String rootTarget) {
		this.rootTarget = rootTarget;
	}

	/**
	 * @return the rootContextRelative
	 */
	public boolean isRootContextRelative() {
		return rootContextRelative;
	}

	/**
	 * @param rootContextRelative
	 *            the rootContextRelative to set
	 */
	public void setRootContextRelative(boolean rootContextRelative) {
		this.rootContextRelative = rootContextRelative;
	}

	/**
	 * @return the onClickRoot
	 */
	public String getOnClickRoot() {
		return onClickRoot;
	}

	/**
	 * @param onClickRoot
	 *            the onClickRoot to set
	 */
	public void setOnClickRoot(String onClickRoot) {
		this.onClickRoot = onClickRoot;
	}

	/**
	 * @return the rootExpandedIcon
	 */
	public String getRootExpandedIcon() {
		return rootExpandedIcon;
	}

	/**
	 * @param rootExpandedIcon
	 *            the rootExpandedIcon to set
	 */
	public void setRootExpandedIcon(String rootExpandedIcon) {
		this.rootExpandedIcon = rootExpandedIcon;
	}

	/**
	 * @return the rootIcon
	 */
	public String getRootIcon() {
		return rootIcon;
	}

	/**
	 * @param rootIcon
	 *            the rootIcon to set
	 */
	public void setRootIcon(String rootIcon) {
		this.rootIcon = rootIcon;
	}

	/**
	 * @return the rootLeafIcon
	 */
	public String getRootLeafIcon() {
		return rootLeafIcon;
	}

	/**
	 * @param rootLeafIcon
	 *            the rootLeafIcon to set
	 */
	public void setRootLeafIcon(String rootLeafIcon) {
		this.rootLeafIcon = rootLeafIcon;
	}

	public String getDataset() {
		return dataset;
	}

	public void setDataset(String dataset) {
		this.dataset = dataset;
	}

	public String getHasChildField() {
		return hasChildField;
	}

	public void setHasChildField(String hasChildField) {
		this.hasChildField = hasChildField;
	}
}
