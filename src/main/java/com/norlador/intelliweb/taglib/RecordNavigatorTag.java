package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.util.ELSupport;

import javax.servlet.jsp.JspException;

/**
 * 记录浏览器标签类。
 * 
 * 
 */
public class RecordNavigatorTag extends AbstractVisibleTag {
    /** 数据源的名称. */
    protected String dataset;

    /** 是否显示系统默认提供的浏览器按钮。其值是rule表达式。 */
    protected String showNavigatorButton;

    /**
     * 初始化属性信息,以便于系统可以通过虚拟机信息加载记录浏览器。
     */
    @Override
    public void loadProperties() {
        // RecordButtonTag children require this tag as their direct parent and find the navigator
        // through this tag's id. Base attributes go in first.
        super.loadProperties();
        super.addAttribute("dataset", dataset);
        super.addAttribute("showNavigatorButton", showNavigatorButton);
    }

    /**
     * 计算dataset、showNavigatorButton表达式的值，剥离表达式的特殊字符{}。
     * 
     * @exception JspException 如果在计算时系统发生错误。
     */
    @Override
    protected void evaluateExpressions() throws JspException {
    	// The base expressions are evaluated before dataset and showNavigatorButton.
    	super.evaluateExpressions();
            
        // An evaluation failure is printed and rethrown. Fields from the failing one onward keep
        // their setter values.
        try {
        	dataset = (String) ELSupport.getValue("dataset",
                    dataset, String.class, this, pageContext);
        	showNavigatorButton = (String) ELSupport.getValue("showNavigatorButton",
                    showNavigatorButton, String.class, this, pageContext);        	
        } catch (JspException e) {
            e.printStackTrace();    
            throw e;
        }
    }
   
    /**
     * @return 返回字符串RecordNavigator，告诉系统该标签是<f:recordNavigator/>标签
     */
    @Override
    public String getTagType() {
        return "RecordNavigator";
    }
    
    /**
     * 获得数据源。
     * 
     * @return 返回数据源的名称。
     */
    public String getDataset() {
        return dataset;
    }

    /**
     * 设置数据源。
     * 
     * @param pDataset 数据源的名称。
     */
    public void setDataset(String pDataset) {
        dataset = pDataset;
    }
  
    /**
     * 获取showNavigatorButton的值
     * 
     * @return 返回 showNavigatorButton
     */
    public String getShowNavigatorButton() {
        return showNavigatorButton;
    }

    /**
     * 设置showNavigatorButton的值
     * 
     * @param pShowNavigatorButton 要设定的 showNavigatorButton
     */
    public void setShowNavigatorButton(String pShowNavigatorButton) {
        showNavigatorButton = pShowNavigatorButton;
    }
   
}
