/*
 * Renders a navigation control as one div element. Its attributes carry the control's settings
 * plus a bars attribute that holds the serialised list of OutlookBar entries, each with its own
 * items. Bars are added, looked up and removed by index, by instance or by exact name. getOutput
 * first clears activeOutlookBarName and serialises the bars. During that step each active bar
 * writes its name back into its owning Outlook, and only afterwards is the attribute written, so
 * the order of the two blocks matters.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.HTML;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * <p>Title: Outlook组件</p>
 *
 * <p>Description: Outlook组件的元素是OutlookBar，一个Outlook对象持有由OutlookBar组成的列表</p>
 *
 * <p>Description:
 * 1.OutlookBar组数</p>
 *
 */
public class Outlook extends AbstractVisibleControl {
    private static final Log logger = Log.getLogger(Outlook.class);

    protected String iconPlacement;
    protected String initPath;
    protected boolean contextRelative;
    protected String target;
    protected String onBeforeChangeItem;
    protected String onAfterChangeItem;
    protected String onClickItem;
    /**
     * Kept in insertion order, which is also the render order; setOutlookBars puts the caller's
     * list reference in place of this one.
     */
    private List outlookBars = new ArrayList();
    /**
     * Public because OutlookBar writes it directly; it only has meaning during and after
     * getOutput, which resets it.
     */
    public String activeOutlookBarName;

    public Outlook() {
    }

    public Outlook(Map properties) {
        super(properties);
    }

    public Outlook(Element element) {
        super(element);

    }

    @Override
    protected void init2() {
        super.init2();
        // Read in init2 after the parent's init2; the strings default to empty and contextRelative
        // defaults to true.
        iconPlacement = super.getProperty("iconPlacement", "");
        initPath = super.getProperty("initPath", "");
        target = super.getProperty("target", "");
        contextRelative = super.getBooleanProperty("contextRelative", true);
        onAfterChangeItem = super.getProperty("onAfterChangeItem", "");
        onBeforeChangeItem = super.getProperty("onBeforeChangeItem", "");
        onClickItem = super.getProperty("onClickItem", "");
    }

    public List getOutlookBars() {
        return outlookBars;
    }

    public void setOutlookBars(List s) {
        this.outlookBars = s;
    }

    public OutlookBar addOutlookBar(OutlookBar di) {
        outlookBars.add(di);
        return di;
    }

    /**
     * Removal by index; an index outside 0..size-1 makes the list throw IndexOutOfBoundsException.
     */
    public OutlookBar removeOutlookBar(int s) {
        return (OutlookBar) outlookBars.remove(s);
    }

    public boolean removeOutlookBar(OutlookBar di) {
        return outlookBars.remove(di);
    }

    /**
     * A blank or unknown name makes getOutlookBar return null, and List.remove(null) then returns
     * false unless the list holds a null entry.
     */
    public boolean removeOutlookBar(String name) {
        return removeOutlookBar(getOutlookBar(name));
    }

    public OutlookBar getOutlookBar(int s) {
        return (OutlookBar) outlookBars.get(s);
    }

    /**
     * Exact, case-sensitive match; with duplicate names the first bar in list order is returned,
     * and bars with a null name never match.
     */
    public OutlookBar getOutlookBar(String name) {
        if (name == null || name.trim().length() == 0) return null;

        int size = outlookBars.size();
        for (int i = 0; i < size; i++) {
            OutlookBar item = getOutlookBar(i);
            if (item.getName() != null && item.getName().equals(name))
                return item;
        }
        return null;
    }

    @Override
    public String getControlType() {
        return "Outlook";
    }

    @Override
    public String getOutput() {
        StringBuffer s = new StringBuffer("");
        // Cleared so that only bars whose active flag is set at render time name the active bar;
        // with several active bars the last one in list order wins, because each one overwrites
        // the field.
        activeOutlookBarName = null;
        int size = outlookBars.size();
        // With no bars, the bars attribute gets an empty string rather than []; otherwise, e.g.,
        // two bars give [{...},{...}], with commas only between entries.
        if (size > 0) {
            s.append("[");
            for (int i = 0; i < size; i++) {
                s.append(getOutlookBar(i).getOutput());
                if (i < size - 1) s.append(",");
            }
            s.append("]");
        }

        StringBuffer s2 = new StringBuffer("");

        s2.append("<div ").append(super.getStdProperties());

        s2.append(HTML.getAttribute("iconPlacement", this.iconPlacement, ""));
        s2.append(HTML.getAttribute("initPath", this.initPath, ""));
        s2.append(HTML.getAttribute("target", this.target, ""));
        s2.append(HTML.getAttribute("contextRelative", this.contextRelative, true));
        s2.append(HTML.getAttribute("onAfterChangeItem", this.onAfterChangeItem, ""));
        s2.append(HTML.getAttribute("onBeforeChangeItem", this.onBeforeChangeItem, ""));
        s2.append(HTML.getAttribute("onClickItem", this.onClickItem, ""));
        // Appended after the loop above because the bars set this field while they render.
        s2.append(HTML.getAttribute("activeOutlookBarName", this.activeOutlookBarName, ""));
        s2.append(HTML.getAttribute("bars", s.toString(), ""));

        s2.append("></div>");
        logger.logDebug(s2.toString());
        return s2.toString();
    }

    public String getIconPlacement() {
        return iconPlacement;
    }

    public void setIconPlacement(String iconPlacement) {
        this.iconPlacement = iconPlacement;
    }

    public String getInitPath() {
        return initPath;
    }

    public void setInitPath(String initPath) {
        this.initPath = initPath;
    }

    public boolean isContextRelative() {
        return contextRelative;
    }

    public void setContextRelative(boolean contextRelative) {
        this.contextRelative = contextRelative;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getOnBeforeChangeItem() {
        return onBeforeChangeItem;
    }

    public void setOnBeforeChangeItem(String onBeforeChangeItem) {
        this.onBeforeChangeItem = onBeforeChangeItem;
    }

    public String getOnAfterChangeItem() {
        return onAfterChangeItem;
    }

    public void setOnAfterChangeItem(String onAfterChangeItem) {
        this.onAfterChangeItem = onAfterChangeItem;
    }

    public String getOnClickItem() {
        return onClickItem;
    }

    public void setOnClickItem(String onClickItem) {
        this.onClickItem = onClickItem;
    }
}
