/*
 * Holds one named parameter with a value and a data type, and renders it as a brace-delimited
 * object literal of quoted fields. Values arrive either through init, which defaults the value to
 * empty and the type to string, or through the three-argument constructor, which sets the fields
 * directly.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.util.Code;

import java.util.Map;

import org.jdom.Element;

public class Parameter extends AbstractSubControl{
    protected String value;
    protected String dataType;

    public Parameter() {
    }

    public Parameter(Map pros) {
        super(pros);
    }

    public Parameter(Element elem) {
        super(elem);
    }

    /**
    * 构造函数，一步初始化所有属性
    * @param name 参数的名称
    * @param value 参数的值
    * @param dataType 参数数值的数据类型
    */
   public Parameter(String name, String value, String dataType)
   {
       this.name= name;
       this.value = value;
       this.dataType = dataType;
   }
    @Override
    protected void init(){
        super.init();
        this.value = super.getProperty("value","");
        this.dataType = super.getProperty("dataType","string");
    }

    @Override
    public String getControlType(){
        return "Parameter";
    }

    @Override
    public String getOutput(){

        // A field is written only when it is non-null and non-empty, with a comma before each
        // field except the first. Name id, an empty value and type string give
        // {name:"id",dataType:"string"}, and all three empty give {}. Only the value passes
        // through Code.encode.
        StringBuffer buf = new StringBuffer();
        if (name!=null && name.length()>0)
            buf.append("name:"+"\""+name+"\"");
        if (value!=null && value.length()>0)
        {
            if (buf.length()>0) buf.append(",");
            buf.append("value:" + "\"" + Code.encode(value) + "\"");
        }
        if (dataType!=null && dataType.length()>0)
        {
            if (buf.length()>0) buf.append(",");
            buf.append("dataType:"+"\""+dataType+"\"");
        }

        return "{"+buf.toString()+"}";
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDataType() {
        return this.dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
}
