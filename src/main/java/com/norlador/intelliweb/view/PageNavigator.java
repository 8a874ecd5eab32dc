/*
 * Renders a paging control bound to a dataset as an empty span whose attributes carry its settings
 * and the page-change handler names. init2 reads the properties and leaves two markers for unset
 * values: maxPageSize stays -99, and pageSizeShown stays empty when showPageSize was not given.
 * getOutput uses these markers to leave those two attributes out. setShowPageSize marks
 * pageSizeShown, so a value set in code is written on the next render.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.HTML;

import java.util.Map;

import org.jdom.Element;

/**
 * <p>Title: PageNavigator类</p>
 *
 *
 */
public class PageNavigator extends AbstractVisibleControl {
    private static final Log logger = Log.getLogger(PageNavigator.class);

    protected String dataset;
    protected boolean showRecordNum;
    protected boolean showPageSize;
    /**
     * -99 means not configured; only values of -1 or more are rendered.
     */
    protected int maxPageSize;
    // raw "showPageSize" value; non-empty when the property was set explicitly
    protected String pageSizeShown;
    protected String onBeforeChangePage;
    protected String onAfterChangePage;


    public PageNavigator() {
    }

    public PageNavigator(Map properties) {
        super(properties);
    }

    public PageNavigator(Element element) {
        super(element);
    }

    @Override
    protected void init2() {
        super.init2();
        dataset = super.getProperty("dataset", "");
        showRecordNum = super.getBooleanProperty("showRecordNum", true);
        // The same property is read twice: once as a boolean that defaults to true, and once raw
        // to tell whether it was given at all.
        showPageSize = super.getBooleanProperty("showPageSize", true);
        maxPageSize = super.getIntProperty("maxPageSize", -99);
        pageSizeShown = super.getProperty("showPageSize", "");
        onBeforeChangePage = super.getProperty("onBeforeChangePage", "");
        onAfterChangePage = super.getProperty("onAfterChangePage", "");
    }

    @Override
    public String getControlType() {
        return "PageNavigator";
    }

    @Override
    public String getOutput() {
        StringBuffer s = new StringBuffer();
        s.append("<span ").append(super.getStdProperties());

        s.append(HTML.getAttribute("dataset", this.dataset, ""));
        s.append(HTML.getAttribute("showRecordNum", this.showRecordNum, true));
        // Written only when the property was given or setShowPageSize was called, and through
        // getAttribute2 with false rather than getAttribute.
        if (!pageSizeShown.equals("")) {
            s.append(HTML.getAttribute2("showPageSize", this.showPageSize, false));
        }
        // Example: an unset value of -99 writes no attribute, -1 or 20 are passed on with -1 as
        // the third argument, and -5 is also skipped.
        if (maxPageSize >= -1) {
            s.append(HTML.getAttribute("maxPageSize", this.maxPageSize, -1));
        }
        s.append(HTML.getAttribute("onBeforeChangePage", this.onBeforeChangePage, ""));
        s.append(HTML.getAttribute("onAfterChangePage", this.onAfterChangePage, ""));

        s.append("></span>");
        logger.logDebug(s);
        return s.toString();
    }

    public String getDataset() {
        return dataset;
    }

    public void setDataset(String dataset) {
        this.dataset = dataset;
    }

    public boolean isShowRecordNum() {
        return showRecordNum;
    }

    public void setShowRecordNum(boolean showRecordNum) {
        this.showRecordNum = showRecordNum;
    }

    public String getOnBeforeChangePage() {
        return onBeforeChangePage;
    }

    public void setOnBeforeChangePage(String onBeforeChangePage) {
        this.onBeforeChangePage = onBeforeChangePage;
    }

    public String getOnAfterChangePage() {
        return onAfterChangePage;
    }

    public void setOnAfterChangePage(String onAfterChangePage) {
        this.onAfterChangePage = onAfterChangePage;
    }

    public boolean isShowPageSize() {
        return showPageSize;
    }

    public void setShowPageSize(boolean showPageSize) {
        this.showPageSize = showPageSize;
        // Marks the value as given, so getOutput writes showPageSize even when it was missing from
        // the properties.
        pageSizeShown = "true";
    }

    public int getMaxPageSize() {
        return maxPageSize;
    }

    /**
     * Values below -1 make getOutput leave maxPageSize out, as if it had never been set.
     */
    public void setMaxPageSize(int maxPageSize) {
        this.maxPageSize = maxPageSize;
    }
}
