/*
 * Renders a label control as a label element. The standard properties are followed by the dataset,
 * field, onRefresh and caption attributes, all read in init2 with empty defaults. The caption
 * travels as an attribute, and the element's body is left empty. The caption call alone passes an
 * extra false argument to HTML.getAttribute.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.HTML;

import java.util.Map;

import org.jdom.Element;

/**
 * 标签控件类
 */
public class Label
        extends AbstractVisibleControl {
    private static final Log log = Log.getLogger(Label.class);
//--------------------属性--------------------

    /**
     * 页面显示文本
     */
    protected String caption;
    /**
     * 绑定的数据集ID
     */
    protected String dataset;
    /**
     * 绑定的数据集字段
     */
    protected String field;
    /**
     * 刷新时触发的事件
     */
    protected String onRefresh;

    public Label() {
        super();
    }

    public Label(Map props) {
        super(props);
    }

    public Label(Element element) {
        super(element);
    }

    @Override
    protected void init2() {
        super.init2();
        caption = super.getProperty("caption", "");

        dataset = super.getProperty("dataset", "");

        field = super.getProperty("field", "");

        onRefresh = super.getProperty("onRefresh", "");
    }

    @Override
    public String getControlType() {
        return "Label";
    }

    @Override
    public String getOutput() {
        StringBuffer sb = new StringBuffer();
        sb.append("<label ").append(super.getStdProperties());
//dataset属性输出
        sb.append(HTML.getAttribute("dataset", dataset, ""));
//field属性输出
        sb.append(HTML.getAttribute("field", field, ""));
//onRefresh属性输出
        sb.append(HTML.getAttribute("onRefresh", onRefresh, ""));
//caption属性输出
        sb.append(HTML.getAttribute("caption", caption, "", false));
        // The opening tag is closed and immediately followed by the closing tag, so nothing sits
        // between them and the caption reaches the page only through its attribute.
        sb.append(">");
        sb.append("</label>");
        log.logDebug(sb);
        return sb.toString();
    }

    //----------------属性getter、setter---------------------------
    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getDataset() {
        return dataset;
    }

    public void setDataset(String dataset) {
        this.dataset = dataset;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getOnRefresh() {
        return onRefresh;
    }

    public void setOnRefresh(String onRefresh) {
        this.onRefresh = onRefresh;
    }
}
