/*
 * Binds a visible "Radio" component to a dataset field and carries its item placement and three
 * handler names, all as strings. Evaluation resolves the base fields first and then replaces each
 * field with the String result of ELSupport.getValue. Loading adds the base attributes and then
 * the six fields through the inherited addAttribute helper. Nested RadioItemTag tags find the
 * radio control in the page manager by this tag's id, so they rely on that control being there
 * when they run.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;

import javax.servlet.jsp.JspException;

/**
 * Radio标签类
 */
public class RadioTag extends AbstractVisibleTag {

    /**
     * The dataset and field pair is passed on as plain attribute text; nothing here checks that
     * the field belongs to the dataset.
     */
    protected String dataset;
    protected String field;

    protected String itemPlacement;	//选项显示位置
    
    protected String onGetValue;
    protected String onSetValue;
    protected String onUpdate;	//更新时触发函数        
    
    /**
     * 加载属性
     */    
    public void loadProperties() {
        // The base attributes go first, and then the binding, the placement and the three handler
        // names under literal keys.
        super.loadProperties();
        
        super.addAttribute("dataset", dataset);
        super.addAttribute("field", field);
        
        super.addAttribute("itemPlacement", itemPlacement);
        
        super.addAttribute("onGetValue", onGetValue);
        super.addAttribute("onSetValue", onSetValue);
        super.addAttribute("onUpdate", onUpdate);
    }
    
    /**
     * 处理表达式
     */
    protected void evaluateExpressions() throws JspException {
        super.evaluateExpressions();
        
        try {
            // Each field is passed with its attribute name, its current text, String as the target
            // type, this tag and the page context, and the cast result replaces the field.
            dataset = (String)ELSupport.getValue("dataset", dataset, String.class, this, pageContext);
            field = (String)ELSupport.getValue("field", field, String.class, this, pageContext);
            
            itemPlacement = (String)ELSupport.getValue("itemPlacement", itemPlacement, String.class, this, pageContext);
            
            // The handler names are resolved last, so a failure in the binding or placement fields
            // leaves all three unevaluated.
            onGetValue = (String)ELSupport.getValue("onGetValue", onGetValue, String.class, this, pageContext);
            onSetValue = (String)ELSupport.getValue("onSetValue", onSetValue, String.class, this, pageContext);
            onUpdate = (String)ELSupport.getValue("onUpdate", onUpdate, String.class, this, pageContext);
        }
        catch (JspException e) {
            // Printed and rethrown, so the tag stops at the failing field.
            e.printStackTrace();
            throw e;
        }
    }
    
	/**
	 * 获得标签类型
	 * @return String
	 */
    public String getTagType() {
        // This tag type names the component, and RadioItemTag reaches that component through the
        // parent tag's id.
        return "Radio";
    }
    
	/**
	 * 获得数据集
	 * @return String：数据集
	 */
    public String getDataset() {
        return dataset;
    }

	/**
	 * 设定数据集
	 * @param dataset String：数据集
	 */
    public void setDataset(String dataset) {
        this.dataset = dataset;
    }

	/**
	 * 获得对应字段
	 * @return String：对应字段
	 */
    public String getField() {
        return field;
    }

	/**
	 * 设定对应字段
	 * @param field String：对应字段
	 */
    public void setField(String field) {
        this.field = field;
    }

	/**
	 * 获得选项显示位置
	 * @return String：选项显示位置
	 */
    public String getItemPlacement() {
        return itemPlacement;
    }

	/**
	 * 设定选项显示位置
	 * @param itemPlacement String：选项显示位置
	 */
    public void setItemPlacement(String itemPlacement) {
        this.itemPlacement = itemPlacement;
    }

	/**
	 * 获得取值时触发函数
	 * @return String：取值时触发函数
	 */
    public String getOnGetValue() {
        return onGetValue;
    }

	/**
	 * 设定取值时触发函数
	 * @param onGetValue String：取值时触发函数
	 */
    public void setOnGetValue(String onGetValue) {
        this.onGetValue = onGetValue;
    }

	/**
	 * 获得赋值时触发函数
	 * @return String：赋值时触发函数
	 */
    public String getOnSetValue() {
        return onSetValue;
    }

	/**
	 * 设定赋值时触发函数
	 * @param onSetValue String：赋值时触发函数
	 */
    public void setOnSetValue(String onSetValue) {
        this.onSetValue = onSetValue;
    }

	/**
	 * 获得更新时触发函数
	 * @return String：更新时触发函数
	 */
    public String getOnUpdate() {
        return onUpdate;
    }

	/**
	 * 设定更新时触发函数
	 * @param onUpdate String：更新时触发函数
	 */
    public void setOnUpdate(String onUpdate) {
        this.onUpdate = onUpdate;
    }

}
