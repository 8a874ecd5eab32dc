package com.norlador.intelliweb.action;

import com.norlador.intelliweb.view.AbstractControl;
import com.norlador.intelliweb.view.AbstractVisibleControl;
import com.norlador.intelliweb.view.Dataset;
import com.norlador.intelliweb.view.FlowInfo;
import com.norlador.intelliweb.view.Parameter;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Context passed to AbstractBaseAction.init for adding, removing and configuring page controls,
 * datasets and their parameters.
 */
public interface IInitContext {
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
	 * Get all the datasets.
	 * 
	 * @return
	 */
	public List getDatasets();

	/**
	 * Get the flowInfo object.
	 * 
	 * @return
	 */
	public FlowInfo getFlowInfo();

	/**
	 * Get the Controls count in the page.
	 * 
	 * @return
	 */
	public int getControlCount();

	/**
	 * Get the control by the specialize control id.
	 * 
	 * @param controlId
	 * @return
	 */
	public AbstractControl getControl(String controlId);

	/**
	 * Get all the controls.
	 * 
	 * @return
	 */
	public List getControls();

	/**
	 * Get the controls list by controlType.If the controlType is null,return
	 * all the controlys.
	 * 
	 * @param controlType
	 * @return
	 */
	public List getControls(String controlType);

	/**
	 * Add a new Control under its own id.
	 * 
	 * @param control
	 */
	public void addControl(AbstractControl control);

	/**
	 * Add a visible control under the given controlId.
	 */
	public void addVisibleControl(AbstractVisibleControl ac, String controlId);

	/**
	 * 将页面内容添加到PageContext中的ParentControl.
	 */
	public void addHTMLToPage(String str, String controlId);

	/**
	 * Remove the the Control by the specialize controlId.
	 * 
	 * @param controlId
	 */
	public void removeControl(String controlId);

	/**
	 * Add the command parameter.
	 * 
	 * @param controlId
	 * @param parameter
	 */
	public void addCommandParameter(String controlId, Parameter parameter);

	/**
	 * Builds a Parameter from the values. The three-argument form uses data type "string" in
	 * InitContext.
	 */
	public void addCommandParameter(String controlId, String name, String value, String dataType);

	public void addCommandParameter(String controlId, String name, String value);

	/**
	 * Parameters are applied in list order, so with duplicate names the last one wins.
	 */
	public void addCommandParameters(String controlId, List parameters);

	public void removeCommandParameter(String controlId, String name);

	/**
	 * controlId must name a Command. InitContext throws BaseException when it names another kind
	 * of control.
	 */
	public void removeCommandParameters(String controlId);

	/**
	 * A parameter with the same name replaces the existing one and is appended at the end.
	 */
	public void addDatasetParameter(String datasetName, Parameter parameter);

	public void addDatasetParameters(String datasetName, List parameters);

	public void addDatasetParameter(String datasetName, String name, String value, String dataType);

	public void addDatasetParameter(String datasetName, String name, String value);

	public void removeDatasetParameter(String datasetName, String name);

	public void removeDatasetParameters(String datasetName);
}
