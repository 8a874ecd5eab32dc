package com.norlador.intelliweb.common;

/**
 * Constants class
 *
 */
public class Constants {

  /** The Content type of the page*/
  public static final String PAGE_CONTENTTYPE = "intelliweb.page.contentType";

  /** The default record size of the DataSet*/
  public static final String DEFAULT_PAGESIZE = "intelliweb.default.pagesize";

  /** Whether choose Page output at before BODY or after BODY*/
  public static final String PAGE_BEGINOUT = "intelliweb.page.beginout";

  /** Language*/
  public static final String LOCALE_LANGUAGE = "intelliweb.locale.language";

  /** Country*/
  public static final String LOCALE_COUNTRY = "intelliweb.locale.country";

  /** DEFALT Source File*/
  public static final String JSFILE = "JSFILE";

  /** PageBeginOutPut name*/
  public static final String PAGE_BEGIN_OUTPUT = "intelliWeb_PageBeginOutPut";

  /** Dataset*/
  public static final String CONTROL_DATASET = "Dataset";

  /** FlowInfo*/
  public static final String CONTROL_FLOWINFO = "FlowInfo";

  /** FlowControler*/
  public static final String CONTROL_FLOWCONTROLER = "FlowControler";

  /** FlowJumpControler*/
  public static final String CONTROL_FLOWJUMPCONTROLER = "FlowJumpControler";

  /** FlowRejectControler*/
  public static final String CONTROL_FLOWREJECTCONTROLER = "FlowRejectControler";

  /** Field*/
  public static final String CONTROL_FIELD = "Field";

  /** NodeConfig*/
  public static final String CONTROL_NODECONFIG = "NodeConfig";

  /** StatusConfig*/
  public static final String CONTROL_STATUSCONFIG = "StatusConfig";

  /** Button*/
  public static final String CONTROL_BUTTON = "Button";

  /** ListDropDown*/
  public static final String CONTROL_LISTDROPDOWN = "ListDropDown";

  /** ListDropDownItem*/
  public static final String CONTROL_LISTDROPDOWNITEM = "ListDropDownItem";

  /** Command*/
  public static final String CONTROL_COMMAND = "Command";

  /** Column*/
  public static final String CONTROL_COLUMN = "Column";

  /** TreeGridColumn*/
  public static final String CONTROL_TREEGRIDCOLUMN = "TreeGridColumn";

  /** TreeGrid*/
  public static final String CONTROL_TREEGRID = "TreeGrid";

  /** StaticColumn*/
  public static final String CONTROL_STATICCOLUMN = "StaticColumn";

  /** PageNavigator*/
  public static final String CONTROL_PAGENAVIGATOR = "PageNavigator";

  /** Panel*/
  public static final String CONTROL_PANEL = "Panel";

  /** TabSet*/
  public static final String CONTROL_TABSET = "TabSet";

  /** Menu*/
  public static final String CONTROL_MENU = "Menu";

  /** MenuItem*/
  public static final String CONTROL_MENUITEM = "MenuItem";

  /** DataMenu*/
  public static final String CONTROL_DATAMENU = "DataMenu";

  /** MenuBar*/
  public static final String CONTROL_MENUBAR = "MenuBar";

  /** Tree*/
  public static final String CONTROL_TREE = "Tree";

  /** TreeItem*/
  public static final String CONTROL_TREEITEM = "TreeItem";

  /** DataTree*/
  public static final String CONTROL_DATATREE = "DataTree";

  /** Label*/
  public static final String CONTROL_LABEL = "Label";

  /** FieldLabel*/
  public static final String CONTROL_FIELDLABEL = "FieldLabel";

  /** GroupBox*/
  public static final String CONTROL_GROUPBOX = "GroupBox";

  /** DataDropDown*/
  public static final String CONTROL_DATADROPDOWN = "DataDropDown";

  /** Image*/
  public static final String CONTROL_IMAGE = "Image";

  /** CheckBox*/
  public static final String CONTROL_CHECKBOX = "CheckBox";

  /** Radio*/
  public static final String CONTROL_RADIO = "Radio";

  /** Outlook*/
  public static final String CONTROL_OUTLOOK = "Outlook";

  /** SlidingWindow*/
  public static final String CONTROL_SLIDINGWINDOW = "SlidingWindow";

  /** SubWindow*/
  public static final String CONTROL_SUBWINDOW = "SubWindow";

  /** Page*/
  public static final String CONTROL_PAGE = "Page";

  /** DatasetInfo*/
  public static final String CONTROL_DATASETINFO = "DatasetInfo";

  /** Parameter*/
  public static final String CONTROL_PARAMETER = "Parameter";

  /** Text*/
  public static final String CONTROL_TEXT = "Text";

  /** RadioItem*/
  public static final String CONTROL_RADIOITEM = "RadioItem";

  /** Grid*/
  public static final String CONTROL_GRID = "Grid";

  /** StaticGrid*/
  public static final String CONTROL_STATICGRID = "StaticGrid";

  /** DataGrid*/
  public static final String CONTROL_DATAGRID = "DataGrid";

  /** ListBox*/
  public static final String CONTROL_LISTBOX = "ListBox";

  /** ListBoxItem*/
  public static final String CONTROL_LISTBOXITEM = "ListBoxItem";

  /** DataColumn*/
  public static final String CONTROL_DATACOLUMN = "DataColumn";

  /** RecordNavigator*/
  public static final String CONTROL_RECORDNAVIGATOR = "RecordNavigator";

  /** RecordButton*/
  public static final String CONTROL_RECORDBUTTON = "RecordButton";

  /** DatePicker*/
  public static final String CONTROL_DATEPICKER = "DatePicker";

  /** LookupDropDown*/
  public static final String CONTROL_LOOKUPDROPDOWN = "LookupDropDown";

  /** Tab*/
  public static final String CONTROL_TAB = "Tab";

  /** OutlookBar*/
  public static final String CONTROL_OUTLOOKBAR = "OutlookBar";

  /** OutlookItem*/
  public static final String CONTROL_OUTLOOKITEM = "OutlookItem";

  /** ColumnChart*/
  public static final String CONTROL_COLUMNCHART = "ColumnChart";

  /** PieChart*/
  public static final String CONTROL_PIECHART = "PieChart";

  /** LineChart*/
  public static final String CONTROL_LINECHART = "LineChart";

  /** BarChart*/
  public static final String CONTROL_BARCHART = "BarChart";

  /** AreaChart*/
  public static final String CONTROL_AREACHART = "AreaChart";

  /** DoughnutChart */
  public static final String CONTROL_DOUGHNUTCHART = "DoughnutChart";

  /** DashBoardChart*/
  public static final String CONTROL_DASHBOARDCHART = "DashBoardChart";

  /** GaugeChart*/
  public static final String CONTROL_GAUGECHART = "GaugeChart";

  /** ColorRange*/
  public static final String CONTROL_COLORRANGE = "ColorRange";

  /** RequiredValidator*/
  public static final String CONTROL_REQUIREDVALIDATOR = "RequiredValidator";

  /** LengthValidator*/
  public static final String CONTROL_LENGTHVALIDATOR = "LengthValidator";

  /** RangeValidator*/
  public static final String CONTROL_RANGEVALIDATOR = "RangeValidator";

  /** CONTROL_LISTVALIDATOR*/
  public static final String CONTROL_LISTVALIDATOR = "ListValidator";

  /** PatternValidator*/
  public static final String CONTROL_PATTERNVALIDATOR = "PatternValidator";

  /** CustomValidator*/
  public static final String CONTROL_CUSTOMVALIDATOR = "CustomValidator";

  /** Forward*/
  public static final String CONTROL_FORWARD = "Forward";

  /** Location*/
  public static final String CONTROL_LOCATION = "Location";

  /**global javascript*/
  public static final String CCD_JAVASCRIPT = "javascript";

  /** Current record state:None*/
  public static final int RECORD_STATE_NONE = 0;

  /** Current record state:Insert*/
  public static final int RECORD_STATE_INSERT = 1;

  /** Current record state:Update*/
  public static final int RECORD_STATE_UPDATE = 2;

  /** Current record state:Delete*/
  public static final int RECORD_STATE_DELETE = 3;

  /**Quote*/
  public static final String quote = "\"";

  /**Row flag*/
  public static final String row = "\n";

  /**Start script flag*/
  public static final String scriptStart = "<script language=\"javascript\">" + row;

  /**Start script flag:defer*/
  public static final String scriptStartDefer = "<script language=\"javascript\" defer>" + row;

  /**src script flag:%src%*/
  public static final String scriptSrc = "<script language=\"javascript\" src=\"%src%\"></script>" + row;

  /**End script flag*/
  public static final String scriptEnd = "</script>" + row;

  /** Message type:Information*/
  public static final int MESSAGE_TYPE_INFO = 0;

  /** Message type:Warning*/
  public static final int MESSAGE_TYPE_WARN = 1;

  /** Message type:Error*/
  public static final int MESSAGE_TYPE_ERROR = 2;

  /**ASC*/
  public static final String ASC = "asc";

  /** DESC*/
  public static final String DESC = "desc";

  /** DataType :BIGDECIMAL*/
  public static final String DataType_BIGDECIMAL = "bigdecimal";

  /** DataType :BLOB*/
  public final static String DataType_BLOB = "blob";

  /** DataType :BLOOEAN*/
  public static final String DataType_BLOOEAN = "blooean";

  /** DataType :CLOB*/
  public final static String DataType_CLOB = "clob";

  /** DataType :DATE*/
  public final static String DataType_DATE = "date";

  /** DataType :DOUBLE*/
  public final static String DataType_DOUBLE = "double";

  /** DataType :FLOAT*/
  public final static String DataType_FLOAT = "float";

  /** DataType :INTEGER*/
  public static final String DataType_INTEGER = "integer";

  /** DataType :LONG*/
  public static final String DataType_LONG = "long";

  /** DataType :OBJECT*/
  public static final String DataType_OBJECT = "object";

  /** DataType :SHORT*/
  public static final String DataType_SHORT = "short";

  /** DataType :STRING*/
  public final static String DataType_STRING = "string";

  /** DataType :TIME*/
  public final static String DataType_TIME = "time";

  /** DataType :TIMESTAMP*/
  public final static String DataType_TIMESTAMP = "timestamp";

  /** COMPARE:EQUAL*/
  public static final String COMPARE_EQUAL = "COMPARE_EQUAL";

  /** COMPARE:NOT_EQUAL*/
  public static final String COMPARE_NOT_EQUAL = "COMPARE_NOT_EQUAL";

  /** COMPARE:GREATER_THAN*/
  public static final String COMPARE_GREATER_THAN = "COMPARE_GREATER_THAN";

  /** COMPARE:GREATER_EQUAL*/
  public static final String COMPARE_GREATER_EQUAL = "COMPARE_GREATER_EQUAL";

  /** COMPARE:LESS_THAN*/
  public static final String COMPARE_LESS_THAN = "COMPARE_LESS_THAN";

  /** COMPARE:LESS_EQUAL*/
  public static final String COMPARE_LESS_EQUAL = "COMPARE_LESS_EQUAL";

  /** COMPARE:INCLUDE*/
  public static final String COMPARE_INCLUDE = "COMPARE_INCLUDE";

  /** COMPARE:LEFT_INCLUDE*/
  public static final String COMPARE_LEFT_INCLUDE = "COMPARE_LEFT_INCLUDE";

  /** COMPARE:RIGHT_INCLUDE*/
  public static final String COMPARE_RIGHT_INCLUDE = "COMPARE_RIGHT_INCLUDE";


}
