/*
 * Runs one data-engine request through three steps, called in this order: parseRequest reads the
 * JSON request body into the ActionContext, dispatch reflectively calls the action class's
 * dispatch method, and buildResponse turns the resulting message state, datasets, parameters and
 * forward into a JSON string. The ActionContext constructor creates one MessageHelper and hands it
 * to the context, so messages the action writes are the ones buildResponse reads. The InitContext
 * constructor serves page initialization through runInit instead and leaves context and
 * messageHelper null, so the request methods need the other constructor.
 */
package com.norlador.intelliweb.dataengine;

import com.norlador.intelliweb.action.ActionContext;
import com.norlador.intelliweb.action.InitContext;
import com.norlador.intelliweb.common.Log;
import org.json.JSONObject;
import org.json.JSONArray;
import org.json.JSONException;
import com.norlador.intelliweb.util.Code;
import com.norlador.intelliweb.util.Misc;
import com.norlador.intelliweb.util.UtilIntelliWebJson;
import com.norlador.intelliweb.util.UtilMessage;
import com.norlador.intelliweb.util.UtilProperties;
import com.norlador.intelliweb.util.UtilString;
import com.norlador.intelliweb.view.Forward;
import com.norlador.intelliweb.view.Page;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class DataEngineProcessor {
    private Log log = Log.getLogger("IntelliWeb");

    /**
     * Selects which parse and build branch runs; as set here, only the JSON methods are reached.
     */
    private static String format = "JSON"; // XMLDOM, JSON..

    private ActionContext context;
    private InitContext initContext;
    private MessageHelper messageHelper;
    private Forward forward;
    private boolean success = true;
    /**
     * Defaults to true when the property is absent; when on, an empty message is replaced by a
     * default info or error text in the response.
     */
    private boolean showInfoMessage =
                UtilProperties.getPropertyBool("intelliweb.showinfomessage", true);
    /**
     * Used only to look up that default message text in the intelliwebMessage bundle.
     */
    private Locale locale =
    	 new Locale (UtilProperties.getProperty("intelliweb.locale.language"),
                    UtilProperties.getProperty("intelliweb.locale.country"));

    /**
     * The context receives the same MessageHelper and Forward objects this processor holds, so
     * anything the action sets on them is visible here later.
     */
    public DataEngineProcessor(ActionContext context) {
        this.context = context;

        messageHelper = new MessageHelper();
        forward = new Forward();

        context.setMessageHelper(messageHelper);
        context.setForward(forward);
    }

    public DataEngineProcessor(InitContext initContext) {
        this.initContext = initContext;
    }

    public String getDefaultText() {
        return "";
    }

    /**
     * Calls the action's init method with the InitContext, passing the request as well, then
     * copies any non-blank message and its type onto the page; a blank or null message leaves the
     * page untouched.
     */
    public void runInit() throws DataEngineException, InvocationTargetException{

        Misc.invokeMethod(
                initContext.getRequest(),
                initContext.getActionClassName(),
                "init",
                new Object[] {initContext});

        //页面数据初始化后处理

        String messageText = initContext.getMessageHelper().getMessage();

        //为页面控件设置提示信息
        if (messageText != null && messageText.trim().length() > 0) {
            // Assumes a Page control is registered whenever a message was set; the first one
            // receives the text.
            Page p = (Page)initContext.getControls("Page").get(0);
            p.setMessageText(messageText);
            p.setMessageType(initContext.getMessageHelper().getMessageType());
        }
    }

    public void parseRequest() {
        if (format.equalsIgnoreCase("XMLDOM")) {
            parseXmlRequest();
        } else if (format.equalsIgnoreCase("JSON")) {
            parseJsonRequest();
        }
    }

    public String buildResponse() {
        String result = null;
        if (format.equalsIgnoreCase("XMLDOM")) {
            result = buildXmlResponse();
        } else if (format.equalsIgnoreCase("JSON")) {
            result = buildJsonResponse();
        }
        return result;
    }

    /**
     * Uses the invokeMethod form without a request argument; the called method is expected to take
     * the ActionContext as its single argument.
     */
    public void dispatch() throws DataEngineException , InvocationTargetException {
        Misc.invokeMethod(
                context.getActionClassName(),
                "dispatch",
                new Object[] {context});
    }

    private void parseXmlRequest() {
    }

    /**
     * Reads the whole body as one JSON object: action and method are required, while datasets,
     * parameters, submitForm and forward are optional and leave the context unchanged when absent.
     */
    private void parseJsonRequest() {
        long begintime = System.currentTimeMillis();

        InputStream inpt = null;
        String request = ""; //Json request
        HttpServletRequest currentRequest = context.getRequest();
        try {
            inpt = context.getRequest().getInputStream();
            request = UtilString.slurp(inpt);
            log.logDebug("REQUEST:----------");
            log.logDebug(request);
            log.logDebug("----------");

            JSONObject json = new JSONObject(request);
            String act = null;
            String met = null;
            // The action class name arrives encoded and is decoded with Code.decode before use;
            // the method name is taken as sent.
            act = Code.decode(json.getString("action"));
            context.setActionClassName(act);
            met = json.getString("method");
            context.setActionMethodName(met);

            if (UtilIntelliWebJson.existObject(json, "datasets")) {
                JSONArray datasets = json.getJSONArray("datasets");
                Map datasetMap = UtilIntelliWebJson.getDatasetsMap(datasets);
                context.initDatasets(datasetMap);
            }

            if (UtilIntelliWebJson.existObject(json, "parameters")) {
                JSONArray parameters = json.getJSONArray("parameters");
                Map par = UtilIntelliWebJson.getParametersMap(parameters);
                context.initParameter(par);
            }

            if (UtilIntelliWebJson.existObject(json, "submitForm")) {
                JSONObject submitForm = json.getJSONObject("submitForm");
                Map submitformMap = UtilIntelliWebJson.getSubmitForm(submitForm);
                context.initForm(submitformMap);
            }

            if (UtilIntelliWebJson.existObject(json, "forward")) {
                JSONObject forward = json.getJSONObject("forward");
                Forward f = UtilIntelliWebJson.getForward(forward);
                // Replaces the Forward set in the constructor; buildResponse reads
                // context.getForward(), so this object, not the processor's own forward field,
                // reaches the response.
                context.setForward(f);
            }

            // Binds this processor's helper on the context again so the action and buildResponse
            // share one MessageHelper.
            context.setMessageHelper(messageHelper);
        } catch (IOException ioe) {
            ioe.printStackTrace();
            String msg = UtilMessage.getErrorMessage(
                    UtilMessage.getMessage("e_dataengine_0001", null) +
                    "\nError Request Message:" + request,
                    ioe,
                    currentRequest);
            log.logError(msg);
            throw new DataEngineException(msg);
        } catch (Exception e) {
            e.printStackTrace();
            String msg = UtilMessage.getErrorMessage(
                    UtilMessage.getMessage("e_dataengine_0001", null) +
                    "\nError Request Message:" + request,
                    e,
                    currentRequest);
            log.logError(msg);
            throw new DataEngineException(msg);
        } finally {
            // The stream is closed on both success and failure; a failed close is only printed and
            // does not mask the original exception.
            if (inpt != null) {
                try {
                    inpt.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        long endtime = System.currentTimeMillis();

        long total = endtime - begintime;

        log.logDebug("parse request time:" + total);
    }

    private String buildXmlResponse() {
        return null;
    }

    /**
     * Output keys are isSuccess, messageType, an optional messageText, datasets, parameters and
     * forward.
     */
    private String buildJsonResponse() {
        log.logDebug("parse response begin...............");
        long begintime = System.currentTimeMillis();
        String mes = messageHelper.getMessage();
        if (mes == null) {
            mes = "";
        }
        // Fills in a default text only when the action left the message empty; for example
        // messageType 2 with no text gives intelliweb.error.0000, while type 0 or 1 gives
        // intelliweb.info.0000.
        if (mes.equalsIgnoreCase("") && showInfoMessage) {
        	messageHelper.setMessage( 
                UtilProperties.getMessage("intelliwebMessage",
                		messageHelper.getMessageType() == 2 ?
        			"intelliweb.error.0000" : "intelliweb.info.0000", locale));
        }

        // An explicit setResult wins; otherwise success means "not an error". For example,
        // setErrorMessage("x") alone gives false, but setErrorMessage("x") followed by
        // setResult(true) gives true.
        success = messageHelper.isResultSet()
                ? messageHelper.getResult()
                : (messageHelper.getMessageType() != 2);

        JSONObject respJson = new JSONObject();
        String jsonStr = null;
        HttpServletRequest currentRequest = context.getRequest();
        InputStream in = null;
        try {
            respJson.put("isSuccess", success);
            respJson.put("messageType", messageHelper.getMessageType());

            // Rereads the message so a default text filled in above is included; with
            // setTextEnabled(false), or an empty message and showInfoMessage off, the messageText
            // key is left out.
            String temp = messageHelper.getMessage();
            if (messageHelper.isTextEnabled() && temp != null && !temp.equals(""))
                respJson.put("messageText", Code.encode(temp));

            JSONArray datasetsObj = UtilIntelliWebJson.getDatasetMapJsonStr(context.getDatasetMap());
            respJson.put("datasets", datasetsObj);

            JSONArray parameters = UtilIntelliWebJson.getParameterMapJsonStr(context.getCommandParameter());
            respJson.put("parameters", parameters);

            JSONObject currentforward = UtilIntelliWebJson.getForwardJsonStr(context.getForward());
            respJson.put("forward", currentforward);
        } catch (JSONException jsone) {
            jsone.printStackTrace();
            String msg = UtilMessage.getErrorMessage(
                    UtilMessage.getMessage("e_dataengine_0002", null),
                    jsone,
                    currentRequest);
            log.logError(msg);
            throw new DataEngineException(msg);
        } catch (Exception e) {
            e.printStackTrace();
            String msg = UtilMessage.getErrorMessage(
                    UtilMessage.getMessage("e_dataengine_0002", null),
                    e,
                    currentRequest);
            log.logError(msg);
            throw new DataEngineException(msg);
        }

        jsonStr = respJson.toString();
        log.logDebug("RESPONSE:---------------------------");
        log.logDebug(jsonStr);
        log.logDebug("------------------------------------");
        long endtime = System.currentTimeMillis();
        long total = endtime - begintime;
        log.logDebug("parse response end:" + total);
        return jsonStr;
    }
}
