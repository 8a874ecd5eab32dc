/*
 * Starts a page component inside an enclosing ViewTag. doStartTag first resolves the expressions
 * and loads the attributes. It then finds the ViewTag ancestor, picks the application name (the
 * page's own action, or the view's action when that is blank), and asks the view's page manager to
 * create a "Page" control from the attribute map. Only after that does it print the begin markup
 * and let the container process the body, so nested tags run after the page control exists. The
 * end markup is a fixed string.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.UtilMessage;

import java.io.IOException;

import javax.servlet.jsp.JspException;

/**
 * Page标签类
 */
public class PageTag extends AbstractVisibleTag {
	private static Log log = Log.getLogger(PageTag.class);
    /**
     * A null or blank value (for example "  ") makes doStartTag use the enclosing ViewTag's action
     * when it sets the application name.
     */
    protected String action;
    
    protected String onBeforeLoadPage;
    protected String onAfterInitElement;
    protected String onAfterLoadPage;
    
    protected String onBeforeUnloadPage;
    
    /**
     * 执行开始标签
     */
    public int doStartTag() throws JspException {
        
        // Expressions are resolved before loadProperties reads the fields, so the attribute map
        // gets evaluated values and not the raw attribute text.
        evaluateExpressions();
		loadProperties();		
        
		// 获得ViewTag
        try {
            // The nearest ViewTag ancestor is stored in the inherited viewTag field. A missing
            // ancestor and any failure during the lookup both end as a JspException with the
            // message keyed e_viewengine_0001.
            viewTag = (ViewTag)findAncestorWithClass(this, ViewTag.class);
            if (viewTag == null) {
    			throw new JspException(UtilMessage.getMessage("e_viewengine_0001", new Object[] { "ViewTag" }));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new JspException(UtilMessage.getMessage("e_viewengine_0001", new Object[] { "ViewTag" }));
        }
        
		// 获得Action，如果Page的Action没有填写，则使用View的Action
        String pageAction = action;
        if (pageAction == null || pageAction.trim().length() == 0) {
            // The fallback reaches only the page manager's setApplicationName; attributes were loaded above
            // with the page's own value, which may still be null or blank.
            pageAction = viewTag.getAction();
        }
        // The application name is set before createControl registers this page under tag type
        // "Page" with the attribute map, so the two calls must stay in this order.
        viewTag.getPageManager().setApplicationName(pageAction);
		viewTag.getPageManager().createControl(getTagType(), attributes);
        
        // 输出标签体的开始部分
        try {
			// The begin markup is printed only after the control has been registered, and a write
			// failure is wrapped as a JspException.
			pageContext.getOut().print(getTagBeginOutput());
		} catch (IOException e1) {
			throw new JspException(e1);
		}

		// EVAL_BODY_INCLUDE lets the container process nested tags, which reach the same ViewTag
		// ancestor and its page manager.
		return EVAL_BODY_INCLUDE;
    }    
    
	/**
	 * 获得标签类型
	 * @return String
	 */
    public String getTagType() {
        return "Page";
    }
    
    /**
     * 加载属性
     */    
    public void loadProperties() {        
        super.loadProperties();
        
        super.addAttribute("action", action);
        
        super.addAttribute("onBeforeLoadPage", onBeforeLoadPage);
        super.addAttribute("onAfterInitElement", onAfterInitElement);
        super.addAttribute("onAfterLoadPage", onAfterLoadPage);
       
        super.addAttribute("onBeforeUnloadPage", onBeforeUnloadPage);
    }
    
    /**
     * 处理表达式
     */
    protected void evaluateExpressions() throws JspException {
        super.evaluateExpressions();
        
        try {
            // Here the inherited evaluateExpression helper is used in place of the direct
            // ELSupport.getValue calls that the sibling tags make; each result replaces its field.
            action = evaluateExpression("action", action);
            
            onBeforeLoadPage = evaluateExpression("onBeforeLoadPage", onBeforeLoadPage);
            onAfterInitElement = evaluateExpression("onAfterInitElement", onAfterInitElement);
            onAfterLoadPage = evaluateExpression("onAfterLoadPage", onAfterLoadPage);

            onBeforeUnloadPage = evaluateExpression("onBeforeUnloadPage", onBeforeUnloadPage);            
        }
        catch (JspException e) {
            e.printStackTrace();
            throw e;
        }
    }
    
	/**
	 * 获得标签尾部字符串
	 * @return String：标签尾部字符串
	 */
    protected String getTagEndOutput() {
        // Fixed end markup: an empty visibleComponents element followed by a closing div, whatever
        // the field values.
        return "<visibleComponents/></div>";
    }    

	/**
	 * 设定Action名称
	 * @param action String：Action名称
	 */
    public void setAction(String action) {
        this.action = action;
    }

	/**
	 * 获得Action名称
	 * @return String：Action名称
	 */
    public String getAction() {
        return action;
    }

	/**
	 * 获得页Load前触发函数
	 * @return String：页Load前触发函数
	 */
    public String getOnBeforeLoadPage() {
        return onBeforeLoadPage;
    }

	/**
	 * 设定页Load前触发函数
	 * @param onBeforeLoadPage String：页Load前触发函数
	 */
    public void setOnBeforeLoadPage(String onBeforeLoadPage) {
        this.onBeforeLoadPage = onBeforeLoadPage;
    }

	/**
	 * 获得元素初始化后触发函数
	 * @return String：元素初始化后触发函数
	 */
    public String getOnAfterInitElement() {
        return onAfterInitElement;
    }

	/**
	 * 设定元素初始化后触发函数
	 * @param onAfterInitElement String：元素初始化后触发函数
	 */
    public void setOnAfterInitElement(String onAfterInitElement) {
        this.onAfterInitElement = onAfterInitElement;
    }

	/**
	 * 获得页Load后触发函数
	 * @return String：页Load后触发函数
	 */
    public String getOnAfterLoadPage() {
        return onAfterLoadPage;
    }

	/**
	 * 设定页Load后触发函数
	 * @param onAfterLoadPage String：页Load后触发函数
	 */
    public void setOnAfterLoadPage(String onAfterLoadPage) {
        this.onAfterLoadPage = onAfterLoadPage;
    }

	/**
	 * 获得页Unload前触发函数
	 * @return String：页Unload前触发函数
	 */
    public String getOnBeforeUnloadPage() {
        return onBeforeUnloadPage;
    }

	/**
	 * 设定页Unload前触发函数
	 * @param onBeforeUnloadPage String：页Unload前触发函数
	 */
    public void setOnBeforeUnloadPage(String onBeforeUnloadPage) {
        this.onBeforeUnloadPage = onBeforeUnloadPage;
    }
}
