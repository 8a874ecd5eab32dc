/*
 * Builds the HTML and script text for one page request from the controls and datasets the page
 * declares. renderPageHead emits the stylesheet and script includes, at most once per request, and
 * caches the shared part in the servlet context; it also appends a notice when the license check
 * fails. createControl routes each declared type name to a private factory that rejects a missing
 * or repeated id and stores the new object in the controls or datasets map. Flow controllers
 * created before the FlowInfo wait in a pending list and are linked when it arrives. renderPage
 * writes the non-visible controls, client datasets and flow info, then clears both maps, so the
 * typed getters only work before that call.
 */
package com.norlador.intelliweb.viewengine;

import com.norlador.intelli.license.LicenseInfo;
import com.norlador.intelliweb.action.InitContext;
import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.common.WebInfo;
import com.norlador.intelliweb.dataengine.DataEngineException;
import com.norlador.intelliweb.dataengine.DataEngineProcessor;
import com.norlador.intelliweb.util.Code;
import com.norlador.intelliweb.util.Misc;
import com.norlador.intelliweb.util.UtilMessage;
import com.norlador.intelliweb.util.UtilProperties;
import com.norlador.intelliweb.view.AbstractControl;
import com.norlador.intelliweb.view.AbstractVisibleControl;
import com.norlador.intelliweb.view.AreaChart;
import com.norlador.intelliweb.view.BarChart;
import com.norlador.intelliweb.view.Button;
import com.norlador.intelliweb.view.CheckBox;
import com.norlador.intelliweb.view.ColumnChart;
import com.norlador.intelliweb.view.Command;
import com.norlador.intelliweb.view.CustomValidator;
import com.norlador.intelliweb.view.DashBoardChart;
import com.norlador.intelliweb.view.DataDropDown;
import com.norlador.intelliweb.view.DataMenu;
import com.norlador.intelliweb.view.DataTree;
import com.norlador.intelliweb.view.Dataset;
import com.norlador.intelliweb.view.DatePicker;
import com.norlador.intelliweb.view.DoughnutChart;
import com.norlador.intelliweb.view.FieldLabel;
import com.norlador.intelliweb.view.FlowControler;
import com.norlador.intelliweb.view.FlowInfo;
import com.norlador.intelliweb.view.FlowJumpControler;
import com.norlador.intelliweb.view.FlowRejectControler;
import com.norlador.intelliweb.view.Forward;
import com.norlador.intelliweb.view.Grid;
import com.norlador.intelliweb.view.GroupBox;
import com.norlador.intelliweb.view.Image;
import com.norlador.intelliweb.view.Label;
import com.norlador.intelliweb.view.LengthValidator;
import com.norlador.intelliweb.view.LineChart;
import com.norlador.intelliweb.view.ListBox;
import com.norlador.intelliweb.view.ListDropDown;
import com.norlador.intelliweb.view.ListValidator;
import com.norlador.intelliweb.view.LookupDropDown;
import com.norlador.intelliweb.view.Menu;
import com.norlador.intelliweb.view.MenuBar;
import com.norlador.intelliweb.view.MenuItem;
import com.norlador.intelliweb.view.Outlook;
import com.norlador.intelliweb.view.Page;
import com.norlador.intelliweb.view.PageNavigator;
import com.norlador.intelliweb.view.Panel;
import com.norlador.intelliweb.view.PatternValidator;
import com.norlador.intelliweb.view.PieChart;
import com.norlador.intelliweb.view.Radio;
import com.norlador.intelliweb.view.RangeValidator;
import com.norlador.intelliweb.view.RecordNavigator;
import com.norlador.intelliweb.view.RequiredValidator;
import com.norlador.intelliweb.view.SlidingWindow;
import com.norlador.intelliweb.view.StaticGrid;
import com.norlador.intelliweb.view.SubWindow;
import com.norlador.intelliweb.view.TabSet;
import com.norlador.intelliweb.view.Text;
import com.norlador.intelliweb.view.Tree;
import com.norlador.intelliweb.view.TreeGrid;
import com.norlador.intelliweb.view.TreeNode;

import de.schlichtherle.license.LicenseContent;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import stub.misc.BASE64Decoder;

/**
 * This class is just for developer's invoking.
 * An object of this class is relative to Page.
 */

public class ViewEngine {
    /**
     * Shared by all instances; receives the error text logged just before each ViewEngineException
     * is thrown and the debug and warning output of language resolution.
     */
    private static Log logger = Log.getLogger("IntelliWeb");
    /**
     * The request supplies the context path, session, Accept-Language header and the per-request
     * marker attribute that renderPageHead uses.
     */
    private HttpServletRequest request;
    private HttpServletResponse response;
    /**
     * Set through setApplicationName; initDataEngine does nothing while this is null or empty.
     */
    private String applicationName;
    /**
     * Controls keyed by their id attribute; every private create method except createDataset and
     * createFlowInfo rejects an id already present here, and renderPage empties the map after
     * writing it.
     */
    private Map controls;
    /**
     * Datasets keyed by id, held apart from controls, so a Dataset may use the same id as a
     * control without a clash; renderPage clears it.
     */
    private Map datasets;
    /**
     * At most one per engine; createFlowInfo accepts a second FlowInfo only when it has the same
     * id, and then replaces the first.
     */
    private FlowInfo flowInfo;
    /**
     * Taken from the Page control when createPage runs; stays null until a Page is created.
     */
    private String action;
    /**
     * Created on first use by the flow controller factories to hold controllers declared while
     * flowInfo was still null; createFlowInfo links each entry to the new FlowInfo.
     */
    private List pendingControls;
    /**
     * MenuItem objects keyed by their name attribute, created lazily; they are not part of
     * controls, so renderPage neither writes nor clears them.
     */
    private Map menuItems;
    /**
     * TreeNode objects keyed by name, created lazily and kept apart from controls in the same way
     * as menuItems.
     */
    private Map treeNodes;

    /**
     * Selects how the core scripts are included: "1" scans the deployed resources/js directory for
     * every .js file, while any other value, such as this "2", includes the single
     * clientScriptName under the core path.
     */
    private static String resourceMode = "2";
    /**
     * Filled by collectJsFiles with entries each followed by a comma; it is never reset, so each
     * getJsFileList call on this instance appends to what earlier calls collected.
     */
    private StringBuffer jsFileList = new StringBuffer();
    /**
     * File name joined to the core path when resourceMode is not "1", giving
     * "/js/intelliweb-client.js" with the default core path.
     */
    private static String clientScriptName = "intelliweb-client.js";

    /**
     * Created only by initDataEngine; when present, renderPage writes its default text before
     * anything else.
     */
    private DataEngineProcessor dataEngine;
    private StringBuffer buffer;
    /**
     * Meta tags that turn off browser caching; renderPageHead writes them only when
     * intelliweb.cachepage is set to false.
     */
    private static String noCacheHeaders = "<META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\">\n" +
                                           "<META HTTP-EQUIV=\"Cache-Control\" CONTENT=\"no-cache\">\n" +
                                           "<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">" + "\n ";

    // for license control
    private static String licenseNoticeEncoded = "PFNDUklQVCBMQU5HVUFHRT0iSmF2YVNjcmlwdCI+YWxlcnQoIlRoZSBJbnRlbGxpV2ViIGlzIG5vdCBsaWNlbnNl" +
                                                 "ZCBmb3IgY3VycmVudCBwcm9qZWN0LlxuXG5QbGVhc2UgY29udGFjdCBsb25ndG9wLCBUZWw6IDQwMC04ODctMTY2" +
                                                 "NiwgODYtMjEtNjQ4MzU2NTgtMjE4NSwgRW1haWw6IGludGVsbGlnZW5jZUBsb25ndG9wLmNvbSIpOzwvU0NSSVBU" +
                                                 "Pg==";
    private static String licenseFileName = "L2xpY2Vuc2UubGlj";
    private static String keystorePath = "L2xpY2Vuc2UudHJ1c3RlZEtT";
    private static LicenseContent licenseContent = null;
    /**
     * Read once at class load, default true; when false, renderPageHead ignores the per-request
     * marker and writes the whole head on every call.
     */
    private static boolean cachePageOutput = UtilProperties.getPropertyBool("intelliweb.page.beginoutput.cache",
                                                                            true);

    /**
     * Read once at class load as text; only "true", trimmed and compared without regard to case,
     * makes the two resolve methods look for a Locale in the session instead of using the
     * Accept-Language header.
     */
    private static String sessionLanguageEnabled = UtilProperties.getPropertyString("intelliweb.custom.sessionlanguage",
                                                                                    "false");

    /**
     * The menu item, tree node and pending controller collections stay null here and are created
     * by the first create call that needs them.
     */
    public ViewEngine(HttpServletRequest request, HttpServletResponse response) {
        this.request = request;
        this.response = response;
        controls = new HashMap();
        datasets = new HashMap();
        buffer = new StringBuffer();
    }

    /**
     * Render generated javascript to JSP.
     */
    public String renderPageHead() {
        // The include block below is produced only on the first call in a request unless
        // cachePageOutput is false; the license check after it runs on every call, so a repeated
        // call can still return the notice.
        StringBuffer sb = new StringBuffer();

        // The marker attribute set at the end of this block is what makes a second call in the
        // same request skip it; a page that renders its head twice therefore does not include the
        // scripts twice.
        if (request.getAttribute("intelliWeb_PageBeginOutPut") == null || !cachePageOutput) {

            // Only the value false, in any case, adds the no-cache tags; the default "true" or any
            // other text leaves them out.
            if (UtilProperties.getPropertyString("intelliweb.cachepage",
                                                 "true").equalsIgnoreCase("false")) 
            {
                sb.append(noCacheHeaders);
            }
            sb.append("<meta http-equiv=\"Content-Type\" accept-encoding=\"gzip,deflate\">\n");

            // for context path
            String contextPath = request.getContextPath();
            // An empty context path (root application) stays empty, while "/app" becomes "/app/";
            // the double slash this can produce when joined to a path starting with "/" is
            // collapsed by the replaceAll calls below.
            if (contextPath != null && contextPath.length() > 0) {
                contextPath = contextPath + "/";
            }

            // Stored in the shared WebInfo singleton, so code reading it gets the path from the
            // most recent request that rendered this block.
            WebInfo.getInstance().setContextPath(contextPath);
            // For example, context "/app/" and resource path "/intelliweb" give
            // "/app//intelliweb", which the later replaceAll("//", "/") turns into
            // "/app/intelliweb".
            String resourcePath = contextPath +
                                  UtilProperties.getPropertyValue("intelliweb.client.resourcepath", "");

            // The framework's own language script is chosen from intelliweb.client.resourcefiles,
            // by session Locale or Accept-Language header, and is loaded from the lang folder
            // under the resource path.
            String languageResourceName = resolveClientResourceFile();
            String languagePath = resourcePath + "/lang/" + languageResourceName; // language

            // The application's language script comes from
            // intelliweb.client.application.resourcefiles and is null when that property is blank;
            // when an application resource path is configured, the context path and that path are
            // put in front.
            String applicationFilePath = resolveResourceFile(); // application script
            String resourcePath4Application = UtilProperties.getPropertyString("intelliweb.client.application.resourcepath");
            // Without an application resource path, the resolved file name is used as it stands,
            // with no context path added.
            if (resourcePath4Application != null && resourcePath4Application.trim().length() > 0) {
                applicationFilePath = contextPath + resourcePath4Application + applicationFilePath;
            }

            // include application javascript file
            if (applicationFilePath != null && applicationFilePath.trim().length() > 0) {
                sb.append("<script language=\"javascript\" src=\"%src%\"></script>\n".replaceAll("%src%",
                                                                                                 applicationFilePath.replaceAll("//",
                                                                                                                                "/")));
            }

            // include language javascript file
            sb.append("<script language=\"javascript\" src=\"%src%\"></script>\n".replaceAll("%src%",
                                                                                             languagePath.replaceAll("//",
                                                                                                                     "/")));


            // The generated block is cached in the servlet context under scriptInfo, so it is
            // built once per application and reused by every later request, including the context
            // and skin paths of the request that built it; property changes made afterwards do not
            // show while the attribute exists.
            ServletContext application = request.getSession().getServletContext();
            if (application.getAttribute("scriptInfo") != null) {
                // script already generated, get the generated script and append to sb.
                sb.append(application.getAttribute("scriptInfo"));
            } else {
                // script is never generated, should generate it.
                StringBuffer scriptBuffer = new StringBuffer();
                // The configuration script always sits directly under the resource path and is
                // written before the core scripts.
                String configScriptPath = resourcePath + "/intelliweb-config.js";

                // A missing or blank core path falls back to "/js/", which with the default mode
                // yields "/js/intelliweb-client.js" resolved under the resource path.
                String corePath = UtilProperties.getPropertyString("intelliweb.client.corepath");
                if (corePath == null || corePath.trim().equals(""))
                    corePath = "/js/";

                // In mode "1" the scanned entries already start at the web root, so they get the
                // context path as prefix; otherwise the single core script gets the resource path.
                String resourcePaths =
                    resourceMode.equals("1") ? getJsFileList() : corePath + clientScriptName;
                // String.split drops trailing empty strings, so the comma after the last scanned
                // file does not yield an empty script entry.
                String[] resources = resourcePaths.split(",");

                String prefix = resourceMode.equals("1") ? contextPath : resourcePath;
                // The skin directory is the resource path plus skins/<default skin>/; when no
                // default skin is configured, ".../skins//" collapses to ".../skins/".
                String skinPath =
                    (resourcePath + "/skins/" + UtilProperties.getPropertyValue("intelliweb.skins.defaultskin",
                                                                                "") + "/").replaceAll("//",
                                                                                                      "/");
                // Output order in the cached block: skin stylesheet, configuration script, core
                // scripts, inline globals, application stylesheets, application config file, then
                // application scripts.
                scriptBuffer.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"").append(skinPath).append("skin.css\">\n"); // css
                scriptBuffer.append("<script language=\"javascript\" src=\"%src%\"></script>\n".replaceAll("%src%",
                                                                                                           configScriptPath.replaceAll("//",
                                                                                                                                       "/")));
                // Each resource gets the mode's prefix and has double slashes collapsed, for
                // example "/app/intelliweb" + "/js/intelliweb-client.js" becoming
                // "/app/intelliweb/js/intelliweb-client.js".
                for (int i = 0; i < resources.length; i++) {
                    scriptBuffer.append("<script language=\"javascript\" src=\"%src%\"></script>\n".replaceAll("%src%",
                                                                                                               (prefix +
                                                                                                                resources[i]).replaceAll("//",
                                                                                                                                         "/")));
                }

                // Inline script that defines four global variables: context path, skin path,
                // encoded null wildcard and default page size.
                scriptBuffer.append("<script language=\"javascript\">\n");
                // The null wildcard, default "%@|$", goes through Code.encode before being placed
                // inside a double-quoted script string.
                String __NULL_WILDCARD =
                    Code.encode(UtilProperties.getPropertyValue("intelliweb.nullwildcard", "%@|$"));
                // Defaults to 10 when intelliweb.default.pagesize is not set, and is written as a
                // bare number, not a quoted string.
                String __DEFAULT_PAGE_SIZE =
                    String.valueOf(UtilProperties.getPropertyInt("intelliweb.default.pagesize", 10));
                scriptBuffer.append("var __CONTEXT_PATH=\"").append(contextPath).append("\";\n");
                scriptBuffer.append("var __SKIN_PATH=\"").append(skinPath).append("\";\n");
                scriptBuffer.append("var __NULL_WILDCARD=\"").append(__NULL_WILDCARD).append("\";\n");
                scriptBuffer.append("var __DEFAULT_PAGE_SIZE=").append(__DEFAULT_PAGE_SIZE).append(";\n");
                scriptBuffer.append("</script>\n");

                // include css
                String cssFileList =
                    UtilProperties.getPropertyString("intelliweb.client.application.cssfiles");
                // A comma-separated list; each entry is prefixed with the context path as written,
                // without trimming, so spaces around commas stay in the generated URL.
                String[] cssFiles = null;
                if (cssFileList != null && cssFileList.trim().length() > 0) {
                    cssFiles = cssFileList.split(",");
                }
                // The null test in the loop condition covers a missing or blank property, which
                // leaves cssFiles null and writes no link tags.
                for (int i = 0; cssFiles != null && i < cssFiles.length; i++) {
                    scriptBuffer.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"").append((contextPath +
                                                                                                      cssFiles[i]).replaceAll("//",
                                                                                                                              "/")).append("\">\n");
                }

                // include application config file
                String appConfigPath =
                    UtilProperties.getPropertyString("intelliweb.client.application.configfile");
                // A configured config file is made relative to the context path; the second test
                // then includes it only when the property was set.
                if (appConfigPath != null && appConfigPath.trim().length() > 0) {
                    appConfigPath = contextPath + appConfigPath;
                }
                if (appConfigPath != null && appConfigPath.trim().length() > 0) {
                    scriptBuffer.append("<script language=\"javascript\" src=\"%src%\"></script>\n".replaceAll("%src%",
                                                                                                               appConfigPath.replaceAll("//",
                                                                                                                                        "/")));
                }
                // include js
                String jsFileList =
                    UtilProperties.getPropertyString("intelliweb.client.application.jsfiles");
                // Application scripts are handled like the stylesheets above: split on commas,
                // each prefixed with the context path, with double slashes collapsed.
                String[] jsFiles = null;
                if (jsFileList != null && jsFileList.trim().length() > 0) {
                    jsFiles = jsFileList.split(",");
                }
                for (int i = 0; jsFiles != null && i < jsFiles.length; i++) {
                    scriptBuffer.append("<script language=\"javascript\" src=\"%src%\"></script>\n".replaceAll("%src%",
                                                                                                               (contextPath +
                                                                                                                jsFiles[i]).replaceAll("//",
                                                                                                                                       "/")));
                }

                // Stored in the servlet context before being appended, so later requests take the
                // cached branch above instead of rebuilding.
                application.setAttribute("scriptInfo", scriptBuffer.toString());
                sb.append(scriptBuffer);
            }
            // Setting the marker last means a failure above leaves the request unmarked, and a
            // later call in the same request tries again.
            request.setAttribute("intelliWeb_PageBeginOutPut", "true");

        }

        // 1 means the license is valid
        int licenseStatus = 1;
        // With no request the status stays 1 and no notice is added; otherwise checkLicense
        // decides, even when the include block was skipped.
        if (request != null)
            licenseStatus = checkLicense(request.getContextPath());
        // Any status other than 1 appends the decoded notice after the head markup.
        if (licenseStatus != 1) {
            sb.append(decodeBase64(licenseNoticeEncoded));
        }
        return sb.toString();
    }

    /**
     * Turns Base64 text back into a string using the platform default charset; any failure is
     * swallowed and yields an empty string, so a decoding problem adds nothing to the page.
     */
    private static String decodeBase64(String data) {
        String result = "";
        try {
            BASE64Decoder base64Decoder = new BASE64Decoder();
            result = new String(base64Decoder.decodeBuffer(data));
        } catch (Exception ex) { }
        return result;
    }

    /**
     * invoke the beforeInit function of the specified class
     */
    public void invokeBeforeInit(String className) throws DataEngineException,
                                                          InvocationTargetException {
        // Passes the request and response as the two arguments to a method named beforeInit on the
        // named class through Misc.invokeMethod; the declared exceptions propagate to the caller
        // unchanged.
        Object[] args = new Object[] { request, response };
        Misc.invokeMethod(request, className, "beforeInit", args);
    }

    public void initDataEngine() throws DataEngineException, InvocationTargetException {
        // Does nothing until setApplicationName has supplied a non-empty name; otherwise it wraps
        // this engine in an InitContext, creates the processor and runs its init step straight
        // away, before any rendering.
        if (applicationName != null && applicationName.length() > 0) {
            InitContext context = new InitContext(this);
            dataEngine = new DataEngineProcessor(context);
            dataEngine.runInit();
        }
    }

    public String renderPage() {
        // sb gathers the final output, while commands and the other non-visible controls go to
        // separate buffers, so all commands come first whatever order the map yields.
        StringBuffer sb = new StringBuffer();
        StringBuffer fixedControls = new StringBuffer();
        StringBuffer dynamicControls = new StringBuffer();

        // Data engine text, when an engine exists, precedes everything else on the page.
        if (dataEngine != null) {
            sb.append(dataEngine.getDefaultText());
        }


        // render non-visible controls, commands first
        for (Iterator it = controls.keySet().iterator(); it.hasNext(); ) {
            String controlId = (String)it.next();
            if (controls.get(controlId) instanceof AbstractControl) {
                AbstractControl item = (AbstractControl)controls.get(controlId);
                if (item.isVisibleControl()) {
                    continue;
                }
                // The type name is compared without regard to case, so only controls reporting
                // "Command" go to the fixed buffer.
                if (item.getControlType().equalsIgnoreCase("Command")) {
                    fixedControls.append(item.toString());
                } else {
                    dynamicControls.append(item.toString());
                }
            }
        }
        // After this clear, every typed getter returns null and a used id may be created again on
        // this engine.
        controls.clear();

        // render dynamic datasets
        for (Iterator it = datasets.keySet().iterator(); it.hasNext(); ) {
            String datasetId = (String)it.next();
            Dataset dataset = (Dataset)datasets.get(datasetId);
            if(dataset.isOutputToClient())
            {
                                sb.append(dataset.toString());
            }
        }
        // Datasets are cleared whether or not they were written, so getDataset also returns null
        // after rendering.
        datasets.clear();

        // Commands, then the other non-visible controls, then flow info, giving a fixed order
        // between the groups.
        sb.append(fixedControls);

        sb.append(dynamicControls);
        // render flow info data
        if (flowInfo != null) {
            // flowInfo is not cleared, so a second renderPage call on the same engine writes it
            // again.
            sb.append(flowInfo.toString());
        }

        // add javascript
        sb.append("<script language='javascript' defer>");
        // The page output always ends with an inline call to initIntelliWebPage, after all data
        // and control markup.
        sb.append("initIntelliWebPage();");
        sb.append("</script>");
        return sb.toString();
    }

    /**
     * Create control
     * @param controlType control type
     * @param attribsList attributes to create control
     *
     */
    public void createControl(String controlType, Map attribsList) throws ViewEngineException {
        // Every type needs an id, checked once before dispatch; the message key e_viewengine_0002
        // receives the type and the missing attribute name.
        if ((String)attribsList.get("id") == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { controlType, "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { controlType, "id" }));
        }
        
        
        // Dataset has its own if before the else-if chain; no later branch matches that name, so a
        // Dataset goes only to createDataset. Matching is case-insensitive, and an unknown type
        // name is ignored without error.
        if(controlType.equalsIgnoreCase("Dataset"))
        {
            createDataset(attribsList);
        }
        if (controlType.equalsIgnoreCase("FlowInfo")) {
            createFlowInfo(attribsList);
        } else if (controlType.equalsIgnoreCase("Command")) {
            createCommand(attribsList);
        } else if (controlType.equalsIgnoreCase("Label")) {
            createLabel(attribsList);
        } else if (controlType.equalsIgnoreCase("FieldLabel")) {
            createFieldLabel(attribsList);
        } else if (controlType.equalsIgnoreCase("Text")) {
            createText(attribsList);
        } else if (controlType.equalsIgnoreCase("FlowControler")) {
            // The three flow controller types also link themselves to the FlowInfo, at once or
            // when it is created later.
            createFlowControler(attribsList);
        } else if (controlType.equalsIgnoreCase("FlowJumpControler")) {
            createFlowJumpControler(attribsList);
        } else if (controlType.equalsIgnoreCase("FlowRejectControler")) {
            createFlowRejectControler(attribsList);
        } else if (controlType.equalsIgnoreCase("Button")) {
            createButton(attribsList);
        } else if (controlType.equalsIgnoreCase("CheckBox")) {
            createCheckBox(attribsList);
        } else if (controlType.equalsIgnoreCase("Radio")) {
            createRadio(attribsList);
        } else if (controlType.equalsIgnoreCase("ListBox")) {
            createListBox(attribsList);
        } else if (controlType.equalsIgnoreCase("Image")) {
            createImage(attribsList);
        } else if (controlType.equalsIgnoreCase("GroupBox")) {
            createGroupBox(attribsList);
        } else if (controlType.equalsIgnoreCase("Page")) {
            // A Page also sets the engine's action, which getAction returns.
            createPage(attribsList);
        } else if (controlType.equalsIgnoreCase("Panel")) {
            createPanel(attribsList);
        } else if (controlType.equalsIgnoreCase("MenuBar")) {
            createMenuBar(attribsList);
        } else if (controlType.equalsIgnoreCase("Menu")) {
            createMenu(attribsList);
        } else if (controlType.equalsIgnoreCase("DataMenu")) {
            createDataMenu(attribsList);
        } else if (controlType.equalsIgnoreCase("Tree")) {
            createTree(attribsList);
        } else if (controlType.equalsIgnoreCase("DataTree")) {
            createDataTree(attribsList);
        } else if (controlType.equalsIgnoreCase("Grid")) {
            createGrid(attribsList);
        } else if (controlType.equalsIgnoreCase("TreeGrid")) {
            createTreeGrid(attribsList);
        } else if (controlType.equalsIgnoreCase("StaticGrid")) {
            createStaticGrid(attribsList);
        } else if (controlType.equalsIgnoreCase("RecordNavigator")) {
            createRecordNavigator(attribsList);
        } else if (controlType.equalsIgnoreCase("PageNavigator")) {
            createPageNavigator(attribsList);
        } else if (controlType.equalsIgnoreCase("DatePicker")) {
            createDatePicker(attribsList);
        } else if (controlType.equalsIgnoreCase("DataDropDown")) {
            createDataDropDown(attribsList);
        } else if (controlType.equalsIgnoreCase("ListDropDown")) {
            createListDropDown(attribsList);
        } else if (controlType.equalsIgnoreCase("LookupDropDown")) {
            createLookupDropDown(attribsList);
        } else if (controlType.equalsIgnoreCase("TabSet")) {
            createTabSet(attribsList);
        } else if (controlType.equalsIgnoreCase("Outlook")) {
            createOutlook(attribsList);
        } else if (controlType.equalsIgnoreCase("SubWindow")) {
            createSubWindow(attribsList);
        } else if (controlType.equalsIgnoreCase("SlidingWindow")) {
            createSlidingWindow(attribsList);
        } else if (controlType.equalsIgnoreCase("Forward")) {
            createForward(attribsList);
        } else if (controlType.equalsIgnoreCase("ColumnChart")) {
            createColumnChart(attribsList);
        } else if (controlType.equalsIgnoreCase("PieChart")) {
            createPieChart(attribsList);
        } else if (controlType.equalsIgnoreCase("LineChart")) {
            createLineChart(attribsList);
        } else if (controlType.equalsIgnoreCase("BarChart")) {
            createBarChart(attribsList);
        } else if (controlType.equalsIgnoreCase("AreaChart")) {
            createAreaChart(attribsList);
        } else if (controlType.equalsIgnoreCase("DoughnutChart")) {
            createDoughnutChart(attribsList);
        } else if (controlType.equalsIgnoreCase("DashBoardChart")) {
            createDashBoardChart(attribsList);
        } else if (controlType.equalsIgnoreCase("RequiredValidator")) {
            createRequiredValidator(attribsList);
        } else if (controlType.equalsIgnoreCase("LengthValidator")) {
            createLengthValidator(attribsList);
        } else if (controlType.equalsIgnoreCase("RangeValidator")) {
            createRangeValidator(attribsList);
        } else if (controlType.equalsIgnoreCase("ListValidator")) {
            createListValidator(attribsList);
        } else if (controlType.equalsIgnoreCase("PatternValidator")) {
            createPatternValidator(attribsList);
        } else if (controlType.equalsIgnoreCase("CustomValidator")) {
            createCustomValidator(attribsList);
        }
    }

    /**
     * Menu items are keyed by name, not id, and kept out of controls, so they are not rendered by
     * renderPage and survive its clearing. A repeated name replaces the earlier item without
     * error, and the new item is returned to the caller.
     */
    public MenuItem createMenuItem(Map attributes) throws ViewEngineException {
        String itemName = (String)attributes.get("name");
        if (itemName == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "MenuItem", "name" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "MenuItem", "name" }));
        }
        MenuItem item = new MenuItem(attributes);
        if (menuItems == null)
            menuItems = new HashMap();
        menuItems.put(itemName, item);
        return item;
    }

    /**
     * Tree nodes follow the same rules as menu items: a name is required, a repeated name
     * overwrites the earlier node, they sit outside controls, and the created node is returned.
     */
    public TreeNode createTreeNode(Map attributes) throws ViewEngineException {
        String nodeName = (String)attributes.get("name");
        if (nodeName == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "TreeNode", "name" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "TreeNode", "name" }));
        }
        TreeNode node = new TreeNode(attributes);
        if (treeNodes == null)
            treeNodes = new HashMap();
        treeNodes.put(nodeName, node);
        return node;
    }

    /**
     * Datasets are checked only against other datasets, so a second Dataset with the same id fails
     * with e_viewengine_0007 even though a control may share that id.
     */
    private void createDataset(Map attributes) throws ViewEngineException {
        String s = (String)attributes.get("id");
        if (s == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "Dataset", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "Dataset", "id" }));
        }
        if (datasets.containsKey(s)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { s }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { s }));
        }
        Dataset dataset = new Dataset(attributes);
        datasets.put(s, dataset);
    }

    /**
     * Builds the single FlowInfo of this engine and links to it every flow controller created
     * before it.
     */
    private void createFlowInfo(Map attributes) throws ViewEngineException {
        String fid = (String)attributes.get("id");
        if (fid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "FlowInfo", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "FlowInfo", "id" }));
        }

        // A FlowInfo with a different id is refused; one with the same id builds a new FlowInfo
        // that replaces the old one, and the pending controllers are linked to it again below.
        if (flowInfo != null && !flowInfo.getId().equals(fid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { fid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { fid }));
        }
        flowInfo = new FlowInfo(attributes);

        // Each queued controller's id is appended to the new FlowInfo; the list is kept
        // afterwards, which lets a same-id replacement relink them. Entries are read as
        // AbstractVisibleControl to obtain the id.
        if (pendingControls != null && pendingControls.size() > 0) {
            for (int i = 0; i < pendingControls.size(); i++) {
                AbstractVisibleControl control =
                    (AbstractVisibleControl)pendingControls.get(i);
                flowInfo.appendRefControl(control.getId());
            }
        }
    }

    /**
     * Commands are stored like other controls; renderPage writes the non-visible ones ahead of
     * every other non-visible control, and getCommand returns them until then.
     */
    private void createCommand(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "Command", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "Command", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        Command command = new Command(attributes);
        controls.put(cid, command);
    }

    /**
     * Rejects a missing id or one already used by any control (datasets aside), then stores the
     * ListDropDown that getListDropDown returns until rendering.
     */
    private void createListDropDown(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "ListDropDown", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "ListDropDown", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        ListDropDown listDropDown = new ListDropDown(attributes);
        controls.put(cid, listDropDown);
    }

    /**
     * Same id rules; the PageNavigator has no typed getter here and is reachable only through
     * getControls.
     */
    private void createPageNavigator(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "PageNavigator", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "PageNavigator", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        PageNavigator pageNavigator = new PageNavigator(attributes);
        controls.put(cid, pageNavigator);
    }

    /**
     * Same id rules; the Panel has no typed getter here and is reachable through getControls.
     */
    private void createPanel(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "Panel", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "Panel", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        Panel panel = new Panel(attributes);
        controls.put(cid, panel);
    }

    /**
     * Same id rules; getTabSet returns the stored TabSet until renderPage clears the map.
     */
    private void createTabSet(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "TabSet", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "TabSet", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        TabSet tabSet = new TabSet(attributes);
        controls.put(cid, tabSet);
    }

    /**
     * Same id rules; a Button can only be looked up through getControls.
     */
    private void createButton(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "Button", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "Button", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        Button button = new Button(attributes);
        controls.put(cid, button);
    }

    /**
     * Same id rules; getMenu returns the stored Menu. Its items are registered separately through
     * createMenuItem.
     */
    private void createMenu(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "Menu", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "Menu", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        Menu menu = new Menu(attributes);
        controls.put(cid, menu);
    }

    /**
     * Same id rules; a DataMenu shares the controls map with Menu, so it cannot use an id a Menu
     * already has.
     */
    private void createDataMenu(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "DataMenu", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "DataMenu", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        DataMenu dataMenu = new DataMenu(attributes);
        controls.put(cid, dataMenu);
    }

    /**
     * Same id rules for a MenuBar, which has no typed getter here.
     */
    private void createMenuBar(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "MenuBar", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "MenuBar", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        MenuBar menuBar = new MenuBar(attributes);
        controls.put(cid, menuBar);
    }

    /**
     * Same id rules; getTree returns the stored Tree. Nodes are registered separately through
     * createTreeNode.
     */
    private void createTree(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "Tree", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "Tree", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        Tree tree = new Tree(attributes);
        controls.put(cid, tree);
    }

    /**
     * Same id rules for a DataTree; its id must also differ from any Tree id because both live in
     * controls.
     */
    private void createDataTree(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "DataTree", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "DataTree", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        DataTree dataTree = new DataTree(attributes);
        controls.put(cid, dataTree);
    }

    /**
     * Same id rules for a Label, reachable through getControls.
     */
    private void createLabel(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "Label", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "Label", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        Label label = new Label(attributes);
        controls.put(cid, label);
    }

    /**
     * Same id rules for a FieldLabel; an id used by a plain Label is refused here too.
     */
    private void createFieldLabel(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "FieldLabel", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "FieldLabel", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }

        FieldLabel label = new FieldLabel(attributes);
        controls.put(cid, label);
    }

    /**
     * Same id rules for a GroupBox.
     */
    private void createGroupBox(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "GroupBox", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "GroupBox", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        GroupBox groupBox = new GroupBox(attributes);
        controls.put(cid, groupBox);
    }

    /**
     * Flow controllers register in controls like any control and are also tied to the FlowInfo.
     */
    private void createFlowRejectControler(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "FlowRejectControler", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "FlowRejectControler", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        FlowRejectControler flowRejectControler = new FlowRejectControler(attributes);
        controls.put(cid, flowRejectControler);

        // Without a FlowInfo yet, the controller waits in pendingControls until createFlowInfo
        // links it; otherwise its id is appended at once, so either declaration order ends with
        // the same links.
        if (flowInfo == null) {
            if (pendingControls == null) {
                pendingControls = new ArrayList();
            }
            pendingControls.add(flowRejectControler);
        } else {
            flowInfo.appendRefControl(flowRejectControler.getId());
        }
    }

    /**
     * Same handling as the reject controller: stored in controls and linked to the FlowInfo now or
     * when it appears.
     */
    private void createFlowJumpControler(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "FlowJumpControler", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "FlowJumpControler", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        FlowJumpControler flowJumpControler = new FlowJumpControler(attributes);
        controls.put(cid, flowJumpControler);

        // The pending list is created on the first controller that arrives before the FlowInfo and
        // then shared by all three controller types.
        if (flowInfo == null) {
            if (pendingControls == null) {
                pendingControls = new ArrayList();
            }
            pendingControls.add(flowJumpControler);
        } else {
            flowInfo.appendRefControl(flowJumpControler.getId());
        }
    }

    /**
     * The general flow controller follows the same two-path linking as the jump and reject
     * controllers.
     */
    private void createFlowControler(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "FlowControler", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "FlowControler", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        FlowControler flowControler = new FlowControler(attributes);
        controls.put(cid, flowControler);

        // If the FlowInfo already exists, only its link list changes; pendingControls is
        // untouched.
        if (flowInfo == null) {
            if (pendingControls == null) {
                pendingControls = new ArrayList();
            }
            pendingControls.add(flowControler);
        } else {
            flowInfo.appendRefControl(flowControler.getId());
        }
    }

    /**
     * Same id rules for a Text input, reachable through getControls.
     */
    private void createText(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "Text", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "Text", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        Text text = new Text(attributes);
        controls.put(cid, text);
    }

    /**
     * Same id rules; getGrid returns the stored Grid.
     */
    private void createGrid(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "Grid", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "Grid", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        Grid grid = new Grid(attributes);
        controls.put(cid, grid);
    }

    /**
     * Same id rules; getTreeGrid returns the stored TreeGrid, which shares the id space with Grid.
     */
    private void createTreeGrid(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "TreeGrid", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "TreeGrid", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        TreeGrid grid = new TreeGrid(attributes);
        controls.put(cid, grid);
    }

    /**
     * Same id rules; getStaticGrid returns the stored StaticGrid.
     */
    private void createStaticGrid(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "StaticGrid", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "StaticGrid", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        StaticGrid grid = new StaticGrid(attributes);
        controls.put(cid, grid);
    }

    /**
     * Same id rules for an Image.
     */
    private void createImage(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "Image", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "Image", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        Image image = new Image(attributes);
        controls.put(cid, image);
    }

    /**
     * Same id rules for a CheckBox.
     */
    private void createCheckBox(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "CheckBox", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "CheckBox", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        CheckBox checkBox = new CheckBox(attributes);
        controls.put(cid, checkBox);
    }

    /**
     * Same id rules; getRadio returns the stored Radio.
     */
    private void createRadio(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "Radio", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "Radio", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        Radio radio = new Radio(attributes);
        controls.put(cid, radio);
    }

    /**
     * Same id rules; getListBox returns the stored ListBox.
     */
    private void createListBox(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "ListBox", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "ListBox", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        ListBox listBox = new ListBox(attributes);
        controls.put(cid, listBox);
    }

    /**
     * Same id rules; getOutlook returns the stored Outlook.
     */
    private void createOutlook(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "Outlook", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "Outlook", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        Outlook outlook = new Outlook(attributes);
        controls.put(cid, outlook);
    }

    /**
     * Same id rules for a SlidingWindow.
     */
    private void createSlidingWindow(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "SlidingWindow", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "SlidingWindow", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        SlidingWindow slidingWindow = new SlidingWindow(attributes);
        controls.put(cid, slidingWindow);
    }

    /**
     * Same id rules for a SubWindow.
     */
    private void createSubWindow(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "SubWindow", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "SubWindow", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        SubWindow subWindow = new SubWindow(attributes);
        controls.put(cid, subWindow);
    }

    /**
     * Same id rules; getRecordNavigator returns the stored RecordNavigator.
     */
    private void createRecordNavigator(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "RecordNavigator", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "RecordNavigator", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        RecordNavigator recordNavigator = new RecordNavigator(attributes);
        controls.put(cid, recordNavigator);
    }

    /**
     * Same id rules for a DatePicker.
     */
    private void createDatePicker(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "DatePicker", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "DatePicker", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        DatePicker datePicker = new DatePicker(attributes);
        controls.put(cid, datePicker);
    }

    /**
     * Same id rules for a DataDropDown, which has no typed getter here.
     */
    private void createDataDropDown(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "DataDropDown", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "DataDropDown", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        DataDropDown dataDropDown = new DataDropDown(attributes);
        controls.put(cid, dataDropDown);
    }

    /**
     * Same id rules for a LookupDropDown, which has no typed getter here.
     */
    private void createLookupDropDown(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "LookupDropDown", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "LookupDropDown", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        LookupDropDown forward = new LookupDropDown(attributes);
        controls.put(cid, forward);
    }

    /**
     * Same id rules for a Forward; whether it is written by renderPage depends on its
     * isVisibleControl result.
     */
    private void createForward(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "Forward", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "Forward", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        Forward forward = new Forward(attributes);
        controls.put(cid, forward);
    }

    /**
     * Same id rules for a ColumnChart; each chart type below shares the controls id space.
     */
    private void createColumnChart(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "ColumnChart", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "ColumnChart", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        ColumnChart columnChart = new ColumnChart(attributes);
        controls.put(cid, columnChart);
    }

    /**
     * Same id rules for a PieChart.
     */
    private void createPieChart(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "PieChart", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "PieChart", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        PieChart pieChart = new PieChart(attributes);
        controls.put(cid, pieChart);
    }

    /**
     * Same id rules for a LineChart.
     */
    private void createLineChart(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "LineChart", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "LineChart", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        LineChart lineChart = new LineChart(attributes);
        controls.put(cid, lineChart);
    }

    /**
     * Same id rules for a BarChart.
     */
    private void createBarChart(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "BarChart", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "BarChart", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        BarChart barChart = new BarChart(attributes);
        controls.put(cid, barChart);
    }

    /**
     * Same id rules for an AreaChart.
     */
    private void createAreaChart(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "AreaChart", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "AreaChart", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        AreaChart areaChart = new AreaChart(attributes);
        controls.put(cid, areaChart);
    }

    /**
     * Same id rules for a DoughnutChart.
     */
    private void createDoughnutChart(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "DoughnutChart", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "DoughnutChart", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        DoughnutChart doughnutChart = new DoughnutChart(attributes);
        controls.put(cid, doughnutChart);
    }

    /**
     * Same id rules; getDashBoardChart is the only typed getter among the chart types.
     */
    private void createDashBoardChart(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "DashBoardChart", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "DashBoardChart", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        DashBoardChart dashBoardChart = new DashBoardChart(attributes);
        controls.put(cid, dashBoardChart);
    }

    /**
     * Same id rules for a RequiredValidator; validators share the id space with the controls they
     * check.
     */
    private void createRequiredValidator(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "RequiredValidator", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "RequiredValidator", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        RequiredValidator requiredValidator = new RequiredValidator(attributes);
        controls.put(cid, requiredValidator);
    }

    /**
     * Same id rules for a LengthValidator.
     */
    private void createLengthValidator(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "LengthValidator", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "LengthValidator", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        LengthValidator lengthValidator = new LengthValidator(attributes);
        controls.put(cid, lengthValidator);
    }

    /**
     * Same id rules for a RangeValidator.
     */
    private void createRangeValidator(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "RangeValidator", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "RangeValidator", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        RangeValidator rangeValidator = new RangeValidator(attributes);
        controls.put(cid, rangeValidator);
    }

    /**
     * Same id rules for a ListValidator.
     */
    private void createListValidator(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "ListValidator", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "ListValidator", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        ListValidator listValidator = new ListValidator(attributes);
        controls.put(cid, listValidator);
    }

    /**
     * Same id rules for a PatternValidator.
     */
    private void createPatternValidator(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "PatternValidator", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "PatternValidator", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        PatternValidator patternValidator = new PatternValidator(attributes);
        controls.put(cid, patternValidator);
    }

    /**
     * Same id rules for a CustomValidator.
     */
    private void createCustomValidator(Map attributes) throws ViewEngineException {
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "CustomValidator", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "CustomValidator", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        CustomValidator customValidator = new CustomValidator(attributes);
        controls.put(cid, customValidator);
    }

    /**
     * Stores the Page like any control and also copies its action into this engine.
     */
    private void createPage(Map attributes) throws ViewEngineException {
        Page page = null;
        String cid = (String)attributes.get("id");
        if (cid == null) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "Page", "id" }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0002", new Object[] { "Page", "id" }));
        }
        if (controls.containsKey(cid)) {
            logger.logError(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
            throw new ViewEngineException(UtilMessage.getMessage("e_viewengine_0007", new Object[] { cid }));
        }
        page = new Page(attributes);
        controls.put(cid, page);
        // With several Page declarations (under different ids), the action comes from the last one
        // created.
        this.action = page.getAction();
    }

    /**
     * Returns null for an unknown id and after renderPage has cleared the datasets.
     */
    public Dataset getDataset(String id) {
        return (Dataset)datasets.get(id);
    }

    /**
     * Returns the current FlowInfo, or null before createFlowInfo; unlike the maps it survives
     * renderPage.
     */
    public FlowInfo getFlowInfo() {
        return flowInfo;
    }

    /**
     * Returns null for an unknown id or after renderPage; an id that belongs to another control
     * type makes the cast throw ClassCastException. The typed getters below follow the same rules.
     */
    public ListDropDown getListDropDown(String listDropDownId) {
        return (ListDropDown)controls.get(listDropDownId);
    }

    public Radio getRadio(String radioId) {
        return (Radio)controls.get(radioId);
    }

    public ListBox getListBox(String listBoxId) {
        return (ListBox)controls.get(listBoxId);
    }

    public TabSet getTabSet(String tabSetId) {
        return (TabSet)controls.get(tabSetId);
    }

    public Outlook getOutlook(String outlookId) {
        return (Outlook)controls.get(outlookId);
    }

    public Grid getGrid(String gridId) {
        return (Grid)controls.get(gridId);
    }

    public TreeGrid getTreeGrid(String treeGridId) {
        return (TreeGrid)controls.get(treeGridId);
    }

    public StaticGrid getStaticGrid(String staticGridId) {
        return (StaticGrid)controls.get(staticGridId);
    }

    public RecordNavigator getRecordNavigator(String recordNavigatorId) {
        return (RecordNavigator)controls.get(recordNavigatorId);
    }

    public Command getCommand(String commandId) {
        return (Command)controls.get(commandId);
    }

    public Menu getMenu(String menuId) {
        return (Menu)controls.get(menuId);
    }

    public Tree getTree(String treeId) {
        return (Tree)controls.get(treeId);
    }

    /**
     * Guards the lazily created map, so it returns null when no menu item has been created yet.
     */
    public MenuItem getMenuItem(String menuItemId) {
        return menuItems != null ? (MenuItem)menuItems.get(menuItemId) : null;
    }

    /**
     * Returns null when no tree node has been created yet or the name is unknown.
     */
    public TreeNode getTreeNode(String treeNodeId) {
        return treeNodes != null ? (TreeNode)treeNodes.get(treeNodeId) : null;
    }

    public DashBoardChart getDashBoardChart(String dashBoardChartId) {
        return (DashBoardChart)controls.get(dashBoardChartId);
    }

    /**
     * Chooses the application language script. With session language on, a session Locale picks
     * the file; a Locale of the wrong type or none falls back to the Accept-Language choice, and
     * so does session language being off.
     */
    private String resolveResourceFile() {
        String resourceFile = "";
        String resourceFiles = null;
        Locale locale = null;
        if (sessionLanguageEnabled.trim().equalsIgnoreCase("true")) {
            try {
                // A session value that is not a Locale raises ClassCastException here, which is
                // logged as a warning and answered with the header-based default.
                locale = (Locale)request.getSession().getAttribute(UtilProperties.getPropertyString("intelliweb.custom.sessionlanguage.key"));
            } catch (ClassCastException ccex) {
                String message = UtilMessage.getMessage("e_util_0008", new Object[] { UtilProperties.getPropertyString("intelliweb.custom.sessionlanguage.key") });
                logger.logWarn(message);
                resourceFile = getDefaultResourceFile();
                return resourceFile;
            }
            if (locale == null) {
                logger.logDebug(UtilMessage.getMessage("e_util_0008", new Object[] { UtilProperties.getPropertyString("intelliweb.custom.sessionlanguage.key") }));
                resourceFile = getDefaultResourceFile();
            } else {
                resourceFiles =
                        UtilProperties.getPropertyString("intelliweb.client.application.resourcefiles");
                // A blank resource list sends the choice to the default path, which returns null
                // for the same blank property.
                if (resourceFiles == null || resourceFiles.trim().length() == 0)
                    return getDefaultResourceFile();
                // With Locale zh_CN the searched name is "zh-cn.js". The test is a substring
                // search in the lowercased list, and findMatchingResource returns the matching
                // entry in its configured case, or the searched name itself when only part of an
                // entry matched.
                if (resourceFiles.toLowerCase().indexOf(locale.getLanguage().toLowerCase() +
                                          "-" + locale.getCountry().toLowerCase()
                                          + ".js") != -1) {
                    resourceFile = findMatchingResource(
                            locale.getLanguage().toLowerCase() +
                            "-" + locale.getCountry().toLowerCase()
                            + ".js", resourceFiles.split(","));
                } else {
                    // With no file for that language and country, the first configured entry is
                    // used, for example "en.js" from "en.js,zh-cn.js".
                    resourceFile = resourceFiles.split(",")[0];
                }
            }
        } else {
            resourceFile = getDefaultResourceFile();
        }
        return resourceFile;
    }

    /**
     * Header-based choice over the application resource list.
     */
    private String getDefaultResourceFile() {
        return resolveLanguageResource("intelliweb.client.application.resourcefiles");
    }

    /**
     * Header-based choice over the framework's own resource list.
     */
    private String getDefaultClientResourceFile() {
        return resolveLanguageResource("intelliweb.client.resourcefiles");
    }

    /**
     * Walks the Accept-Language entries in the order the client sent them and returns the first
     * configured file named after one; returns null when the property is blank and the first entry
     * when nothing matches.
     */
    private String resolveLanguageResource(String resourceKey) {
        String resourceFile = "";
        String language = request.getHeader("accept-language");
        if (language == null)
            language = "";
        language = language.toLowerCase();
        logger.logDebug("language:" + language);
        String resourceFiles = UtilProperties.getPropertyString(resourceKey);

        if (resourceFiles == null || resourceFiles.trim().length() == 0)
            return null;

        // For example "zh-CN,zh;q=0.9,en;q=0.8" lowercases and splits into "zh-cn", "zh;q=0.9" and
        // "en;q=0.8"; the quality part after ";" is cut, so "zh-cn.js" is tried first, then
        // "zh.js", then "en.js".
        String[] languages = language.split(",");

        String[] files;
        files = resourceFiles.split(",");
        for (int i = 0; languages != null && i < languages.length; i++) {
            String oneLanguage = languages[i];
            if (oneLanguage.indexOf(";") != -1)
                oneLanguage = languages[i].substring(0, languages[i].indexOf(";"));
            // The search is a substring test on the lowercased list, so the language must appear
            // with the ".js" suffix; the first language that matches ends the loop.
            if (oneLanguage.trim().length() > 0 && resourceFiles.toLowerCase().indexOf(oneLanguage + ".js") != -1) {
                resourceFile = findMatchingResource(oneLanguage + ".js", files);
                break;
            }
        }

        // No match, or an empty header, falls back to the first configured entry.
        if (resourceFile.equals(""))
            resourceFile = files[0];
        return resourceFile;
    }


    /**
     * Compares the searched name with each entry without regard to case and returns the entry's
     * own spelling; with no equal entry, the searched name comes back unchanged.
     */
    private String findMatchingResource(String resourceFile, String[] files) {
        for (int i = 0; i < files.length; i++) {
            if (resourceFile.equalsIgnoreCase(files[i]))
                return files[i];
        }
        return resourceFile;
    }


    /**
     * Same selection as resolveResourceFile, but over intelliweb.client.resourcefiles, feeding the
     * framework language script under the lang folder.
     */
    private String resolveClientResourceFile() {
        String resourceFile = "";
        String resourceFiles = null;
        Locale locale = null;
        if (sessionLanguageEnabled.trim().equalsIgnoreCase("true")) {
            try {
                // Read under the same configured session key as the application choice, so both
                // language scripts follow one session Locale.
                locale = (Locale)request.getSession().getAttribute(UtilProperties.getPropertyString("intelliweb.custom.sessionlanguage.key"));
            } catch (ClassCastException ccex) {
                String message = UtilMessage.getMessage("e_util_0008", new Object[] { UtilProperties.getPropertyString("intelliweb.custom.sessionlanguage.key") });
                logger.logWarn(message);
                resourceFile = getDefaultClientResourceFile();
                return resourceFile;
            }

            if (locale == null) {
                logger.logDebug(UtilMessage.getMessage("e_util_0008", new Object[] { UtilProperties.getPropertyString("intelliweb.custom.sessionlanguage.key") }));
                resourceFile = getDefaultClientResourceFile();
            } else {
                resourceFiles = UtilProperties.getPropertyString("intelliweb.client.resourcefiles");
                if (resourceFiles == null || resourceFiles.trim().length() == 0)
                    return getDefaultClientResourceFile();
                if (resourceFiles.toLowerCase().indexOf(locale.getLanguage().toLowerCase() +
                                          "-" + locale.getCountry().toLowerCase()
                                          + ".js") != -1) {
                    resourceFile = findMatchingResource(
                            locale.getLanguage().toLowerCase() +
                            "-" + locale.getCountry().toLowerCase()
                            + ".js", resourceFiles.split(","));
                } else {
                    // The first configured framework language file is the fallback when the
                    // session Locale has no matching file.
                    resourceFile = resourceFiles.split(",")[0];
                }
            }
        } else {
            resourceFile = getDefaultClientResourceFile();
        }
        return resourceFile;
    }

    /**
     * Builds the resource list for mode "1" from the deployed files. With real path "C:\app"
     * (length 6), the file "C:\app\resources\js\a.js" becomes "/resources/js/a.js".
     */
    private String getJsFileList() {
        String path = request.getSession().getServletContext().getRealPath("");
        int startIndex = path.length();

        path += File.separator + "resources" + File.separator + "js";
        collectJsFiles(path, startIndex);

        return jsFileList.toString();
    }

    /**
     * Recursive depth-first walk; a missing directory or a null listing adds nothing. listFiles
     * gives no guaranteed order, so the script order follows the file system.
     */
    private void collectJsFiles(String path, int startIndex) {
        File file = new File(path);
        File[] files = null;
        if (file.exists()) {
            files = file.listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                if (files[i].isDirectory()) {
                    collectJsFiles(files[i].getAbsolutePath(), startIndex);
                } else {
                    // Only names ending in .js, compared in lower case, are collected; other files
                    // are ignored.
                    if (files[i].getName().toLowerCase().endsWith(".js")) {
                        // Cutting at startIndex removes the real path prefix, and backslashes
                        // become forward slashes so the entry can be used as a URL path.
                        String jsFile =
                            files[i].getAbsolutePath().substring(startIndex).replaceAll("\\\\",
                                                                                        "/");
                        jsFileList.append(jsFile).append(",");
                    }
                }
            }
        }
    }

    /**
     * Must be called before initDataEngine, which returns without creating the processor while the
     * name is null or empty.
     */
    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getApplicationName() {
        return applicationName;
    }

    /**
     * Returns the live map, not a copy, so changes by the caller affect what renderPage writes and
     * what the typed getters find.
     */
    public Map getControls() {
        return controls;
    }

    public HttpServletRequest getRequest() {
        return request;
    }

    public HttpServletResponse getResponse() {
        return response;
    }

    /**
     * Returns the live dataset map, which renderPage empties after writing.
     */
    public Map getDatasets() {
        return datasets;
    }

    // returns 1 when the license is valid, -1 otherwise
    private int checkLicense(String context) {
        // Starts at -1, so only a positive answer from LicenseInfo yields 1; the context path is
        // set on LicenseInfo statically before the instance is asked.
        int licenceStatus = -1;
        try {
            // set contextpath to get the license information
            LicenseInfo.setContextPath(context);
            if (LicenseInfo.getInstance().isValid("IntelliWeb",
                                                  "IntelliWeb")) { // license is valid
                licenceStatus = 1;
            } else { // license is invalid
                licenceStatus = -1;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            licenceStatus = -1;
        } catch (Exception e) {
            e.printStackTrace();
            licenceStatus = -1;
        }
        return licenceStatus;
    }

    /**
     * Null until a Page control has been created on this engine; otherwise the action of the last
     * Page created.
     */
    public String getAction() {
        return action;
    }
}
