/*
 * Models one node of a Tree and renders it, with all its descendants, as a nested object literal.
 * init copies each setting from the control's properties, using empty text and fixed boolean
 * defaults. getOutput writes only what differs from those defaults, then recurses into the child
 * list under a nodes key. Children are kept in insertion order and can be added, looked up and
 * removed by index or by name, as in Tree, so the same calls build each level of the hierarchy.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.util.Code;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * TreeNode对象类。登录了TreeNode对象的基本属性的处理方法；
 * @see     com.norlador.intelliweb.view.AbstractSubControl#init()
 */
public class TreeNode extends AbstractSubControl {

    /**
     * 节点标签
     */
    protected String label;
    
    /**
     * 节点取值
     */
    protected String value;
    
    /**
     * 节点路径
     */
    protected String path;
    
    /**
     * 节点是否被选中 
     */
    protected boolean checked;
    
    /**
     * Defaults to true in init, and getOutput writes it only when it is false.
     */
    protected boolean hasChild;

    /**
     * 节点是否展开
     */
    protected boolean expanded;
    
    /**
     * 展开节点时的图标 
     */
    protected String expandedIcon;
    
    /**
     * 节点的图标 
     */
    protected String icon;
    
    /**
     * 末级节点的图标 
     */
    protected String leafIcon;
    
    /**
     * 目标窗口的name 
     */
    protected String target;
    
    /**
     * 控制是否为treeNode中配置的command自动补充上下文。
     */
    protected boolean contextRelative;
    
    
    /**
     * 节点点中后发起的command
     */
    protected String command;
    
    /**
     * 节点单击事件
     */
    protected String onClick;
    /**
     * TreeNode对象列表
     */
    protected List treeNodes = new ArrayList();
    
    public TreeNode() {
        
    }
    
    /**
     * 构造函数
     * @param attrs  <code>java.util.Map</code>
     */
    public TreeNode( Map attrs ) {
        super( attrs );
    }
    
    /**
     * 构造函数
     * @param elem <code>org.jdom.Element</code>
     */
    public TreeNode( Element elem ) {
        super( elem );
    }

    @Override
    protected void init() {
        super.init();
        
        this.label = super.getProperty( "label", "" );
        this.value = super.getProperty( "value", "" );
        // command, path, target and onClick are stored as read; contextRelative is only passed on
        // as a flag and is not applied to them here.
        this.command = super.getProperty( "command", "" );
        this.path = super.getProperty( "path", "" );
        this.target = super.getProperty( "target", "" );
        // contextRelative and hasChild default to true, while checked and expanded default to
        // false. getOutput relies on these defaults and emits each flag only when it differs from
        // them.
        this.contextRelative = super.getBooleanProperty( "contextRelative", true );
        this.icon = super.getProperty( "icon", "" );
        this.expandedIcon = super.getProperty( "expandedIcon", "" );
        this.leafIcon = super.getProperty( "leafIcon", "" );
        this.onClick = super.getProperty( "onClick", "" );
        this.checked = super.getBooleanProperty( "checked", false );
        this.expanded = super.getBooleanProperty( "expanded", false );
        this.hasChild = super.getBooleanProperty( "hasChild", true );
    }
    
    @Override
    public String getControlType() {
        // Reports TreeItem as its type name, not TreeNode.
        return "TreeItem";
    }
    
    public List getTreeNodes() {
        return treeNodes;
    }

    public void setTreeNodes( List treeNodes ) {
        // Keeps the given list itself, so later add and remove calls change the caller's list.
        this.treeNodes = treeNodes;
    }

    public TreeNode addTreeNode( TreeNode treeNode ) {
        treeNodes.add( treeNode );
        return treeNode;
    }
    
    /**
     * With the default ArrayList, an out-of-range index throws rather than returning null.
     */
    public TreeNode removeTreeNode( int index ) {
        return ((TreeNode)treeNodes.remove( index ) );
    }
    
    public boolean removeTreeNode( TreeNode treeNode ) {
        return treeNodes.remove( treeNode );
    }
    
    public boolean removeTreeNode( String treeNodeName ) {
        // An unknown name yields null from getTreeNode, and that null goes to List.remove; with
        // the default ArrayList that returns false unless a null element is present.
        return removeTreeNode( getTreeNode( treeNodeName ) );
    }
    
    public TreeNode getTreeNode( int index ) {
        // Casts the stored element, so a list given through setTreeNodes that holds other types
        // fails here.
        return ( (TreeNode)treeNodes.get( index ) );
    }

    public TreeNode getTreeNode( String name ) {
        // Searches direct children only, not deeper levels. Blank names return null, and the first
        // child with an equal name is returned.
        if ( name == null || name.trim().length() == 0 ) {
            return null;
        }
        
        int treeNodeCount = treeNodes.size();
        
        for ( int j = 0; j < treeNodeCount; j++ ) {
            TreeNode treeNode = this.getTreeNode( j );
            if( treeNode.getName() != null && treeNode.getName().equals( name ) ) {
                return treeNode;
            }
        }

        return null;
    }
    
    @Override
    public String getOutput() {
        StringBuffer config = new StringBuffer();
        
        // name is the inherited field, read directly; as the first entry it needs no comma check.
        if ( !"".equals( this.name ) ) {
            config.append( "name" ).append( ":" ).append( "'" ).append( this.name ).append( "'" );
        }
        
        if ( !"".equals( this.label ) ) {
            if ( config.length() > 0 ) {
                config.append( "," );
            }
            // label, value and the three icon settings pass through Code.encode before quoting,
            // while command, path, target and onClick are quoted as given.
            config.append( "label" ).append( ":" ).append( "'" ).append( Code.encode( this.label ) ).append( "'" );
        }
        
        if ( !"".equals( this.value ) ) {
            if ( config.length() > 0 ) {
                config.append( "," );
            }
            config.append( "value" ).append( ":" ).append( "'" ).append( Code.encode( this.value ) ).append( "'" );
        }
        
        if ( !"".equals( this.command ) ) {
            if ( config.length() > 0 ) {
                config.append( "," );
            }
            config.append( "command" ).append( ":" ).append( "'" ).append( this.command ).append( "'" );
        }
        
        if ( !"".equals( this.path ) ) {
            if ( config.length() > 0 ) {
                config.append( "," );
            }
            config.append( "path" ).append( ":" ).append( "'" ).append( this.path ).append( "'" );
        }
        
        if ( !"".equals( this.target ) ) {
            if ( config.length() > 0 ) {
                config.append( "," );
            }
            config.append( "target" ).append( ":" ).append( "'" ).append( this.target ).append( "'" );
        }
        
        // The four flags are written as bare booleans and only in their non-default state:
        // contextRelative and hasChild when false, expanded and checked when true.
        if ( !this.contextRelative ) {
            if ( config.length() > 0 ) {
                config.append( "," );
            }
            config.append( "contextRelative" ).append( ":" ).append( this.contextRelative );
        }
        
        if ( !this.hasChild ) {
            if ( config.length() > 0 ) {
                config.append( "," );
            }
            config.append( "hasChild" ).append( ":" ).append( this.hasChild );
        }
        
        if ( this.expanded ) {
            if ( config.length() > 0 ) {
                config.append( "," );
            }
            config.append( "expanded" ).append( ":" ).append( this.expanded );

        } 
        
        if ( this.checked ) {
            if ( config.length() > 0 ) {
                config.append( "," );
            }
            config.append( "checked" ).append( ":" ).append( this.checked );

        }
        
        if ( !"".equals( this.icon ) ) {
            if ( config.length() > 0 ) {
                config.append( "," );
            }
            config.append( "icon" ).append( ":" ).append( "'" ).append( Code.encode( this.icon ) ).append( "'" );
        }
        
        if ( !"".equals( this.expandedIcon ) ) {
            if ( config.length() > 0 ) {
                config.append( "," );
            }
            config.append( "expandedIcon" ).append( ":" ).append( "'" ).append( Code.encode( this.expandedIcon ) ).append( "'" );
        }
        
        if ( !"".equals( this.leafIcon ) ) {
            if ( config.length() > 0 ) {
                config.append( "," );
            }
            config.append( "leafIcon" ).append( ":" ).append( "'" ).append( Code.encode( this.leafIcon ) ).append( "'" );
        }
        
        if ( !"".equals( this.onClick ) ) {
            if ( config.length() > 0 ) {
                config.append( "," );
            }
            config.append( "onClick" ).append( ":" ).append( "'" ).append( this.onClick ).append( "'" );
        }
        
        // Children go into a separate buffer whose closing bracket is added after the loop. The
        // opening nodes:[ goes into config first, with a comma only if earlier entries exist.
        StringBuffer treeNodeConfig = new StringBuffer( "" );
        
        int treeNodeCount = this.treeNodes.size();
        
        // Without children no nodes key appears at all, rather than an empty list.
        if ( treeNodeCount > 0 ) {
            
            if ( config.length() > 0 ) {
                config.append( "," );
            }
            
            config.append( "nodes:[" );
            
            for ( int j = 0; j < treeNodeCount; j++ ) {
                
                TreeNode treeNode = getTreeNode( j );
                
                // This call is recursive: each child renders its own subtree, so the nesting of
                // the output matches the depth of the tree.
                treeNodeConfig.append( treeNode.getOutput() );
                
                // A comma goes only between siblings, never after the last one.
                if ( j < treeNodeCount - 1 ) {
                    treeNodeConfig.append( "," );
                }
            }
            
            treeNodeConfig.append( "]" );
            
            config.append( treeNodeConfig );
        }
        
        // Example: name 'a', expanded true and one child named 'b' with hasChild false, all other
        // settings at their init defaults, gives
        // {name:'a',expanded:true,nodes:[{name:'b',hasChild:false}]}. With an empty name, default
        // settings and no children the result is {}.
        return "{" + config.toString() + "}";
    }
    
    /**
     * Answers true unconditionally; nothing in this class changes it.
     */
    public boolean isVisibleControl() {
        return true;
    }
    
   /**
    * 获得名称
    *
    * @return 名称
    */
   @Override
   public String getName() {
       // Returns the inherited name field, which Tree.getTreeNode(String) and this class's own
       // lookup compare against.
       return name;
   }

   /**
    * 设置名称
    *
    * @param name 名称
    */
   @Override
   public void setName( String name ) {
       this.name = name;
   }

    /**
     * 得到label
     * @return
     */
    public String getLabel() {
        return label;
    }

    /**
     * 设置label
     * @param label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * 得到value
     * @return
     */
    public String getValue() {
        return value;
    }

    /**
     * 设置value
     * @param value
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * 得到path
     * @return path
     */
    public String getPath() {
        return path;
    }

    /**
     * 设置path
     * @param path
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * 得到checked
     * @return
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * 设置checked
     * @param checked
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * 得到expanded
     * @return
     */
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * 设置expanded
     * @param expanded
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * 得到expandedIcon
     * @return
     */
    public String getExpandedIcon() {
        return expandedIcon;
    }

    /**
     * 设置expandedIcon
     * @param expandedIcon
     */
    public void setExpandedIcon( String expandedIcon ) {
        this.expandedIcon = expandedIcon;
    }

    /**
     * 得到icon
     * @return
     */
    public String getIcon() {
        return icon;
    }

    /**
     * 设置icon
     * @param icon
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * 得到leafIcon
     * @return
     */
    public String getLeafIcon() {
        return leafIcon;
    }

    /**
     * 设置leafIcon
     * @param leafIcon
     */
    public void setLeafIcon(String leafIcon) {
        this.leafIcon = leafIcon;
    }

    /**
     * 得到target
     * @return
     */
    public String getTarget() {
        return target;
    }

    /**
     * 设置target
     * @param target
     */
    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * 得到contextRelative
     * @return
     */
    public boolean isContextRelative() {
        return contextRelative;
    }

    /**
     * 设置contextRelative
     * @param contextRelative
     */
    public void setContextRelative(boolean contextRelative) {
        // Setting false makes getOutput add contextRelative:false to the node's object.
        this.contextRelative = contextRelative;
    }

    /**
     * 得到command
     * @return
     */
    public String getCommand() {
        return command;
    }

    /**
     * 设置command
     * @param command
     */
    public void setCommand(String command) {
        this.command = command;
    }

    /**
     * 得到onClick
     * @return
     */
    public String getOnClick() {
        return onClick;
    }

    /**
     * 设置onClick
     * @param onClick
     */
    public void setOnClick(String onClick) {
        this.onClick = onClick;
    }

	public boolean isHasChild() {
		return hasChild;
	}

	public void setHasChild(boolean hasChild) {
		// Setting false makes getOutput write hasChild:false; true, the default, is not written.
		this.hasChild = hasChild;
	}
    
}
