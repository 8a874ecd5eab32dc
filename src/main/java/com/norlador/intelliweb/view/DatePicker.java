/*
 * Renders a date drop-down as an inline script that creates the client object, assigns only the
 * options that were configured, and then calls init. showType is read in init2. The three boolean
 * options are written only when their companion flag object is non-null, and showType only when it
 * differs from auto.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;

import java.util.Map;

import org.jdom.Element;

public class DatePicker extends AbstractDropDown {

    private static final Log logger = Log.getLogger(DatePicker.class);

    protected String showType;

    public DatePicker() {
        super();
    }

    public DatePicker(final Map pProperties) {
        super(pProperties);
    }

    public DatePicker(final Element pElement) {
        super(pElement);
    }

    @Override
    protected void init2() {
        super.init2();
        // Defaults to auto, the one value getOutput leaves out of the script.
        showType = super.getProperty("showType", "auto");
    }

    @Override
    public String getControlType() {
        return "DatePicker";
    }

    @Override
    public String getDropDownType() {
        return "date";
    }

    @Override
    public String getOutput() {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("<script language=\"javascript\">\n");
        strBuf.append("var ").append(controlId).append(" = new DatePicker(\"")
                .append(controlId).append("\");");
        // A null flag means the option was not set, so no assignment is written; otherwise the
        // boolean is written as a bare true or false literal.
        if (autoDropDownFlag != null)
            strBuf.append(controlId).append(".autoDropDown=").append(
                    autoDropDown ? "true" : "false").append(";");
        if (fixedFlag != null)
            strBuf.append(controlId).append(".fixed=").append(
                    fixed ? "true" : "false").append(";");
        if (autoShowDropDownButtonFlag != null) {
            strBuf.append(controlId).append(".autoShowDropDownButton=").append(
                    autoShowDropDownButton ? "true" : "false").append(";");
        }
        // The comparison ignores case, so "AUTO" is also omitted.
        if (!"auto".equalsIgnoreCase(showType)) {
            strBuf.append(controlId).append(".showType=\"").append(showType)
                    .append("\";");
        }
        // Handler text is placed between double quotes as given; these inherited strings must be
        // non-null, because length() is called on them.
        if (onBeforeOpen.length() > 0)
            strBuf.append(controlId).append(".onbeforeopen=\"")
                    .append(onBeforeOpen).append("\";");
        if (onSelect.length() > 0)
            strBuf.append(controlId).append(".onselect=\"").append(onSelect)
                    .append("\";");
        if (onAfterSelect.length() > 0)
            strBuf.append(controlId).append(".onafterselect=\"").append(
                    onAfterSelect).append("\";");
        // init is written last, after every assignment.
        strBuf.append(controlId).append(".init();");
        strBuf.append("</script>\n");
        logger.logDebug(strBuf);
        return strBuf.toString();
    }

    /**
     * @return the showType
     */
    public String getShowType() {
        return showType;
    }

    /**
     * @param showType
     *                the showType to set
     */
    public void setShowType(String showType) {
        this.showType = showType;
    }

}
// end of class
