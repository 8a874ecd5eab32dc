/*
 * Renders a group box that contains other controls, showing an optional caption. getOutput opens a
 * fieldset tag, with a legend when a caption is set, and leaves it open. getEndOutput supplies the
 * matching close, so the two must be emitted as a pair with the contents in between.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;

import java.util.Map;

import org.jdom.Element;

/**
 * 分组框控件，为容器控件
 */
public class GroupBox
        extends AbstractVisibleControl {
    private static final Log log = Log.getLogger(GroupBox.class);
    //--------------------属性--------------------
    /**
     * 分组框标题
     */
    protected String caption;

    public GroupBox() {
        super();
    }

    public GroupBox(Map props) {
        super(props);
    }

    public GroupBox(Element element) {
        super(element);
    }

    @Override
    protected void init2() {
        super.init2();
        caption = super.getProperty("caption", "");
    }

    @Override
    public String getControlType() {
        return "GroupBox";
    }

    @Override
    public boolean isContainerControl() {
        // Returning true marks this control as one that encloses other controls between its
        // opening and closing output.
        return true;
    }

    @Override
    public String getEndOutput() {
        StringBuffer sb = new StringBuffer("");
        sb.append("</fieldset>");
        return sb.toString();
    }

    @Override
    public String getOutput() {
        StringBuffer sb = new StringBuffer("");
        sb.append("<fieldset ").append(super.getStdProperties()).append(">");
//caption属性输出
        String caption = this.caption;
        // An empty caption produces no legend element at all.
        if (!"".equals(caption)) {
            sb.append("<legend class=\"groupbox_title\">").append(caption).
                    append("</legend>");
        }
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

}
