/*
 * Gives an action's init step access to the page held by a ViewEngine: the request and response,
 * the datasets, and the controls map, plus helpers that add, remove and reparameterize controls.
 * Reads and writes go straight to the engine's maps. The dataset map is taken once at construction
 * and used by getDataset, getDatasets and the dataset-parameter methods. The controls map can hold
 * AbstractControl objects as well as raw HTML strings added by addHTMLToPage. The parameter lists
 * of commands and datasets are edited in place, and a parameter is replaced by name.
 */
package com.norlador.intelliweb.action;

import com.norlador.intelliweb.common.BaseException;
import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.dataengine.MessageHelper;
import com.norlador.intelliweb.util.UtilMessage;
import com.norlador.intelliweb.view.AbstractControl;
import com.norlador.intelliweb.view.AbstractVisibleControl;
import com.norlador.intelliweb.view.Command;
import com.norlador.intelliweb.view.Dataset;
import com.norlador.intelliweb.view.FlowInfo;
import com.norlador.intelliweb.view.Parameter;
import com.norlador.intelliweb.viewengine.ViewEngine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class InitContext implements IInitContext {
	private static Log log = Log.getLogger(InitContext.class);

	private Map datasets;

	private ViewEngine pageManager;

	private MessageHelper messageHelper;

	/**
	 * The engine must be non-null: its dataset map is read here and kept for the life of the
	 * context.
	 */
	public InitContext(ViewEngine _pageManager) {
		pageManager = _pageManager;
		this.datasets = pageManager.getDatasets();
		messageHelper = new MessageHelper();
	}

	public HttpServletRequest getRequest() {
		return pageManager.getRequest();
	}

	public HttpServletResponse getResponse() {
		return pageManager.getResponse();
	}

	public Dataset getDataset(String datasetName) {
		return (Dataset) this.datasets.get(datasetName);
	}

	public Map getDatasetsMap() {
		return this.datasets;
	}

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

	/**
	 * Get the Controls count in the page.
	 * 
	 * @return
	 */
	public int getControlCount() {
		int count = 0;
		if (this.pageManager != null) {
			// Counts every entry in the controls map, HTML strings included, plus every dataset.
			// Example: 4 controls-map entries and 2 datasets give 6.
			count = pageManager.getControls().size() + pageManager.getDatasets().size();
		}
		return count;
	}

	/**
	 * Get all the controls.
	 * 
	 * @return
	 */
	public List getControls() {
		List list = new ArrayList();
		if (this.pageManager.getControls() != null) {
			String key = null;
			Iterator it = pageManager.getControls().keySet().iterator();
			while (it.hasNext()) {
				key = (String) it.next();
				list.add(pageManager.getControls().get(key));
			}

		}
		// Controls-map entries come first, in the map's key order, followed by the datasets from
		// getDatasets.
		list.addAll(getDatasets());
		return list;
	}

	/**
	 * Get the controls list by controlType.If the controlType is null,return
	 * all the controlys.
	 * 
	 * @param controlType
	 * @return
	 */
	public List getControls(String controlType) {
		List list = new ArrayList();
		//类型不为空
		if (controlType != null && !controlType.trim().equalsIgnoreCase("")) {
			//如果是获去DATASET对像直接从DATASETMAP中取
			if (controlType.equals("Dataset")) {
				list = getDatasets();
			} else //从CONTROLMAP中找.
				if (pageManager.getControls() != null) {
					String key = "";
					Iterator it = pageManager.getControls().keySet().iterator();
					while (it.hasNext()) {
						key = (String) it.next();
						Object o = pageManager.getControls().get(key);
						if (o instanceof AbstractControl) {
							AbstractControl control = (AbstractControl) o;
							if (control.getControlType().equals(controlType)) {
								list.add(control);
							}
						}
					}
				}

		} else {
			list = getControls();
		}
		return list;
	}

	/**
	 * Get the control by the specialize control id.
	 * 
	 * @param controlId
	 *            控件ID.
	 * @return
	 */
	public AbstractControl getControl(String controlId) {
		AbstractControl control = null;
		if (this.pageManager != null && this.pageManager.getControls() != null) {
			// The cast throws ClassCastException when the id maps to an HTML string; the command
			// methods below catch that exception.
			control = (AbstractControl) pageManager.getControls().get(controlId);
		}
		return control;
	}

	/**
	 * Add a new VisibleControl to the parent control by specialize controlId.
	 * 
	 * @param control
	 *            可视控件对象.
	 * @param controlId
	 *            父控件ID.
	 */
	public void addVisibleControl(AbstractVisibleControl control, String controlId) {
		// Only a control with a non-empty id is added. It is stored under the given controlId,
		// replacing any entry already under that key, after the engine is put into its properties
		// under "pageManager".
		if (control.getId() != null && control.getId().length() > 0) {
			//控制器属性中加入页面管理器对象
			control.getPropertiesMap().put("pageManager", this.pageManager);
			//加入到页面控制器中
			if (this.pageManager != null && pageManager.getControls() != null) {
				pageManager.getControls().put(controlId, control);
			}
		}
	}

	/**
	 * 将页面内容添加到PageContext中的ParentControl.
	 */
	public void addHTMLToPage(String str, String controlId) {
		//加入到页面控制器中
		if (str == null || str.length() <= 0) {
			return;
		}
		pageManager.getControls().put(controlId, str);
	}

	/**
	 * Add a new Control under its own id.
	 * 
	 * @param control
	 */
	public void addControl(AbstractControl control) {
		if (control.getId() != null && control.getId().length() > 0) {
			String controlId = control.getId();
			//控制器属性中加入页面管理器对象
			control.getPropertiesMap().put("pageManager", pageManager);
			//加入到页面控制器中
			if (control instanceof Dataset) {
				pageManager.getDatasets().put(controlId, (Dataset) control);
			} else if (this.pageManager != null && pageManager.getControls() != null) {
				pageManager.getControls().put(controlId, control);
			}
		}
	}

	/**
	 * Remove the the Control by the specialize controlId.
	 * 
	 * @param controlId
	 */
	public void removeControl(String controlId) {
		if (this.pageManager != null && pageManager.getControls() != null) {
			// Only the controls map is touched, so a dataset is not removed here.
			pageManager.getControls().remove(controlId);
		}
	}

	/**
	 * Add the command parameter.
	 * 
	 * @param controlId
	 * @param parameter
	 */
	public void addCommandParameter(String controlId, Parameter parameter) {
		Command command = null;
		try {
			// The id must name a Command. Any other control or an HTML string makes a cast fail,
			// which is logged and rethrown as a BaseException with message e_action_0001 filled
			// with the id and "Command". An unknown id gives null, and nothing changes.
			command = (Command) getControl(controlId);
		} catch (ClassCastException e) {
			e.printStackTrace();
			String errorMsg = UtilMessage.getMessage("e_action_0001", new Object[] { controlId, "Command" });
			log.logError(errorMsg);
			throw new BaseException(errorMsg);
		}
		if (command != null) {
			List parameters = command.getParameters();
			// Replace by name: the first parameter with the same name is removed and the new one
			// appended. Example: [a, b, c] plus a new b gives [a, c, b].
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
			parameters.add(parameter);
		}
	}

	public void addCommandParameter(String controlId, String name, String value, String dataType) {
		addCommandParameter(controlId, new Parameter(name, value, dataType));
	}

	public void addCommandParameter(String controlId, String name, String value) {
		addCommandParameter(controlId, name, value, "string");
	}

	/**
	 * Set the given parameter if it is existed,and remove the old one.
	 * 
	 * @param datasetName
	 * @param parameter
	 */
	public void addDatasetParameter(String datasetName, Parameter parameter) {
		//定位数据库
		Dataset dataset = getDataset(datasetName);
		// An unknown dataset name is ignored; otherwise this uses the same replace-by-name step as
		// addCommandParameter.
		if (dataset != null) {
			//定位脚本执行参数
			List parameters = dataset.getParameterList();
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
			parameters.add(parameter);
		}
	}

	public void addDatasetParameter(String datasetName, String name, String value, String dataType) {
		addDatasetParameter(datasetName, new Parameter(name, value, dataType));
	}

	public void addDatasetParameter(String datasetName, String name, String value) {
		addDatasetParameter(datasetName, name, value, "string");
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

	public void addCommandParameters(String controlId, List parameters) {
		// Each element goes through the single-parameter path, so a later duplicate name in the
		// list replaces an earlier one.
		for (int i = 0; parameters != null && i < parameters.size(); i++) {
			addCommandParameter(controlId, (Parameter) parameters.get(i));
		}
	}

	public void removeCommandParameter(String controlId, String name) {
		Command command = null;
		try {
			// Same Command check as addCommandParameter; only the first parameter with the name is
			// removed.
			command = (Command) getControl(controlId);
		} catch (ClassCastException e) {
			e.printStackTrace();
			String errorMsg = UtilMessage.getMessage("e_action_0001", new Object[] { controlId, "Command" });
			log.logError(errorMsg);
			throw new BaseException(errorMsg);
		}

		if (command != null) {
			List parameters = command.getParameters();
			int index = -1;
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

	public void removeCommandParameters(String controlId) {
		Command command = null;
		try {
			command = (Command) getControl(controlId);
		} catch (ClassCastException e) {
			e.printStackTrace();
			String errorMsg = UtilMessage.getMessage("e_action_0001", new Object[] { controlId, "Command" });
			log.logError(errorMsg);
			throw new BaseException(errorMsg);
		}
		if (command != null) {
			// Clears the command's list in place rather than replacing it.
			List parameters = command.getParameters();
			parameters.clear();
		}
	}

	public void addDatasetParameters(String datasetName, List parameters) {
		for (int i = 0; parameters != null && i < parameters.size(); i++) {
			addDatasetParameter(datasetName, (Parameter) parameters.get(i));
		}
	}

	public void removeDatasetParameter(String datasetName, String name) {
		Dataset dataset = getDataset(datasetName);
		if (dataset != null) {
			//定位脚本执行参数
			List parameters = dataset.getParameterList();
			int index = -1;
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
			parameters.clear();
		}

	}

	/**
	 * @return the actionClassName
	 */
	public String getActionClassName() {
		// Reports the engine's application name as the action class name.
		return this.pageManager.getApplicationName();
	}


	public FlowInfo getFlowInfo() {
		return pageManager.getFlowInfo();
	}

}
