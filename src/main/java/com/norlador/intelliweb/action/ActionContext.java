/*
 * Holds the per-request state an action method reads and edits: the servlet request and response,
 * datasets keyed by name, form entries keyed by element id, command parameters keyed by name, the
 * action class and method names, the forward and the message helper. The constructor gives every
 * map an empty HashMap, so the getters work before the init methods put in maps the caller built.
 * Those methods keep the caller's map itself, so later changes on either side are shared. Form
 * entries are read as DatasetEntry objects, and their remark strings and row values hold
 * comma-separated key=value attributes parsed by findAttributeValue.
 */
package com.norlador.intelliweb.action;

import com.norlador.intelliweb.dataengine.DatasetEntry;
import com.norlador.intelliweb.dataengine.MessageHelper;
import com.norlador.intelliweb.dataengine.ParameterEntry;
import com.norlador.intelliweb.view.Dataset;
import com.norlador.intelliweb.view.Forward;
import com.norlador.intelliweb.view.Parameter;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ActionContext implements IActionContext {

	private HttpServletRequest request;

	private HttpServletResponse response;

	private Map datasets;

	private Map formElements;

	private String actionClassName;

	private String actionMethodName;

	private Forward forward;

	private MessageHelper messageHelper;

	private Map commandParameters;

	public ActionContext(HttpServletRequest request, HttpServletResponse response) {
		super();
		this.request = request;
		this.response = response;
		this.datasets = new HashMap();
		this.formElements = new HashMap();
		this.commandParameters = new HashMap();
		// The names start as empty strings rather than null until the setters supply the method
		// that dispatch invokes.
		this.actionClassName = "";
		this.actionMethodName = "";
		forward = new Forward();
	}

	/**
	 * Get the request.
	 * 
	 * @return request
	 */
	public HttpServletRequest getRequest() {
		return request;
	}

	/**
	 * Get the response.
	 * 
	 * @return response
	 */
	public HttpServletResponse getResponse() {
		return response;
	}
	public Dataset getDataset(String datasetName) {
		return (Dataset) datasets.get(datasetName);
	}

	public Map getDatasetsMap() {
		return datasets;
	}

	/**
	 * Copies the dataset values into a new list in the map's key order, which a HashMap leaves
	 * unspecified. Adding to or removing from the list does not touch the map, but the Dataset
	 * objects are shared.
	 */
	public List getDatasets() {
		List list = new ArrayList();
		if (datasets != null) {
			String key = null;
			Iterator it = datasets.keySet().iterator();
			while (it.hasNext()) {
				key = (String) it.next();
				list.add(datasets.get(key));
			}
		}
		return list;
	}

	public String[][] getTableValue(String tableName) {
		String[][] strTable = null;
		DatasetEntry pipeElement = (DatasetEntry) this.formElements.get(tableName);
		if (pipeElement != null) {
			//构建表格值
			List rows = pipeElement.getRows();
			if (rows != null) {
				// The column count comes from the first row, so the row list must be non-empty and
				// no later row may hold more items than the first. Shorter rows leave null cells:
				// rows of 3, 3 and 2 items give a 3x3 array whose last cell is null.
				strTable = new String[rows.size()][((ParameterEntry) rows.get(0)).getItems().size()];
				for (int r = 0; r < rows.size(); r++) {
					List items = ((ParameterEntry) rows.get(r)).getItems();
					for (int c = 0; c < items.size(); c++) {
						strTable[r][c] = (String) items.get(c);
					}
				}
			}
		}
		return strTable;
	}

	/**
	 * The table must exist, and row and col must lie inside the array that getTableValue rebuilds
	 * on every call.
	 */
	public String getTableCellValue(String tableName, int row, int col) {
		String table[][] = null;
		table = getTableValue(tableName);
		return table[row][col];
	}

	/**
	 * @return the actionClassName
	 */
	public String getActionClassName() {
		return actionClassName;
	}

	/**
	 * @param actionClassName
	 *            the actionClassName to set
	 */
	public void setActionClassName(String actionClassName) {
		this.actionClassName = actionClassName;
	}

	/**
	 * @return the actionMethodName
	 */
	public String getActionMethodName() {
		return actionMethodName;
	}

	/**
	 * @param actionMethodName
	 *            the actionMethodName to set
	 */
	public void setActionMethodName(String actionMethodName) {
		this.actionMethodName = actionMethodName;
	}

	/**
	 * Returns the map's Map.Entry objects (name to Parameter), not the Parameter objects
	 * themselves, in unspecified order.
	 */
	public List getCommandParameters() {
		List parameters = new ArrayList();
		for (Iterator iter = commandParameters.entrySet().iterator(); iter.hasNext();) {
			Map.Entry element = (Map.Entry) iter.next();
			parameters.add(element);
		}
		return parameters;
	}

	public Parameter getCommandParameter(String name) {
		Parameter p = (Parameter) this.commandParameters.get(name);
		return p;
	}

	public String getCommandParameterValue(String name) {
		Parameter p = getCommandParameter(name);
		String value = null;
		if (p != null) {
			value = p.getValue();
		}
		return value;
	}

	public void addCommandParameters(List parameters) {
		for (int i = 0; parameters != null && i < parameters.size(); i++) {
			addCommandParameter((Parameter) parameters.get(i));
		}
	}

	public void addCommandParameter(Parameter parameter) {
		// Keyed by the parameter's name, so a second parameter with the same name replaces the
		// first.
		this.commandParameters.put(parameter.getName(), parameter);
	}

	public void addCommandParameter(String name, String value, String dataType) {
		Parameter parameter = new Parameter();
		parameter.setName(name);
		parameter.setValue(value);
		parameter.setDataType(dataType);
		this.commandParameters.put(name, parameter);
	}

	public void addCommandParameter(String name, String value) {
		addCommandParameter(name, value, "string");
	}

	public Parameter getDatasetParameter(String datasetName, String name) {
		// The named dataset must be present. The loop keeps the first parameter whose name matches
		// and resets to null after each miss, so null means no match.
		Dataset dataset = (Dataset) this.datasets.get(datasetName);
		List parameters = dataset.getParameterList();
		Parameter parameter = null;
		for (int i = 0; parameters != null && i < parameters.size(); i++) {
			parameter = (Parameter) parameters.get(i);
			if (parameter.getName().equals(name)) {
				break;
			} else {
				parameter = null;
			}
		}
		return parameter;
	}

	public String getDatasetParameterValue(String datasetName, String name) {
		String value = null;
		Parameter p = getDatasetParameter(datasetName, name);
		if (p != null) {
			value = p.getValue();
		}
		return value;
	}

	public void addDatasetParameter(String datasetName, Parameter parameter) {
		//定位数据库
		Dataset dataset = (Dataset) this.datasets.get(datasetName);
		if (dataset != null) {
			//定位脚本执行参数
			List parameters = dataset.getParameterList();
			// Replace by name: the first parameter with the same name is removed and the new one
			// is appended, so a replaced parameter moves to the end. Example: [a, b, c] plus a new
			// b gives [a, c, b]. An unknown dataset name is ignored.
			int index = -1;
			for (int i = 0; parameters != null && i < parameters.size(); i++) {
				if (((Parameter) parameters.get(i)).getName().equals(parameter.getName())) {
					index = i;
					break;
				}
			}
			//移除已经存在的参数
			if (index != -1) {
				parameters.remove(index);
			}
			//添加新参数项
			parameters.add(parameter);
		}
	}

	public void addDatasetParameter(String datasetName, String name, String value, String dataType) {
		Parameter p = new Parameter();
		p.setName(name);
		p.setValue(value);
		p.setDataType(dataType);
		addDatasetParameter(datasetName, p);
	}

	public void addDatasetParameter(String datasetName, String name, String value) {
		addDatasetParameter(datasetName, name, value, "string");
	}

	public String getTableAttributeValue(String tableName, String attributeName) {
		String value = null;
		DatasetEntry pipeElement = (DatasetEntry) this.formElements.get(tableName);
		if (pipeElement != null) {
			value = findAttributeValue(pipeElement.getRemark(), attributeName);
		}
		return value;
	}

	public String getTableRowAttributeValue(String tableName, int row, String attributeName) {
		String value = null;
		DatasetEntry pipeElement = (DatasetEntry) this.formElements.get(tableName);
		if (pipeElement != null) {
			// The row index must lie within the entry's rows. The attributes come from that row's
			// value string rather than from the entry's remark.
			ParameterEntry record = (ParameterEntry) pipeElement.getRows().get(row);
			if (record != null) {
				value = findAttributeValue(record.getValue(), attributeName);
			}
		}
		return value;
	}

	public Map getDatasetMap() {
		return this.datasets;
	}

	public Map getCommandParameter() {
		return this.commandParameters;
	}

	public void setForward(Forward forward) {
		this.forward = forward;
	}

	public Forward getForward() {
		return this.forward;
	}

	/**
	 * Same lookup as getTableAttributeValue: the attributes are parsed from the entry's remark.
	 */
	public String getElementAttributeValue(String elementId, String attributeName) {
		String value = null;
		DatasetEntry pipeElement = (DatasetEntry) this.formElements.get(elementId);
		if (pipeElement != null) {
			value = findAttributeValue(pipeElement.getRemark(), attributeName);
		}
		return value;
	}

	public String getElementValue(String elementId) {
		String value = null;
		DatasetEntry pipeElement = (DatasetEntry) this.formElements.get(elementId);
		if (pipeElement != null) {
			value = pipeElement.getLabel();
		}
		return value;
	}

	public String getElementText(String elementId) {
		String text = null;
		DatasetEntry pipeElement = (DatasetEntry) this.formElements.get(elementId);
		if (pipeElement != null) {
			text = pipeElement.getKind();
		}
		return text;
	}

	/**
	 * Keeps the given map itself, so the caller and this context see the same entries. Passing
	 * null makes getDatasets return an empty list.
	 */
	public void initDatasets(Map datasets) {
		this.datasets = datasets;
	}

	public void initForm(Map datasets) {
		this.formElements = datasets;
	}

	/**
	 * Keeps the caller's map, whose values must be Parameter objects because getCommandParameter
	 * casts them.
	 */
	public void initParameter(Map datasets) {
		this.commandParameters = datasets;
	}

	public void addFormElement(Object key, Object value) {
		this.formElements.put(key, value);
	}

	/**
	 * @return the messageHelper
	 */
	public MessageHelper getMessageHelper() {
		return messageHelper;
	}

	/**
	 * @param messageHelper
	 *            the messageHelper to set
	 */
	public void setMessageHelper(MessageHelper messageHelper) {
		this.messageHelper = messageHelper;
	}

	/**
	 * Finds the value of a "key=value" pair in a comma separated list.
	 */
	private String findAttributeValue(String remark, String attributeName) {
		String value = null;
		if (remark == null || remark.length() == 0) {
			return null;
		}
		// Splits on commas only, so a value cannot contain a comma, and every part must contain
		// "=". Keys are compared exactly, spaces included, and the first part with a matching key
		// wins. Example: "width=100,align=left" with attributeName "align" gives "left"; a name
		// with no match gives null.
		String[] attributes = remark.split(",");
		for (int i = 0; attributes != null && i < attributes.length; i++) {
			String attribute = attributes[i];
			int line = attribute.indexOf("=");
			String attributeKey = attribute.substring(0, line);
			if (attributeKey.equals(attributeName)) {
				value = attribute.substring(line + 1);
				break;
			}
		}
		return value;
	}

	public void removeDatasetParameter(String datasetName, String name) {
		Dataset dataset = getDataset(datasetName);
		if (dataset != null) {
			//定位脚本执行参数
			List parameters = dataset.getParameterList();
			int index = -1;
			// Only the first parameter with this name is removed; an unknown dataset or name
			// changes nothing.
			for (int i = 0; parameters != null && i < parameters.size(); i++) {
				if (((Parameter) parameters.get(i)).getName().equals(name)) {
					index = i;
					break;
				}
			}
			//移除已经存在的参数
			if (index != -1) {
				parameters.remove(index);
			}
		}
	}

	public void removeDatasetParameters(String datasetName) {
		Dataset dataset = getDataset(datasetName);
		if (dataset != null) {
			List parameters = dataset.getParameterList();
			// Clears the dataset's own list in place, so anyone holding that list sees it empty.
			parameters.clear();
		}
	}

	public void removeCommandParameter(String name) {
		if (commandParameters != null) {
			this.commandParameters.remove(name);
		}
	}

	public void removeCommandParameters() {
		if (commandParameters != null) {
			this.commandParameters.clear();
		}
	}

	public Enumeration getElementIds() {
		Enumeration x = null;
		// Returns null, not an empty enumeration, when there are no form entries. The ids are
		// joined with commas and split again by StringTokenizer, so an id containing a comma comes
		// back as several tokens and an empty id is dropped.
		if (formElements != null && formElements.size() > 0) {
			Iterator i = formElements.keySet().iterator();
			StringBuffer s = new StringBuffer();
			String id = null;
			while (i.hasNext()) {
				id = (String) i.next();
				s.append(id);
				s.append(",");
			}
			StringTokenizer ss = new StringTokenizer(s.toString(), ",");
			x = ss;
		}
		return x;
	}
}
