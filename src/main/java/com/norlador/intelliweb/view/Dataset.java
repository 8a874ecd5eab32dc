package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.Code;
import com.norlador.intelliweb.util.RecordValueObject;
import com.norlador.intelliweb.util.UtilMessage;
import com.norlador.intelliweb.util.UtilProperties;
import com.norlador.intelliweb.util.UtilRecord;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.jdom.Element;

/**
 * 体现为ViewEngine数据集
 */
public class Dataset extends AbstractControl {

    /**
     * Server-side dataset control holding field definitions, records and parameters, with a cursor
     * over the records, rendered by getOutput as a client script block. The cursor runs from -1
     * (before first) to recordList.size() (after last), and only positions 0..size-1 have a
     * current record.
     */
    private static final Log logger = Log.getLogger(Dataset.class);

    /**
     * The field list.
     */
    private List fieldList;

    /**
     * The record list.
     */
    private List recordList;

    /**
     * The parameter list.
     */
    private List parameterList;

    /**
     * The current index.
     */
    private int currentIndex;

    /**
     * the total size of records in the query result.
     */
    protected int totalSize;

    /**
     * The current record.
     */
    private Record currentRecord = null;

    /**
     * The page no of current dataset,paging data
     */
    protected int pageNo;

    /**
     * The DatasetDefinitionID.
     */
    protected String datasetDefinition;

    /**
     * The DatasetRef.
     */
    protected String datasetRef;

    /**
     * The page size of current dataset,paging data
     */
    protected int pageSize;

    /**
     * The get data command
     */
    protected String loadDataCommand;

    /**
     * Whether the client should update the total records ("true"/"false"), empty if not set.
     */
    protected String needUpdateTotalRecords;

    /**
     * The simple filter.
     */
    protected String filter;

    /**
     * The readOnly.
     */
    protected String readOnly;

    /**
     * The cacheLoadedPage.
     */
    protected boolean cacheLoadedPage;

    /**
     * If a confirm box should display when deleting a record. The confirmDelete.
     */
    protected boolean confirmDelete;

    /**
     * If a confirm box should display when canceling a record. The confirmCanel.
     */
    protected boolean confirmCancel;

    /**
     * If allow multiple records selection.
     */
    protected boolean allowMultiSelect;

    /**
     * The extra tag.
     */
    protected String tag;

    /**
     * If caching the un-modified value of the record.
     */
    protected boolean saveOldValue;

    /**
     * If want to query the total records.
     */
    protected boolean calculateTotalSize;

    /**
     * If want to query the total records translate value.
     */
    protected String calculateTotalSizeValue;

    /**
     * If visible.
     */
    protected String visible;

    /**
     * If enabled.
     */
    protected String enabled;

    /**
     * The onaftercancel.
     */
    protected String onAfterCancel;

    /**
     * The onafterchange.
     */
    protected String onAfterChange;

    /**
     * The onafterdelete.
     */
    protected String onAfterDelete;

    /**
     * The onafterinsert.
     */
    protected String onAfterInsert;

    /**
     * The onafterscroll.
     */
    protected String onAfterScroll;

    /**
     * The onafterupdate.
     */
    protected String onAfterUpdate;

    /**
     * The onafterflushdata.
     */
    protected String onAfterFlushData;

    /**
     * The onbeforecancel.
     */
    protected String onBeforeCancel;

    /**
     * The onbeforechange.
     */
    protected String onBeforeChange;

    /**
     * The onbeforedelete.
     */
    protected String onBeforeDelete;

    /**
     * The onbeforeflushdata.
     */
    protected String onBeforeFlushData;

    /**
     * The onbeforeinsert.
     */
    protected String onBeforeInsert;

    /**
     * The onbeforeloaddetail.
     */
    protected String onBeforeLoadDetail;

    /**
     * The onbeforescroll.
     */
    protected String onBeforeScroll;

    /**
     * The onbeforeupdate.
     */
    protected String onBeforeUpdate;

    /**
     * The onfilterrecord.
     */
    protected String onFilterRecord;

    /**
     * The ongetvalue.
     */
    protected String onGetValue;

    /**
     * The oninitfield.
     */
    protected String onInitField;

    /**
     * The onsetvalue.
     */
    protected String onSetValue;

    /**
     * The onbeforeinit.
     */
    protected String onBeforeInit;

    /**
     * The onafterinit.
     */
    protected String onAfterInit;

    /**
     * The onChangeState.
     */
    protected String onChangeState;

    /**
     * If the control should output to client.
     */
    protected boolean outputToClient;

    /**
     * The constant INDEX_BEFORE_FIRST.
     */
    public static final int INDEX_BEFORE_FIRST = -1;

    /**
     * the constructor.
     */
    public Dataset() {
        // All three lists start empty, so the list methods never meet null unless a setter is
        // given null.
        super();
        fieldList = new ArrayList();
        recordList = new ArrayList();
        parameterList = new ArrayList();
    }

    /**
     * the constructor.
     *
     * @param attributes The attributes.
     */
    public Dataset(Map attributes) {
        super(attributes);
        fieldList = new ArrayList();
        recordList = new ArrayList();
        parameterList = new ArrayList();
    }

    /**
     * The constructor.
     *
     * @param element The element.
     */
    public Dataset(Element element) {
        super(element);

        fieldList = new ArrayList();
        recordList = new ArrayList();
        parameterList = new ArrayList();

        // Every child element becomes a Field whatever its tag name, in document order, which is
        // also the order the fields are rendered in.
        List children = element.getChildren();
        Element child = null;
        for (int i = 0; children != null && i < children.size(); i++) {
            child = (Element) children.get(i);
            fieldList.add(new Field(child));
        }
    }

    /**
     * Init.
     */
    @Override
    protected void init2() {
        super.init2();

        // A freshly initialised dataset has no current record, and the value accessors throw until
        // the cursor is moved.
        currentIndex = INDEX_BEFORE_FIRST;
        pageNo = 1;
        totalSize = 0;

        datasetDefinition =
                getProperty("datasetDefinition", "");

        // The pageNo attribute replaces the 1 set above; the default of 1 makes page numbering
        // 1-based.
        pageNo = getIntProperty("pageNo", 1);

        datasetRef = getProperty("datasetRef", "");

        // A pageSize attribute wins over the framework-wide default from properties. A pageSize of
        // 0 makes getPageRecords render no records, and a negative one renders all of them.
        setPageSize(getIntProperty("pageSize",
                UtilProperties.getPropertyInt("intelliweb.default.pagesize")));
        loadDataCommand =
                getProperty("loadDataCommand", "");

        needUpdateTotalRecords = getProperty(
                "needUpdateTotalRecords", "");

        filter = getProperty("filter", "");

        // readOnly, visible and enabled are kept as strings, and getOutput compares them
        // case-insensitively, so "TRUE" and "True" count as true.
        readOnly = getProperty("readOnly", "false");

        cacheLoadedPage = getBooleanProperty(
                "cacheLoadedPage", true);

        confirmDelete = getBooleanProperty(
                "confirmDelete", true);

        confirmCancel = getBooleanProperty(
                "confirmCancel", true);

        allowMultiSelect = getBooleanProperty(
                "allowMultiSelect", false);

        tag = getProperty("tag", "");

        saveOldValue = getBooleanProperty(
                "isSaveOldValue", false);

        // The same attribute is read twice: here as a boolean for the value, and below as raw text
        // so getOutput can tell "not given" (empty) from "given as false".
        calculateTotalSize = getBooleanProperty(
                "calculateTotalSize", false);

        // An empty string here means the attribute was absent, and getOutput then writes no
        // calculateTotalSize property at all.
        calculateTotalSizeValue = getProperty(
                "calculateTotalSize", "");

        outputToClient = getBooleanProperty(
                "outputToClient", true);

        visible = getProperty("visible", "true");

        enabled = getProperty("enabled", "true");

        onAfterCancel = getProperty("onAfterCancel", "");

        onAfterChange = getProperty("onAfterChange", "");

        onAfterDelete = getProperty("onAfterDelete", "");

        onAfterInsert = getProperty("onAfterInsert", "");

        onAfterScroll = getProperty("onAfterScroll", "");

        onAfterUpdate = getProperty("onAfterUpdate", "");

        onAfterFlushData = getProperty("onAfterFlushData", "");

        onBeforeCancel = getProperty("onBeforeCancel", "");

        onBeforeChange = getProperty("onBeforeChange", "");

        onBeforeDelete = getProperty("onBeforeDelete", "");

        onBeforeFlushData = getProperty("onBeforeFlushData", "");

        onBeforeInsert = getProperty("onBeforeInsert", "");

        onBeforeLoadDetail =
                getProperty("onBeforeLoadDetail", "");

        onBeforeScroll = getProperty("onBeforeScroll", "");

        onBeforeUpdate = getProperty("onBeforeUpdate", "");

        onFilterRecord = getProperty("onFilterRecord", "");

        onGetValue = getProperty("onGetValue", "");

        onInitField = getProperty("onInitField", "");

        onSetValue = getProperty("onSetValue", "");

        onBeforeInit = getProperty("onBeforeInit", "");

        onAfterInit = getProperty("onAfterInit", "");

        onChangeState = getProperty("onChangeState", "");
    }

    /**
     * Get the output.
     */
    @Override
    public String getOutput() {
        // Builds a script block that creates a client Dataset named by the control id, calls init
        // with a JSON-like literal (keys unquoted), then assigns only the properties that differ
        // from their defaults. The id is used both as a script variable name and as a quoted
        // string.
        StringBuffer output = new StringBuffer();
        StringBuffer jsonData = new StringBuffer();
        try {
            String id = getId();
            // Only the first page of held records is rendered, while pageCount and totalSize
            // describe the whole result.
            List pageRecords = getPageRecords();
            int fieldCount = fieldList.size();
            int recordCount = pageRecords.size();
            int parameterCount = parameterList.size();

            jsonData.append("{");
            jsonData.append("id:\"").append(id).append("\",");
            jsonData.append("pageCount:").append(getPageCount()).append(",");
            jsonData.append("pageNo:").append(getPageNo()).append(",");
            jsonData.append("pageSize:").append(getPageSize()).append(",");
            jsonData.append("totalSize:").append(getTotalSize()).append(",");

            // The filter is the only free-text value passed through Code.encode before embedding;
            // the handler strings and tag below are appended as they are.
            if (filter.length() > 0) {
                jsonData.append("filter:\"").append(Code.encode(filter)).append("\",");
            }
            if (fieldCount > 0) {
                jsonData.append("fields:[");
                for (int i = 0; i < fieldCount; i++) {
                    jsonData.append(((Field) fieldList.get(i)).getOutput());
                    if (i < fieldCount - 1) {
                        jsonData.append(",");
                    }
                }
                jsonData.append("],");
            }
            if (recordCount > 0) {
                jsonData.append("records:[");
                for (int i = 0; i < recordCount; i++) {
                    jsonData.append(((Record) pageRecords.get(i)).getOutput(this));
                    if (i < recordCount - 1) {
                        jsonData.append(",");
                    }
                }
                jsonData.append("],");
            }
            if (parameterCount > 0) {
                jsonData.append("parameters:[");
                for (int i = 0; i < parameterCount; i++) {
                    jsonData.append(((Parameter) parameterList.get(i)).getOutput());
                    if (i < parameterCount - 1) {
                        jsonData.append(",");
                    }
                }
                jsonData.append("],");
            }

            String jsonStr = "";
            // Every section ends with a comma and totalSize is always written, so the last
            // character is a comma and is dropped before the closing brace. For example
            // "{id:\"ds1\",...,totalSize:5," becomes "{id:\"ds1\",...,totalSize:5}".
            if (jsonData.lastIndexOf(",") > 0) {
                jsonStr = jsonData.substring(0, jsonData.length() - 1);
            } else {
                jsonStr = jsonData.toString();
            }
            jsonStr += "}";

            output.append("<script language=\"javascript\">\n");
            output.append("var ").append(id).append(" = new Dataset(\"").append(id).append("\");");
            // The whole literal is passed to init as one single-quoted string argument.
            output.append(id).append(".init('").append(jsonStr).append("');");
            if (loadDataCommand.length() > 0) {
                output.append(id).append(".loadDataCommand=\"").append(loadDataCommand).append("\";");
            }
            // Only the texts true and false (any case) are written; empty or any other text leaves
            // updateTotalRecords unset on the client object.
            if (needUpdateTotalRecords.equalsIgnoreCase("true")) {
                output.append(id).append(".updateTotalRecords=true;");
            } else if (needUpdateTotalRecords.equalsIgnoreCase("false")) {
                output.append(id).append(".updateTotalRecords=false;");
            }
            // From here on each flag is written only when it differs from the default read in
            // init2, and each handler only when it is non-empty.
            if (readOnly.equalsIgnoreCase("true")) {
                output.append(id).append(".readOnly=true;");
            }
            if (visible.equalsIgnoreCase("false")) {
                output.append(id).append(".visible=false;");
            }
            if (enabled.equalsIgnoreCase("false")) {
                output.append(id).append(".enabled=false;");
            }
            if (!cacheLoadedPage) {
                output.append(id).append(".cacheLoadedPage=false;");
            }
            if (!confirmDelete) {
                output.append(id).append(".confirmDelete=false;");
            }
            if (!confirmCancel) {
                output.append(id).append(".confirmCancel=false;");
            }
            // Written only when the attribute was present or setCalculateTotalSize was called,
            // since that setter marks the raw value as "1".
            if (!calculateTotalSizeValue.equals("")) {
                output.append(id).append(".calculateTotalSize=").append(calculateTotalSize).append(";");
            }
            if (allowMultiSelect) {
                output.append(id).append(".allowMultiSelect=true;");
            }
            if (tag.length() > 0) {
                output.append(id).append(".tag=\"").append(tag).append("\";");
            }
            if (saveOldValue) {
                output.append(id).append(".isSaveOldValue=true;");
            }
            if (onAfterCancel.length() > 0) {
                output.append(id).append(".onaftercancel=\"").append(onAfterCancel).append("\";");
            }
            if (onAfterChange.length() > 0) {
                output.append(id).append(".onafterchange=\"").append(onAfterChange).append("\";");
            }
            if (onAfterDelete.length() > 0) {
                output.append(id).append(".onafterdelete=\"").append(onAfterDelete).append("\";");
            }
            if (onAfterInsert.length() > 0) {
                output.append(id).append(".onafterinsert=\"").append(onAfterInsert).append("\";");
            }
            if (onAfterScroll.length() > 0) {
                output.append(id).append(".onafterscroll=\"").append(onAfterScroll).append("\";");
            }
            if (onAfterUpdate.length() > 0) {
                output.append(id).append(".onafterupdate=\"").append(onAfterUpdate).append("\";");
            }
            if (onAfterFlushData.length() > 0) {
                output.append(id).append(".onafterflushdata=\"").append(onAfterFlushData).append("\";");
            }
            if (onBeforeCancel.length() > 0) {
                output.append(id).append(".onbeforecancel=\"").append(onBeforeCancel).append("\";");
            }
            if (onBeforeChange.length() > 0) {
                output.append(id).append(".onbeforechange=\"").append(onBeforeChange).append("\";");
            }
            if (onBeforeDelete.length() > 0) {
                output.append(id).append(".onbeforedelete=\"").append(onBeforeDelete).append("\";");
            }
            if (onBeforeInsert.length() > 0) {
                output.append(id).append(".onbeforeinsert=\"").append(onBeforeInsert).append("\";");
            }
            if (onBeforeScroll.length() > 0) {
                output.append(id).append(".onbeforescroll=\"").append(onBeforeScroll).append("\";");
            }
            if (onBeforeUpdate.length() > 0) {
                output.append(id).append(".onbeforeupdate=\"").append(onBeforeUpdate).append("\";");
            }
            if (onBeforeFlushData.length() > 0) {
                output.append(id).append(".onbeforeflushdata=\"").append(onBeforeFlushData).append("\";");
            }
            if (onBeforeLoadDetail.length() > 0) {
                output.append(id).append(".onbeforeloaddetail=\"").append(onBeforeLoadDetail).append("\";");
            }
            if (onFilterRecord.length() > 0) {
                output.append(id).append(".onfilterrecord=\"").append(onFilterRecord).append("\";");
            }
            if (onInitField.length() > 0) {
                output.append(id).append(".oninitfield=\"").append(onInitField).append("\";");
            }
            if (onGetValue.length() > 0) {
                output.append(id).append(".ongetvalue=\"").append(onGetValue).append("\";");
            }
            if (onSetValue.length() > 0) {
                output.append(id).append(".onsetvalue=\"").append(onSetValue).append("\";");
            }
            if (onBeforeInit.length() > 0) {
                output.append(id).append(".onbeforeinit=\"").append(onBeforeInit).append("\";");
            }
            if (onAfterInit.length() > 0) {
                output.append(id).append(".onafterinit=\"").append(onAfterInit).append("\";");
            }
            if (onChangeState.length() > 0) {
                output.append(id).append(".onchangestate=\"").append(onChangeState).append("\";");
            }
            output.append("</script>\n");
        } catch (Exception e) {
            // On any exception the partly built script, possibly without its closing tag, is still
            // logged and returned.
            e.printStackTrace();
        }
        logger.logDebug(output);
        return output.toString();
    }

    /**
     * Add a field.
     *
     * @param field The field.
     */
    public void addField(Field field) {
        fieldList.add(field);
    }

    /**
     * Add a parameter.
     *
     * @param parameter The parameter.
     */
    public void addParameter(Parameter parameter) {

        // An existing parameter with the same name is removed first, so this method keeps names
        // unique and the replacement ends up last in the list.
        int index = -1;
        Parameter parameter1 = null;
        for (int i = 0; parameterList != null && i < parameterList.size(); i++) {
            parameter1 = (Parameter) parameterList.get(i);
            if (parameter1.getName().equals(parameter.getName())) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            parameterList.remove(index);
        }

        parameterList.add(parameter);
    }

    /**
     * Get the controlType.
     */
    @Override
    public String getControlType() {
        return "Dataset";
    }

    /**
     * @param fieldList The fieldList to set.
     */
    public void setFieldList(List fieldList) {
        // The given list is kept, not copied, so later changes by the caller show up in this
        // dataset.
        this.fieldList = fieldList;
    }

    /**
     * @return Returns the fieldList.
     */
    public List getFieldList() {
        return fieldList;
    }

    /**
     * Find a field by name.
     *
     * @param fieldName The field name.
     */
    private Field findField(String fieldName) {
        // Returns the first field whose name equals fieldName exactly (case-sensitive); null when
        // nothing matches or fieldList is null.
        Field field = null;
        Field field1 = null;
        for (int i = 0; fieldList != null && i < fieldList.size(); i++) {
            field1 = (Field) fieldList.get(i);
            if (field1.getName().equals(fieldName)) {
                field = field1;
                break;
            } else {
                field = null;
            }
        }
        return field;
    }

    /**
     * Retrieve a field by field name.
     *
     * @param fieldName The field name.
     */
    public Field getField(String fieldName) {
        return findField(fieldName);
    }

    /**
     * @param recordList The recordList to set.
     */
    public void setRecordList(List recordList) {
        // Replacing the list does not move the cursor; currentIndex and currentRecord keep their
        // old values.
        this.recordList = recordList;
    }

    /**
     * @return Returns the recordList.
     */
    public List getRecordList() {
        return recordList;
    }

    /**
     * Retrieve the <code>index</code>th record.
     *
     * @param index The index of the wanted record.
     */
    public Record getRecord(int index) {
        // The index is not range-checked here; List.get throws IndexOutOfBoundsException outside
        // 0..size-1. Null is returned only when recordList is null.
        Record record = null;
        if (recordList != null) {
            record = (Record) recordList.get(index);
        }
        return record;
    }

    /**
     * Is this control a visible control.
     */
    @Override
    public boolean isVisibleControl() {
        return false;
    }

    /**
     * Get the total records (of current page).
     */
    public int size() {
        // Counts every held record, which can be more than the rendered page when pageSize is
        // smaller.
        int size = 0;
        if (recordList != null) {
            size = recordList.size();
        }
        return size;
    }

    /**
     * Move to the index.
     *
     * @param index
     *            The index.
     */
    private void seekIndex(int index) {
        // Clamps instead of failing. With 3 records: -5 gives -1, 1 gives 1, 7 gives 3 (after
        // last); with no records every index gives -1. currentRecord is non-null only for
        // 0..size-1.
        if (recordList.size() == 0) {
            currentIndex = INDEX_BEFORE_FIRST;
            currentRecord = null;
        } else if (index < 0) {
            currentIndex = INDEX_BEFORE_FIRST;
            currentRecord = null;
        } else if (index >= recordList.size()) {
            currentIndex = recordList.size();
            currentRecord = null;
        } else {
            currentIndex = index;
            currentRecord = (Record) recordList.get(index);
        }
    }

    /**
     * Retrieve the records of current page.
     */
    public List getPageRecords() {
        // only provide the first page size records
        List pageRecordList = recordList;
        // subList is a view backed by recordList, not a copy, so structural changes to recordList
        // while the view is in use invalidate it. Example: pageSize 10 with 25 records gives
        // records 0..9; pageSize -1 gives all 25.
        if (pageSize >= 0 && pageSize < recordList.size()) {
            pageRecordList = recordList.subList(0, pageSize);
        }
        return pageRecordList;
    }

    /**
     * Is before the first record.
     */
    public boolean isBeforeFirst() {
        return (currentIndex == INDEX_BEFORE_FIRST);
    }

    /**
     * If it has next record.
     */
    public boolean hasNext() {
        // True when a real record follows the cursor; from before-first (-1) this holds as soon as
        // one record exists.
        return (currentIndex < recordList.size() - 1) && (recordList.size() > 0);
    }

    /**
     * Move to the first record.
     */
    public Record moveFirst() {
        seekIndex(0);
        return getCurrentRecord();
    }

    /**
     * Move to the last record.
     */
    public Record moveLast() {
        // On an empty list the cursor goes to before-first and null is returned.
        if (recordList.size() > 0) {
            seekIndex(recordList.size() - 1);
        } else {
            moveBeforeFirst();
        }
        return getCurrentRecord();
    }

    /**
     * Move to the previous record.
     */
    public Record movePrev() {
        // Stepping back from 0 or -1 lands on -1, because seekIndex turns -2 into -1; stepping
        // back from after-last reaches the last record.
        currentIndex--;
        seekIndex(currentIndex);
        return getCurrentRecord();
    }

    /**
     * Move to the next record.
     */
    public Record moveNext() {
        // Stepping past the last record leaves the cursor at size with a null record, and repeated
        // calls stay there.
        currentIndex++;
        seekIndex(currentIndex);
        return getCurrentRecord();
    }

    /**
     * Move to any record.
     *
     * @param index The index.
     */
    public Record move(int index) {
        // if index < 0, just put the first one.
        if (index < 0) {
            index = 0;
        }
        // if index >= maxsize, just put the last one.
        if (index >= recordList.size()) {
            // On an empty list this yields -1, which seekIndex treats as before-first.
            index = recordList.size() - 1;
        }
        seekIndex(index);
        return getCurrentRecord();
    }

    /**
     * Move to the beforeFirst position.
     */
    public void moveBeforeFirst() {
        seekIndex(INDEX_BEFORE_FIRST);
        currentRecord = null;
    }

    /**
     * Get the current index.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Get the current record.
     */
    public Record getCurrentRecord() {
        return currentRecord;
    }

    /**
     * Set current record.
     *
     * @param index The index.
     */
    public void setCurrentIndex(int index) {
        // clearOtherCurrent receives the requested index, not the snapped one, so an out-of-range
        // request calls setCurrent(false) on every record and flags none; the record at an index
        // inside the list is flagged current.
        move(index);
        clearOtherCurrent(index);
        if (currentIndex == index && currentRecord != null) {
            currentRecord.setCurrent(true);
        }
    }

    /**
     * Set the current record.
     *
     * @param record The record.
     */
    public void setCurrentRecord(Record record) {
        // contains and indexOf use equals, so among records that compare equal the first position
        // is chosen; a record not in the list leaves the cursor unchanged.
        if (recordList.contains(record)) {
            setCurrentIndex(recordList.indexOf(record));
        }
    }

    /**
     * Add a record.
     *
     * @param record The record.
     */
    public Record addRecord(Record record) {
        // Moving the cursor onto the new record makes later setValue calls write into it.
        recordList.add(record);
        moveLast();
        return record;
    }

    /**
     * Remove record.
     *
     * @param record The record.
     */
    public void removeRecord(Record record) {
        if (record != null) {
            // List.remove(Object) takes out only the first equal element.
            recordList.remove(record);

            // resets the current index
            if (currentIndex > recordList.size() - 1) {
                // When its index now lies past the end, moveFirst lands on record 0, or on
                // before-first if the list is empty; otherwise the cursor takes the record now at
                // its index.
                moveFirst();
            } else {
                seekIndex(currentIndex);
            }
        }
    }

    /**
     * Remove record.
     *
     * @param index The index.
     */
    public void removeRecord(int index) {
        // Out-of-range indexes are ignored without error.
        if (index >= 0 && index < recordList.size()) {
            recordList.remove(index);

            // resets the current index
            if (currentIndex > recordList.size() - 1) {
                moveFirst();
            } else {
                seekIndex(currentIndex);
            }
        }
    }

    /**
     * Clear the recordset.
     */
    public void clear() {
        // Leaves an empty list with the cursor before-first.
        recordList.clear();
        moveBeforeFirst();
    }

    /**
     * Append a record, given an object. The value will set to the 'new' map of the newly created record.
     *
     * @param object The object.
     */
    public void appendObject(Object object) {
        // A null object adds nothing.
        if (object == null) {
            return;
        }
        // The record is added and the cursor moved onto it before values are copied, so if
        // describe fails the empty record stays in the list and ControlException is thrown.
        Record newRecord = addRecord(new Record());
        if (object instanceof Map) {
            newRecord.getNewDatasMap().putAll((Map) object);
        } else {
            try {
                // PropertyUtils.describe returns every readable bean property, including a "class"
                // entry, and all of them land in the record's new-data map.
                newRecord.getNewDatasMap().putAll(PropertyUtils.describe(object));
            } catch (Exception e) {
                logger.logError("", e);
                throw new ControlException(e);
            }
        }
    }

    /**
     * Append a record, given a collection of objects. The value will set to the 'new' map of the newly created record.
     *
     * @param objectList The list.
     */
    public void appendObjects(Collection objectList) {
        // Null or empty input adds nothing and leaves the cursor alone. Otherwise each element
        // becomes one record, null elements are skipped, and the cursor ends on the last appended
        // record.
        if (objectList == null || objectList.size() == 0) {
            return;
        }

        Iterator iterator = objectList.iterator();
        Object object = null;
        while (iterator.hasNext()) {
            object = iterator.next();
            appendObject(object);
        }
    }

    /**
     * Append a record with the new state.
     *
     * @return Record The appended record.
     */
    public Record append() {
        Record record = newRecord();
        // The same state insertRecordAt assigns; newRecord() leaves whatever state Record starts
        // with.
        record.setState(Record.STATE_INSERT);
        return record;
    }

    /**
     * Append a record without setting its state.
     *
     * @return Record The appended record.
     */
    public Record newRecord() {
        return newRecord(true);
    }

    /**
     * New a record, and set to appended of true or false.
     *
     * @param appended Appended or not.
     * @return Record The newly created record
     */
    public Record newRecord(boolean appended) {
        // With appended false the record is detached: it is not in recordList, the cursor does not
        // move, and it is not rendered until added.
        Record record = new Record();
        if (appended) {
            recordList.add(record);
            moveLast();
        }
        return record;
    }

    /**
     * Insert a record at specific index.
     *
     * @param index The index.
     */
    public Record insertRecord(int index) {
        Record record = insertRecordAt(index);
        return record;
    }

    /**
     * Insert a record at specific index.
     *
     * @param index The index.
     */
    private Record insertRecordAt(int index) {
        Record record = new Record();

        // With 3 records: index -2 or 0 inserts at the front with cursor 0; 5 appends with cursor
        // 3; 1 inserts at position 1 and the old records 1 and 2 move to 2 and 3.
        if (index <= 0) {
            recordList.add(0, record);
            moveFirst();
        } else if (index >= recordList.size()) {
            recordList.add(record);
            moveLast();
        } else {
            recordList.add(index, record);
            seekIndex(index);
        }
        record.setState(Record.STATE_INSERT);
        return record;
    }

    /**
     * Add a dataValue to the current record.
     *
     * @param dataId The dataId.
     * @param dataValue The dataValue.
     */
    public void setValue(String dataId, Object dataValue) {
        // if currentRecord ==null,throws an exception
        if (currentRecord == null) {
            // Value access needs the cursor on a real record; before-first or after-last throws
            // ControlException with message e_view_0002 naming this control, after logging it. The
            // same rule holds for every getter and setter below.
            String errorMsg =
                    UtilMessage.getMessage("e_view_0002",
                            new Object[]{controlId});
            logger.logError(errorMsg);
            throw new ControlException(errorMsg);
        }
        currentRecord.setValue(dataId, dataValue);
    }

    /**
     * Add an old dataValue to the current record.
     *
     * @param dataId The dataId.
     * @param dataValue The dataValue.
     */
    public void setOldValue(String dataId, Object dataValue) {
        // if currentRecord ==null,throws an exception
        if (currentRecord == null) {
            String errorMsg =
                    UtilMessage.getMessage("e_view_0002",
                            new Object[]{controlId});
            logger.logError(errorMsg);
            throw new ControlException(errorMsg);
        }
        currentRecord.setOldValue(dataId, dataValue);
    }

    /**
     * Get dataValue by dataId.
     *
     * @param dataId The dataId.
     */
    public Object getValue(String dataId) {
        // if currentRecord ==null,throws an exception
        if (currentRecord == null) {
            String errorMsg =
                    UtilMessage.getMessage("e_view_0002",
                            new Object[]{controlId});
            logger.logError(errorMsg);
            throw new ControlException(errorMsg);
        }
        return currentRecord.getValue(dataId);
    }

    /**
     * Get old dataValue by dataId.
     *
     * @param dataId The dataId.
     */
    public Object getOldValue(String dataId) {
        // if currentRecord ==null,throws an exception
        if (currentRecord == null) {
            String errorMsg =
                    UtilMessage.getMessage("e_view_0002",
                            new Object[]{controlId});
            logger.logError(errorMsg);
            throw new ControlException(errorMsg);
        }
        return currentRecord.getOldValue(dataId);
    }

    /**
     * @param parameterList The parameterList to set.
     */
    public void setParameterList(List parameterList) {
        this.parameterList = parameterList;
    }

    /**
     * @return Returns the parameterList.
     */
    public List getParameterList() {
        return parameterList;
    }

    /**
     * @param totalSize The totalSize to set.
     */
    public void setTotalSize(int totalSize) {
        // Setting 0 makes getTotalSize fall back to the held record count.
        this.totalSize = totalSize;
    }

    /**
     * @return totalSize The totalSize.
     */
    public int getTotalSize() {
        // Zero means no total was given, so the held record count is reported. Example: totalSize
        // 0 with 4 records gives 4; after setTotalSize(120) it gives 120 whatever is held.
        if (totalSize == 0) {
            return recordList.size();
        } else {
            return totalSize;
        }
    }

    /**
     * Set the pageSize.
     *
     * @param pageSize The pageSize to set.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Sort by field
     *
     * @param fieldName order by field
     * @param sort asc/desc
     */
    public void sortByField(String fieldName, String sort) {
        // An unknown field name throws ControlException with message e_view_0003 carrying the
        // name.
        if (!hasFieldNamed(fieldName)) {
            throw new ControlException(UtilMessage
                    .getMessage("e_view_0003", new Object[]{fieldName}));
        }

        Field field = findField(fieldName);
        if (field == null) {
            throw new ControlException(UtilMessage
                    .getMessage("e_view_0003", new Object[]{fieldName}));
        }

        String dataType = field.getDataType();
        // Type names are matched case-insensitively here; any type not listed sorts as text by
        // toString.
        if (dataType.equalsIgnoreCase("integer") ||
                dataType.equalsIgnoreCase("bigdecimal") ||
                dataType.equalsIgnoreCase("double") ||
                dataType.equalsIgnoreCase("float") ||
                dataType.equalsIgnoreCase("long") ||
                dataType.equalsIgnoreCase("short")) {
            // The sort covers the whole recordList, not just the rendered page.
            sortNumeric(fieldName, sort);
        } else if (dataType.equalsIgnoreCase("date") ||
                dataType.equalsIgnoreCase("time") ||
                dataType.equalsIgnoreCase("timestamp")) {
            sortDates(fieldName, sort);
        } else {
            sortText(fieldName, sort);
        }
    }

    /**
     * Build a array of record value objects given a field name.
     *
     * @param fieldName The field name.
     */
    private RecordValueObject[] buildValueObjects(String fieldName) {
        // Each entry pairs a record's position before sorting with its value, so the sorted array
        // can rebuild the list from those positions.
        RecordValueObject[] rvoArray = null;
        if (recordList != null) {
            rvoArray = new RecordValueObject[recordList.size()];
            Record rec = null;
            for (int i = 0; recordList != null && i < recordList.size(); i++) {
                rec = (Record) recordList.get(i);
                rvoArray[i] = new RecordValueObject(i, rec.getValue(fieldName));
            }
        }

        return rvoArray;
    }

    /**
     * Sort on a numeric field.
     *
     * @param fieldName The field name.
     * @param sortString asc/desc
     */
    private void sortNumeric(String fieldName, String sortString) {
        if (recordList != null) {
            // build the raw values
            RecordValueObject[] rvoArray = buildValueObjects(fieldName);

            // bubble sort the raw values array.
            RecordValueObject temp = null;

            // Bubble sort swaps only on strict inequality, so records with equal values keep their
            // relative order. n records take up to n(n-1)/2 comparisons, e.g. 4950 for 100
            // records.
            for (int i = 0; i < rvoArray.length; i++) {
                for (int j = 0; j < rvoArray.length - i - 1; j++) {
                    // desc sort
                    if (sortString.equalsIgnoreCase("desc")) {
                        // Values are compared as double, so long values above 2^53 can compare
                        // equal and keep their input order.
                        if (numberOf(rvoArray[j].getValue()) <
                                numberOf(rvoArray[j + 1].getValue())) {
                            temp = rvoArray[j];
                            rvoArray[j] = rvoArray[j + 1];
                            rvoArray[j + 1] = temp;
                        }
                    }
                    // asc sort
                    else {
                        if (numberOf(rvoArray[j].getValue()) >
                                numberOf(rvoArray[j + 1].getValue())) {
                            temp = rvoArray[j];
                            rvoArray[j] = rvoArray[j + 1];
                            rvoArray[j + 1] = temp;
                        }
                    }
                }
            }

            // after sort, re-build the rvo arraylist and set it to record list.
            List newRecordList = new ArrayList();
            for (int i = 0; i < rvoArray.length; i++) {
                newRecordList.add(recordList.get(rvoArray[i].getIndex()));
            }

            setRecordList(newRecordList);
        }
    }

    /**
     * Sort on a text field.
     *
     * @param fieldName The field name.
     * @param sortString asc/desc
     */
    private void sortText(String fieldName, String sortString) {
        if (recordList != null) {
            // build the raw values
            RecordValueObject[] rvoArray = buildValueObjects(fieldName);

            // bubble sort the raw values array.
            RecordValueObject temp = null;

            for (int i = 0; i < rvoArray.length; i++) {
                for (int j = 0; j < rvoArray.length - i - 1; j++) {
                    // desc sort
                    if (sortString.equalsIgnoreCase("desc")) {
                        // Text order is String.compareTo on toString, i.e. UTF-16 code unit order,
                        // so ascending puts "10" before "9" and "Z" before "a".
                        if (textOf(rvoArray[j].getValue()).compareTo(
                                textOf(rvoArray[j + 1].getValue())) < 0) {
                            temp = rvoArray[j];
                            rvoArray[j] = rvoArray[j + 1];
                            rvoArray[j + 1] = temp;
                        }
                    }
                    // asc sort
                    else {
                        if (textOf(rvoArray[j].getValue()).compareTo(
                                textOf(rvoArray[j + 1].getValue())) > 0) {
                            temp = rvoArray[j];
                            rvoArray[j] = rvoArray[j + 1];
                            rvoArray[j + 1] = temp;
                        }
                    }
                }
            }

            // after sort, re-build the rvo arraylist and set it to record list.
            List newRecordList = new ArrayList();
            for (int i = 0; i < rvoArray.length; i++) {
                newRecordList.add(recordList.get(rvoArray[i].getIndex()));
            }

            setRecordList(newRecordList);
        }
    }

    /**
     * Text of a value for sorting; a missing value sorts as empty text.
     *
     * @param value The value.
     */
    private static String textOf(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * Number of a value for sorting; a missing value sorts before every number.
     *
     * @param value The value.
     */
    private static double numberOf(Object value) {
        return value == null ? Double.NEGATIVE_INFINITY : ((Number) value).doubleValue();
    }

    /**
     * Time of a value for sorting; a missing value sorts before every date.
     *
     * @param value The value.
     */
    private static long timeOf(Object value) {
        return value == null ? Long.MIN_VALUE : ((Date) value).getTime();
    }

    /**
     * Sort on a datetype field.
     *
     * @param fieldName The field name.
     * @param sortString asc/desc
     */
    private void sortDates(String fieldName, String sortString) {
        if (recordList != null) {
            // build the raw values
            RecordValueObject[] rvoArray = buildValueObjects(fieldName);

            // bubble sort the raw values array.
            RecordValueObject temp = null;

            for (int i = 0; i < rvoArray.length; i++) {
                for (int j = 0; j < rvoArray.length - i - 1; j++) {
                    // desc sort
                    if (sortString.equalsIgnoreCase("desc")) {
                        // Descending swaps when the left value is earlier.
                        if (timeOf(rvoArray[j].getValue()) < timeOf(rvoArray[j + 1].getValue())) {
                            temp = rvoArray[j];
                            rvoArray[j] = rvoArray[j + 1];
                            rvoArray[j + 1] = temp;
                        }
                    }
                    // asc sort
                    else {
                        if (timeOf(rvoArray[j].getValue()) > timeOf(rvoArray[j + 1].getValue())) {
                            temp = rvoArray[j];
                            rvoArray[j] = rvoArray[j + 1];
                            rvoArray[j + 1] = temp;
                        }
                    }
                }
            }

            // after sort, re-build the rvo arraylist and set it to record list.
            List newRecordList = new ArrayList();
            for (int i = 0; i < rvoArray.length; i++) {
                newRecordList.add(recordList.get(rvoArray[i].getIndex()));
            }

            setRecordList(newRecordList);
        }
    }

    /**
     * @return pageSize The pageSize.
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * @param pageNo The pageNo to set.
     */
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * @return pageNo The pageNo.
     */
    public int getPageNo() {
        return pageNo;
    }

    /**
     * @return get pageCount
     */
    public int getPageCount() {
        // Ceiling division: total 25 with pageSize 10 gives (24/10)+1 = 3, and total 20 gives 2.
        // No records gives 0 pages; a pageSize of 0 or less puts everything on one page.
        int total = getTotalSize();
        if (total <= 0) {
            return 0;
        }
        if (pageSize <= 0) {
            return 1;
        }
        return ((total - 1) / pageSize) + 1;
    }

    /**
     * @param datasetDefinition The datasetDefinition to set.
     */
    public void setDatasetDefinition(String datasetDefinition) {
        this.datasetDefinition = datasetDefinition;
    }

    /**
     * @return datasetDefinition The datasetDefinition.
     */
    public String getDatasetDefinition() {
        return this.datasetDefinition;
    }

    /**
     * @param datasetRef The datasetRef to set.
     */
    public void setDatasetRef(String datasetRef) {
        this.datasetRef = datasetRef;
    }

    /**
     * @return datasetRef The datasetRef.
     */
    public String getDatasetRef() {
        return this.datasetRef;
    }

    /**
     * @param loadDataCommand The loadDataCommand to set.
     */
    public void setLoadDataCommand(String loadDataCommand) {
        this.loadDataCommand = loadDataCommand;
    }

    /**
     * @return loadDataCommand The loadDataCommand.
     */
    public String getLoadDataCommand() {
        return loadDataCommand;
    }

    /**
     * 获取是否需要同步更新数据集数据的记录数目及页数等信息的输入参数.
     *
     * @return String
     */
    public String getNeedUpdateTotalRecords() {
        return needUpdateTotalRecords;
    }

    /**
     * 设置是否需要同步更新数据集数据的记录数目及页数等信息的参数.
     */
    public void setNeedUpdateTotalRecords(String needUpdateTotalRecords) {
        this.needUpdateTotalRecords = needUpdateTotalRecords;
    }

    /**
     * @param filter The filter to set.
     */
    public void setFilter(String filter) {
        this.filter = filter;
    }

    /**
     * @return filter The filter.
     */
    public String getFilter() {
        return filter;
    }

    /**
     * @param readOnly The readOnly to set.
     */
    public void setReadOnly(String readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * @return readOnly The readOnly.
     */
    public String getReadOnly() {
        return readOnly;
    }

    /**
     * @param cacheLoadedPage The cacheLoadedPage to set.
     */
    public void setCacheLoadedPage(boolean cacheLoadedPage) {
        this.cacheLoadedPage = cacheLoadedPage;
    }

    /**
     * @return cacheLoadedPage The cacheLoadedPage.
     */
    public boolean isCacheLoadedPage() {
        return cacheLoadedPage;
    }

    /**
     * @param confirmDelete The confirmDelete to set.
     */
    public void setConfirmDelete(boolean confirmDelete) {
        this.confirmDelete = confirmDelete;
    }

    /**
     * @return confirmDelete The confirmDelete.
     */
    public boolean isConfirmDelete() {
        return confirmDelete;
    }

    /**
     * @param confirmCancel The confirmCancel to set.
     */
    public void setConfirmCancel(boolean confirmCancel) {
        this.confirmCancel = confirmCancel;
    }

    /**
     * @return confirmCancel The confirmCancel.
     */
    public boolean isConfirmCancel() {
        return confirmCancel;
    }

    /**
     * @param tag The tag to set.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * @return tag The tag.
     */
    public String getTag() {
        return tag;
    }

    /**
     * @param isSaveOldValue The isSaveOldValue to set.
     */
    public void setIsSaveOldValue(boolean isSaveOldValue) {
        this.saveOldValue = isSaveOldValue;
    }

    /**
     * @return isSaveOldValue The isSaveOldValue.
     */
    public boolean isIsSaveOldValue() {
        return saveOldValue;
    }

    /**
     * @param onAfterCancel The onAfterCancel to set.
     */
    public void setOnAfterCancel(String onAfterCancel) {
        this.onAfterCancel = onAfterCancel;
    }

    /**
     * @return onAfterCancel The onAfterCancel.
     */
    public String getOnAfterCancel() {
        return onAfterCancel;
    }

    /**
     * @param onAfterChange The onAfterChange to set.
     */
    public void setOnAfterChange(String onAfterChange) {
        this.onAfterChange = onAfterChange;
    }

    /**
     * @return onAfterChange The onAfterChange.
     */
    public String getOnAfterChange() {
        return onAfterChange;
    }

    /**
     * @param onAfterDelete The onAfterDelete to set.
     */
    public void setOnAfterDelete(String onAfterDelete) {
        this.onAfterDelete = onAfterDelete;
    }

    /**
     * @return onAfterDelete The onAfterDelete.
     */
    public String getOnAfterDelete() {
        return onAfterDelete;
    }

    /**
     * @param onAfterInsert The onAfterInsert to set.
     */
    public void setOnAfterInsert(String onAfterInsert) {
        this.onAfterInsert = onAfterInsert;
    }

    /**
     * @return onAfterInsert The onAfterInsert.
     */
    public String getOnAfterInsert() {
        return onAfterInsert;
    }

    /**
     * @param onAfterScroll The onAfterScroll to set.
     */
    public void setOnAfterScroll(String onAfterScroll) {
        this.onAfterScroll = onAfterScroll;
    }

    /**
     * @return onAfterScroll The onAfterScroll.
     */
    public String getOnAfterScroll() {
        return onAfterScroll;
    }

    /**
     * @param onAfterUpdate The onAfterUpdate to set.
     */
    public void setOnAfterUpdate(String onAfterUpdate) {
        this.onAfterUpdate = onAfterUpdate;
    }

    /**
     * @return onAfterUpdate The onAfterUpdate.
     */
    public String getOnAfterUpdate() {
        return onAfterUpdate;
    }

    /**
     * @param onAfterFlushData The onAfterFlushData to set.
     */
    public void setOnAfterFlushData(String onAfterFlushData) {
        this.onAfterFlushData = onAfterFlushData;
    }

    /**
     * @return onAfterFlushData The onAfterFlushData.
     */
    public String getOnAfterFlushData() {
        return onAfterFlushData;
    }

    /**
     * @param onBeforeCancel The onBeforeCancel to set.
     */
    public void setOnBeforeCancel(String onBeforeCancel) {
        this.onBeforeCancel = onBeforeCancel;
    }

    /**
     * @return onBeforeCancel The onBeforeCancel.
     */
    public String getOnBeforeCancel() {
        return onBeforeCancel;
    }

    /**
     * @param onBeforeChange The onBeforeChange to set.
     */
    public void setOnBeforeChange(String onBeforeChange) {
        this.onBeforeChange = onBeforeChange;
    }

    /**
     * @return onBeforeChange The onBeforeChange.
     */
    public String getOnBeforeChange() {
        return onBeforeChange;
    }

    /**
     * @param onBeforeDelete The onBeforeDelete to set.
     */
    public void setOnBeforeDelete(String onBeforeDelete) {
        this.onBeforeDelete = onBeforeDelete;
    }

    /**
     * @return onBeforeDelete The onBeforeDelete.
     */
    public String getOnBeforeDelete() {
        return onBeforeDelete;
    }

    /**
     * @param onBeforeFlushData The onBeforeFlushData to set.
     */
    public void setOnBeforeFlushData(String onBeforeFlushData) {
        this.onBeforeFlushData = onBeforeFlushData;
    }

    /**
     * @return onBeforeFlushData The onBeforeFlushData.
     */
    public String getOnBeforeFlushData() {
        return onBeforeFlushData;
    }

    /**
     * @param onBeforeInsert The onBeforeInsert to set.
     */
    public void setOnBeforeInsert(String onBeforeInsert) {
        this.onBeforeInsert = onBeforeInsert;
    }

    /**
     * @return onBeforeInsert The onBeforeInsert.
     */
    public String getOnBeforeInsert() {
        return onBeforeInsert;
    }

    /**
     * @param onBeforeLoadDetail The onBeforeLoadDetail to set.
     */
    public void setOnBeforeLoadDetail(String onBeforeLoadDetail) {
        this.onBeforeLoadDetail = onBeforeLoadDetail;
    }

    /**
     * @return onBeforeLoadDetail The onBeforeLoadDetail.
     */
    public String getOnBeforeLoadDetail() {
        return onBeforeLoadDetail;
    }

    /**
     * @param onBeforeScroll The onBeforeScroll to set.
     */
    public void setOnBeforeScroll(String onBeforeScroll) {
        this.onBeforeScroll = onBeforeScroll;
    }

    /**
     * @return onBeforeScroll The onBeforeScroll.
     */
    public String getOnBeforeScroll() {
        return onBeforeScroll;
    }

    /**
     * @param onBeforeUpdate The onBeforeUpdate to set.
     */
    public void setOnBeforeUpdate(String onBeforeUpdate) {
        this.onBeforeUpdate = onBeforeUpdate;
    }

    /**
     * @return onBeforeUpdate The onBeforeUpdate.
     */
    public String getOnBeforeUpdate() {
        return onBeforeUpdate;
    }

    /**
     * @param onFilterRecord The onFilterRecord to set.
     */
    public void setOnFilterRecord(String onFilterRecord) {
        this.onFilterRecord = onFilterRecord;
    }

    /**
     * @return onFilterRecord The onFilterRecord.
     */
    public String getOnFilterRecord() {
        return onFilterRecord;
    }

    /**
     * @param onGetValue The onGetValue to set.
     */
    public void setOnGetValue(String onGetValue) {
        this.onGetValue = onGetValue;
    }

    /**
     * @return onGetValue The onGetValue.
     */
    public String getOnGetValue() {
        return onGetValue;
    }

    /**
     * @param onInitField The onInitField to set.
     */
    public void setOnInitField(String onInitField) {
        this.onInitField = onInitField;
    }

    /**
     * @return onInitField The onInitField.
     */
    public String getOnInitField() {
        return onInitField;
    }

    /**
     * @param onSetValue The onSetValue to set.
     */
    public void setOnSetValue(String onSetValue) {
        this.onSetValue = onSetValue;
    }

    /**
     * @return onSetValue The onSetValue.
     */
    public String getOnSetValue() {
        return onSetValue;
    }

    /**
     * @param onBeforeInit The onBeforeInit to set.
     */
    public void setOnBeforeInit(String onBeforeInit) {
        this.onBeforeInit = onBeforeInit;
    }

    /**
     * @return onBeforeInit The onBeforeInit.
     */
    public String getOnBeforeInit() {
        return onBeforeInit;
    }

    /**
     * @param onAfterInit The onAfterInit to set.
     */
    public void setOnAfterInit(String onAfterInit) {
        this.onAfterInit = onAfterInit;
    }

    /**
     * @return onAfterInit The onAfterInit.
     */
    public String getOnAfterInit() {
        return onAfterInit;
    }

    public String getOnChangeState() {
        return onChangeState;
    }

    public void setOnChangeState(String onChangeState) {
        this.onChangeState = onChangeState;
    }

    /**
     * @param visible The visible to set.
     */
    public void setVisible(String visible) {
        this.visible = visible;
    }

    /**
     * @return visible The visible.
     */
    public String getVisible() {
        return visible;
    }

    /**
     * @param enabled The enabled to set.
     */
    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    /**
     * @return enabled The enabled.
     */
    public String getEnabled() {
        return enabled;
    }

    /**
     * @return allowMultiSelect The allowMultiSelect.
     */
    public boolean isAllowMultiSelect() {
        return allowMultiSelect;
    }

    /**
     * Set the allowMultiSelect.
     *
     * @param allowMultiSelect The allowMultiSelect to set.
     */
    public void setAllowMultiSelect(boolean allowMultiSelect) {
        this.allowMultiSelect = allowMultiSelect;
    }

    /**
     * @return isSaveOldValue The isSaveOldValue.
     */
    public boolean isSaveOldValue() {
        return saveOldValue;
    }

    /**
     * Set the oldValueCached.
     *
     * @param isSaveOldValue The isSaveOldValue to set.
     */
    public void setSaveOldValue(boolean isSaveOldValue) {
        this.saveOldValue = isSaveOldValue;
    }

    /**
     * Get String value.
     *
     * @param dataId The dataId.
     */
    public String getString(String dataId) {
        if (currentRecord == null) {
            String errorMsg =
                    UtilMessage.getMessage("e_view_0002",
                            new Object[]{controlId});
            logger.logError(errorMsg);
            throw new ControlException(errorMsg);
        }
        return currentRecord.getString(dataId);
    }

    /**
     * Get old String value.
     *
     * @param dataId The dataId.
     */
    public String getOldString(String dataId) {
        if (currentRecord == null) {
            String errorMsg =
                    UtilMessage.getMessage("e_view_0002",
                            new Object[]{controlId});
            logger.logError(errorMsg);
            throw new ControlException(errorMsg);
        }
        return currentRecord.getOldString(dataId);
    }

    /**
     * Get int value.
     *
     * @param dataId The dataId.
     */
    public int getInt(String dataId) {
        if (currentRecord == null) {
            String errorMsg =
                    UtilMessage.getMessage("e_view_0002",
                            new Object[]{controlId});
            logger.logError(errorMsg);
            throw new ControlException(errorMsg);
        }
        return currentRecord.getInt(dataId);
    }

    /**
     * Get old int value.
     *
     * @param dataId The dataId.
     */
    public int getOldInt(String dataId) {
        if (currentRecord == null) {
            String errorMsg =
                    UtilMessage.getMessage("e_view_0002",
                            new Object[]{controlId});
            logger.logError(errorMsg);
            throw new ControlException(errorMsg);
        }
        return currentRecord.getOldInt(dataId);
    }

    /**
     * Get boolean value.
     *
     * @param dataId The dataId.
     */
    public boolean getBoolean(String dataId) {
        if (currentRecord == null) {
            String errorMsg =
                    UtilMessage.getMessage("e_view_0002",
                            new Object[]{controlId});
            logger.logError(errorMsg);
            throw new ControlException(errorMsg);
        }
        return currentRecord.getBoolean(dataId);
    }

    /**
     * Get old boolean value.
     *
     * @param dataId The dataId.
     */
    public boolean getOldBoolean(String dataId) {
        if (currentRecord == null) {
            String errorMsg =
                    UtilMessage.getMessage("e_view_0002",
                            new Object[]{controlId});
            logger.logError(errorMsg);
            throw new ControlException(errorMsg);
        }
        return currentRecord.getOldBoolean(dataId);
    }

    /**
     * Get float value.
     *
     * @param dataId The dataId.
     */
    public float getFloat(String dataId) {
        if (currentRecord == null) {
            String errorMsg =
                    UtilMessage.getMessage("e_view_0002",
                            new Object[]{controlId});
            logger.logError(errorMsg);
            throw new ControlException(errorMsg);
        }
        return currentRecord.getFloat(dataId);
    }

    /**
     * Get old float value.
     *
     * @param dataId The dataId.
     */
    public float getOldFloat(String dataId) {
        if (currentRecord == null) {
            String errorMsg =
                    UtilMessage.getMessage("e_view_0002",
                            new Object[]{controlId});
            logger.logError(errorMsg);
            throw new ControlException(errorMsg);
        }
        return currentRecord.getOldFloat(dataId);
    }

    /**
     * Get double value.
     *
     * @param dataId The dataId.
     */
    public double getDouble(String dataId) {
        if (currentRecord == null) {
            String errorMsg =
                    UtilMessage.getMessage("e_view_0002",
                            new Object[]{controlId});
            logger.logError(errorMsg);
            throw new ControlException(errorMsg);
        }
        return currentRecord.getDouble(dataId);
    }

    /**
     * Get old double value.
     *
     * @param dataId The dataId.
     */
    public double getOldDouble(String dataId) {
        if (currentRecord == null) {
            String errorMsg =
                    UtilMessage.getMessage("e_view_0002",
                            new Object[]{controlId});
            logger.logError(errorMsg);
            throw new ControlException(errorMsg);
        }
        return currentRecord.getOldDouble(dataId);
    }

    /**
     * Set all other records non-current.
     *
     * @param currentIndex
     *            Current index.
     */
    private void clearOtherCurrent(int currentIndex) {
        // Only clears flags; the record at currentIndex keeps whatever flag it had. An index
        // outside the list clears every record.
        Record record = null;
        if (recordList != null) {
            for (int i = 0; i < recordList.size(); i++) {
                record = (Record) recordList.get(i);
                // if not the current record, then set isCurrent() false.
                if (i != currentIndex) {
                    record.setCurrent(false);
                }
            }
        }
    }

    /**
     * Is this dataset has the fieldName data.
     *
     * @param fieldName The fieldName.
     */
    private boolean hasFieldNamed(String fieldName) {
        // Exact, case-sensitive match, the same rule as findField, so the two checks in
        // sortByField agree.
        boolean found = false;
        if (fieldList != null && fieldList.size() > 0) {
            Field field = null;
            for (int i = 0; i < fieldList.size(); i++) {
                field = (Field) fieldList.get(i);
                if (field.getName().equals(fieldName)) {
                    return true;
                }
            }
        }
        return found;
    }

    /**
     * @return outputToClient The outputToClient.
     */
    public boolean isOutputToClient() {
        return outputToClient;
    }

    /**
     * Set the outputToClient.
     *
     * @param outputToClient The outputToClient to set.
     */
    public void setOutputToClient(boolean outputToClient) {
        this.outputToClient = outputToClient;
    }

    /**
     * Copy a dataset. the original id will be used.
     *
     * @param copyRecords If copy records.
     */
    public Dataset copy(boolean copyRecords) {
        // The copy keeps this dataset's id, so both render the same script variable name.
        return this.copy(copyRecords, null);
    }

    /**
     * Copy a dataset.
     *
     * @param copyRecords If copy records.
     * @param newId The id of new dataset.
     */
    public Dataset copy(boolean copyRecords, String newId) {
        // A shallow copy: the lists are new, but Field, Parameter and Record objects are shared,
        // so a change to a record through either dataset shows in both. Without copyRecords the
        // copy holds no records yet keeps totalSize, pageNo and pageSize.
        Dataset newDs = new Dataset();
        copyStateTo(newDs);

        // A null or blank newId keeps the id set by copyStateTo.
        if (newId != null && newId.trim().length() > 0) {
            newDs.setId(newId);
        }

        List newFields = new ArrayList();
        newFields.addAll(this.fieldList);
        newDs.setFieldList(newFields);

        List newParams = new ArrayList();
        newParams.addAll(this.parameterList);
        newDs.setParameterList(newParams);

        if (copyRecords) {
            List newRecords = new ArrayList();
            newRecords.addAll(this.recordList);
            newDs.setRecordList(newRecords);
        }

        return newDs;
    }

    /**
     * copy a dataset's state
     *
     * @param newDs the target dataset
     */
    private void copyStateTo(Dataset newDs) {
        newDs.setAllowMultiSelect(this.allowMultiSelect);
        newDs.setCacheLoadedPage(this.cacheLoadedPage);
        newDs.setConfirmCancel(this.confirmCancel);
        newDs.setConfirmDelete(this.confirmDelete);
        newDs.setDatasetDefinition(this.datasetDefinition);
        newDs.setDatasetRef(this.datasetRef);
        newDs.setEnabled(this.enabled);
        newDs.setFilter(this.filter);
        // The id is copied here first; copy replaces it afterwards when a newId is given.
        newDs.setId(this.controlId);
        newDs.setIsSaveOldValue(this.saveOldValue);
        // setCalculateTotalSize also marks the raw value as "1", so the copy always writes
        // calculateTotalSize even when the source never set it.
        newDs.setCalculateTotalSize(this.calculateTotalSize);
        newDs.setLoadDataCommand(this.loadDataCommand);
        newDs.setNeedUpdateTotalRecords(this.needUpdateTotalRecords);
        newDs.setOnAfterCancel(this.onAfterCancel);
        newDs.setOnAfterChange(this.onAfterChange);
        newDs.setOnAfterDelete(this.onAfterDelete);
        newDs.setOnAfterFlushData(this.onAfterFlushData);
        newDs.setOnAfterInit(this.onAfterInit);
        newDs.setOnAfterInsert(this.onAfterInsert);
        newDs.setOnAfterScroll(this.onAfterScroll);
        newDs.setOnAfterUpdate(this.onAfterUpdate);
        newDs.setOnBeforeCancel(this.onBeforeCancel);
        newDs.setOnBeforeDelete(this.onBeforeDelete);
        newDs.setOnBeforeFlushData(this.onBeforeFlushData);
        newDs.setOnBeforeInit(this.onBeforeInit);
        newDs.setOnBeforeInsert(this.onBeforeInsert);
        newDs.setOnBeforeLoadDetail(this.onBeforeLoadDetail);
        newDs.setOnBeforeScroll(this.onBeforeScroll);
        newDs.setOnBeforeUpdate(this.onBeforeUpdate);
        newDs.setOnChangeState(this.onChangeState);
        newDs.setOnFilterRecord(this.onFilterRecord);
        newDs.setOnGetValue(this.onGetValue);
        newDs.setOnInitField(this.onInitField);
        newDs.setOnBeforeChange(this.onBeforeChange);
        newDs.setOnInitField(this.onInitField);
        newDs.setOnSetValue(this.onSetValue);
        newDs.setOutputToClient(this.outputToClient);
        newDs.setPageNo(this.pageNo);
        newDs.setPageSize(this.pageSize);
        newDs.setReadOnly(this.readOnly);
        newDs.setTag(this.tag);
        newDs.setTotalSize(this.totalSize);
        newDs.setVisible(this.visible);
    }

    /**
     * @return calculateTotalSize The calculateTotalSize.
     */
    public boolean isCalculateTotalSize() {
        return calculateTotalSize;
    }

    /**
     * Set the calculateTotalSize.
     *
     * @param calculateTotalSize The calculateTotalSize to set.
     */
    public void setCalculateTotalSize(boolean calculateTotalSize) {
        this.calculateTotalSize = calculateTotalSize;
        // An explicit set counts as "given" for getOutput.
        this.calculateTotalSizeValue = "1";
    }

    /**
     * Add a parameter.
     *
     * @param name The name.
     * @param value The value.
     * @param dataType The dataType.
     */
    public void addParameter(String name, String value, String dataType) {
        // Unlike addParameter(Parameter), there is no duplicate check; same-named parameters pile
        // up and getParameterByName returns the earliest.
        Parameter param = new Parameter(name, value, dataType);
        if (parameterList == null) {
            parameterList = new ArrayList();
        }
        parameterList.add(param);
    }

    /**
     * Add a parameter with default dataType "string".
     *
     * @param name The name.
     * @param value The value.
     */
    public void addParameter(String name, String value) {
        addParameter(name, value, "string");
    }

    /**
     * Add a field with the given dataType.
     *
     * @param id fieldId
     * @param dataType fieldDatatype
     */
    public void addField(String id, String dataType) {
        Field field = new Field();
        field.setName(id);
        field.setDataType(dataType);
        if (fieldList == null) {
            fieldList = new ArrayList();
        }
        fieldList.add(field);
    }

    /**
     * Add a field with default dataType "string".
     *
     * @param id fieldId
     */
    public void addField(String id) {
        this.addField(id, "string");
    }

    /**
     * 根据名称取得参数对象
     *
     * @param inputPanelName 参数名称
     * @return Parameter 参数对象
     */
    public Parameter getParameterByName(String inputPanelName) {
        // Returns the first parameter whose name equals inputPanelName exactly; null when none
        // match.
        Parameter parameter = null;
        Parameter parameter1 = null;
        for (int i = 0; parameterList != null && i < parameterList.size(); i++) {
            parameter1 = (Parameter) parameterList.get(i);
            if (parameter1.getName().equals(inputPanelName)) {
                parameter = parameter1;
                break;
            } else {
                parameter = null;
            }
        }
        return parameter;
    }

    public Dataset query(String[] queryFields, Object[] queryValues,
            String[] compareOperators) {
        // The result shares this dataset's field list and Record objects, keeps their original
        // order, and its cursor ends on the last match. Null arrays give no matches; arrays of
        // unequal length throw ControlException.
        Dataset resultDS = new Dataset();
        resultDS.setFieldList(this.fieldList);
        for (int i = 0; this.recordList != null && i < this.recordList.size(); i++) {
            Record record = (Record) this.recordList.get(i);
            if (matchesQuery(record, queryFields, queryValues, compareOperators)) {
                // add the record
                resultDS.addRecord(record);
            }
        }
        return resultDS;
    }

    public Record location(String[] queryFields, Object[] queryValues,
            String[] compareOperators) {
        // Moves this dataset's cursor to the first match and returns that record; with no match
        // the cursor stays put and null is returned.
        Record result = null;
        for (int i = 0; this.recordList != null && i < this.recordList.size(); i++) {
            Record record = (Record) this.recordList.get(i);
            if (matchesQuery(record, queryFields, queryValues, compareOperators)) {
                // move to current record by current index
                move(i);
                result = record;
                break;
            }
            record = null;
        }
        return result;
    }

    /**
     * All conditions must hold, and the loop stops at the first false one. If any array is null
     * the result is false without checking lengths; unequal lengths throw ControlException with
     * e_view_0004.
     */
    private boolean matchesQuery(Record record, String[] queryFields,
            Object[] queryValues, String[] compareOperators) {
        boolean matchesQuery = false;
        String queryField = null;
        Object recordValueObj = null;
        Object queryValue = null;
        String compareOperator = null;
        Field field = null;
        Calendar calendar1 = null;
        Calendar calendar2 = null;
        if (queryFields != null && queryValues != null && compareOperators != null) {
            if (queryFields.length == queryValues.length &&
                    queryFields.length == compareOperators.length) {
                for (int i = 0; i < queryFields.length; i++) {
                    matchesQuery = false;
                    queryField = queryFields[i];
                    recordValueObj = record.getValue(queryField);
                    queryValue = queryValues[i];
                    compareOperator = compareOperators[i];
                    logger.logDebug("fieldName:" + queryField + "    recordValueOjb:" + recordValueObj +
                            "    queryValue:" + queryValue + "    compareOperators:" + compareOperator);
                    // A null record value can match only COMPARE_EQUAL against a null query value.
                    if (recordValueObj == null) {
                        // recordValue is null ,queryValue is null
                        if (compareOperator.equals("COMPARE_EQUAL") && queryValue == null) {
                            matchesQuery = true;
                        }
                    } else {
                        // recordValue is not null ,but queryValue is null
                        if (queryValue == null) {
                            if (compareOperator.equals("COMPARE_EQUAL")) {
                                matchesQuery = recordValueObj == null ? true : false;
                            } else if (compareOperator.equals("COMPARE_NOT_EQUAL")) {
                                matchesQuery = recordValueObj != null ? true : false;
                            }
                        } else {
                            // recordValue is not null ,and queryValue is not null
                            field = this.getField(queryField);
                            // Type names here are compared with exact, case-sensitive equals,
                            // unlike sortByField.
                            if (field.getDataType().equals("bigdecimal") ||
                                    field.getDataType().equals("double") ||
                                    field.getDataType().equals("float") ||
                                    field.getDataType().equals("integer") ||
                                    field.getDataType().equals("long") ||
                                    field.getDataType().equals("short")) {
                                // Both sides are turned into text by value2Str and parsed as
                                // double, so an integer query value can match a decimal field when
                                // both parse to the same double.
                                double recordNumber = Double.parseDouble(
                                        UtilRecord.value2Str(recordValueObj, field.getDataType()));
                                double queryNumber = Double.parseDouble(
                                        UtilRecord.value2Str(queryValue, "double"));
                                if (compareOperators[i].equals("COMPARE_EQUAL")) {
                                    matchesQuery = recordNumber == queryNumber ? true : false;
                                } else if (compareOperators[i].equals("COMPARE_NOT_EQUAL")) {
                                    matchesQuery = recordNumber != queryNumber ? true : false;
                                } else if (compareOperators[i].equals("COMPARE_GREATER_THAN")) {
                                    matchesQuery = recordNumber > queryNumber ? true : false;
                                } else if (compareOperators[i].equals("COMPARE_GREATER_EQUAL")) {
                                    matchesQuery = recordNumber >= queryNumber ? true : false;
                                } else if (compareOperators[i].equals("COMPARE_LESS_THAN")) {
                                    matchesQuery = recordNumber < queryNumber ? true : false;
                                } else if (compareOperators[i].equals("COMPARE_LESS_EQUAL")) {
                                    matchesQuery = recordNumber <= queryNumber ? true : false;
                                }
                            } else if (field.getDataType().equals("blob") ||
                                    field.getDataType().equals("clob") ||
                                    field.getDataType().equals("object") ||
                                    field.getDataType().equals("string")) {
                                // Only these text types support the INCLUDE operators. For record
                                // "abcde": query "bcd" passes COMPARE_INCLUDE but fails
                                // COMPARE_LEFT_INCLUDE, and "abc" passes both.
                                String recordValue = UtilRecord.value2Str(recordValueObj, field.getDataType());
                                String queryString = UtilRecord.value2Str(queryValue, "string");
                                if (compareOperators[i].equals("COMPARE_EQUAL")) {
                                    matchesQuery = recordValue.equals(queryString) ? true : false;
                                } else if (compareOperators[i].equals("COMPARE_NOT_EQUAL")) {
                                    matchesQuery = !recordValue.equals(queryString) ? true : false;
                                } else if (compareOperators[i].equals("COMPARE_GREATER_THAN")) {
                                    matchesQuery = recordValue.compareTo(queryString) > 0 ? true : false;
                                } else if (compareOperators[i].equals("COMPARE_GREATER_EQUAL")) {
                                    matchesQuery = recordValue.compareTo(queryString) >= 0 ? true : false;
                                } else if (compareOperators[i].equals("COMPARE_LESS_THAN")) {
                                    matchesQuery = recordValue.compareTo(queryString) < 0 ? true : false;
                                } else if (compareOperators[i].equals("COMPARE_LESS_EQUAL")) {
                                    matchesQuery = recordValue.compareTo(queryString) <= 0 ? true : false;
                                } else if (compareOperators[i].equals("COMPARE_INCLUDE")) {
                                    matchesQuery = recordValue.indexOf(queryString) != -1 ? true : false;
                                } else if (compareOperators[i].equals("COMPARE_LEFT_INCLUDE")) {
                                    matchesQuery = recordValue.startsWith(queryString) ? true : false;
                                } else if (compareOperators[i].equals("COMPARE_RIGHT_INCLUDE")) {
                                    matchesQuery = recordValue.endsWith(queryString) ? true : false;
                                }
                            } else if (field.getDataType().equals("date") ||
                                    field.getDataType().equals("time") ||
                                    field.getDataType().equals("timestamp")) {
                                // Both values must be java.util.Date. Calendar compares to the
                                // millisecond, so COMPARE_EQUAL means the same instant, not the
                                // same day.
                                calendar1 = Calendar.getInstance();
                                calendar1.setTime((Date) recordValueObj);
                                calendar2 = Calendar.getInstance();
                                calendar2.setTime((Date) queryValue);
                                if (compareOperators[i].equals("COMPARE_EQUAL")) {
                                    matchesQuery = !calendar1.after(calendar2) && !calendar1.before(calendar2) ?
                                            true : false;
                                } else if (compareOperators[i].equals("COMPARE_NOT_EQUAL")) {
                                    matchesQuery = calendar1.after(calendar2) || calendar1.before(calendar2) ?
                                            true : false;
                                } else if (compareOperators[i].equals("COMPARE_GREATER_THAN")) {
                                    matchesQuery = calendar1.after(calendar2) ? true : false;
                                } else if (compareOperators[i].equals("COMPARE_GREATER_EQUAL")) {
                                    matchesQuery = !calendar1.before(calendar2) ? true : false;
                                } else if (compareOperators[i].equals("COMPARE_LESS_THAN")) {
                                    matchesQuery = calendar1.before(calendar2) ? true : false;
                                } else if (compareOperators[i].equals("COMPARE_LESS_EQUAL")) {
                                    matchesQuery = !calendar1.after(calendar2) ? true : false;
                                }
                            }
                        }
                    }
                    if (!matchesQuery) {
                        break;
                    }
                }
            } else {
                throw new ControlException(UtilMessage.getMessage("e_view_0004", null), null);
            }
        }
        return matchesQuery;
    }
}
