/*
 * Builds one tree node that sits directly under a TreeTag or under another TreeNodeTag. When the
 * tag starts, it evaluates EL on its string attributes and copies them into the inherited
 * attributes map. It then asks the enclosing ViewTag's page manager to create a TreeNode from that
 * map and attaches the node to its parent. A TreeTag parent is found in the page manager by its id
 * and a node parent by its name, so nested nodes rely on the parent node's name. The body is then
 * included, which lets child node tags attach beneath this one.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;
import com.norlador.intelliweb.util.UtilMessage;
import com.norlador.intelliweb.view.TreeNode;
import com.norlador.intelliweb.viewengine.ViewEngineException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

/**
 * 树节点标签模型
 */
public class TreeNodeTag extends AbstractInvisibleTag {
    /**
     * Besides being passed on as an attribute, the evaluated name is how child TreeNodeTags find
     * this node in the page manager, through getName.
     */
    protected String name;
    protected String label;
    protected String value;
    protected String path;
    protected String checked;
    protected String hasChild;
    /** 是否展开 */
    protected String expanded;
    protected String expandedIcon;
    protected String icon;
    protected String leafIcon;
    protected String target;
    protected String contextRelative;
    protected String command;
    protected String onClick;

    @Override
    public void loadProperties(){
        // Adds the superclass's entries first and then one entry per node attribute. The resulting
        // map is exactly what createTreeNode receives in doStartTag.
        super.loadProperties();
        super.addAttribute("name", this.name);
        super.addAttribute("label", this.label);
        super.addAttribute("value", this.value);                    
        super.addAttribute("command", this.command);
        super.addAttribute("path", this.path);
        super.addAttribute("target", this.target);
        super.addAttribute("contextRelative", this.contextRelative);
        super.addAttribute("icon", this.icon);
        super.addAttribute("expandedIcon", this.expandedIcon);
        super.addAttribute("leafIcon", this.leafIcon);
        super.addAttribute("onClick", this.onClick);                    
        super.addAttribute("checked", this.checked);
        super.addAttribute("expanded", this.expanded);
        super.addAttribute("hasChild", this.hasChild);
    }
    
    @Override
    protected  void evaluateExpressions() throws JspException {
        // Resolves each attribute in place through ELSupport. On failure the trace is printed and
        // the exception rethrown, so doStartTag stops before a node is created or attached.
        super.evaluateExpressions();
        try {
            this.name = (String) ELSupport.getValue("name", name, String.class, this, pageContext);
            this.label = (String) ELSupport.getValue("label", label, String.class, this, pageContext);
            this.value = (String) ELSupport.getValue("value", value, String.class, this, pageContext);
            this.command = (String) ELSupport.getValue("command", command, String.class, this, pageContext);
            this.path = (String) ELSupport.getValue("path", path, String.class, this, pageContext);
            this.target = (String) ELSupport.getValue("target", target, String.class, this, pageContext);
            this.contextRelative = (String) ELSupport.getValue("contextRelative", contextRelative, String.class, this, pageContext);
            this.icon = (String) ELSupport.getValue("icon", icon, String.class, this, pageContext);
            this.expandedIcon = (String) ELSupport.getValue("expandedIcon", expandedIcon, String.class, this, pageContext);
            this.leafIcon = (String) ELSupport.getValue("leafIcon", leafIcon, String.class, this, pageContext);
            this.onClick = (String) ELSupport.getValue("onClick", onClick, String.class, this, pageContext);
            this.checked = (String) ELSupport.getValue("checked", checked, String.class, this, pageContext);
            this.expanded = (String) ELSupport.getValue("expanded", expanded, String.class, this, pageContext);
            this.hasChild = (String) ELSupport.getValue("hasChild", hasChild, String.class, this, pageContext);
        }catch (JspException e) {
            e.printStackTrace();
            throw e;
        }
    }
    
    @Override
    public int doStartTag() throws JspException {
        
        //加载属性
        evaluateExpressions();
        // Must follow evaluateExpressions so the map holds resolved strings. A name given as an
        // expression is stored as its result, and that result is also what getName returns to
        // child tags.
        loadProperties();
        
        // 取得viewTag
        ViewTag viewTag = (ViewTag) findAncestorWithClass(this, ViewTag.class);
        // Only a null result from the ancestor search is reported, as error 0001 naming ViewTag.
        // The lookup itself is not wrapped in a try block.
        if (viewTag == null) {
            // 无ViewTag,抛出异常
            throw new JspException(UtilMessage.getMessage("intelliweb.error.0001",new Object[]{"ViewTag"}));
        }

        // 构建TreeNode项
        TreeNode treeNode = null;
        try {
            // A ViewEngineException from node creation is printed and wrapped in a JspException
            // with the original as its cause.
            treeNode = viewTag.getPageManager().createTreeNode(super.attributes);
        } catch (ViewEngineException e) {
            e.printStackTrace();
            throw new JspException(e);
        }
        
        // 取得父控件
        Tag parent = null;
        // A null parent and any exception from getParent both end as error 0004 naming
        // TreeNodeTag.
        try {
            parent = getParent();
            if (parent == null) {
                // 没有父控件
                throw new JspException(UtilMessage.getMessage("intelliweb.error.0004",new Object[]{"TreeNodeTag"}));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new JspException(UtilMessage.getMessage("intelliweb.error.0004",new Object[]{"TreeNodeTag"}));
        }

        //将内容加到父对象中
        if(parent instanceof TreeTag){
            // A TreeTag parent is looked up by its id and a TreeNodeTag parent by its name. A
            // parent of any other type passes the null check above, and the created node is then
            // not attached to anything.
            viewTag.getPageManager().getTree(((TreeTag)parent).getId()).addTreeNode(treeNode);
        }else if(parent instanceof TreeNodeTag){
            viewTag.getPageManager().getTreeNode(((TreeNodeTag)parent).getName()).addTreeNode(treeNode);
        }
        
        // Including the body lets nested TreeNodeTags run; each of them finds this tag through
        // getParent and attaches beneath it by its name.
        return EVAL_BODY_INCLUDE;
    }

    @Override
    public String getTagType() {
        // The type string is TreeItem, not TreeNode.
        return "TreeItem";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public String getHasChild() {
        return hasChild;
    }

    public void setHasChild(String hasChild) {
        this.hasChild = hasChild;
    }

    public String getExpanded() {
        return expanded;
    }

    public void setExpanded(String expanded) {
        this.expanded = expanded;
    }

    public String getExpandedIcon() {
        return expandedIcon;
    }

    public void setExpandedIcon(String expandedIcon) {
        this.expandedIcon = expandedIcon;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLeafIcon() {
        return leafIcon;
    }

    public void setLeafIcon(String leafIcon) {
        this.leafIcon = leafIcon;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getContextRelative() {
        return contextRelative;
    }

    public void setContextRelative(String contextRelative) {
        this.contextRelative = contextRelative;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getOnClick() {
        return onClick;
    }

    public void setOnClick(String onClick) {
        this.onClick = onClick;
    }

}
