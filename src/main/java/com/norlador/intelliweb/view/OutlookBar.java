/*
 * Represents one bar of an Outlook control: a labelled group that owns an ordered list of
 * OutlookItem entries and keeps a reference back to its Outlook. getOutput serialises the bar and
 * its items as an object literal. When the bar is active, getOutput also writes the bar's name
 * into the owning Outlook's activeOutlookBarName, which Outlook.getOutput reads right after
 * rendering its bars. setActive(true) writes the same field at once.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.util.Code;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * <p>Title:Outlook条 节点</p>
 *
 * <p>Description:
 * 1.是否当前Outlook条</p>
 *
 * <p>Description:
 * 2.其标签</p>
 *
 * <p>Description:
 * 3.其所属的Outlook及其OutlookItem列表</p>
 *
 */
public class OutlookBar extends AbstractSubControl {
    protected String label;
    protected boolean active;
    protected Outlook outlook;
    /**
     * Every constructor creates this list empty, so add and lookup calls work before any items are
     * given; setOutlookItems replaces it with the caller's list.
     */
    protected List outlookItems;

    public OutlookBar() {
        outlookItems = new ArrayList();
    }

    public OutlookBar(Map properties, Outlook owner) {
        super(properties);
        this.outlook = owner;
        outlookItems = new ArrayList();
    }

    public OutlookBar(Element element, Outlook parentOutlook) {
        super(element);

        this.outlook = parentOutlook;
        outlookItems = new ArrayList();
    }

    @Override
    protected void init() {
        super.init();
        label = super.getProperty("label", "");
        // The flag comes from the property key isActive, not active, and defaults to false.
        active = super.getBooleanProperty("isActive", false);
    }

    public List getOutlookItems() {
        return outlookItems;
    }

    public void setOutlookItems(List s) {
        this.outlookItems = s;
    }

    public OutlookItem addOutlookItem(OutlookItem di) {
        outlookItems.add(di);
        return di;
    }

    public OutlookItem removeOutlookItem(int s) {
        return (OutlookItem) outlookItems.remove(s);
    }

    public boolean removeOutlookItem(OutlookItem di) {
        return outlookItems.remove(di);
    }

    /**
     * A blank or unknown name gives null, so the call returns false unless the list contains a
     * null entry.
     */
    public boolean removeOutlookItem(String itemName) {
        return removeOutlookItem(getOutlookItem(itemName));
    }

    public OutlookItem getOutlookItem(int s) {
        return (OutlookItem) outlookItems.get(s);
    }

    /**
     * Exact, case-sensitive match that returns the first hit; items with a null name never match.
     */
    public OutlookItem getOutlookItem(String itemName) {
        if (itemName == null || itemName.trim().length() == 0) return null;

        int size = outlookItems.size();
        for (int i = 0; i < size; i++) {
            OutlookItem item = getOutlookItem(i);
            if (item.getName() != null && item.getName().equals(itemName))
                return item;
        }
        return null;
    }

    @Override
    public String getControlType() {
        return "OutlookBar";
    }

    @Override
    public String getOutput() {
        // Name and label are written only when non-empty, and a comma goes only between parts
        // already present; e.g. name 'b1', an empty label and one item give
        // {name:'b1',items:[{...}]}, and a bar with nothing set gives {}.
        StringBuffer s = new StringBuffer();
        if (!"".equals(this.name)) {
            s.append("name:'").append(this.name).append("'");
        }
        if (!"".equals(this.label)) {
            if (s.length() > 0) s.append(",");
            // The label goes through Code.encode, while the name is written as given.
            s.append("label:'").append(Code.encode(this.label)).append("'");
        }
        int size = outlookItems.size();
        if (size > 0) {
            if (s.length() > 0) s.append(",");
            s.append("items:[");
            for (int i = 0; i < size; i++) {
                s.append(getOutlookItem(i).getOutput());
                if (i < size - 1) s.append(",");
            }
            s.append("]");
        }
        // This writes to the owner on every render while the bar is active, so an active bar needs
        // a non-null outlook.
        if (this.active) {
            outlook.activeOutlookBarName = this.name;
        }
        return "{" + s.toString() + "}";
    }

    public boolean isVisibleControl() {
        return false;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        // Setting false leaves the owner's field as it is; only the next Outlook.getOutput clears
        // it.
        if (active) {
            outlook.activeOutlookBarName = this.name;
        }
    }

    public Outlook getOutlook() {
        return outlook;
    }

    public void setOutlook(Outlook outlook) {
        this.outlook = outlook;
    }

}
