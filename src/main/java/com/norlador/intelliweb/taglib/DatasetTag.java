/*
 * Collects the settings of a dataset tag as strings and hands them to the inherited attribute map.
 * Setters fill the fields. evaluateExpressions replaces each field with its evaluated value after
 * the superclass evaluates its own. loadProperties then copies the fields into the map under keys
 * that match the field names. pageSize is the only field that is changed on the way: just before
 * it is added, loadPageSizeFromCookie looks for a cookie named after the request path and this
 * tag's id, and if that cookie holds a positive whole number, that number goes into pageSize
 * instead.
 */
package com.norlador.intelliweb.taglib;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

public class DatasetTag extends AbstractInvisibleTag {
    /**
     * Like every field here, this is held and passed on as a String. The only value this class
     * parses is a page size read from a cookie.
     */
    protected String datasetDefinition;
    protected String datasetRef;
    /**
     * After loadProperties this can hold a value taken from a cookie, so getPageSize may return
     * something other than what was set.
     */
    protected String pageSize;
    protected String loadDataCommand;
    protected String needUpdateTotalRecords;
    protected String filter;
    protected String readOnly;
    protected String cacheLoadedPage;
    protected String confirmDelete;
    protected String confirmCancel;
    protected String allowMultiSelect;
    protected String tag;
    /**
     * Reachable through two bean property pairs, getSaveOldValue/setSaveOldValue and
     * getIsSaveOldValue/setIsSaveOldValue. Both pairs read and write this one field, and the map
     * key is isSaveOldValue either way.
     */
    protected String isSaveOldValue;
    protected String calculateTotalSize;
    /**
     * The handler fields from onAfterCancel down to onChangeState are treated like the others:
     * they are evaluated as strings and passed to the map under their own names, and are never run
     * or checked here.
     */
    protected String onAfterCancel;
    protected String onAfterChange;
    protected String onAfterDelete;
    protected String onAfterInsert;
    protected String onAfterScroll;
    protected String onAfterUpdate;
    protected String onAfterFlushData;
    protected String onBeforeCancel;
    protected String onBeforeChange;
    protected String onBeforeDelete;
    protected String onBeforeFlushData;
    protected String onBeforeInsert;
    protected String onBeforeLoadDetail;
    protected String onBeforeScroll;
    protected String onBeforeUpdate;
    protected String onFilterRecord;
    protected String onGetValue;
    protected String onInitField;
    protected String onSetValue;
    protected String onBeforeInit;
    protected String onAfterInit;
    protected String onChangeState;
    protected String visible;
    protected String enabled;
    protected String outputToClient;

    /**
     * Calls the superclass first, then adds each field by name. The cookie lookup must come before
     * the pageSize line, because addAttribute receives the field's value at that moment. Placing
     * the lookup after it would put the attribute value in the map while the field still changed.
     */
    public void loadProperties() {
        super.loadProperties();
        addAttribute("datasetDefinition", datasetDefinition);
        addAttribute("datasetRef", datasetRef);
        loadPageSizeFromCookie();
        addAttribute("pageSize", pageSize);
        addAttribute("loadDataCommand", loadDataCommand);
        addAttribute("needUpdateTotalRecords", needUpdateTotalRecords);
        addAttribute("filter", filter);
        addAttribute("readOnly", readOnly);
        addAttribute("visible", visible);
        addAttribute("enabled", enabled);
        addAttribute("cacheLoadedPage", cacheLoadedPage);
        addAttribute("confirmDelete", confirmDelete);
        addAttribute("confirmCancel", confirmCancel);
        addAttribute("allowMultiSelect", allowMultiSelect);
        addAttribute("tag", tag);
        addAttribute("visible", visible);
        addAttribute("enabled", enabled);
        addAttribute("isSaveOldValue", isSaveOldValue);
        addAttribute("calculateTotalSize", calculateTotalSize);
        addAttribute("onAfterCancel", onAfterCancel);
        addAttribute("onAfterChange", onAfterChange);
        addAttribute("onAfterDelete", onAfterDelete);
        addAttribute("onAfterInsert", onAfterInsert);
        addAttribute("onAfterScroll", onAfterScroll);
        addAttribute("onAfterUpdate", onAfterUpdate);
        addAttribute("onAfterFlushData", onAfterFlushData);
        addAttribute("onBeforeCancel", onBeforeCancel);
        addAttribute("onBeforeChange", onBeforeChange);
        addAttribute("onBeforeDelete", onBeforeDelete);
        addAttribute("onBeforeFlushData", onBeforeFlushData);
        addAttribute("onBeforeInsert", onBeforeInsert);
        addAttribute("onBeforeLoadDetail", onBeforeLoadDetail);
        addAttribute("onBeforeScroll", onBeforeScroll);
        addAttribute("onBeforeUpdate", onBeforeUpdate);
        addAttribute("onFilterRecord", onFilterRecord);
        addAttribute("onGetValue", onGetValue);
        addAttribute("onInitField", onInitField);
        addAttribute("onSetValue", onSetValue);
        addAttribute("onBeforeInit", onBeforeInit);
        addAttribute("onAfterInit", onAfterInit);
        addAttribute("onChangeState", onChangeState);
        addAttribute("outputToClient", outputToClient);

    }

    /**
     * Evaluates the superclass's settings first, then each field in turn, assigning each result
     * back to its field. An exception partway through leaves the earlier fields already evaluated.
     */
    @Override
    protected void evaluateExpressions() throws JspException {
        super.evaluateExpressions();
        // A JspException is printed and then rethrown to the caller.
        try {
            datasetDefinition = evaluateExpression("datasetDefinition", datasetDefinition);
            datasetRef = evaluateExpression("datasetRef", datasetRef);
            pageSize = evaluateExpression("pageSize", pageSize);
            loadDataCommand = evaluateExpression("loadDataCommand", loadDataCommand);
            needUpdateTotalRecords = evaluateExpression("needUpdateTotalRecords", needUpdateTotalRecords);
            filter = evaluateExpression("filter", filter);
            readOnly = evaluateExpression("readOnly", readOnly);
            visible = evaluateExpression("visible", visible);
            enabled = evaluateExpression("enabled", enabled);
            cacheLoadedPage = evaluateExpression("cacheLoadedPage", cacheLoadedPage);
            confirmDelete = evaluateExpression("confirmDelete", confirmDelete);
            confirmCancel = evaluateExpression("confirmCancel", confirmCancel);
            allowMultiSelect = evaluateExpression("allowMultiSelect", allowMultiSelect);
            tag = evaluateExpression("tag", tag);
            isSaveOldValue = evaluateExpression("isSaveOldValue", isSaveOldValue);
            calculateTotalSize = evaluateExpression("calculateTotalSize", calculateTotalSize);
            onAfterCancel = evaluateExpression("onAfterCancel", onAfterCancel);
            onAfterChange = evaluateExpression("onAfterChange", onAfterChange);
            onAfterDelete = evaluateExpression("onAfterDelete", onAfterDelete);
            onAfterInsert = evaluateExpression("onAfterInsert", onAfterInsert);
            onAfterScroll = evaluateExpression("onAfterScroll", onAfterScroll);
            onAfterUpdate = evaluateExpression("onAfterUpdate", onAfterUpdate);
            onAfterFlushData = evaluateExpression("onAfterFlushData", onAfterFlushData);
            onBeforeCancel = evaluateExpression("onBeforeCancel", onBeforeCancel);
            onBeforeChange = evaluateExpression("onBeforeChange", onBeforeChange);
            onBeforeDelete = evaluateExpression("onBeforeDelete", onBeforeDelete);
            onBeforeFlushData = evaluateExpression("onBeforeFlushData", onBeforeFlushData);
            onBeforeInsert = evaluateExpression("onBeforeInsert", onBeforeInsert);
            onBeforeLoadDetail = evaluateExpression("onBeforeLoadDetail", onBeforeLoadDetail);
            onBeforeScroll = evaluateExpression("onBeforeScroll", onBeforeScroll);
            onBeforeUpdate = evaluateExpression("onBeforeUpdate", onBeforeUpdate);
            onFilterRecord = evaluateExpression("onFilterRecord", onFilterRecord);
            onGetValue = evaluateExpression("onGetValue", onGetValue);
            onInitField = evaluateExpression("onInitField", onInitField);
            onSetValue = evaluateExpression("onSetValue", onSetValue);
            onBeforeInit = evaluateExpression("onBeforeInit", onBeforeInit);
            onAfterInit = evaluateExpression("onAfterInit", onAfterInit);
            onChangeState = evaluateExpression("onChangeState", onChangeState);
            visible = evaluateExpression("visible", visible);
            enabled = evaluateExpression("enabled", enabled);
            outputToClient = evaluateExpression("outputToClient", outputToClient);
        } catch (JspException e) {
            e.printStackTrace();
            throw e;
        }
    }

    // A page size saved in a cookie named after the request path and this tag's id overrides the attribute
    private void loadPageSizeFromCookie() {
        // The cast to HttpServletRequest gives access to cookies and the URI. When the request
        // carries no cookies the method returns at once, leaving pageSize as it was.
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        Cookie[] cookies = request.getCookies();
        if (cookies == null) return;
        // getRequestURI does not include the query string, so indexOf normally finds no '?' and
        // the end is set to the full length. In that case substring keeps the whole URI.
        String actionPath = request.getRequestURI();
        int actionEnd = actionPath.indexOf("?");
        if (actionEnd == -1) actionEnd = actionPath.length();
        String path = actionPath.substring(0, actionEnd);

        // The id is appended to the path with no separator. For example, a URI of /app/orders.do
        // and an id of ds1 give the cookie name /app/orders.dods1, so a saved size belongs to one
        // page path and one tag id together.
        String cookieName = path + id;
        String value = null;
        for (Cookie cookie : cookies) {
            // A cookie matches only if its name is exactly the joined path and id.
            // The first match in request order ends the search even if its value is later
            // rejected.
            if (cookie.getName().equals(cookieName)) {
                value = cookie.getValue();
                break;
            }
        }
        // A missing or empty cookie value leaves pageSize untouched, and so does a value that
        // parsePageSize rejects. In both cases the attribute's own value is kept.
        if (value != null && !value.equals("")) {
            Integer size = parsePageSize(value);
            if (size != null) {
                // The parsed number is written back as a string, so a cookie value of " 025 "
                // becomes "25" in the field and then in the map.
                pageSize = String.valueOf(size);
            }
        }
    }

    /**
     * Trims the text and parses it as a base-10 int, keeping it only if it is above zero. For
     * example, "20" gives 20 and "0" or "-5" give null. "abc", or a number past Integer.MAX_VALUE
     * such as "3000000000", throws NumberFormatException inside and also gives null.
     */
    private static Integer parsePageSize(String value) {
        try {
            int size = Integer.parseInt(value.trim());
            return size > 0 ? Integer.valueOf(size) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Returns a constant that never varies with the tag's attributes.
     */
    public String getTagType() {
        return "Dataset";
    }

    public void setDatasetDefinition(String datasetDefinition) {
        this.datasetDefinition = datasetDefinition;
    }

    public String getDatasetDefinition() {
        return datasetDefinition;
    }

    public void setDatasetRef(String datasetRef) {
        this.datasetRef = datasetRef;
    }

    public String getDatasetRef() {
        return datasetRef;
    }

    /**
     * Assigns the raw attribute text. The cookie check in loadProperties may later overwrite what
     * is stored here.
     */
    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getPageSize() {
        return pageSize;
    }

    /**
     * The bean property is loadDataCommand even though the parameter is named command, because the
     * setter's name decides the property.
     */
    public void setLoadDataCommand(String command) {
        loadDataCommand = command;
    }

    public String getLoadDataCommand() {
        return loadDataCommand;
    }

    public String getNeedUpdateTotalRecords() {
        return needUpdateTotalRecords;
    }

    public void setNeedUpdateTotalRecords(String needUpdateTotalRecords) {
        this.needUpdateTotalRecords = needUpdateTotalRecords;
    }

    public String getCalculateTotalSize() {
        return calculateTotalSize;
    }

    public void setCalculateTotalSize(String calculateTotalSize) {
        this.calculateTotalSize = calculateTotalSize;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getFilter() {
        return this.filter;
    }

    public void setReadOnly(String readOnly) {
        this.readOnly = readOnly;
    }

    public String getReadOnly() {
        return this.readOnly;
    }

    public void setCacheLoadedPage(String cacheLoadedPage) {
        this.cacheLoadedPage = cacheLoadedPage;
    }

    public String getCacheLoadedPage() {
        return this.cacheLoadedPage;
    }

    public void setConfirmDelete(String confirmDelete) {
        this.confirmDelete = confirmDelete;
    }

    public String getConfirmDelete() {
        return this.confirmDelete;
    }

    public void setConfirmCancel(String confirmCancel) {
        this.confirmCancel = confirmCancel;
    }

    public String getConfirmCancel() {
        return this.confirmCancel;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    /**
     * This pair forms the saveOldValue property over the field isSaveOldValue.
     */
    public String getSaveOldValue() {
        return isSaveOldValue;
    }

    public void setSaveOldValue(String saveOldValue) {
        isSaveOldValue = saveOldValue;
    }

    /**
     * The on* accessors below only store and return the handler text, and none of them touches the
     * map.
     */
    public String getOnAfterCancel() {
        return onAfterCancel;
    }

    public void setOnAfterCancel(String onAfterCancel) {
        this.onAfterCancel = onAfterCancel;
    }

    public String getOnAfterChange() {
        return onAfterChange;
    }

    public void setOnAfterChange(String onAfterChange) {
        this.onAfterChange = onAfterChange;
    }

    public String getOnAfterDelete() {
        return onAfterDelete;
    }

    public void setOnAfterDelete(String onAfterDelete) {
        this.onAfterDelete = onAfterDelete;
    }

    public String getOnAfterInsert() {
        return onAfterInsert;
    }

    public void setOnAfterInsert(String onAfterInsert) {
        this.onAfterInsert = onAfterInsert;
    }

    public String getOnAfterScroll() {
        return onAfterScroll;
    }

    public void setOnAfterScroll(String onAfterScroll) {
        this.onAfterScroll = onAfterScroll;
    }

    public String getOnAfterUpdate() {
        return onAfterUpdate;
    }

    public void setOnAfterUpdate(String onAfterUpdate) {
        this.onAfterUpdate = onAfterUpdate;
    }

    public String getOnAfterFlushData() {
        return onAfterFlushData;
    }

    public void setOnAfterFlushData(String onAfterFlushData) {
        this.onAfterFlushData = onAfterFlushData;
    }

    public String getOnBeforeCancel() {
        return onBeforeCancel;
    }

    public void setOnBeforeCancel(String onBeforeCancel) {
        this.onBeforeCancel = onBeforeCancel;
    }

    public String getOnBeforeChange() {
        return onBeforeChange;
    }

    public void setOnBeforeChange(String onBeforeChange) {
        this.onBeforeChange = onBeforeChange;
    }

    public String getOnBeforeDelete() {
        return onBeforeDelete;
    }

    public void setOnBeforeDelete(String onBeforeDelete) {
        this.onBeforeDelete = onBeforeDelete;
    }

    public String getOnBeforeFlushData() {
        return onBeforeFlushData;
    }

    public void setOnBeforeFlushData(String onBeforeFlushData) {
        this.onBeforeFlushData = onBeforeFlushData;
    }

    public String getOnBeforeInsert() {
        return onBeforeInsert;
    }

    public void setOnBeforeInsert(String onBeforeInsert) {
        this.onBeforeInsert = onBeforeInsert;
    }

    public String getOnBeforeLoadDetail() {
        return onBeforeLoadDetail;
    }

    public void setOnBeforeLoadDetail(String onBeforeLoadDetail) {
        this.onBeforeLoadDetail = onBeforeLoadDetail;
    }

    public String getOnBeforeScroll() {
        return onBeforeScroll;
    }

    public void setOnBeforeScroll(String onBeforeScroll) {
        this.onBeforeScroll = onBeforeScroll;
    }

    public String getOnBeforeUpdate() {
        return onBeforeUpdate;
    }

    public void setOnBeforeUpdate(String onBeforeUpdate) {
        this.onBeforeUpdate = onBeforeUpdate;
    }

    public String getOnFilterRecord() {
        return onFilterRecord;
    }

    public void setOnFilterRecord(String onFilterRecord) {
        this.onFilterRecord = onFilterRecord;
    }

    public String getOnGetValue() {
        return onGetValue;
    }

    public void setOnGetValue(String onGetValue) {
        this.onGetValue = onGetValue;
    }

    public String getOnInitField() {
        return onInitField;
    }

    public void setOnInitField(String onInitField) {
        this.onInitField = onInitField;
    }

    public String getOnSetValue() {
        return onSetValue;
    }

    public void setOnSetValue(String onSetValue) {
        this.onSetValue = onSetValue;
    }

    public String getOnBeforeInit() {
        return onBeforeInit;
    }

    public void setOnBeforeInit(String onBeforeInit) {
        this.onBeforeInit = onBeforeInit;
    }

    public String getOnAfterInit() {
        return onAfterInit;
    }

    public void setOnAfterInit(String onAfterInit) {
        this.onAfterInit = onAfterInit;
    }

    public String getOnChangeState() {
        return onChangeState;
    }

    public void setOnChangeState(String onChangeState) {
        this.onChangeState = onChangeState;
    }

    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

	/**
	 * This second accessor pair for the same field exposes the property under the name
	 * isSaveOldValue, which also matches the map key.
	 */
	public void setIsSaveOldValue(String isSaveOldValue) {
		this.isSaveOldValue=isSaveOldValue;
	}

	public String getIsSaveOldValue() {
		return isSaveOldValue;
	}

    public String getAllowMultiSelect() {
        return allowMultiSelect;
    }

    public void setAllowMultiSelect(String allowMultiSelect) {
        this.allowMultiSelect = allowMultiSelect;
    }

	public String getOutputToClient() {
		return outputToClient;
	}

	public void setOutputToClient(String outputToClient) {
		this.outputToClient = outputToClient;
	}

    
}
