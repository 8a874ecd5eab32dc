/*
 * Renders a group of radio buttons inside a span that carries dataset, field and event-handler
 * attributes, with one input and label per RadioItem. The items are held in an ordered list built
 * through addItem or setItems. getOutput walks the list in order, so list order is display order.
 * Lookup and removal by name scan the list for the first item whose name matches exactly.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.HTML;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * 单选按钮型，用<code>radio</code>元素表示，<code>RadioItem</code>作为其子对象出现。
 * <p>数据集与字段参数：
 * <ul>
 * <li>dataset：数据集</li>
 * <li>field：关联字段</li>
 * </ul>
 * 可选参数为：
 * <ul>
 * <li>itemPlacement：按钮布局，可选vertical或horizontal，默认为vertical</li>
 * </ul>
 * <p>事件处理参数：
 * <ul>
 * <li>onGetValue：获取设置数据集取到值时触发</li>
 * <li>onSetValue：当改变设置数据集字段值时触发</li>
 * <li>onUpdate：当数据集状态由unmodified变为modified时触发</li>
 * </ul>
 */
public class Radio extends AbstractVisibleControl
{

    /** 日志记录器 */
    private static final Log logger = Log.getLogger(Radio.class);

    /** 数据集 */
    protected String dataset;

    /** 字段 */
    protected String field;

    /** 元素排版方式 */
    protected String itemPlacement;

    /** 获取值事件处理 */
    protected String onGetValue;

    /** 设置值事件处理 */
    protected String onSetValue;

    /** 改变事件处理 */
    protected String onUpdate;

    /** 用于存放<code>RadioItem</code>的对象表 */
    private List items = new ArrayList();

    /** 不带参数的构造函数 */
    public Radio()
    {
    }

    //以Map对象实例化本控件
    public Radio(Map pros){
        super(pros);
    }

    //以Element对象实例化本控件
    public Radio(Element elem){
        super(elem);
    }

    @Override
    protected void init2()
    {
        super.init2();

        dataset = super.getProperty("dataset", "");
        field = super.getProperty("field", "");
        // Defaults to vertical. getOutput calls equalsIgnoreCase on this value, so it must stay
        // non-null.
        itemPlacement = super.getProperty("itemPlacement", "vertical");
        onUpdate = super.getProperty("onUpdate", "");
        onGetValue = super.getProperty("onGetValue", "");
        onSetValue = super.getProperty("onSetValue", "");
    }

    /**
     * 取单选按钮元素<code>RadioItem</code>列表
     * @return <code>List</code>对象，其中的值为<code>RadioItem</code>对象
     */
    public List getItems()
    {
        // Returns the list itself, so changes made through it alter what getOutput renders.
        return items;
    }

    /**
     * 设置单选按钮元素<code>RadioItem</code>列表
     * @param items <code>List</code>对象，其中的值为<code>RadioItem</code>对象
     */
    public void setItems(List items)
    {
        // Replaces the list. Every entry must be a RadioItem, since getItem casts each element.
        this.items = items;
    }

    /**
     * 添加一个单选按钮元素
     * @param item 单选按钮元素
     * @return 添加的单选按钮元素
     */
    public RadioItem addItem(RadioItem item)
    {
        items.add(item);
        return item;
    }

    /**
     * 删除一个单选按钮元素
     * @param index 被删除的单选按钮元素在<code>List</code>中的索引
     * @return 被删除的单选按钮元素
     */
    public RadioItem removeItem(int index)
    {
        // Throws IndexOutOfBoundsException for an index outside 0 to size-1, as List.remove does.
        return (RadioItem) items.remove(index);
    }

    /**
     * 删除一个单选按钮元素
     * @param item 单选按钮元素
     * @return <code>false</code>表示单选按钮元素不存在
     */
    public boolean removeItem(RadioItem item)
    {
        return items.remove(item);
    }

    /**
     * 删除指定名称的单选按钮元素
     * @param name 单选按钮元素名称
     * @return <code>false</code>表示单选按钮元素不存在
     */
    public boolean removeItem(String name)
    {
        // getItem returns a RadioItem, so this call resolves to the object overload rather than
        // the index one. When no item matches, it passes null, and List.remove(null) returns false
        // unless the list holds a null entry.
        return removeItem(getItem(name));
    }

    /**
     * 获取一个单选按钮元素
     * @param index 被获取的单选按钮元素在<code>List</code>中的索引
     * @return 单选按钮元素<code>RadioItem</code>
     */
    public RadioItem getItem(int index)
    {
        return (RadioItem) items.get(index);
    }

    /**
     * 获取一个指定名称的单选按钮元素
     * @param name 单选按钮元素的名称
     * @return 单选按钮元素，不存在时返回<code>null</code>
     */
    public RadioItem getItem(String name)
    {
        // A null or blank name never matches, even when an item's name is empty. If several items
        // share a name, the first in list order is returned.
        if (name != null && name.trim().length() != 0)
        {
            int count = items.size();
            for (int i = 0; i < count; i++)
            {
                RadioItem item = getItem(i);
                if (item.getName() != null && item.getName().equals(name))
                {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * 获取控件类别
     * @return 返回字符串"Radio"
     */
    @Override
    public String getControlType()
    {
      return "Radio";
    }
    /**
     * 取产生前台输出的字符串
     * @return 将这个组件的所有元素写出来。
     */
    @Override
    public String getOutput()
    {
        StringBuffer buf = new StringBuffer();

        buf.append("<span ").append(super.getStdProperties());
        buf.append(HTML.getAttribute("dataset", dataset, ""));
        buf.append(HTML.getAttribute("field", field, ""));
        buf.append(HTML.getAttribute("onGetValue", onGetValue, ""));
        buf.append(HTML.getAttribute("onSetValue", onSetValue, ""));
        buf.append(HTML.getAttribute("onUpdate", onUpdate, ""));
        buf.append(" >");

        // All inputs share the name controlId__name, which makes the browser treat them as one
        // group. Each id is controlId_ plus the item's name, or its index when the name is null or
        // empty. With control id r1 and items named a and unnamed, the ids are r1_a and r1_1.
        String nameStr = controlId + "__name";
        int count = items.size();
        for (int i = 0; i < count; i++)
        {
            RadioItem radioItem = getItem(i);
            String itemName = controlId + "_" +
                              (radioItem.getName() == null || radioItem.getName().equals("") ?
                               String.valueOf(i) : radioItem.getName());
            buf.append("<input type=\"radio\" ");
            buf.append(" name=\"").append(nameStr).append("\" ");
            buf.append(" id=\"").append(itemName).append("\" ");
            // Only items with checked true get the checked attribute; the others carry none.
            if (radioItem.checked)
            {
                buf.append(" checked=\"true\" ");
            }
            buf.append(" value=\"").append(radioItem.getValue()).append("\">");
            // The label's for attribute points at the input's id, so clicking the text selects
            // that button.
            buf.append("<label for=\"").append(itemName).append("\">");
            buf.append(radioItem.getLabel()).append("</label>");
            // A line break follows every item except the last, unless the placement is horizontal
            // in any letter case. Three vertical items give two breaks, and horizontal gives none.
            buf.append(i == count - 1 || itemPlacement.equalsIgnoreCase("horizontal") ?
                     "" : "<br>");
        }

        buf.append("</span>");
        logger.logDebug(buf);

        return buf.toString();
    }

    /**
     * 取数据集名称
     * @return 数据集名称
     */
    public String getDataset()
    {
        return dataset;
    }

    /**
     * 设置数据集名称
     * @param dataset 数据集名称
     */
    public void setDataset(String dataset)
    {
        this.dataset = dataset;
    }

    /**
     * 取字段名
     * @return 字段名
     */
    public String getField()
    {
        return field;
    }

    /**
     * 设置对应的字段名
     * @param field 字段名
     */
    public void setField(String field)
    {
        this.field = field;
    }

    /**
     * 取单选按钮在页面上的排列方向
     * @return 排列方向（vertical, horizontal）
     */
    public String getItemPlacement()
    {
        return itemPlacement;
    }

    /**
     * 设置单选按钮在页面上的排列方向
     * @param itemPlacement 排列方向（vertical, horizontal）
     */
    public void setItemPlacement(String itemPlacement)
    {
        this.itemPlacement = itemPlacement;
    }

    /**
     * 取当获取设置数据集取到值时触发的事件处理名
     * @return 事件处理名
     */
    public String getOnGetValue()
    {
        return onGetValue;
    }

    /**
     * 设置当获取设置数据集取到值时触发的事件处理
     * @param onGetValue 事件处理名
     */
    public void setOnGetValue(String onGetValue)
    {
        this.onGetValue = onGetValue;
    }

    /**
     * 取当改变设置数据集字段值时触发的事件处理名
     * @return 事件处理名
     */
    public String getOnSetValue()
    {
        return onSetValue;
    }

    /**
     * 设置当改变设置数据集字段值时触发的事件处理
     * @param onSetValue 事件处理名
     */
    public void setOnSetValue(String onSetValue)
    {
        this.onSetValue = onSetValue;
    }

    /**
     * 取当数据集状态由unmodified变为modified时触发的事件处理名
     * @return 事件处理名
     */
    public String getOnUpdate()
    {
        return onUpdate;
    }

    /**
     * 设置当数据集状态由unmodified变为modified时触发的事件处理
     * @param onUpdate 事件处理名
     */
    public void setOnUpdate(String onUpdate)
    {
        this.onUpdate = onUpdate;
    }

}
