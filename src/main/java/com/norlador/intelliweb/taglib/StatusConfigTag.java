/*
 * Handles a status tag that carries four String rules for disabled and hidden items in the DEELING
 * and FINISHED states, written as comma-separated rule?flag pairs per the field comments.
 * doStartTag evaluates the four values through the inherited evaluateExpression and copies them
 * into the attributes map under underscore names such as disables_deeling. It then checks for an
 * enclosing ViewTag and a direct FlowInfoTag parent and sets a StatusConfig built from the map on
 * the page manager's flow info. doEndTag writes the inherited end output only when it is
 * non-empty.
 */
package com.norlador.intelliweb.taglib;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.UtilMessage;
import com.norlador.intelliweb.view.StatusConfig;

import java.io.IOException;

import javax.servlet.jsp.JspException;

/**
 * 状态配置标签类，响应<f:status/>标签。
 * 
 * 
 */
public class StatusConfigTag extends AbstractInvisibleTag {
    private static Log log = Log.getLogger(StatusConfigTag.class);

    /** 节点处于DEELING状态时候所显示的标签的规则，table的visible的标签值用逗号分开，前面为是否隐藏的表达式。  XXXX?false,YYYY?true。. */
    protected String disablesDeeling;

    /** 节点处于DEELING状态时候所显示的标签的规则，table的visible的标签值用逗号分开，前面为是否隐藏的表达式。  XXXX?false,YYYY?true。. */
    protected String invisiblesDeeling;

    /** 节点处于FINISHED状态时候所显示的标签的规则，table的visible的标签值用逗号分开，前面为是否隐藏的表达式。  XXXX?false,YYYY?true。. */
    protected String disablesFinished;

    /** 节点处于FINISHED状态时候所显示的标签的规则，table的visible的标签值用逗号分开，前面为是否隐藏的表达式。  XXXX?false,YYYY?true。. */
    protected String invisiblesFinished;

    /**
     * 载入所有的属性值。
     * 
     * @see com.norlador.intelliweb.taglib.AbstractInvisibleTag#loadProperties()
     */
    @Override
    public void loadProperties() {
        super.loadProperties();
        // The map keys use underscores, matching the setDisables_deeling-style accessors rather
        // than the camel-case field names. Anything that reads these attributes must use the
        // underscore keys.
        this.addAttribute("disables_deeling", disablesDeeling);
        this.addAttribute("invisibles_deeling", invisiblesDeeling);
        this.addAttribute("disables_finished", disablesFinished);
        this.addAttribute("invisibles_finished", invisiblesFinished);
    }

    /**
     * 计算各类表达式的值，剥离表达式的特殊字符{}。
     * 
     * @exception JspException 如果在计算时系统发生错误。
     */
    @Override
    protected void evaluateExpressions() throws JspException {
        super.evaluateExpressions();
        // A failure is rethrown to the caller.
        try {
                // Values go through the inherited evaluateExpression, keyed by the underscore
                // names, instead of ELSupport.getValue. A failure on one field leaves the later
                // fields holding their raw text.
                disablesDeeling = this
                        .evaluateExpression("disables_deeling", disablesDeeling);
                invisiblesDeeling = this
                        .evaluateExpression("invisibles_deeling", invisiblesDeeling);
                disablesFinished = this
                        .evaluateExpression("disables_finished", disablesFinished);
                invisiblesFinished = this
                        .evaluateExpression("invisibles_finished", invisiblesFinished);
        } catch (JspException jspe) {
            throw jspe;
        }
    }

    /**
     * 在<f:status/>启始标签当中，完成对表单标签构建的管理。
     * 
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    @Override
    public int doStartTag() throws JspException {
        // Evaluation runs before loadProperties so that the attributes map gets evaluated strings,
        // not the raw setter text.
        this.evaluateExpressions();
        loadProperties();

        // The ViewTag check happens after evaluation, so expressions are evaluated even for a tag
        // that then fails with error 0001.
        ViewTag viewTagParent = (ViewTag) findAncestorWithClass(this,
                ViewTag.class);
        if (viewTagParent == null) {
            throw new JspException(UtilMessage.getMessage(
                    "intelliweb.error.0001", new Object[] { "ViewTag" }));
        }

        try {
            // The FlowInfoTag is only checked, never used, because the config goes to the page
            // manager's flow info. A parent of another class ends in the same error 0004 through
            // the ClassCastException catch, as does the null case.
            FlowInfoTag flowInfoTag = (FlowInfoTag) this.getParent();
            if (flowInfoTag == null) {
                throw new JspException(UtilMessage.getMessage(
                        "intelliweb.error.0004", new Object[] { "FlowInfoTag" }));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new JspException(UtilMessage.getMessage(
                    "intelliweb.error.0004", new Object[] { "FlowInfoTag" }));
        }

        // Each doStartTag call builds a new StatusConfig from the map and hands it to
        // setStatusConfig on the flow info.
        viewTagParent.getPageManager().getFlowInfo().setStatusConfig(new StatusConfig(attributes));

        return EVAL_BODY_INCLUDE;
    }

    /**
     * 在<f:status/>结束标签当中，输出结束标签的内容。
     * 
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    @Override
    public int doEndTag() throws JspException {
        try {
            // End output is printed only when it is neither null nor empty. A write failure is
            // rethrown as a JspException.
            if (this.getTagEndOutput() != null && this.getTagEndOutput().length() > 0) {
                pageContext.getOut().print(this.getTagEndOutput());
            }
        } catch (IOException e) {
            throw new JspException(e);
        }
        return EVAL_PAGE;
    }

    /**
     * @return 返回状态配置标签的类型StatusConfig。
     */
    @Override
    protected String getTagType() {
        return "StatusConfig";
    }

    /**
     * @return 返回状态设置标签节点状态请求放置时候的表单配置。
     */
    public String getDisables_deeling() {
        // The underscore accessor names make the JSP-visible bean properties disables_deeling,
        // invisibles_deeling, disables_finished and invisibles_finished.
        return disablesDeeling;
    }

    /**
     * @param disablesDeeling 设置状态设置标签节点状态请求放置时候的表单配置。
     */
    public void setDisables_deeling(String disablesDeeling) {
        this.disablesDeeling = disablesDeeling;
    }

    /**
     * @return 返回状态设置标签节点状态请求放置时候的表单字段显示配置。
     */
    public String getInvisibles_deeling() {
        return invisiblesDeeling;
    }

    /**
     * @param invisiblesDeeling 设置状态设置标签节点状态请求放置时候的表单字段显示配置。
     */
    public void setInvisibles_deeling(String invisiblesDeeling) {
        this.invisiblesDeeling = invisiblesDeeling;
    }

    /**
     * @return 返回状态设置标签节点状态处理完成时候的表单配置。
     */
    public String getDisables_finished() {
        return disablesFinished;
    }

    /**
     * @param disablesFinished 设置状态设置标签节点状态处理完成时候的表单配置。
     */
    public void setDisables_finished(String disablesFinished) {
        this.disablesFinished = disablesFinished;
    }

    /**
     * @return 返回状态设置标签节点状态处理完成时候的表单字段显示配置。
     */
    public String getInvisibles_finished() {
        return invisiblesFinished;
    }

    /**
     * @param invisiblesFinished 设置状态设置标签节点状态处理完成时候的表单字段显示配置。
     */
    public void setInvisibles_finished(String invisiblesFinished) {
        this.invisiblesFinished = invisiblesFinished;
    }
}
