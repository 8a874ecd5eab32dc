/*
 * Builds the shared UI control definitions when the web application starts. A property holds a
 * comma-separated list of classpath XML files, and each direct child of each file's root element
 * becomes one object. Each object is stored as a servlet context attribute under the key
 * "namespace/id", where the namespace is the file path up to its first dot. contextInitialized
 * must store the event before any file is loaded, because registerElement reaches the servlet
 * context only through that field. A failure inside one file stops the rest of that file, but the
 * remaining files are still loaded.
 */
package com.norlador.intelliweb.common;

import com.norlador.intelliweb.util.UtilMessage;
import com.norlador.intelliweb.util.UtilProperties;
import com.norlador.intelliweb.util.XML;
import com.norlador.intelliweb.view.Command;
import com.norlador.intelliweb.view.CustomValidator;
import com.norlador.intelliweb.view.DataDropDown;
import com.norlador.intelliweb.view.DataMenu;
import com.norlador.intelliweb.view.Dataset;
import com.norlador.intelliweb.view.DatePicker;
import com.norlador.intelliweb.view.Forward;
import com.norlador.intelliweb.view.LengthValidator;
import com.norlador.intelliweb.view.ListDropDown;
import com.norlador.intelliweb.view.ListValidator;
import com.norlador.intelliweb.view.LookupDropDown;
import com.norlador.intelliweb.view.Menu;
import com.norlador.intelliweb.view.PatternValidator;
import com.norlador.intelliweb.view.RangeValidator;
import com.norlador.intelliweb.view.RequiredValidator;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.jdom.Element;

public class CCDControlListener implements ServletContextListener {

  /**
   * One logger is shared by every instance, and it is created when the class loads.
   */
  private static Log log = Log.getLogger(CCDControlListener.class);

  /**
   * Set at startup and cleared on shutdown; registerElement depends on it being non-null while
   * files are parsed.
   */
  private ServletContextEvent event;

  /**
   * Initialize the system.
   * 
   * @param sce ServletContextEvent
   */
  public void contextInitialized(ServletContextEvent sce) {
    log.logDebug("CCDControlListener....begin");
    event = sce;

    // When the property is absent, nothing is registered and startup still completes.
    String ccdFiles = UtilProperties.getProperty("intelliweb.commoncontroldefiniens.file");
    log.logDebug("ccdFiles:" + ccdFiles);
    if (ccdFiles != null) {
      // Entries are not trimmed, so "a.xml, b.xml" looks up the resource " b.xml", with the space
      // included.
      String files[] = ccdFiles.split(",");
      for (int i = 0; files != null && i < files.length; i++) {
        loadFile(files[i]);
      }
    }
    log.logDebug("CCDControlListener....end");
  }

  /**
   * Load file
   * 
   * @param ccdFile resource path of the control definition file
   */
  private void loadFile(String ccdFile) {
    log.logDebug("parse file [" + ccdFile + "] begin....");
    InputStream in = null;
    try {
      in = CCDControlListener.class.getResourceAsStream("/" + ccdFile);
      Element root = XML.getDocument(in).getRootElement();
      // Only direct children of the root are registered here; any nested elements are left to the
      // control constructors.
      List children = root.getChildren();
      for (int i = 0; children != null && i < children.size(); i++) {
        Element obj = (Element) children.get(i);
        registerElement(ccdFile, obj, obj.getName());
      }
    }
    catch (Exception e) {
      log.logError(UtilMessage.getMessage("e_common_0001", new Object[] { ccdFile }));
      e.printStackTrace();
    }
    finally {
      // The stream is closed even when parsing fails, and a failure while closing is only printed.
      if (in != null)
        try {
          in.close();
        }
        catch (Exception e) {
          e.printStackTrace();
        }
    }
    log.logDebug("parse file [" + ccdFile + "] end....");
  }

  /**
   * Register Element
   * 
   * @param ccdFile resource path of the control definition file
   * @param obj element to register
   * @param objName control type of the element
   */
  @SuppressWarnings("unchecked")
  private void registerElement(String ccdFile, Element obj, String objName) {
    log.logDebug("type:" + objName);
    // For example, "ccd/common.xml" gives the namespace "ccd/common", so an element with id
    // "status" is stored as "ccd/common/status". A path with no dot makes substring throw, and
    // loadFile reports that as a failed file.
    String namespace = ccdFile.substring(0, ccdFile.indexOf("."));
    String id = obj.getAttributeValue("id");
    // Every element type needs a non-blank id, including the javascript element, whose key does
    // not use it. The id is checked after trimming but stored untrimmed.
    if (id == null || id.trim().length() == 0) {
      String error = UtilMessage.getMessage("e_common_0002", new Object[] { namespace,
          obj.getName(),
          "id" });
      log.logError(error);
      throw new BaseException(error);
    }
    // Element names are compared ignoring case. setAttribute replaces any earlier value, so a
    // repeated namespace/id, within one file or across files, keeps the last definition.
    if (objName.equalsIgnoreCase(Constants.CONTROL_DATASET)) {
      Dataset o = new Dataset(obj);
      log.logDebug("save Dataset[" + namespace + "/" + id + "]");
      event.getServletContext().setAttribute(namespace + "/" + id, o);
    }
    else if (objName.equalsIgnoreCase(Constants.CONTROL_DATADROPDOWN)) {
      DataDropDown o = new DataDropDown(obj);
      log.logDebug("save DataDropDown[" + namespace + "/" + id + "]");
      event.getServletContext().setAttribute(namespace + "/" + id, o);
    }
    else if (objName.equalsIgnoreCase(Constants.CONTROL_LISTDROPDOWN)) {
      ListDropDown o = new ListDropDown(obj);
      log.logDebug("save ListDropDown[" + namespace + "/" + id + "]");
      event.getServletContext().setAttribute(namespace + "/" + id, o);
    }
    else if (objName.equalsIgnoreCase(Constants.CONTROL_COMMAND)) {
      Command o = new Command(obj);
      log.logDebug("save Command[" + namespace + "/" + id + "]");
      event.getServletContext().setAttribute(namespace + "/" + id, o);
    }
    else if (objName.equalsIgnoreCase(Constants.CONTROL_MENU)) {
      Menu o = new Menu(obj);
      log.logDebug("save Menu[" + namespace + "/" + id + "]");
      event.getServletContext().setAttribute(namespace + "/" + id, o);
    }
    else if (objName.equalsIgnoreCase(Constants.CONTROL_DATAMENU)) {
      DataMenu o = new DataMenu(obj);
      log.logDebug("save DataMenu[" + namespace + "/" + id + "]");
      event.getServletContext().setAttribute(namespace + "/" + id, o);
    }
    else if (objName.equalsIgnoreCase(Constants.CONTROL_DATEPICKER)) {
      DatePicker o = new DatePicker(obj);
      log.logDebug("save DatePicker[" + namespace + "/" + id + "]");
      event.getServletContext().setAttribute(namespace + "/" + id, o);
    }
    else if (objName.equalsIgnoreCase(Constants.CONTROL_LOOKUPDROPDOWN)) {
      LookupDropDown o = new LookupDropDown(obj);
      log.logDebug("save LookupDropDown[" + namespace + "/" + id + "]");
      event.getServletContext().setAttribute(namespace + "/" + id, o);
    }
    else if (objName.equalsIgnoreCase(Constants.CONTROL_FORWARD)) {
      Forward o = new Forward(obj);
      log.logDebug("save Forward[" + namespace + "/" + id + "]");
      event.getServletContext().setAttribute(namespace + "/" + id, o);
    }
    else if (objName.equalsIgnoreCase(Constants.CONTROL_REQUIREDVALIDATOR)) {
      RequiredValidator o = new RequiredValidator(obj);
      log.logDebug("save RequiredValidator[" + namespace + "/" + id + "]");
      event.getServletContext().setAttribute(namespace + "/" + id, o);
    }
    else if (objName.equalsIgnoreCase(Constants.CONTROL_LENGTHVALIDATOR)) {
      LengthValidator o = new LengthValidator(obj);
      log.logDebug("save LengthValidator[" + namespace + "/" + id + "]");
      event.getServletContext().setAttribute(namespace + "/" + id, o);
    }
    else if (objName.equalsIgnoreCase(Constants.CONTROL_RANGEVALIDATOR)) {
      RangeValidator o = new RangeValidator(obj);
      log.logDebug("save RangeValidator[" + namespace + "/" + id + "]");
      event.getServletContext().setAttribute(namespace + "/" + id, o);
    }
    else if (objName.equalsIgnoreCase(Constants.CONTROL_LISTVALIDATOR)) {
      ListValidator o = new ListValidator(obj);
      log.logDebug("save ListValidator[" + namespace + "/" + id + "]");
      event.getServletContext().setAttribute(namespace + "/" + id, o);
    }
    else if (objName.equalsIgnoreCase(Constants.CONTROL_PATTERNVALIDATOR)) {
      PatternValidator o = new PatternValidator(obj);
      log.logDebug("save PatternValidator[" + namespace + "/" + id + "]");
      event.getServletContext().setAttribute(namespace + "/" + id, o);
    }
    else if (objName.equalsIgnoreCase(Constants.CONTROL_CUSTOMVALIDATOR)) {
      CustomValidator o = new CustomValidator(obj);
      log.logDebug("save CustomValidator[" + namespace + "/" + id + "]");
      event.getServletContext().setAttribute(namespace + "/" + id, o);
    }
    else if (objName.equalsIgnoreCase(Constants.CCD_JAVASCRIPT)) {
      // Each child's name attribute maps to its text. A repeated name keeps the last text, and a
      // child without a name is stored under the null key.
      Map map = new HashMap();
      List children = obj.getChildren();
      for (int i = 0; children != null && i < children.size(); i++) {
        Element child = (Element) children.get(i);
        map.put(child.getAttributeValue("name"), child.getText());
      }
      log.logDebug("save " + Constants.CCD_JAVASCRIPT.toUpperCase() + "...................." + "["
          + namespace + "/" + Constants.CCD_JAVASCRIPT + "]");
      // The key ignores the id, so there is one script map per namespace, and a later javascript
      // element replaces an earlier one.
      event.getServletContext().setAttribute(namespace + "/" + Constants.CCD_JAVASCRIPT, map);
    }
    else {
      // An unrecognised element name aborts the rest of its file through the catch in loadFile.
      String error = UtilMessage.getMessage("e_common_0003", new Object[] { objName });
      log.logError(error);
      throw new BaseException(error);
    }
  }

  /**
   * Release 
   * 
   * @param sce sce
   */
  public void contextDestroyed(ServletContextEvent sce) {
    // Only the event reference is dropped; the attributes stored during startup are not removed
    // here.
    event = null;
  }
}
