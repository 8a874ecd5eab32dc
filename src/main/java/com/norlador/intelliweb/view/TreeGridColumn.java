/*
 * Describes one column of a TreeGrid and renders it as a braced list of key:value pairs, which
 * TreeGrid joins into its colInfos attribute. init reads each setting from the control's
 * properties with an empty-string default. It then fills a blank name and a blank label from the
 * field, so a column declared with only a field still gets a name for lookup and a label.
 * getOutput writes only the settings that are not empty, except visibility, which is always
 * written.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;

import java.util.Map;

import org.jdom.Element;

/**
 * TreeGridColumn对象类。登录了TreeGridColumn对象的基本属性的处理方法；
 * @see     com.norlador.intelliweb.view.AbstractSubControl#init()
 */
public class TreeGridColumn extends AbstractSubControl {

    private static final Log LOG = Log.getLogger( TreeGridColumn.class );
    
    /**
     * 名称
     */
    protected String name4;
    
    /**
     * 字段
     */    
    protected String field;
    
    /**
     * 标签
     */
    protected String label;
    
    /**
     * 长度
     */
    protected String width;
    
    /**
     * 高度
     */
    protected String height;
    
    /**
     * cssClass
     */
    protected String cssClass;

    /**
     * 下拉框
     */
    protected String dropDown;
    
    /**
     * 是否只读
     */
    protected String readOnly;
    
    /**
     * 是否可见
     */
    protected boolean visible;
    
    /**
     * onFocus事件
     */
    protected String onFocus;
    
    /**
     * 刷新事件
     */
    protected String onRefresh;
    
    /**
     * onBlur事件
     */
    protected String onBlur;
    
    /**
     * 单击事件
     */
    protected String onClick;
    /**
     * 双击事件
     */
    protected String onDblClick;
    
    
    public String getDropDown() {
        return dropDown;
    }

    public void setDropDown(String dropDown) {
        this.dropDown = dropDown;
    }
    
    public String getOnRefresh() {
        return onRefresh;
    }

    public void setOnRefresh( String onRefresh ) {
        this.onRefresh = onRefresh;
    }
    
    public String getOnBlur() {
        return onBlur;
    }

    public void setOnBlur( String onBlur ) {
        this.onBlur = onBlur;
    }
    
    public String getOnClick() {
        return onClick;
    }

    public void setOnClick( String onClick ) {
        this.onClick = onClick;
    }
    
    public String getOnDblClick() {
        return onDblClick;
    }

    public void setOnDblClick( String onDblClick ) {
        this.onDblClick = onDblClick;
    }

    /**
     * 得到name4
     * @return String name4
     */
    @Override
    public String getName() {
        // Answers from name4 rather than the inherited name, so TreeGrid.getColumn(String) and
        // removeColumn(String) match against this value, which after init falls back to the field.
        return name4;
    }

    /**
     * 设置name4
     * @param name4
     */    
    @Override
    public void setName( String name4 ) {
        // Writes name4 only; the inherited name field is left unchanged.
        this.name4 = name4;
    }

    /**
     * 得到field
     * @return String field
     */
    public String getField() {
        return field;
    }

    /**
     * 设置field
     * @param field
     */
    public void setField( String field ) {
        this.field = field;
    }

    /**
     * 得到label
     * @return String label
     */
    public String getLabel() {
        return label;
    }

    /**
     * 设置label
     * @param label
     */
    public void setLabel( String label ) {
        this.label = label;
    }

    /**
     * 得到width
     * @return String width 
     */
    public String getWidth() {
        return width;
    }

    /**
     * 设置width
     * @param width
     */
    public void setWidth( String width ) {
        this.width = width;
    }

    /**
     * 得到height
     * @return String height
     */
    public String getHeight() {
        return height;
    }

    /**
     * 设置height
     * @param height
     */
    public void setHeight( String height ) {
        this.height = height;
    }

    /**
     * 得到cssClass
     * @return String cssClass
     */
    public String getCssClass() {
        return cssClass;
    }

    /**
     * 设置cssClass
     * @param cssClass
     */
    public void setCssClass( String cssClass ) {
        this.cssClass = cssClass;
    }
    
    public TreeGridColumn() {
        
    }

    /**
     * 构造函数
     * @param attrs  <code>java.util.Map</code>
     */    
    public TreeGridColumn( Map attrs ) {
        super( attrs );
    }
    
    /**
     * 构造函数
     * @param elem <code>org.jdom.Element</code>
     */
    public TreeGridColumn( Element elem ) {
        super( elem );
    }

    /**
     * 得到readOnly
     * @return
     */
    public String getReadOnly() {
        return readOnly;
    }

    /**
     * 设置readOnly
     * @param readOnly
     */
    public void setReadOnly(String readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * 得到visible
     * @return
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * 设置visible
     * @param visible
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * 得到onFocus
     * @return
     */
    public String getOnFocus() {
        return onFocus;
    }

    /**
     * 设置onFocus
     * @param onFocus
     */
    public void setOnFocus(String onFocus) {
        this.onFocus = onFocus;
    }

    @Override
    protected void init() {
        super.init();
        // Each text setting defaults to the empty string, which getOutput treats as unset.
        this.name4 = super.getProperty( "name", "" );
        this.field = super.getProperty( "field", "" );
        this.label = super.getProperty( "label", "" );
        this.width = super.getProperty( "width", "" );
        this.height = super.getProperty( "height", "" );
        this.cssClass = super.getProperty( "cssClass", "" );
        this.dropDown = super.getProperty( "dropDown", "" );
        this.onFocus = super.getProperty( "onFocus", "" );
        // readOnly is kept as text rather than a boolean, and it is written to the output as a
        // quoted string exactly as given.
        this.readOnly = super.getProperty( "readOnly", "" );
        // Read with getBooleanProperty, so the value is a real boolean; when the property is
        // absent it is true.
        this.visible = super.getBooleanProperty("visible", true );
        this.onRefresh = super.getProperty( "onRefresh", "" );
        this.onBlur = super.getProperty( "onBlur", "" );
        this.onClick = super.getProperty( "onClick", "" );
        this.onDblClick = super.getProperty( "onDblClick", "" );
        
        // A blank or whitespace-only name is replaced by the field; for example, field 'amount'
        // with no name gives name4 'amount'. If field is also empty, name4 stays empty and is left
        // out of the output.
        if ( this.name4 == null || this.name4.trim().equals( "" ) ) {
            this.name4 = this.field;
        }
        
        // Label uses the same fallback, so field 'amount' with no label renders label:'amount'.
        if ( this.label == null || this.label.trim().equals( "" ) ) {
            this.label = this.field;
        }
    }
    
    @Override
    public String getControlType() {
        return "TreeGridColumn";
    }
    
    /**
     * Protected here, yet TreeGrid in the same package calls it directly to build colInfos.
     */
    @Override
    protected String getOutput() {
        // Entries are appended in a fixed order, with a comma before each one that follows
        // something, so any subset of settings produces a well-formed list.
        StringBuffer result = new StringBuffer();
        
        if ( !"".equals( this.name4 ) ) {
            if ( result.length() > 0 ) {
                result.append( "," );
            }
            result.append( "name:'").append( this.name4 ).append( "'" );
        }
        
        // field is written even when it equals name and label after the init fallbacks, so a
        // column that gives only a field repeats the same value three times.
        if ( !"".equals( this.field ) ) {
            if ( result.length() > 0 ) {
                result.append( "," );
            }
            result.append( "field:'").append( this.field ).append( "'" );
        }
        
        if ( !"".equals( this.label ) ) {
            if ( result.length() > 0 ) {
                result.append( "," );
            }
            result.append( "label:'").append( this.label ).append( "'" );
        }
        
        if ( !"".equals( this.width ) ) {
            if ( result.length() > 0 ) {
                result.append( "," );
            }
            result.append( "width:'").append( this.width ).append( "'" );
        }
        
        if ( !"".equals( this.height ) ) {
            if ( result.length() > 0 ) {
                result.append( "," );
            }
            result.append( "height:'").append( this.height ).append( "'" );
        }
        
        if ( !"".equals( this.cssClass ) ) {
            if ( result.length() > 0 ) {
                result.append( "," );
            }
            result.append( "cssClass:'").append( this.cssClass ).append( "'" );
        }
        
        // dropDown is passed through as quoted text; nothing here checks what it refers to.
        if ( !"".equals( this.dropDown ) ) {
            if ( result.length() > 0 ) {
                result.append( "," );
            }
            result.append( "dropDown:'").append( this.dropDown ).append( "'" );
        }
        
        // readOnly is included only when it is non-empty, so no default value is ever written for
        // it.
        if ( !"".equals( this.readOnly ) ) {
            if ( result.length() > 0 ) {
                result.append( "," );
            }
            result.append( "readOnly:'").append( this.readOnly ).append( "'" );
        }
        
        // visible has no emptiness test, so it is always written. It is written as a quoted
        // string, 'true' or 'false', rather than as a bare boolean, unlike the flags in TreeGrid's
        // options.
        if ( result.length() > 0 ) {
            result.append( "," );
        }
        result.append( "visible:'").append( this.visible ).append( "'" );
        
        // The event handler texts follow visible, each quoted as given.
        if ( !"".equals( this.onFocus ) ) {
            if ( result.length() > 0 ) {
                result.append( "," );
            }
            result.append( "onFocus:'").append( this.onFocus ).append( "'" );
        }
        
        if ( !"".equals( this.onRefresh ) ) {
            if ( result.length() > 0 ) {
                result.append( "," );
            }
            result.append( "onRefresh:'").append( this.onRefresh ).append( "'" );
        }
        
        if ( !"".equals( this.onBlur ) ) {
            if ( result.length() > 0 ) {
                result.append( "," );
            }
            result.append( "onBlur:'").append( this.onBlur ).append( "'" );
        }
        
        if ( !"".equals( this.onClick ) ) {
            if ( result.length() > 0 ) {
                result.append( "," );
            }
            result.append( "onClick:'").append( this.onClick ).append( "'" );
        }
        
        if ( !"".equals( this.onDblClick ) ) {
            if ( result.length() > 0 ) {
                result.append( "," );
            }
            result.append( "onDblClick:'").append( this.onDblClick ).append( "'" );
        }
        
        // The braces are added even when only visible is present. Example: field 'amount' with
        // otherwise default settings gives
        // {name:'amount',field:'amount',label:'amount',visible:'true'}.
        return "{" + result.toString() + "}";
    }
}
