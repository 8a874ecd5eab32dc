package com.norlador.intelliweb.action;

import com.norlador.intelliweb.view.Dataset;
import com.norlador.intelliweb.view.Forward;
import com.norlador.intelliweb.view.Parameter;

import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Per-request view an action uses to read datasets, form elements and command parameters and to
 * set the forward target.
 */
public interface IActionContext {

	/**
	 * Get the current HttpServletRequest.
	 * 
	 * @return HttpServletRequest
	 */
	public HttpServletRequest getRequest();

	/**
	 * Get the current HttpServletResponse.
	 * 
	 * @return HttpServletResponse
	 */
	public HttpServletResponse getResponse();

	/**
	 * Get the specialize dataset.
	 * 
	 * @param datasetName
	 * @return
	 */
	public Dataset getDataset(String datasetName);

	/**
	 * Get all the datasets.
	 * 
	 * @return
	 */
	public Map getDatasetsMap();
	
	/**
	 * Get all the datasets .
	 * 
	 * @return
	 */
	public List getDatasets();

	/**
	 * 根据表格控件取搭档的值.
	 * 
	 * @param tableName
	 * @return
	 */
	public String[][] getTableValue(String tableName);

	/**
	 * 根据表格控件取搭档的值(某个单元的值).
	 * 
	 * @param tableName
	 * @param row
	 * @param col
	 * @return
	 */
	public String getTableCellValue(String tableName, int row, int col);

	/**
	 * 
	 * 获取指定的FORM表格的属性值.
	 * 
	 * @param tableName
	 * @return
	 */
	public String getTableAttributeValue(String tableName, String attributeName);

	/**
	 * 
	 * 获取指定的FORM表格的属性值.
	 * 
	 * @param tableName
	 * @return
	 */
	public String getTableRowAttributeValue(String tableName, int row, String attributeName);

	/**
	 * 获取请求类名.
	 * 
	 * @return
	 */
	public String getActionClassName();

	/**
	 * 获取请求方法名.
	 * 
	 * @return
	 */
	public String getActionMethodName();

	/**
	 * Reads one key from the element's comma-separated "key=value" attribute list. ActionContext
	 * returns null when the element or the key is missing.
	 */
	public String getElementAttributeValue(String elementId, String attributeName);

	/**
	 * Get the element's value by id.
	 * 
	 * @param elementId
	 * @return
	 */
	public String getElementValue(String elementId);

	/**
	 * Get the elements text by id.
	 * 
	 * @param elementId
	 * @return
	 */
	public String getElementText(String elementId);

	/**
	 * 获取命令参数.
	 * 
	 * @param name
	 * @return
	 */
	public Parameter getCommandParameter(String name);

	/**
	 * Returns null when no parameter has that name.
	 */
	public String getCommandParameterValue(String name);

	/**
	 * 获取命令参数.
	 * 
	 * @return
	 */
	public List getCommandParameters();

	/**
	 * 设置命令参数.
	 * 
	 * @param parameters
	 */
	public void addCommandParameters(List parameters);

	/**
	 * In ActionContext, parameters are keyed by name, so adding one with an existing name replaces
	 * it.
	 */
	public void addCommandParameter(Parameter p);

	public void addCommandParameter(String name, String value, String dataType);

	public void addCommandParameter(String name, String value);

	public void removeCommandParameter(String name);

	public void removeCommandParameters();
	
	/**
	 * 获取数据库参数对象.
	 * 
	 * @param datasetName
	 * @return
	 */
	public Parameter getDatasetParameter(String datasetName, String name);

	/**
	 * Returns null when the parameter is missing. In ActionContext an unknown dataset name throws.
	 */
	public String getDatasetParameterValue(String datasetName, String name);

	/**
	 * 设置数据库参数对象.
	 * 
	 * @param datasetName
	 */
	public void addDatasetParameter(String datasetName, Parameter p);

	public void addDatasetParameter(String datasetName, String name, String value, String dataType);

	public void addDatasetParameter(String datasetName, String name, String value);

	public void removeDatasetParameter(String datasetName, String name);

	public void removeDatasetParameters(String datasetName);
	
	/**
	 * The forward set here replaces the one the context was created with.
	 */
	public void setForward(Forward forward);
	
	public Forward getForward();
	
	/**
	 * ActionContext returns null, not an empty enumeration, when there are no form elements.
	 */
	public Enumeration getElementIds();
}
