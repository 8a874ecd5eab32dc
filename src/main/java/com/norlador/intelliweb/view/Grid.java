/*
 * Builds a data grid control from a property map or XML element and renders it as one hidden div
 * whose attributes carry the grid's whole configuration. init2 loads every setting, falling back
 * to a default when a property is absent. For four boolean settings it also records whether the
 * property was given at all. getOutput writes the standard properties, then serialises the column
 * list into a colInfos attribute. buildOptions then packs only the non-default settings and event
 * handler names into a single options attribute. Columns can be added, removed and looked up by
 * index or name before rendering.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * <p>Title: 网格</p>
 * <p>Description: 用于展示数据、编辑数据、录入数据</p>
 */
public class Grid
        extends AbstractVisibleControl {
    /**
     * Shared by all Grid instances; getOutput passes each generated div to it at debug level.
     */
    private static final Log log = Log.getLogger(Grid.class);
    //--------------------------------设定值---------------------------------
    /**
     * 绑定的数据集ID
     */
    protected String dataset;
    /**
     * 是否显示表头
     */
    protected boolean showHeader;
    /**
     * 是否显示表尾
     */
    protected boolean showFooter;
    /**
     * 是否显示指示器
     */
    protected boolean showIndicator;
    /**
     * 是否显示序号
     */
    protected boolean showIndex;
    /**
     * 是否显示标题
     */
    protected boolean showTitle;

    /**
     * 快速模式
     */
    protected boolean quickMode;

    /**
     * Read together with filterRowFlag: this value reaches the output only when that flag is
     * non-null.
     */
    protected boolean showFilterRow;
    /**
     * 非null时表示showFilterRow已设定，需要输出
     */
    private String filterRowFlag;
    /**
     * 是否允许调整列大小
     */
    protected boolean allowResizeColumn;
    /**
     * Null while allowResizeColumn was neither given as a property nor set through its setter.
     * Once it is non-null, buildOptions writes allowResizeColumn even when it equals the default
     * true.
     */
    private String resizeColumnFlag;
    /**
     * 是否自动调整行高
     */
    protected boolean autoFitRowHeight;
    /**
     * Same rule as resizeColumnFlag, applied to autoFitRowHeight.
     */
    private String autoFitRowHeightFlag;
    /**
     * 是否允许拖动列
     */
    protected boolean allowDragColumn;
    /**
     * Same rule as resizeColumnFlag, applied to allowDragColumn.
     */
    private String dragColumnFlag;
    /**
     * 初始时的活动行，-1表示不设定
     */
    protected int activeRowIndex;
    /**
     * 是否只读
     */
    protected String readOnly;
    /**
     * 当过滤后激活,onafterfilter
     */
    protected String onAfterFilter;
    /**
     * 当焦点进入编辑时激活,onfocuscell
     */
    protected String onFocusCell;
    /**
     * 当焦点离开编辑时激活,onblurcell
     */
    protected String onBlurCell;
    /**
     * 点击Grid选择列会激活该事件,onselectcolumnclick
     */
    protected String onSelectColumnClick;

    /**
     * 点击表头时激活的事件,onclickheader
     */
    protected String onClickHeader;
    /**
     * 自定义单行样式
     */
    private String singleRowClassName;
    /**
     * 自定义双行样式
     */
    private String doubleRowClassName;

    //--------------------------------分项值---------------------------------
    protected List columns = new ArrayList();


    public Grid() {
    }

    public Grid(Map props) {
        super(props);
    }

    public Grid(Element element) {
        super(element);
    }

    @Override
    protected void init2() {
        // Calls the superclass first so the inherited settings, including onClick used by
        // buildOptions, are loaded before Grid's own.
        super.init2();
        dataset = super.getProperty("dataset",
                ""); //绑定的数据集，string

        showHeader = super.getBooleanProperty("showHeader", true); //是否显示表头，boolean

        showFooter = super.getBooleanProperty("showFooter", false); //是否显示表尾，boolean

        showIndicator = super.getBooleanProperty("showIndicator", true); //是否显示指示器，boolean

        showIndex = super.getBooleanProperty("showIndex", false); //是否显示序号，boolean

        showTitle = super.getBooleanProperty("showTitle", false); //是否显示标题，boolean

        quickMode = super.getBooleanProperty("quickMode", false); //是否快速显示，boolean

        showFilterRow = super.getBooleanProperty("showFilterRow", true); //是否显示过滤行，boolean
        // getBooleanProperty returns the default when the property is absent, so the boolean alone
        // cannot tell "absent" from "given as true". The raw text is therefore checked as well.
        // With no showFilterRow the field is true and the flag is null, so nothing is emitted.
        // With showFilterRow="true" the flag becomes "y" and showFilterRow:true is written.
        if (super.getProperty("showFilterRow", "").equals("")) {
            filterRowFlag = null;
        }
        else {
            filterRowFlag = "y";
        }
        allowResizeColumn = super.getBooleanProperty("allowResizeColumn", true); //是否允许调整列大小，boolean
        if (super.getProperty("allowResizeColumn", "").equals("")) {
            resizeColumnFlag = null;
        }
        else {
            resizeColumnFlag = "y";
        }

        autoFitRowHeight = super.getBooleanProperty("autoFitRowHeight", true); //是否自动调整行高，boolean
        if (super.getProperty("autoFitRowHeight", "").equals("")) {
            autoFitRowHeightFlag = null;
        }
        else {
            autoFitRowHeightFlag = "y";
        }

        allowDragColumn = super.getBooleanProperty("allowDragColumn", true); //是否允许拖动列，boolean
        if (super.getProperty("allowDragColumn", "").equals("")) {
            dragColumnFlag = null;
        }
        else {
            dragColumnFlag = "y";
        }

        // -1 means no initial active row; buildOptions skips the entry for that value.
        activeRowIndex = super.getIntProperty("activeRowIndex",
                                              -1); //初始时活动行的索引，integer

        // Kept as text: buildOptions emits readOnly only when this equals "true" in any letter
        // case, so "TRUE" counts and "yes" does not.
        readOnly = super.getProperty("readOnly", "false"); //是否只读，string

        onFocusCell = super.getProperty("onFocusCell",
                                        ""); //当焦点进入编辑时激活事件，string
        onBlurCell = super.getProperty("onBlurCell",
                                       ""); //当焦点离开编辑时激活，string

        onAfterFilter = super.getProperty("onAfterFilter",
                                          ""); //当过滤后激活，string

        onSelectColumnClick = super.getProperty("onSelectColumnClick",
                "");

        onClickHeader = super.getProperty("onClickHeader",
                                          ""); //点击表头触发的事件，string

        singleRowClassName = super.getProperty("singleRowClassName",
                                               ""); //自定义单行样式
        doubleRowClassName = super.getProperty("doubleRowClassName",
                                               ""); //自定义双行样式

    }

    @Override
    public String getControlType() {
        return "Grid";
    }

    @Override
    public String getOutput() {
        // The div is written with display:none, so the grid configuration travels in its
        // attributes rather than in visible markup.
        StringBuffer sb = new StringBuffer();
        String stdProperties = super.getStdProperties();
        // The first "onClick=" in the standard properties is renamed to onClickEvent=. The onClick
        // value itself is sent separately inside options as onclick.
        stdProperties = stdProperties.replaceFirst("onClick=", "onClickEvent=");
        sb.append("<div style=\"display:none\" ").append(stdProperties);
        // When there are no columns the colInfos attribute is left out entirely rather than
        // written as an empty array.
        int columnSize = getColumns().size();
        if (columnSize > 0) {
            sb.append(" colInfos=\"[");
            for (int i = 0; i < columnSize; i++) {
                if (i > 0) {
                    sb.append(",");
                }
                // Each column's output is inserted as is and joined with commas. Two columns whose
                // outputs are A and B give colInfos="[A,B]".
                sb.append(getColumn(i).getOutput());
            }
            sb.append("]\"");
        }

        // Appended after colInfos; this is an empty string when no option differs from its
        // default.
        sb.append(buildOptions());
        sb.append("></div>");
        log.logDebug(sb.toString());
        return sb.toString();
    }

    //---------------------- Grid 的Column成员-----------------------------
    /**
     * 加入Column
     * @param column Column
     * @return Column returns the added column
     */
    public Column addColumn(Column column) {
        // Does not check for duplicates. Adding the same column twice makes it appear twice in
        // colInfos.
        columns.add(column);
        return column;
    }

    /**
     * 删除指定索引的Column
     * @param index int
     * @return Column returns the removed column
     */
    public Column removeColumn(int index) {
        // Goes straight to List.remove, so an index outside 0..size-1 throws from the list.
        return (Column) columns.remove(index);
    }

    /**
     * 删除指定的Column
     * @param column Column
     * @return boolean returns true on success
     */
    public boolean removeColumn(Column column) {
        return columns.remove(column);
    }

    /**
     * 删除指定名称的Column
     * @param name String
     * @return boolean returns true on success
     */
    public boolean removeColumn(String name) {
        // When no column has that name, getColumn returns null and List.remove(null) is called.
        // With the default ArrayList this returns false unless a null element was added.
        return removeColumn(getColumn(name));
    }

    /**
     * 获得指定索引处的Column
     * @param index int
     * @return Column returns the column
     */
    public Column getColumn(int index) {
        return (Column) columns.get(index);
    }

    /**
     * 获得指定名称的Column
     * @param name String
     * @return Column returns the column
     */
    public Column getColumn(String name) {
        // A null, empty or whitespace-only name returns null without scanning.
        if (name == null || name.trim().length() == 0) {
            return null;
        }
        int columnSize = columns.size();
        // Linear scan that returns the first column whose name matches exactly (case-sensitive);
        // columns with a null name are skipped.
        for (int i = 0; i < columnSize; i++) {
            Column column = getColumn(i);
            if ( (column.getName() != null) && (column.getName().equals(name))) {
                return column;
            }
        }
        return null;
    }

    //---------------------- Grid的属性-----------------------------
    public String getDataset() {
        return dataset;
    }

    public void setDataset(String dataset) {
        this.dataset = dataset;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public boolean isShowIndicator() {
        return showIndicator;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    public boolean isShowIndex() {
        return showIndex;
    }

    public void setShowIndex(boolean showIndex) {
        this.showIndex = showIndex;
    }

    public boolean isAllowResizeColumn() {
        return allowResizeColumn;
    }

    public void setAllowResizeColumn(boolean allowResizeColumn) {
        this.allowResizeColumn = allowResizeColumn;
        // Setting the flag makes buildOptions always emit allowResizeColumn from now on, including
        // the value true.
        resizeColumnFlag = "y";
    }

    public boolean isAllowDragColumn() {
        return allowDragColumn;
    }

    public void setAllowDragColumn(boolean allowDragColumn) {
        this.allowDragColumn = allowDragColumn;
        // Like setAllowResizeColumn, forces allowDragColumn into the options from now on.
        dragColumnFlag = "y";
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public int getActiveRowIndex() {
        return activeRowIndex;
    }

    public void setActiveRowIndex(int activeRowIndex) {
        this.activeRowIndex = activeRowIndex;
    }

    public String getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(String readOnly) {
        this.readOnly = readOnly;
    }

    public String getOnFocusCell() {
        return onFocusCell;
    }

    public void setOnFocusCell(String onFocusCell) {
        this.onFocusCell = onFocusCell;
    }

    public String getOnBlurCell() {
        return onBlurCell;
    }

    public void setOnBlurCell(String onBlurCell) {
        this.onBlurCell = onBlurCell;
    }

    public String getOnAfterFilter() {
        return onAfterFilter;
    }

    public void setOnAfterFilter(String onAfterFilter) {
        this.onAfterFilter = onAfterFilter;
    }

    public List getColumns() {
        return columns;
    }

    public void setColumns(List columns) {
        // Stores the given list itself, so later addColumn and removeColumn calls change the
        // caller's list.
        this.columns = columns;
    }

    /**
     * Builds a comma-separated key:value list, emitting each setting only when it differs from its
     * default or was explicitly given. For example, dataset "ds1" with showHeader false gives
     * options="{dataset:'ds1',showHeader:false}".
     */
    private String buildOptions() {
        StringBuffer sb = new StringBuffer();
//dataset属性输出
        String dataset = this.dataset;
        // Only the empty string is treated as unset; a null dataset set through the setter is
        // appended as the text null.
        if (!"".equals(dataset)) {
            sb.append("dataset:'").append(dataset).append("'");
        }
//showHeader属性输出
        boolean showHeader = this.showHeader;
        // showHeader and showIndicator default to true, so only false is written. The following
        // boolean settings default to false, so only true is written.
        if (showHeader == false) {
            // A comma is added only when something is already in the buffer, so the list never
            // starts with a separator whichever entries are present.
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append("showHeader:false");
        }
//showFooter属性输出
        boolean showFooter = this.showFooter;
        if (showFooter == true) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append("showFooter:true");
        }
//showIndicator属性输出
        boolean showIndicator = this.showIndicator;
        if (showIndicator == false) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append("showIndicator:false");
        }
//showIndex属性输出
        boolean showIndex = this.showIndex;
        if (showIndex == true) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append("showIndex:true");
        }
//quickMode属性输出
        boolean quickMode = this.quickMode;
        if (quickMode == true) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append("quickMode:true");
        }

//showTitle属性输出
        boolean showTitle = this.showTitle;
        if (showTitle == true) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append("showTitle:true");
        }
//singleRowClassName属性输出
        String singleRowClassName = this.singleRowClassName;
        if (!"".equals(singleRowClassName)) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append("singleRowClassName:'").append(singleRowClassName).append(
                    "'");
        }
//doubleRowClassName属性输出
        String doubleRowClassName = this.doubleRowClassName;
        if (!"".equals(doubleRowClassName)) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append("doubleRowClassName:'").append(doubleRowClassName).append(
                    "'");
        }

//showFilterRow属性输出
        if (filterRowFlag != null) {
            if (sb.length() > 0) {
                sb.append(",");
            }

            sb.append("showFilterRow:");
            if (showFilterRow) {
                sb.append("true");
            }
            else {
                sb.append("false");
            }

        }
//allowResizeColumn属性输出
        if (resizeColumnFlag != null) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append("allowResizeColumn:");
            if (allowResizeColumn) {
                sb.append("true");
            }
            else {
                sb.append("false");
            }

        }
//autoFitRowHeight属性输出
        if (autoFitRowHeightFlag != null) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append("autoFitRowHeight:");
            if (autoFitRowHeight) {
                sb.append("true");
            }
            else {
                sb.append("false");
            }

        }
//allowDragColumn属性输出
        if (dragColumnFlag != null) {
            if (sb.length() > 0) {
                sb.append(",");
            }

            sb.append("allowDragColumn:");
            if (allowDragColumn) {
                sb.append("true");
            }
            else {
                sb.append("false");
            }
        }
//activeRowIndex属性输出
        int activeRowIndex = this.activeRowIndex;
        // Any value other than -1 is written, including other negative numbers.
        if (activeRowIndex != -1) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append("activeRowIndex:").append(activeRowIndex);
        }
//readOnly属性输出
        String readOnly = this.readOnly;
        if ("true".equalsIgnoreCase(readOnly)) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append("readOnly:true");
        }
//onFocusCell事件处理
        String onFocusCell = this.onFocusCell;
        if (!"".equals(onFocusCell)) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append("onfocuscell:'").append(onFocusCell).append("'");
        }
//onBlurCell事件处理
        String onBlurCell = this.onBlurCell;
        if (!"".equals(onBlurCell)) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append("onblurcell:'").append(onBlurCell).append("'");
        }
//onClick事件处理
        String onClick = this.onClick;
        // onClick is inherited; it is written here as onclick because getOutput renamed the
        // matching standard attribute.
        if (!"".equals(onClick)) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append("onclick:'").append(onClick).append("'");
        }
//onAfterFilter事件处理
        String onAfterFilter = this.onAfterFilter;
        if (!"".equals(onAfterFilter)) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append("onafterfilter:'").append(onAfterFilter).append("'");
        }

//onSelectColumnClick事件处理
        String onSelectColumnClick = this.onSelectColumnClick;
        if (!"".equals(onSelectColumnClick)) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append("onselectcolumnclick:'").append(onSelectColumnClick).
                    append("'");
        }
//onClickHeader事件处理
        String onClickHeader = this.onClickHeader;
        if (!"".equals(onClickHeader)) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append("onclickheader:'").append(onClickHeader).append("'");
        }
        // The list is wrapped in braces inside a double-quoted options attribute. Values are
        // inserted without escaping, so a quote inside a handler or class name ends up in the
        // attribute text.
        return (sb.length() > 0 ? (" options=\"{" + sb.toString() + "}\"") : "");
    }

    public boolean isShowFilterRow() {
        return showFilterRow;
    }

    public void setShowFilterRow(boolean showFilterRow) {
        this.showFilterRow = showFilterRow;
        // Forces showFilterRow into the options from now on, like the other flag-setting setters.
        filterRowFlag = "y";
    }

    public boolean isAutoFitRowHeight() {
        return autoFitRowHeight;
    }

    public void setAutoFitRowHeight(boolean autoFitRowHeight) {
        this.autoFitRowHeight = autoFitRowHeight;
        // Forces autoFitRowHeight into the options from now on.
        autoFitRowHeightFlag = "y";
    }

    public String getOnSelectColumnClick() {
        return onSelectColumnClick;
    }

    public void setOnSelectColumnClick(String onSelectColumnClick) {
        this.onSelectColumnClick = onSelectColumnClick;
    }

    public boolean isQuickMode() {
        return quickMode;
    }

    public void setQuickMode(boolean quickMode) {
        this.quickMode = quickMode;
    }

    public String getOnClickHeader() {
        return onClickHeader;
    }

    public void setOnClickHeader(String onClickHeader) {
        this.onClickHeader = onClickHeader;
    }

    public String getSingleRowClassName() {
        return singleRowClassName;
    }

    public void setSingleRowClassName(String singleRowClassName) {
        this.singleRowClassName = singleRowClassName;
    }

    public String getDoubleRowClassName() {
        return doubleRowClassName;
    }

    public void setDoubleRowClassName(String doubleRowClassName) {
        this.doubleRowClassName = doubleRowClassName;
    }


}
