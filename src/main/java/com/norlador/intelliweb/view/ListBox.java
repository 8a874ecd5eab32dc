/*
 * Renders a list box bound to a dataset field, whose choices come from a list dataset or from
 * items added in code. init2 reads every setting with a default. getOutput joins the items' own
 * outputs into a bracketed list and writes it, with every setting, as attributes of an empty span.
 * Each call to HTML.getAttribute receives the same default used in init2. Items are kept in an
 * ordered list and can be added, removed and looked up by index or by name.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.HTML;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * 列表框控件
 */
public class ListBox
        extends AbstractVisibleControl {
    private static final Log log = Log.getLogger(ListBox.class);
//--------------------属性--------------------
    /**
     * 绑定的数据集
     */
    protected String dataset;
    /**
     * 绑定的数据集的字段
     */
    protected String field;
    /**
     * 列表数据集的ID
     */
    protected String listDataset;
    /**
     * 与字段对应的列表字段的代码列
     */
    protected String codeField;
    /**
     * 列表中字段对应显示的文本列
     */
    protected String textField;
    /**
     * 是否多选
     */
    protected boolean multiSelected;
    /**
     * 每行显示的条目数
     */
    protected int itemsPerRow;
    /**
     * 多个代码合并时的分隔符
     */
    protected String separator;
    /**
     * 是否显示操作按钮
     */
    protected boolean showOperButton;
    /**
     * 取值事件
     */
    protected String onGetValue;
    /**
     * 设置值事件
     */
    protected String onSetValue;

    /**
     * Handler name read from the onUpdate property and written as the onUpdate attribute.
     */
    protected String onUpdate;
    //--------------------分项值--------------------
    private List items = new ArrayList();

    public ListBox() {
    }

    public ListBox(Map props) {
        super(props);
    }

    public ListBox(Element element) {
        super(element);
    }

    @Override
    protected void init2() {
        super.init2();
        dataset = super.getProperty("dataset", ""); //绑定的数据集,string
        field = super.getProperty("field", ""); //绑定数据集对应字段
        listDataset = super.getProperty("listDataset", ""); //列表的数据集,string
        codeField = super.getProperty("codeField", ""); //列表数据集的代码字段
        textField = super.getProperty("textField", ""); //列表数据集的文本字段
        // Defaults: multiple selection on, one item per row, comma separator and operation buttons
        // shown. getOutput passes these same values as the attribute defaults.
        multiSelected = super.getBooleanProperty("multiSelected", true); //是否多选,boolean
        itemsPerRow = super.getIntProperty("itemsPerRow", 1); //每行条目数,integer
        separator = super.getProperty("separator", ","); //分隔符,string
        showOperButton = super.getBooleanProperty("showOperButton", true); //是否显示操作按钮,boolean

        onUpdate = super.getProperty("onUpdate", ""); //更新事件,string
        onGetValue = super.getProperty("onGetValue", ""); //取值事件,string
        onSetValue = super.getProperty("onSetValue", ""); //设置值事件,string
    }
    //------------------------------------- public属性----------------------------------------

    public List getItems() {
        // Returns the live list, so changes made by the caller affect the next getOutput.
        return items;
    }

    public void setItems(List items) {
        // Stores the given list itself; later addItem and removeItem calls change the caller's
        // list.
        this.items = items;
    }

    /**
     * 加入Item
     * @param item ListBoxItem
     * @return ListBoxItem returns the new added item
     */
    public ListBoxItem addItem(ListBoxItem item) {
        // Does not check for duplicates; the same item added twice is rendered twice.
        items.add(item);
        return item;
    }

    /**
     * 删除指定索引的Item
     * @param index int
     * @return ListBoxItem returns the removed item
     */
    public ListBoxItem removeItem(int index) {
        // An index outside 0..size-1 throws from List.remove.
        return (ListBoxItem) items.remove(index);
    }

    /**
     * 删除指定的Item
     * @param item ListBoxItem
     * @return boolean returns true on success
     */
    public boolean removeItem(ListBoxItem item) {
        return items.remove(item);
    }

    /**
     * 删除指定名称的Item
     * @param name String
     * @return boolean returns true on success
     */
    public boolean removeItem(String name) {
        // When no item has that name, getItem returns null and List.remove(null) is called. With
        // the default ArrayList this returns false unless a null element was added.
        return removeItem(getItem(name));
    }

    /**
     * 获得指定索引处的Item
     * @param index int
     * @return ListBoxItem returns item
     */
    public ListBoxItem getItem(int index) {
        return (ListBoxItem) items.get(index);
    }

    /**
     * 获得指定名称的Item
     * @param name String
     * @return ListBoxItem returns the item
     */
    public ListBoxItem getItem(String name) {
        // A null, empty or whitespace-only name returns null without scanning.
        if (name == null || name.trim().length() == 0) {
            return null;
        }
        int itemSize = items.size();
        // Returns the first item whose name matches exactly (case-sensitive); items with a null
        // name are skipped.
        for (int i = 0; i < itemSize; i++) {
            ListBoxItem item = getItem(i);
            if ( (item.getName() != null) && (item.getName().equals(name))) {
                return item;
            }
        }
        return null;
    }

    /**
     * 返回控件类型名称
     * @return String returns control type name
     */
    @Override
    public String getControlType() {
        return "ListBox";
    }

    @Override
    public String getOutput() {
        StringBuffer sb = new StringBuffer();
        StringBuffer itemStr = new StringBuffer("");
        // With no items itemStr stays empty, so the items attribute receives its empty default
        // instead of "[]".
        int itemSize = items.size();
        if (itemSize > 0) {
            itemStr.append("[");
            for (int i = 0; i < itemSize; i++) {
                itemStr.append(getItem(i).getOutput());
                // The comma is written after every item except the last. Items whose outputs are
                // a, b and c give [a,b,c].
                if (i < itemSize - 1) {
                    itemStr.append(",");
                }
            }
            itemStr.append("]");
        }
        // The span is opened with the standard properties first, then each list box setting as an
        // attribute.
        sb.append("<span ").append(super.getStdProperties());
        sb.append(HTML.getAttribute("dataset", dataset, ""));
        sb.append(HTML.getAttribute("field", field, ""));
        sb.append(HTML.getAttribute("listDataset", listDataset, ""));
        sb.append(HTML.getAttribute("codeField", codeField, ""));
        sb.append(HTML.getAttribute("textField", textField, ""));
        sb.append(HTML.getAttribute("multiSelected", multiSelected, true));
        sb.append(HTML.getAttribute("itemsPerRow", itemsPerRow, 1));
        sb.append(HTML.getAttribute("separator", separator, ","));
        sb.append(HTML.getAttribute("showOperButton", showOperButton, true));
        // The bracketed list built above is inserted as an attribute value without escaping.
        sb.append(HTML.getAttribute("items", itemStr.toString(), ""));
        sb.append(HTML.getAttribute("onGetValue", onGetValue, ""));
        sb.append(HTML.getAttribute("onSetValue", onSetValue, ""));
        sb.append(HTML.getAttribute("onUpdate", onUpdate, ""));
        // The span is closed straight away; all data is carried in its attributes, not its body.
        sb.append(" >");
        sb.append("</span>");
        log.logDebug(sb);
        return sb.toString();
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

    public String getListDataset() {
        return listDataset;
    }

    public void setListDataset(String listDataset) {
        this.listDataset = listDataset;
    }

    public String getCodeField() {
        return codeField;
    }

    public void setCodeField(String codeField) {
        this.codeField = codeField;
    }

    public String getTextField() {
        return textField;
    }

    public void setTextField(String textField) {
        this.textField = textField;
    }

    public boolean isMultiSelected() {
        return multiSelected;
    }

    public void setMultiSelected(boolean multiSelected) {
        this.multiSelected = multiSelected;
    }

    public int getItemsPerRow() {
        return itemsPerRow;
    }

    public void setItemsPerRow(int itemsPerRow) {
        this.itemsPerRow = itemsPerRow;
    }

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public boolean isShowOperButton() {
        return showOperButton;
    }

    public void setShowOperButton(boolean showOperButton) {
        this.showOperButton = showOperButton;
    }

    public String getOnGetValue() {
        return onGetValue;
    }

    public void setOnGetValue(String onGetValue) {
        this.onGetValue = onGetValue;
    }

    public String getOnSetValue() {
        return onSetValue;
    }

    public void setOnSetValue(String onSetValue) {
        this.onSetValue = onSetValue;
    }

    public String getOnUpdate() {
        return onUpdate;
    }

    public void setOnUpdate(String onUpdate) {
        this.onUpdate = onUpdate;
    }

}
