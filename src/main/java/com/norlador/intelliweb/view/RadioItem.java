package com.norlador.intelliweb.view;

import java.util.Map;

import org.jdom.Element;

/**
 * RadioItem是<code>Radio</code>控件的组成部分
 * <p>它代表一组单选按钮中的一个元素，<code>RadioItem</code>不是可视控件，直接插入<code>Radio</code>下面，作为其孩子出现。
 * <p>参数：
 * <ul>
 * <li>name：单选按钮名</li>
 * <li>label：说明文字</li>
 * <li>checked：初始是否选中（true, false）</li>
 * <li>value：值</li>
 * </ul>
 */
public class RadioItem extends AbstractSubControl
{   
    /** 说明文字 */
    protected String label;

    /** 单选按钮值 */
    protected String value;

    /** 单选按钮是否需要缺省选中 */
    protected boolean checked;

    /** 不带参数的构造函数 */
    public RadioItem()
    {
    }

    //以Map对象实例化本控件
    public RadioItem(Map pros){
        super(pros);
    }

    //以Element对象实例化本控件
    public RadioItem(Element elem){
        super(elem);
    }

    @Override
    protected void init()
    {
        super.init();
        
        this.label = super.getProperty("label","");
        this.value = super.getProperty("value","");
        this.checked = super.getBooleanProperty("checked",false);
    }
    
    /**
     * 获取控件类别
     * @return 返回字符串"RadioItem"
     */
    @Override
    public String getControlType()
    {
        return "RadioItem";
    }

    /**
     *取产生前台输出的字符串
     * @return 空字符串
     */
    @Override
    public String getOutput()
    {
        StringBuffer buf = new StringBuffer();
                
        return buf.toString();
    }

    /**
     * 判断是否是一个可视控件
     * @return 假
     */
    public boolean isVisibleControl()
    {
      return false;
    }

    /**
     * 取单选按钮名称
     * @return 单选按钮名称
     */
    @Override
    public String getName()
    {
        return name;
    }

    /**
     * 设置单选按钮的名称
     * @param name 按钮名称
     */
    @Override
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * 取单选按钮的说明文字
     * @return 说明文字
     */
    public String getLabel()
    {
        return label;
    }

    /**
     * 设置单选按钮的说明文字
     * @param label 说明文字
     */
    public void setLabel(String label)
    {
        this.label = label;
    }

    /**
     * 取单选按钮的值
     * @return 单选按钮值
     */
    public String getValue()
    {
        return value;
    }

    /**
     * 设置单选按钮的值
     * @param value 值
     */
    public void setValue(String value)
    {
        this.value = value;
    }

    /**
     * 检查单选按钮初始是否需要缺省选中
     * @return <code>true</code>表示需要缺省选中
     */
    public boolean isChecked()
    {
        return checked;
    }

    /**
     * 设置单选按钮初始是否需要缺省选中
     * @param checked <code>true</code>表示需要缺省选中，为<code>false</code>表示不是缺省的
     */
    public void setChecked(boolean checked)
    {
        this.checked = checked;
    }
}
