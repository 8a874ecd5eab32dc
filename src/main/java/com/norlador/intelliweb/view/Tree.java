/*
 * Builds the markup for a tree control. It holds an ordered list of top-level TreeNode objects and
 * lets callers add, look up and remove them by position or by name. getOutput renders one div
 * whose nodes attribute carries each node's own output, joined as a bracketed, comma-separated
 * list. Each TreeNode renders its children recursively, so the whole hierarchy ends up inside that
 * one attribute. The list is read afresh on every getOutput call, so nodes added before the call
 * are included.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.HTML;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * Tree对象类。登录了Tree对象的基本属性的处理方法；
 * @see     com.norlador.intelliweb.view.AbstractTree#init()
 */
public class Tree extends AbstractTree
{
    private static final Log LOG = Log.getLogger( Tree.class );
    
    
    /**
     * TreeNode对象列表容器
     */
    protected List treeNodes = new ArrayList();
    
    
    public Tree() {
        
    }
    
    /**
     * 构造函数
     * @param attrs  <code>java.util.Map</code>
     */
    public Tree( Map attrs ) {
        super( attrs );
    }
    
    /**
     * 构造函数
     * @param elem <code>org.jdom.Element</code>
     */
    public Tree( Element elem ) {
        super( elem );
    }

    /**
     * 得到treeNodes
     * @return List treeNodes
     */
    public List getTreeNodes() {
        return treeNodes;
    }

    /**
     * 设置treeNodes
     * @param treeNodes
     */
    public void setTreeNodes( List treeNodes ) {
        // Keeps the caller's list itself rather than a copy, so later addTreeNode and
        // removeTreeNode calls change that same list.
        this.treeNodes = treeNodes;
    }

    /**
     * 增加一个treeNode
     * @param treeNode
     * @return TreeNode treeNode
     */
    public TreeNode addTreeNode( TreeNode treeNode ) {
        treeNodes.add( treeNode );
        return treeNode;
    }
    
    /**
     * 根据index序号，移除一个treeNode
     * @param index
     * @return TreeNode treeNode 被移除的treeNode
     */
    public TreeNode removeTreeNode( int index ) {
        // Uses List.remove(int), so with the default ArrayList an index outside 0 to size-1 throws
        // instead of returning null.
        return ((TreeNode)treeNodes.remove( index ) );
    }
    
    /**
     * 根据treeNode对象，移除一个treeNode
     * @param treeNode
     * @return boolean 成功返回true,否则返回false
     */
    public boolean removeTreeNode( TreeNode treeNode ) {
        return treeNodes.remove( treeNode );
    }

    /**
     * 根据name，移除一个treeNode
     * @param treeNodeName
     * @return boolean 成功返回true,否则返回false
     */    
    public boolean removeTreeNode( String treeNodeName ) {
        // When no node has this name, getTreeNode returns null and that null goes to List.remove;
        // with the default ArrayList that returns false unless the list holds a null element.
        return removeTreeNode( getTreeNode( treeNodeName ) );
    }
    
    /**
     * 根据index序号，获取相应位置上的treeNode
     * @param index
     * @return TreeNode
     */
    public TreeNode getTreeNode( int index ) {
        return ( (TreeNode)treeNodes.get( index ) );
    }

    /**
     * 根据name获取相应的treeNode
     * @param name
     * @return TreeNode 没找到则返回null
     */
    public TreeNode getTreeNode( String name ) {
        // Blank or null names never match. Otherwise the scan runs front to back and returns the
        // first node whose name equals the argument, so with duplicate names only the earliest one
        // is found.
        if ( name == null || name.trim().length() == 0 ) {
            return null;
        }
        int treeNodeCount = treeNodes.size();
        for ( int j = 0; j < treeNodeCount; j++ ) {
            TreeNode treeNode = this.getTreeNode( j );
            if ( treeNode.getName() != null && treeNode.getName().equals( name ) ) {
                return treeNode;
            }
        }
        return null;
    }
    
    @Override
    public String getControlType() {
        return "Tree";
    }
    
    @Override
    public String getOutput() {
        StringBuffer resultString = new StringBuffer();
        StringBuffer nodesString = new StringBuffer("");
        
        int treeNodeCount = this.treeNodes.size();
        
        // With no nodes the brackets are skipped as well, so the nodes attribute receives an empty
        // string rather than an empty list.
        if( treeNodeCount > 0 )
        {
            nodesString.append( "[" );
            for ( int j = 0; j < treeNodeCount; j++ )
            {
                TreeNode treeNode = getTreeNode( j );
                nodesString.append( treeNode.getOutput() );
                // A comma goes only between entries: two nodes give [first,second].
                if( j < treeNodeCount - 1 )
                {
                    nodesString.append( "," );
                }
            }
            nodesString.append( "]" );
        }
        
        // The div holds the standard properties, then the parent's attribute string, then nodes;
        // the nodes value is handed to HTML.getAttribute with an empty string as its last
        // argument.
        resultString.append( "<div " ).append( super.getStdProperties());
        resultString.append( super.toAttributeString() );
        resultString.append( HTML.getAttribute( "nodes", nodesString.toString(), "" ) );
        resultString.append( "></div>" );
        
        LOG.logDebug( resultString );
        return resultString.toString();
    }
}
