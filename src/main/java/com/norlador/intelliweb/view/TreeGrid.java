/*
 * Renders a grid-shaped tree bound to a dataset as a single div element. Settings come either from
 * the control's properties, which init2 copies into fields with defaults, or from the setters.
 * Columns are TreeGridColumn objects kept in insertion order. getOutput writes the standard
 * attributes, then a colInfos attribute built from each column's own output, then an options
 * attribute that buildOptions builds from the fields. Columns can be found and removed by index or
 * by the name each column reports.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * TreeGrid对象类。登录了TreeGrid对象的基本属性的处理方法；<br>
 * @see     com.norlador.intelliweb.view.AbstractVisibleControl#init2()
 */
public class TreeGrid extends AbstractVisibleControl {

    private static final Log LOG = Log.getLogger( TreeGrid.class );
    
    /**
     * 数据集
     */
    protected String dataset;
    /**
     * 父级字段
     */
    protected String parentField;
    /**
     * 标签名
     */
    protected String labelName;
    /**
     * 标签字段
     */
    protected String labelField;
    /**
     * 取值字段
     */
    protected String valueField;
    /**
     * 展开树
     */
    protected boolean expandTree;
    /**
     * 显示线条
     */
    protected boolean showBottomLine;
    /**
     * 显示脚注
     */
    protected boolean showfoot;
    
    /**
     * TreeGridColumn对象容器
     */
    protected List columns = new ArrayList();
    
    /**
     * treegrid图标
     */
    protected String icon;

    /**
     * 展开节点时图标
     */
    protected String expandedIcon;
    
    /**
     * 末级节点图标
     */
    protected String leafIcon;
    
    /**
     * 单击
     */
    protected String onClick;
    
    /**
     * 双击
     */
    protected String onDbClickTreeGrid;
    
    /**
     * 是否异步加载
     */
    protected boolean lazyLoading;
    
    
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getExpandedIcon() {
        return expandedIcon;
    }

    public void setExpandedIcon(String expandedIcon) {
        this.expandedIcon = expandedIcon;
    }

    public String getLeafIcon() {
        return leafIcon;
    }

    public void setLeafIcon(String leafIcon) {
        this.leafIcon = leafIcon;
    }

    /**
     * 得到dataset
     * @return String dataset
     */
    public String getDataset() {
        return dataset;
    }

    /**
     * 设置dataset
     * @param dataset
     */
    public void setDataset(String dataset) {
        this.dataset = dataset;
    }

    /**
     * 得到parentField
     * @return String parentField
     */
    public String getParentField() {
        return parentField;
    }

    /**
     * 设置parentField
     * @param parentField
     */
    public void setParentField(String parentField) {
        this.parentField = parentField;
    }

    /**
     * 得到labelName
     * @return String labelName
     */
    public String getLabelName() {
        return labelName;
    }

    /**
     * 设置labelName
     * @param labelName
     */
    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    /**
     * 得到labelField
     * @return String labelField
     */
    public String getLabelField() {
        return labelField;
    }

    /**
     * 设置labelField
     * @param labelField
     */
    public void setLabelField(String labelField) {
        this.labelField = labelField;
    }

    /**
     * 得到valueField
     * @return String valueField
     */
    public String getValueField() {
        return valueField;
    }

    /**
     * 设置valueField
     * @param valueField
     */
    public void setValueField(String valueField) {
        this.valueField = valueField;
    }

    /**
     * 得到expandTree
     * @return boolean expandTree
     */
    public boolean isExpandTree() {
        return expandTree;
    }

    /**
     * 设置expandTree
     * @param expandTree
     */
    public void setExpandTree(boolean expandTree) {
        this.expandTree = expandTree;
    }

    /**
     * 得到showBottomLine
     * @return boolean showBottomLine
     */
    public boolean isShowBottomLine() {
        return showBottomLine;
    }

    /**
     * 设置showBottomLine
     * @param showBottomLine
     */
    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
    }

    /**
     * 得到showfoot
     * @return boolean showfoot
     */
    public boolean isShowfoot() {
        return showfoot;
    }

    /**
     * 设置showfoot
     * @param showfoot
     */
    public void setShowfoot(boolean showfoot) {
        this.showfoot = showfoot;
    }

    /**
     * Overrides the inherited accessor to use this class's own onClick field, which buildOptions
     * writes into the options object.
     */
    @Override
    public String getOnClick() {
        return onClick;
    }
    @Override
    public void setOnClick(String onClick) {
        this.onClick = onClick;
    }
    
    /**
     * Holds the double-click handler text that buildOptions emits under the key onDbClickTreeGrid.
     */
    public String getOnDbClickTreeGrid() {
        return onDbClickTreeGrid;
    }

    public void setOnDbClickTreeGrid(String onDbClickTreeGrid) {
        this.onDbClickTreeGrid = onDbClickTreeGrid;
    }

    /**
     * 得到columns
     * @return List columns
     */
    public List getColumns() {
        return columns;
    }

    /**
     * 设置columns
     * @param columns
     */    
    public void setColumns( List columns ) {
        // Stores the given list without copying it, so addColumn and removeColumn then act on the
        // caller's list.
        this.columns = columns;
    }
    
    public TreeGrid() {
        
    }

    /**
     * 构造函数
     * @param attrs  <code>java.util.Map</code>
     */
    public TreeGrid( Map attrs ) {
        super( attrs );
    }

    /**
     * 构造函数
     * @param elem <code>org.jdom.Element</code>
     */
    public TreeGrid( Element elem ) {
        super( elem );
    }
    
    
    /**
     * 得到lazyLoading
     * @return
     */
    public boolean isLazyLoading() {
        return lazyLoading;
    }

    /**
     * 设置lazyLoading
     * @param lazyLoading
     */
    public void setLazyLoading(boolean lazyLoading) {
        this.lazyLoading = lazyLoading;
    }

    @Override
    protected void init2() {
        // Runs the parent's setup first, then reads this control's own properties. Each text value
        // defaults to the empty string, which buildOptions treats as not set.
        super.init2();
        
        this.dataset = super.getProperty( "dataset", "" );
        this.parentField = super.getProperty( "parentField", "" );
        this.labelField = super.getProperty( "labelField", "" );
        this.labelName = super.getProperty( "labelName", "" );
        this.valueField = super.getProperty( "valueField", "" );
        // expandTree is the only flag here that defaults to true, so it renders as expandTree:true
        // unless the property says otherwise.
        this.expandTree = super.getBooleanProperty( "expandTree", true );
        this.showBottomLine = super.getBooleanProperty( "showBottomLine", false );
        this.showfoot = super.getBooleanProperty( "showfoot", false );
        this.lazyLoading = super.getBooleanProperty( "lazyLoading", false );
        this.onClick = super.getProperty( "onClick", "" );
        this.onDbClickTreeGrid = super.getProperty( "onDbClickTreeGrid", "" );
        this.icon = super.getProperty( "icon", "" );
        this.expandedIcon = super.getProperty( "expandedIcon", "" );
        this.leafIcon = super.getProperty( "leafIcon", "" );
    }
    
    @Override
    public String getControlType() {
        return "TreeGrid";
    }
    
    /**
     * 增加一个TreeGridColumn对象(按顺序)
     * @param column TreeGridColumn对象
     * @return TreeGridColumn column
     */
    public TreeGridColumn addColumn( TreeGridColumn column ) {
        // The order of addition is the order in which the columns appear in colInfos.
        this.columns.add( column );
        return column;
    }
    
    /**
     * 移除一个TreeGridColumn对象
     * @param index 索引值
     * @return TreeGridColumn 被移除的对象
     */
    public TreeGridColumn removeColumn( int index ) {
        // Removes by index through List.remove(int); with the default ArrayList an out-of-range
        // index throws.
        return ( (TreeGridColumn)this.columns.remove( index ) );
    }
  
    /**
     * 移除一个TreeGridColumn的对象
     * @param column TreeGridColumn对象
     * @return boolean 成功返回true,否则false
     */
     public boolean removeColumn( TreeGridColumn column ) {
        return this.columns.remove( column );
    }
     
     /**
      * 根据name，移除一个treeGridColumn
      * @param name
      * @return
      */
     public boolean removeColumn( String name ) {
         // An unknown name makes getColumn return null, which is then handed to List.remove; with
         // the default ArrayList that returns false unless a null element is present.
         return removeColumn( getColumn( name ) );
     }
     
     /**
      * 获取index序号的TreeGridColumn对象
      * @param index 索引值
      * @return TreeGridColumn 该位置上的对象
      */
    public TreeGridColumn getColumn( int index ) {
        // Casts the stored element, so a list given through setColumns that holds other types
        // fails here with a ClassCastException.
        return ( (TreeGridColumn)this.columns.get( index ) );
    }
    
    /**
     * 根据参数columnName的值获取TreeGridColumn对象
     * @param columnName 列名
     * @return TreeGridColumn 成功返回，否则返回null
     */
    public TreeGridColumn getColumn( String columnName ) {
        
        // Matches on getName(), which TreeGridColumn answers from its own name field; after init
        // that field falls back to the column's field. Blank names return null, and the first
        // match wins when names repeat.
        if ( columnName == null || columnName.trim().length() == 0 ) {
            return null;
        }
        
        int columnCount = this.columns.size();
        
        for ( int j = 0; j < columnCount; j++ ) {
            TreeGridColumn column = this.getColumn( j );
            if( column.getName() != null && column.getName().equals( columnName ) ) {
                return column;
            }
        }

        return null;
    }
    
    /**
     * Builds the options attribute as comma-separated key:value pairs. Text settings are included
     * only when they are not the empty string, and they are wrapped in single quotes as given. The
     * four boolean flags are written in every case as bare true or false. Because those flags are
     * always appended, the result is never empty and the options attribute is always present.
     * Example: dataset 'ds1' with every other setting at its init2 default gives
     * options="{dataset:'ds1',expandTree:true,showBottomLine:false,showfoot:false,lazyLoading:false}".
     */
    private String buildOptions( ) {
        StringBuffer result = new StringBuffer();
        
        if ( !"".equals( this.dataset ) ) {
            // Each entry checks whether something precedes it before adding a comma, so entries
            // can be skipped in any combination without leaving a stray or doubled separator.
            if ( result.length() > 0 ) {
                result.append( "," );
            }
            result.append( "dataset:'").append( this.dataset ).append( "'" );
        }
        
        if ( !"".equals( this.parentField ) ) {
            if ( result.length() > 0 ) {
                result.append( "," );
            }
            result.append( "parentField:'").append( this.parentField ).append( "'" );
        }
        
        if ( !"".equals( this.labelName ) ) {
            if ( result.length() > 0 ) {
                result.append( "," );
            }
            result.append( "labelName:'").append( this.labelName ).append( "'" );
        }

        if ( !"".equals( this.labelField ) ) {
            if ( result.length() > 0 ) {
                result.append( "," );
            }
            result.append( "labelField:'").append( this.labelField ).append( "'" );
        }

        if ( !"".equals( this.valueField ) ) {
            if ( result.length() > 0 ) {
                result.append( "," );
            }
            result.append( "valueField:'").append( this.valueField ).append( "'" );
        }
        
        // Both branches write the key, so expandTree always appears and only its value changes.
        if ( this.expandTree ) {
            if ( result.length() > 0 ) {
                result.append( "," );
            }
            result.append( "expandTree:true");
        } else {
            if ( result.length() > 0 ) {
                result.append( "," );
            }
            result.append( "expandTree:false");
        }
        
        if ( this.showBottomLine ) {
            if ( result.length() > 0 ) {
                result.append( "," );
            }
            result.append( "showBottomLine:true");
        } else {
            if ( result.length() > 0 ) {
                result.append( "," );
            }
            result.append( "showBottomLine:false");
        }
        
        if ( this.showfoot ) {
            if ( result.length() > 0 ) {
                result.append( "," );
            }
            result.append( "showfoot:true");
        } else {
            if ( result.length() > 0 ) {
                result.append( "," );
            }
            result.append( "showfoot:false");
        }
        
        // lazyLoading is passed through as a bare boolean, like the other three flags.
        if ( this.lazyLoading ) {
            if ( result.length() > 0 ) {
                result.append( "," );
            }
            result.append( "lazyLoading:true");
        } else {
            if ( result.length() > 0 ) {
                result.append( "," );
            }
            result.append( "lazyLoading:false");
        }
        
        if ( !"".equals( this.icon ) ) {
            if ( result.length() > 0 ) {
                result.append( "," );
            }
            result.append( "icon:'").append( this.icon ).append( "'" );
        }
        
        if ( !"".equals( this.expandedIcon ) ) {
            if ( result.length() > 0 ) {
                result.append( "," );
            }
            result.append( "expandedIcon:'").append( this.expandedIcon ).append( "'" );
        }
        
        if ( !"".equals( this.leafIcon ) ) {
            if ( result.length() > 0 ) {
                result.append( "," );
            }
            result.append( "leafIcon:'").append( this.leafIcon ).append( "'" );
        }
        
        // The click and double-click handler texts are emitted inside options as quoted strings,
        // under the keys onClick and onDbClickTreeGrid.
        if ( !"".equals( this.onClick ) ) {
            if ( result.length() > 0 ) {
                result.append( "," );
            }
            result.append( "onClick:'").append( this.onClick ).append( "'" );
        }
        
        if ( !"".equals( this.onDbClickTreeGrid ) ) {
            if ( result.length() > 0 ) {
                result.append( "," );
            }
            result.append( "onDbClickTreeGrid:'").append( this.onDbClickTreeGrid ).append( "'" );
        }
        
        // Wraps the pairs in braces inside a double-quoted attribute with a leading space, so the
        // result can be appended directly after colInfos.
        return result.length() > 0 ? " options=\"{" + result.toString() + "}\"" : "";
    }
    
    @Override
    public String getOutput() {
        StringBuffer resultString = new StringBuffer();
        
        // Renames the first onClick= in the standard attribute text to onClickEvent=. replaceFirst
        // takes a regular expression, but this pattern has no special characters. The onClick key
        // inside options is built separately by buildOptions and is not affected.
        String stdProperties = super.getStdProperties( ).replaceFirst( "onClick=", "onClickEvent=" );
        
        resultString.append( "<div " ).append( stdProperties );
        
        int columnCount = getColumns().size();
        // colInfos is left out entirely when there are no columns. Otherwise each column's braced
        // output is joined by commas inside brackets; for example, two columns give
        // colInfos="[{...},{...}]".
        if ( columnCount > 0 ) {
            resultString.append(" colInfos=\"[");
            for ( int i = 0; i < columnCount; i++ ) {
                if ( i > 0 ) {
                    resultString.append( "," );
                }
                resultString.append( getColumn( i ).getOutput() );
            }
            resultString.append("]\"");
        }
        
        resultString.append( buildOptions() );
        
        resultString.append( "></div>" );
        
        // The finished markup is logged at debug level before it is returned.
        LOG.logDebug( resultString.toString() );
        return resultString.toString();
    }
}
