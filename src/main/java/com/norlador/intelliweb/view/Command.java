/*
 * Describes a command button as a client-side script. init2 copies its settings from the control's
 * properties into fields, and the setters can change them afterwards. getOutput then writes one
 * script block that builds a client Command object and assigns only the values worth sending:
 * non-empty strings, true-by-default flags that are false, and the few flags whose raw text says
 * they were set. The parameters and datasetInfos lists are filled by their add/remove methods and
 * rendered at the end of that block. getOutput calls equals on validateRequiredText and asyncText,
 * so init2 or the matching setters must have set them first.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.Code;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * <p>Title: 命令按钮控件封装</p>
 */
public class Command extends AbstractInvisibleControl {
    /**
     * Used only to log each generated script at debug level.
     */
    private final static Log logger14 = Log.getLogger(Command.class);
    /**
     * Holds DatasetInfo entries, each rendered as one addDatasetInfo call. setDatasetInfo and
     * setDatasetInfos store the given list itself, replacing this one.
     */
    private List datasetInfos = new ArrayList();
    /**
     * Holds Parameter entries that addParameter keeps unique by name; setParameters stores the
     * given list itself.
     */
    private List parameters = new ArrayList();
    protected String action;
    protected String method;
    protected boolean submitForm;
    protected boolean validateRequired;
    /**
     * Raw text of the validateRequired setting. Empty means the flag is left out of the script so
     * the client default applies.
     */
    protected String validateRequiredText;
    protected String submitFormScope;
    protected boolean notSubmitWithDataset;
    protected String forward;
    protected boolean alwaysPerform;
    protected boolean showHintInfoOnFailure;
    protected boolean showHintInfoOnSuccess;
    protected boolean showProgressBar;
    protected boolean resetRecordStateOnSuccess;
    protected boolean async;
    /**
     * Raw text of the async setting. An empty value keeps async out of the script, as with
     * validateRequiredText.
     */
    protected String asyncText;
    protected String tag;
    protected String onBeforeExecute;
    protected String onBeforeSubmitForm;
    protected String onExecuteSuccess;
    protected String onExecuteFailure;

    public Command() {
    }

    public Command(Map props) {
        super(props);
    }

    public Command(Element config) {
        super(config);
    }

    @Override
    protected void init2() {
        super.init2();
        action = super.getProperty("action", "");
        method = super.getProperty("method", "");
        submitForm = super.getBooleanProperty("submitForm", false);
        submitFormScope = super.getProperty("submitFormScope", "input-text");
        notSubmitWithDataset = super.getBooleanProperty("notSubmitWithDataset",
                true);
        forward = super.getProperty("forward", "");
        alwaysPerform = super.getBooleanProperty("alwaysPerform", true);
        showHintInfoOnFailure = super.getBooleanProperty(
                "showHintInfoOnFailure", true);
        showHintInfoOnSuccess = super.getBooleanProperty(
                "showHintInfoOnSuccess", true);
        showProgressBar = super.getBooleanProperty("showProgressBar", true);
        resetRecordStateOnSuccess = super.getBooleanProperty(
                "resetRecordStateOnSuccess", true);

        // the raw text records whether the attribute was given at all
        validateRequired = super.getBooleanProperty("validateRequired", false);
        // For example, an attribute of "false" gives validateRequired false and this text "false",
        // so getOutput still writes "_t.validateRequired=false". A missing attribute leaves the
        // text empty and writes nothing.
        validateRequiredText = super.getProperty("validateRequired", "");
        async = super.getBooleanProperty("async", false);
        // Same pairing as validateRequired: any given value, even "false", makes getOutput emit
        // async explicitly.
        asyncText = super.getProperty("async", "");
        tag = super.getProperty("tag", "");
        onBeforeExecute = super.getProperty("onBeforeExecute", "");
        onBeforeSubmitForm = super.getProperty("onBeforeSubmitForm", "");
        onExecuteSuccess = super.getProperty("onExecuteSuccess", "");
        onExecuteFailure = super.getProperty("onExecuteFailure", "");
    }

    @Override
    public String getControlType() {
        return "Command";
    }

    @Override
    public String getOutput() {
        StringBuffer script = new StringBuffer();
        script.append("<script language=\"javascript\">");
        script.append("var ").append(
                controlId).append(" = new Command(\"").append(controlId).
                append("\");");
        script.append("var _t=").append(controlId).append(";");
        if ((action != null) && (!action.equals("")))
            script.append("_t.action=\"").append(Code.encode(action)).append(
                    "\";");
        if ((method != null) && (!method.equals("")))
            script.append("_t.method=\"").append(escapeScript(method)).append("\";");
        // submitForm is written only when true. The true-by-default flags below are written only
        // when false, so an unchanged value never appears in the output.
        if (submitForm)
            script.append("_t.submitForm=").append(submitForm).append(";");
        // Emitted whenever the raw text is non-empty, whatever the boolean value is. This lets an
        // explicit "false" reach the client.
        if (!validateRequiredText.equals(""))
            script.append("_t.validateRequired=").append(validateRequired).
                    append(";");

        if ((submitFormScope != null) && (!submitFormScope.equals("")))
            script.append("_t.submitFormScope=\"").append(escapeScript(submitFormScope)).
                    append("\";");
        if (!notSubmitWithDataset)
            script.append("_t.notSubmitWithDataset=").append(
                    notSubmitWithDataset).append(";");
        if ((forward != null) && (!forward.equals("")))
            script.append("_t.forward=\"").append(escapeScript(forward)).append("\";");
        if (!alwaysPerform)
            script.append("_t.alwaysPerform=").append(alwaysPerform).append(";");
        if (!showHintInfoOnFailure)
            script.append("_t.showHintInfoOnFailure=").append(
                    showHintInfoOnFailure).append(";");
        if (!showHintInfoOnSuccess)
            script.append("_t.showHintInfoOnSuccess=").append(
                    showHintInfoOnSuccess).append(";");
        if (!showProgressBar)
            script.append("_t.showProgressBar=").append(showProgressBar).append(
                    ";");
        if (!resetRecordStateOnSuccess)
            script.append("_t.resetRecordStateOnSuccess=").append(
                    resetRecordStateOnSuccess).append(";");
        if (!asyncText.equals(""))
            script.append("_t.async=").append(async).append(";");
        if ((tag != null) && (!tag.equals("")))
            script.append("_t.tag=\"").append(escapeScript(tag)).append("\";");

        if ((onBeforeExecute != null) && (!onBeforeExecute.equals("")))
            script.append("_t.onbeforeexecute=\"").append(escapeScript(onBeforeExecute)).
                    append("\";");
        if ((onBeforeSubmitForm != null) && (!onBeforeSubmitForm.equals("")))
            script.append("_t.onbeforesubmitform=\"").append(escapeScript(onBeforeSubmitForm)).
                    append("\";");
        if ((onExecuteSuccess != null) && (!onExecuteSuccess.equals("")))
            script.append("_t.onexecutesuccess=\"").append(escapeScript(onExecuteSuccess)).
                    append("\";");
        if ((onExecuteFailure != null) && (!onExecuteFailure.equals("")))
            script.append("_t.onexecutefailure=\"").append(escapeScript(onExecuteFailure)).
                    append("\";");
        //设置参数
        int cnt = parameters.size();
        // The parameters object is fetched once and then filled per entry. Entries with a null or
        // blank name are skipped. For example, name "id", null value and data type "int" give
        // parameters.setValue("id",""); parameters.setDataType("id","int"). A null data type is
        // rendered as the text "null" through String.valueOf.
        if (cnt > 0) {
            script.append("var parameters=_t.parameters;");
            for (int i = 0; i < cnt; i++) {
                Parameter p = getParameter(i);
                if ((p.getName() != null) && (p.getName().trim().length() > 0)) {
                    script.append(" parameters.setValue(\"")
                            .append(escapeScript(p.getName())).append("\",").append((p.getValue() == null) ? "\"\"" : ("\"" + escapeScript(p.getValue()) + "\"")).append(");");
                    script.append(" parameters.setDataType(\"")
                            .append(escapeScript(p.getName())).append("\",\"").append(escapeScript(p.getDataType())).append("\");");

                }
            }
        }

        //设置子交易ds信息
        cnt = datasetInfos.size();
        // Entries whose dataset is null or blank are skipped. _f is redeclared for each entry, and
        // the property is named alwayRefreshClient on both sides.
        if (cnt > 0) {
            for (int i = 0; i < cnt; i++) {
                DatasetInfo f = getDatasetInfo(i);
                if (f.getDataset() != null && f.getDataset().trim().length() > 0) {
                    script.append("var _f= _t.addDatasetInfo(\"").append(escapeScript(f.getDataset())).append("\",\"").append(
                            escapeScript(f.getSubmitType())).append("\");");
                    script.append("_f.alwayRefreshClient=").append(
                            f.isAlwayRefreshClient()).append(";");
                }
            }
        }
        script.append("</script>");
        logger14.logDebug(script);
        return script.toString();
    }

    private static String escapeScript(Object value) {
        String s = String.valueOf(value);
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\'': sb.append("\\'"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                default:
                    if (c < 0x20 || c == '<' || c == '>' || c == '&'
                            || c == (char) 0x2028 || c == (char) 0x2029) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    public List getDatasetInfos() {
        return datasetInfos;
    }

    public void setDatasetInfo(List datasetInfos) {
        this.datasetInfos = datasetInfos;
    }

    /**
     * Appends without checking for an entry with the same dataset or name, so duplicates are each
     * rendered.
     */
    public DatasetInfo addDatasetInfo(DatasetInfo info) {
        datasetInfos.add(info);
        return info;
    }

    public DatasetInfo removeDatasetInfo(int index) {
        return (DatasetInfo) datasetInfos.remove(index);
    }

    public boolean removeDatasetInfo(DatasetInfo info) {
        return (datasetInfos.remove(info));
    }

    /**
     * Looks up by getName, not getDataset. When nothing matches, null is passed on, which removes
     * nothing unless the list holds a null entry.
     */
    public boolean removeDatasetInfo(String dsName) {
        return removeDatasetInfo(getDatasetInfo(dsName));
    }

    public DatasetInfo getDatasetInfo(int index) {
        return (DatasetInfo) datasetInfos.get(index);
    }

    /**
     * Returns the first entry whose getName equals dsName exactly (case-sensitive). A null or
     * blank dsName returns null without scanning.
     */
    public DatasetInfo getDatasetInfo(String dsName) {
        if ((dsName == null) || (dsName.trim().length() == 0)) {
            return null;
        }
        int cnt = datasetInfos.size();
        for (int i = 0; i < cnt; i++) {
            DatasetInfo dsInfo = getDatasetInfo(i);
            if ((dsInfo.getName() != null) &&
                    (dsInfo.getName().equals(dsName))) {
                return dsInfo;
            }
        }
        return null;
    }

    public List getParameters() {
        return parameters;
    }

    public void setParameters(List parameters) {
        this.parameters = parameters;
    }

    /**
     * Replaces any entry with the same name and then appends, so the replaced name moves to the
     * end. For example, [a, b] plus a new a gives [b, a]. A param with a null name never matches,
     * because equals(null) is false, so it is always appended.
     */
    public Parameter addParameter(Parameter param) {
        int index = -1;
        for (int i = 0; parameters != null && i < parameters.size(); i++) {
            Parameter p = (Parameter) parameters.get(i);
            if ((p.getName() != null) && p.getName().equals(param.getName())) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            this.parameters.remove(index);
        }
        this.parameters.add(param);
        return param;
    }

    public Parameter removeParameter(int index) {
        return (Parameter) parameters.remove(index);
    }

    public boolean removeParameter(Parameter param) {
        return (parameters.remove(param));
    }

    /**
     * When no parameter has this name, null is passed to removeParameter(Parameter) and nothing is
     * removed unless the list holds a null entry.
     */
    public boolean removeParameter(String paramName) {
        return removeParameter(getParameter(paramName));
    }

    public Parameter getParameter(int index) {
        return (Parameter) parameters.get(index);
    }

    /**
     * First exact, case-sensitive name match wins. A null or blank name returns null.
     */
    public Parameter getParameter(String paramName) {
        if ((paramName == null) || (paramName.trim().length() == 0)) {
            return null;
        }
        int cnt = parameters.size();
        for (int i = 0; i < cnt; i++) {
            Parameter param = getParameter(i);
            if ((param.getName() != null) &&
                    (param.getName().equals(paramName))) {
                return param;
            }
        }
        return null;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public boolean isSubmitForm() {
        return submitForm;
    }

    public void setSubmitForm(boolean submitForm) {
        this.submitForm = submitForm;
    }

    public String getSubmitFormScope() {
        return submitFormScope;
    }

    public void setSubmitFormScope(String submitFormScope) {
        this.submitFormScope = submitFormScope;
    }

    public boolean isNotSubmitWithDataset() {
        return notSubmitWithDataset;
    }

    public void setNotSubmitWithDataset(boolean notSubmitWithDataset) {
        this.notSubmitWithDataset = notSubmitWithDataset;
    }

    public String getForward() {
        return forward;
    }

    public void setForward(String forward) {
        this.forward = forward;
    }

    public boolean isAlwaysPerform() {
        return alwaysPerform;
    }

    public void setAlwaysPerform(boolean alwaysPerform) {
        this.alwaysPerform = alwaysPerform;
    }

    public boolean isShowHintInfoOnFailure() {
        return showHintInfoOnFailure;
    }

    public void setShowHintInfoOnFailure(boolean showHintInfoOnFailure) {
        this.showHintInfoOnFailure = showHintInfoOnFailure;
    }

    public boolean isShowHintInfoOnSuccess() {
        return showHintInfoOnSuccess;
    }

    public void setShowHintInfoOnSuccess(boolean showHintInfoOnSuccess) {
        this.showHintInfoOnSuccess = showHintInfoOnSuccess;
    }

    public boolean isShowProgressBar() {
        return showProgressBar;
    }

    public void setShowProgressBar(boolean showProgressBar) {
        this.showProgressBar = showProgressBar;
    }

    public boolean isAsync() {
        return async;
    }

    /**
     * Also sets asyncText, so after any call getOutput writes async explicitly, even when it is
     * false.
     */
    public void setAsync(boolean async) {
        this.async = async;
        asyncText = String.valueOf(async);
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getOnBeforeExecute() {
        return onBeforeExecute;
    }

    public void setOnBeforeExecute(String onBeforeExecute) {
        this.onBeforeExecute = onBeforeExecute;
    }

    public String getOnBeforeSubmitForm() {
        return onBeforeSubmitForm;
    }

    public void setOnBeforeSubmitForm(String onBeforeSubmitForm) {
        this.onBeforeSubmitForm = onBeforeSubmitForm;
    }

    public String getOnExecuteSuccess() {
        return onExecuteSuccess;
    }

    public void setOnExecuteSuccess(String onExecuteSuccess) {
        this.onExecuteSuccess = onExecuteSuccess;
    }

    public String getOnExecuteFailure() {
        return onExecuteFailure;
    }

    public void setOnExecuteFailure(String onExecuteFailure) {
        this.onExecuteFailure = onExecuteFailure;
    }

    public boolean isValidateRequired() {
        return validateRequired;
    }

    /**
     * Marks the text as given, so getOutput writes validateRequired explicitly even when it is set
     * to false.
     */
    public void setValidateRequired(boolean validateRequired) {
        this.validateRequired = validateRequired;
        this.validateRequiredText = "true";
    }

    public boolean isResetRecordStateOnSuccess() {
        return resetRecordStateOnSuccess;
    }

    public void setResetRecordStateOnSuccess(boolean resetRecordStateOnSuccess) {
        this.resetRecordStateOnSuccess = resetRecordStateOnSuccess;
    }

    public void setDatasetInfos(List datasetInfos) {
        this.datasetInfos = datasetInfos;
    }
}
