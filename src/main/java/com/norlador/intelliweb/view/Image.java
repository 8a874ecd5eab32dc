/*
 * Renders an image control as a self-closing img tag. The standard properties are followed by the
 * path, context-relative flag, bound dataset and field, and refresh handler, each read in init2
 * with an empty or true default. Apart from path, each value goes through HTML.getAttribute
 * together with the same default used in init2.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.HTML;

import java.util.Map;

import org.jdom.Element;

public class Image
        extends AbstractVisibleControl {
    private static final Log log = Log.getLogger(Image.class);

    protected String path;
    protected boolean contextRelative;
    protected String dataset;
    protected String field;
    protected String onRefresh;

    public Image() {
        super();
    }

    public Image(Map props) {
        super(props);
    }

    public Image(Element element) {
        super(element);
    }

    @Override
    protected void init2() {
        super.init2();
        path = super.getProperty("path", "");
        dataset = super.getProperty("dataset", "");
        field = super.getProperty("field", "");
        // Defaults to true; the same true is passed as the default to HTML.getAttribute in
        // getOutput.
        contextRelative = super.getBooleanProperty("contextRelative", true);
        onRefresh = super.getProperty("onRefresh", "");
    }

    @Override
    public String getControlType() {
        return "Image";
    }

    @Override
    public String getOutput() {
        StringBuffer sb = new StringBuffer();
        sb.append("<img ").append(super.getStdProperties());
//path属性输出
        if (!"".equals(path)) {
            sb.append(HTML.getAttribute("path", path, ""));
        }
//contextRelative属性输出
        sb.append(HTML.getAttribute("contextRelative", contextRelative, true));
//dataset属性输出
        sb.append(HTML.getAttribute("dataset", dataset, ""));
//field属性输出
        sb.append(HTML.getAttribute("field", field, ""));
//onRefresh属性输出
        sb.append(HTML.getAttribute("onRefresh", onRefresh, ""));
        // The tag is closed as self-closing, so the img carries no body content.
        sb.append("/>");

        log.logDebug(sb);
        return sb.toString();
    }

//----------------属性getter、setter---------------------------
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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isContextRelative() {
        return contextRelative;
    }

    public void setContextRelative(boolean contextRelative) {
        this.contextRelative = contextRelative;
    }
}
