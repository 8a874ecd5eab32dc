/*
 * Base for tree controls that adds 30 string attributes on top of the inherited id and the
 * visible-control set. Each attribute arrives as raw page text through its setter.
 * evaluateExpressions then replaces it in place with its evaluated String, and loadProperties
 * copies it into the attribute map under its own field name. AbstractTag.doStartTag passes that
 * map, together with the page manager, to createControl. No tag type is returned here, so a
 * concrete subclass supplies getTagType, and the begin text is the inherited "<id=...>" form.
 */
package com.norlador.intelliweb.taglib;

import javax.servlet.jsp.JspException;

public abstract class AbstractTreeTag extends AbstractVisibleTag
{
    /**
     * Declared here rather than inherited, so it is a different field from AbstractMenuTag's
     * target, even though both use the map key "target".
     */
    protected String target;

    /**
     * Kept as text, like every flag here. It is evaluated with String.class as the target type, so
     * a value such as "true" stays the string "true" in the map.
     */
    protected String useDefaultFolderIcon;

    /**
     * icon, expandedIcon and leafIcon go in as three independent keys; nothing in this class
     * substitutes one for another when one is unset.
     */
    protected String icon;

    protected String expandedIcon;

    protected String leafIcon;

    /**
     * Stored as text. loadProperties calls addAttribute for checkedRelaNode,
     * excludeCheckedParentNode, onCheckBoxClick and onChangeCheckedState regardless of this value.
     */
    protected String useCheckBox;

    /**
     * Passed through under the key "checkedRelaNode" with no check in this class.
     */
    protected String checkedRelaNode;

    protected String excludeCheckedParentNode;

    /**
     * Held and passed on as text; this class does not interpret it.
     */
    protected String contextRelative;

    /**
     * A single string for the whole attribute; this class does not split it into separate items.
     */
    protected String contextMenuItems;

    protected String useNodeStyle;

    /**
     * Collapse, expand, change, insert, delete and rename each have a before field and an after
     * field, twelve in all, each under its own key; none is derived from its pair.
     */
    protected String onAfterCollapseNode;

    protected String onAfterExpandNode;

    protected String onAfterChangeNode;

    protected String onAfterInsertNode;

    protected String onAfterDeleteNode;

    protected String onBeforeCollapseNode;

    protected String onBeforeExpandNode;

    protected String onBeforeChangeNode;

    protected String onBeforeInsertNode;

    protected String onBeforeDeleteNode;

    /**
     * The rename pair is handled last in both loadProperties and evaluateExpressions, but its
     * position has no effect on the map.
     */
    protected String onBeforeRenameNode;

    protected String onAfterRenameNode;

    /**
     * Distinct from onCheckBoxClick: the two go under separate keys, so a page may set either one
     * or both.
     */
    protected String onChangeCheckedState;

    protected String onCheckBoxClick;

    protected String onInitTreeNode;

    protected String onSelectAllChildNodes;

    /**
     * The key "onRefresh" is different from the "onRefreshItem" key used by AbstractMenuTag.
     */
    protected String onRefresh;

    /**
     * Kept apart from the inherited onDblClick: both keys go into the same map, and setting one
     * leaves the other untouched.
     */
    protected String onDblClickTreeNode;

    /**
     * Likewise distinct from the inherited onClick key.
     */
    protected String onClickTreeNode;

    /**
     * The base call comes first because AbstractTag.loadProperties creates a new HashMap, and
     * entries added before it would be lost. Afterwards a tree's map can hold up to 54 keys: id,
     * the 22 from AbstractVisibleTag, these 30, and pageManager, which doStartTag adds later.
     */
    public void loadProperties()
    {
        super.loadProperties();
        // These calls run in a different order from evaluateExpressions, which does no harm
        // because every key is distinct and the map is a HashMap.
        super.addAttribute("target", target);
        super.addAttribute("useDefaultFolderIcon",
                useDefaultFolderIcon);
        super.addAttribute("icon", icon);
        super.addAttribute("expandedIcon", expandedIcon);
        super.addAttribute("leafIcon", leafIcon);
        super.addAttribute("contextRelative", contextRelative);
        super.addAttribute("useCheckBox", useCheckBox);
        super.addAttribute("checkedRelaNode", checkedRelaNode);
        super.addAttribute("excludeCheckedParentNode",
                excludeCheckedParentNode);
        super.addAttribute("useNodeStyle", useNodeStyle);
        super.addAttribute("contextMenuItems", contextMenuItems);
        super.addAttribute("onBeforeChangeNode", onBeforeChangeNode);
        super.addAttribute("onBeforeExpandNode", onBeforeExpandNode);
        super
                .addAttribute("onBeforeCollapseNode",
                        onBeforeCollapseNode);
        super.addAttribute("onBeforeInsertNode", onBeforeInsertNode);
        super.addAttribute("onBeforeDeleteNode", onBeforeDeleteNode);
        super.addAttribute("onAfterChangeNode", onAfterChangeNode);
        super.addAttribute("onAfterExpandNode", onAfterExpandNode);
        super.addAttribute("onAfterCollapseNode", onAfterCollapseNode);
        super.addAttribute("onAfterInsertNode", onAfterInsertNode);
        super.addAttribute("onAfterDeleteNode", onAfterDeleteNode);
        super.addAttribute("onInitTreeNode", onInitTreeNode);
        super.addAttribute("onRefresh", onRefresh);
        super.addAttribute("onChangeCheckedState",
                onChangeCheckedState);
        super.addAttribute("onSelectAllChildNodes",
                onSelectAllChildNodes);
        super.addAttribute("onDblClickTreeNode", onDblClickTreeNode);
        super.addAttribute("onClickTreeNode", onClickTreeNode);
        super.addAttribute("onCheckBoxClick", onCheckBoxClick);
        super.addAttribute("onBeforeRenameNode", onBeforeRenameNode);
        super.addAttribute("onAfterRenameNode", onAfterRenameNode);
    }

    /**
     * The base call evaluates id and the 22 visible attributes first, outside this try; if it
     * throws, every tree field below is left as raw text.
     */
    protected void evaluateExpressions() throws JspException
    {
        super.evaluateExpressions();
        try
        {
            // The AbstractTag helper makes the same ELSupport.getValue call, with String.class,
            // this tag and pageContext, that AbstractVisibleTag writes out directly, so the
            // results are cast to String in the same way.
            target = super.evaluateExpression("target", target);
            useDefaultFolderIcon = super.evaluateExpression(
                    "useDefaultFolderIcon", useDefaultFolderIcon);
            icon = super.evaluateExpression("icon", icon);
            expandedIcon = super.evaluateExpression("expandedIcon",
                    expandedIcon);
            leafIcon = super.evaluateExpression("leafIcon", leafIcon);
            contextRelative = super.evaluateExpression(
                    "contextRelative", contextRelative);
            useCheckBox = super.evaluateExpression("useCheckBox",
                    useCheckBox);
            checkedRelaNode = super.evaluateExpression(
                    "checkedRelaNode", checkedRelaNode);
            excludeCheckedParentNode = super.evaluateExpression(
                    "excludeCheckedParentNode",
                    excludeCheckedParentNode);
            useNodeStyle = super.evaluateExpression("useNodeStyle",
                    useNodeStyle);
            contextMenuItems = super.evaluateExpression(
                    "contextMenuItems", contextMenuItems);
            onBeforeChangeNode = super.evaluateExpression(
                    "onBeforeChangeNode", onBeforeChangeNode);
            onBeforeExpandNode = super.evaluateExpression(
                    "onBeforeExpandNode", onBeforeExpandNode);
            onBeforeCollapseNode = super.evaluateExpression(
                    "onBeforeCollapseNode", onBeforeCollapseNode);
            onBeforeInsertNode = super.evaluateExpression(
                    "onBeforeInsertNode", onBeforeInsertNode);
            onBeforeDeleteNode = super.evaluateExpression(
                    "onBeforeDeleteNode", onBeforeDeleteNode);
            onAfterChangeNode = super.evaluateExpression(
                    "onAfterChangeNode", onAfterChangeNode);
            onAfterExpandNode = super.evaluateExpression(
                    "onAfterExpandNode", onAfterExpandNode);
            onAfterCollapseNode = super.evaluateExpression(
                    "onAfterCollapseNode", onAfterCollapseNode);
            onAfterInsertNode = super.evaluateExpression(
                    "onAfterInsertNode", onAfterInsertNode);
            onAfterDeleteNode = super.evaluateExpression(
                    "onAfterDeleteNode", onAfterDeleteNode);
            onInitTreeNode = super.evaluateExpression("onInitTreeNode",
                    onInitTreeNode);
            onRefresh = super.evaluateExpression("onRefresh", onRefresh);
            onChangeCheckedState = super.evaluateExpression(
                    "onChangeCheckedState", onChangeCheckedState);
            onSelectAllChildNodes = super.evaluateExpression(
                    "onSelectAllChildNodes", onSelectAllChildNodes);
            onDblClickTreeNode = super.evaluateExpression(
                    "onDblClickTreeNode", onDblClickTreeNode);
            onClickTreeNode = super.evaluateExpression("onClickTreeNode",
                    onClickTreeNode);
            onCheckBoxClick = super.evaluateExpression("onCheckBoxClick",
                    onCheckBoxClick);
            onBeforeRenameNode = super.evaluateExpression(
                    "onBeforeRenameNode", onBeforeRenameNode);
            // This field is evaluated last. A failure in any earlier field means this line is
            // never reached and the value stays as page text.
            onAfterRenameNode = super.evaluateExpression(
                    "onAfterRenameNode", onAfterRenameNode);
        }
        catch (JspException e)
        {
            // The exception is passed on, so doStartTag stops before registering this mix of
            // evaluated and raw values.
            throw e;
        }
    }

    /**
     * @return Returns the target.
     */
    public String getTarget()
    {
        // Before doStartTag this returns the text the page supplied; afterwards it returns the
        // evaluated result, because evaluateExpressions writes back into the same field. The same
        // holds for every getter in this class.
        return target;
    }

    /**
     * @param target The target to set.
     */
    public void setTarget(String target)
    {
        // Stores the text as given, expression included; nothing is evaluated until doStartTag.
        this.target = target;
    }

    public String getUseDefaultFolderIcon()
    {
        // Returns text such as "false", not a boolean.
        return useDefaultFolderIcon;
    }

    public void setUseDefaultFolderIcon(String useDefaultFolderIcon)
    {
        this.useDefaultFolderIcon = useDefaultFolderIcon;
    }

    /**
     * @return Returns the icon.
     */
    public String getIcon()
    {
        return icon;
    }

    /**
     * @param icon The icon to set.
     */
    public void setIcon(String icon)
    {
        this.icon = icon;
    }

    /**
     * @return Returns the expandedIcon.
     */
    public String getExpandedIcon()
    {
        return expandedIcon;
    }

    /**
     * @param expandedIcon The expandedIcon to set.
     */
    public void setExpandedIcon(String expandedIcon)
    {
        this.expandedIcon = expandedIcon;
    }

    /**
     * @return Returns the leafIcon.
     */
    public String getLeafIcon()
    {
        return leafIcon;
    }

    /**
     * @param leafIcon The leafIcon to set.
     */
    public void setLeafIcon(String leafIcon)
    {
        this.leafIcon = leafIcon;
    }

    public String getUseCheckBox()
    {
        return useCheckBox;
    }

    public void setUseCheckBox(String useCheckBox)
    {
        this.useCheckBox = useCheckBox;
    }

    /**
     * @return Returns the checkedRelaNode.
     */
    public String getCheckedRelaNode()
    {
        return checkedRelaNode;
    }

    /**
     * @param checkedRelaNode The checkedRelaNode to set.
     */
    public void setCheckedRelaNode(String checkedRelaNode)
    {
        this.checkedRelaNode = checkedRelaNode;
    }

    /**
     * @return Returns the contextRelative.
     */
    public String getContextRelative()
    {
        return contextRelative;
    }

    /**
     * @param contextRelative The contextRelative to set.
     */
    public void setContextRelative(String contextRelative)
    {
        this.contextRelative = contextRelative;
    }

    public String getContextMenuItems()
    {
        // Returns the whole string as evaluated; any item structure is left to whatever reads the
        // map.
        return contextMenuItems;
    }

    public void setContextMenuItems(String contextMenuItems)
    {
        this.contextMenuItems = contextMenuItems;
    }

    public String getUseNodeStyle()
    {
        return useNodeStyle;
    }

    public void setUseNodeStyle(String useNodeStyle)
    {
        this.useNodeStyle = useNodeStyle;
    }

    /**
     * @return Returns the onAfterCollapseNode.
     */
    public String getOnAfterCollapseNode()
    {
        return onAfterCollapseNode;
    }

    /**
     * @param onAfterCollapseNode The onAfterCollapseNode to set.
     */
    public void setOnAfterCollapseNode(String onAfterCollapseNode)
    {
        this.onAfterCollapseNode = onAfterCollapseNode;
    }

    /**
     * @return Returns the onAfterExpandNode.
     */
    public String getOnAfterExpandNode()
    {
        return onAfterExpandNode;
    }

    /**
     * @param onAfterExpandNode The onAfterExpandNode to set.
     */
    public void setOnAfterExpandNode(String onAfterExpandNode)
    {
        this.onAfterExpandNode = onAfterExpandNode;
    }

    /**
     * @return Returns the onBeforeCollapseNode.
     */
    public String getOnBeforeCollapseNode()
    {
        return onBeforeCollapseNode;
    }

    /**
     * @param onBeforeCollapseNode The onBeforeCollapseNode to set.
     */
    public void setOnBeforeCollapseNode(String onBeforeCollapseNode)
    {
        this.onBeforeCollapseNode = onBeforeCollapseNode;
    }

    /**
     * @return Returns the onBeforeExpandNode.
     */
    public String getOnBeforeExpandNode()
    {
        return onBeforeExpandNode;
    }

    /**
     * @param onBeforeExpandNode The onBeforeExpandNode to set.
     */
    public void setOnBeforeExpandNode(String onBeforeExpandNode)
    {
        this.onBeforeExpandNode = onBeforeExpandNode;
    }

    /**
     * @return Returns the onInitTreeNode.
     */
    public String getOnInitTreeNode()
    {
        return onInitTreeNode;
    }

    /**
     * @param onInitTreeNode The onInitTreeNode to set.
     */
    public void setOnInitTreeNode(String onInitTreeNode)
    {
        this.onInitTreeNode = onInitTreeNode;
    }

    /**
     * @return Returns the onRefresh.
     */
    public String getOnRefresh()
    {
        return onRefresh;
    }

    /**
     * @param onRefresh The onRefresh to set.
     */
    public void setOnRefresh(String onRefresh)
    {
        this.onRefresh = onRefresh;
    }

    /**
     * @return Returns the onDblClickTreeNode.
     */
    public String getOnDblClickTreeNode()
    {
        return onDblClickTreeNode;
    }

    /**
     * @param onDblClickTreeNode The onDblClickTreeNode to set.
     */
    public void setOnDblClickTreeNode(String onDblClickTreeNode)
    {
        this.onDblClickTreeNode = onDblClickTreeNode;
    }

    /**
     * @return Returns the onAfterChangeNode.
     */
    public String getOnAfterChangeNode()
    {
        return onAfterChangeNode;
    }

    /**
     * @param onAfterChangeNode The onAfterChangeNode to set.
     */
    public void setOnAfterChangeNode(String onAfterChangeNode)
    {
        this.onAfterChangeNode = onAfterChangeNode;
    }

    /**
     * @return Returns the onAfterInsertNode.
     */
    public String getOnAfterInsertNode()
    {
        return onAfterInsertNode;
    }

    /**
     * @param onAfterInsertNode The onAfterInsertNode to set.
     */
    public void setOnAfterInsertNode(String onAfterInsertNode)
    {
        this.onAfterInsertNode = onAfterInsertNode;
    }

    /**
     * @return Returns the onAfterDeleteNode.
     */
    public String getOnAfterDeleteNode()
    {
        return onAfterDeleteNode;
    }

    /**
     * @param onAfterDeleteNode The onAfterDeleteNode to set.
     */
    public void setOnAfterDeleteNode(String onAfterDeleteNode)
    {
        this.onAfterDeleteNode = onAfterDeleteNode;
    }

    /**
     * @return Returns the onBeforeChangeNode.
     */
    public String getOnBeforeChangeNode()
    {
        return onBeforeChangeNode;
    }

    /**
     * @param onBeforeChangeNode The onBeforeChangeNode to set.
     */
    public void setOnBeforeChangeNode(String onBeforeChangeNode)
    {
        this.onBeforeChangeNode = onBeforeChangeNode;
    }

    /**
     * @return Returns the onBeforeInsertNode.
     */
    public String getOnBeforeInsertNode()
    {
        return onBeforeInsertNode;
    }

    /**
     * @param onBeforeInsertNode The onBeforeInsertNode to set.
     */
    public void setOnBeforeInsertNode(String onBeforeInsertNode)
    {
        this.onBeforeInsertNode = onBeforeInsertNode;
    }

    /**
     * @return Returns the onBeforeDeleteNode.
     */
    public String getOnBeforeDeleteNode()
    {
        return onBeforeDeleteNode;
    }

    /**
     * @param onBeforeDeleteNode The onBeforeDeleteNode to set.
     */
    public void setOnBeforeDeleteNode(String onBeforeDeleteNode)
    {
        this.onBeforeDeleteNode = onBeforeDeleteNode;
    }

    public String getOnChangeCheckedState()
    {
        return onChangeCheckedState;
    }

    public void setOnChangeCheckedState(String onChangeCheckedState)
    {
        this.onChangeCheckedState = onChangeCheckedState;
    }

    public String getOnSelectAllChildNodes()
    {
        return onSelectAllChildNodes;
    }

    public void setOnSelectAllChildNodes(String onSelectAllChildNodes)
    {
        this.onSelectAllChildNodes = onSelectAllChildNodes;
    }

    /**
     * @return Returns the onCheckBoxClick.
     */
    public String getOnCheckBoxClick()
    {
        return onCheckBoxClick;
    }

    /**
     * @param onCheckBoxClick The onCheckBoxClick to set.
     */
    public void setOnCheckBoxClick(String onCheckBoxClick)
    {
        this.onCheckBoxClick = onCheckBoxClick;
    }

    public String getExcludeCheckedParentNode()
    {
        // A text value; this class applies no rule linking it to useCheckBox.
        return excludeCheckedParentNode;
    }

    public void setExcludeCheckedParentNode(String excludeCheckedParentNode)
    {
        this.excludeCheckedParentNode = excludeCheckedParentNode;
    }

    /**
     * @return Returns the onClickTreeNode.
     */
    public String getOnClickTreeNode()
    {
        return onClickTreeNode;
    }

    /**
     * @param onClickTreeNode The onClickTreeNode to set.
     */
    public void setOnClickTreeNode(String onClickTreeNode)
    {
        this.onClickTreeNode = onClickTreeNode;
    }

    public String getOnBeforeRenameNode()
    {
        return onBeforeRenameNode;
    }

    public void setOnBeforeRenameNode(String onBeforeRenameNode)
    {
        this.onBeforeRenameNode = onBeforeRenameNode;
    }

    public String getOnAfterRenameNode()
    {
        return onAfterRenameNode;
    }

    public void setOnAfterRenameNode(String onAfterRenameNode)
    {
        // Like every setter here, it only stores the text. A value set after doStartTag reaches
        // the map only when doStartTag runs again and reloads the properties.
        this.onAfterRenameNode = onAfterRenameNode;
    }

}
