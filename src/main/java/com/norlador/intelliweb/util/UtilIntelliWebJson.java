package com.norlador.intelliweb.util;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.dataengine.DataEngineException;
import com.norlador.intelliweb.dataengine.DatasetEntry;
import com.norlador.intelliweb.dataengine.ParameterEntry;
import com.norlador.intelliweb.json.JSONObject;
import com.norlador.intelliweb.json.c;
import com.norlador.intelliweb.json.f;
import com.norlador.intelliweb.view.Dataset;
import com.norlador.intelliweb.view.Field;
import com.norlador.intelliweb.view.Forward;
import com.norlador.intelliweb.view.Parameter;
import com.norlador.intelliweb.view.Record;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 对 json数据进行处理的工具类
 */
public class UtilIntelliWebJson {
	private static Log logger = Log.getLogger(UtilIntelliWebJson.class);
	
	private static final String nullWildcardKey = "intelliweb.nullwildcard";
	
	/**
	 * 判断对象中是不是存在指定的属性值
	 *
	 * @param jobj 是通过JSONObject解析后的对象
	 * @param prop 是需要判断的属性值
	 * @return 存在 返回true 否则 返回false
	 *
	 */
	public static boolean existObject (JSONObject jobj, String prop) {
		try {
			Object obj = jobj.e(prop);
			if (obj ==  null) return false;
		} catch (Exception e) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * 获取一个 dataset List
	 *
	 * @param jsonA 是解析后的 JSON 数组
	 * @return 通过解析后的数据封装成的dataset list
	 *
	 */
	public static List getDatasetList(f jsonA) {
		List list = new ArrayList();
		Dataset dataset = null;
		Field field = null;
		Record record = null;
		Map newDatas = null;
		Map oldDatas = null;

		int currentDatasetRecnum = 0;
		Parameter parameter = null;
		JSONObject jsets = null;
		int currentDatasetIndex = -1;
		f rdArry = null; // reocrds data array
		JSONObject jdr = null; // one row data of reocrds data
		int i = 0;
		JSONObject jobj = null;
		f jfields = null;
		f jrecords = null;
		f jparams = null;

		try {
			for (i = 0; jsonA != null && i < jsonA.a(); i++) {
				jobj = jsonA.else_(i);
				dataset = new Dataset();

				dataset.setId(jobj.if_("id"));
				dataset.setPageNo(jobj.char_("pageNo"));
				dataset.setPageSize(jobj.char_("pageSize"));
				// Only set when present, so Dataset keeps its own default otherwise.
				if (existObject(jobj, "calculateTotalSize")) {
					dataset.setCalculateTotalSize(jobj
							.void_("calculateTotalSize"));
				}
				
				// An absent filter becomes "" rather than null.
				dataset.setFilter(existObject(jobj, "filter") ? Code.decode(jobj.if_("filter")) : "");

				jfields = existObject(jobj, "fields") ? jobj.for_("fields")
						: null;
				for (int j = 0; jfields != null && j < jfields.a(); j++) {
					JSONObject jfield = jfields.else_(j);
					field = new Field();
					field.setName(Code.decode(jfield.if_("name")));
					field.setDataType(jfield.if_("dataType"));
					field.setLabel(Code.decode(jfield.if_("label")));
					field.setMaxLength(jfield.char_("maxLength"));
					// If any of these four reads throws, all four fall back together to readOnly
					// "false", visible "true", not variable and an empty mapped name, replacing
					// any already set.
					try {
						field.setReadOnly(jfield.if_("readOnly"));
						field.setVisible(jfield.if_("visible"));
						field.setVariable(jfield.void_("isVariable"));
						field.setMappedVariableName(jfield
								.if_("mappedVariableName"));
					} catch (Exception e) {
						field.setReadOnly("false");
						field.setVisible("true");
						field.setVariable(false);
						field.setMappedVariableName("");
					}

					dataset.addField(field);
				}

				jrecords = existObject(jobj, "records") ? jobj
						.for_("records") : null;
				// Reset per dataset so a current record from an earlier dataset does not carry
				// over.
				currentDatasetIndex = -1;
				for (int recNum = 0; jrecords != null
						&& recNum < jrecords.a(); recNum++) {
					jdr = jrecords.else_(recNum);

					record = new Record();
					newDatas = new HashMap();
					oldDatas = new HashMap();
					currentDatasetRecnum = 0;

					// When several records are flagged current, the last one wins.
					if (existObject(jdr, "isCurrent")
							&& jdr.void_("isCurrent")) {
						currentDatasetIndex = recNum;
					}
					// Called on every record, so until a flagged record is seen the index stays
					// -1.
					dataset.setCurrentIndex(currentDatasetIndex);

					record.setState(jdr.char_("state"));
					if (existObject(jdr, "isSelected")) {
						record.setSelected(jdr.void_("isSelected"));
					} else {
						record.setSelected(false);
					}
					jparams = existObject(jdr, "newDatas") ? jdr
							.for_("newDatas") : null;
					rdArry = existObject(jdr, "oldDatas") ? jdr
							.for_("oldDatas") : null;

					// Values are paired with fields by position: the k-th value takes the name and
					// dataType found at index k in jfields, so value order must match field order.
					for (int k = 0; jparams != null && k < jparams.a(); k++) {
						String dataType = jfields.else_(k).if_("dataType");
						Object o = UtilRecord.str2Object(Code
								.decode(jparams.goto_(k)), dataType);
						newDatas.put(jfields.else_(k).if_("name"), o);
					}
					record.setNewDatasMap(newDatas);

					// Same positional pairing with jfields as for newDatas.
					for (int k = 0; rdArry != null && k < rdArry.a(); k++) {
						String dataType = jfields.else_(k).if_("dataType");
						Object o = UtilRecord.str2Object(Code
								.decode(rdArry.goto_(k)), dataType);
						oldDatas.put(jfields.else_(k).if_("name"), o);
					}
					record.setOldDatasMap(oldDatas);
					dataset.addRecord(record);
				}

				// move is only called when some record was flagged current.
				if (currentDatasetIndex != -1) {
					dataset.move(currentDatasetIndex);
				}

				jparams = existObject(jobj, "parameters") ? jobj
						.for_("parameters") : null;
				for (int recNum = 0; jparams != null
						&& recNum < jparams.a(); recNum++) {
					JSONObject jparam = jparams.else_(recNum);
					parameter = new Parameter();
					parameter.setDataType(jparam.if_("dataType"));
					parameter.setName(jparam.if_("name"));
					parameter.setValue(Code.decode(jparam.if_("value")));
					dataset.addParameter(parameter);
				}
				list.add(dataset);
			}
		} catch (c je) {
			je.printStackTrace();
			String msg = UtilMessage.getMessage("e_dataengine_0001", null)
					+ "\nJSONException Message:" + je.getMessage();
			logger.logError(msg);
			throw new DataEngineException(msg);
		} catch (Exception e) {
			e.printStackTrace();
			String msg = UtilMessage.getMessage("e_dataengine_0001", null)
					+ "\nException Message:" + e.getMessage();
			logger.logError(msg);
			throw new DataEngineException(msg);
		}
		return list;
	}

	/**
	 * 封装forward参数
	 *
	 * @param jobj
	 * @return 封装好的 forward 对象
	 *
	 */
	public static Forward getForward(JSONObject jobj) {
		Forward forward = null;
		try {
			forward = new Forward();
			forward.setId(jobj.if_("id"));
			forward.setPath(Code.decode(jobj.if_("path")));
			// Only target and contextRelative are checked for presence; when absent, Forward keeps
			// its own values.
			if (existObject(jobj, "target"))
				forward.setTarget(jobj.if_("target"));
			if (existObject(jobj, "contextRelative"))
				forward.setContextRelative(jobj.void_("contextRelative"));

		} catch (c je) {
			je.printStackTrace();
			String msg = UtilMessage.getMessage("e_dataengine_0001", null)
					+ "\nJSONException Message:" + je.getMessage();
			logger.logError(msg);
			throw new DataEngineException(msg);
		} catch (Exception e) {
			e.printStackTrace();
			String msg = UtilMessage.getMessage("e_dataengine_0001", null)
					+ "\nException Message:" + e.getMessage();
			logger.logError(msg);
			throw new DataEngineException(msg);
		}
		return forward;
	}

	/**
	 * 封装一个parameter list
	 *
	 * @param jsonA
	 * @return 封装好的 parameter list
	 *
	 */
	public static List getParameterList(f jsonA) {
		Parameter param = null;
		List paramList = new ArrayList();

		JSONObject jobj = null;
		int i = 0;
		try {
			for (i = 0; jsonA != null && i < jsonA.a(); i++) {
				jobj = jsonA.else_(i);
				param = new Parameter();
				param.setDataType(jobj.if_("dataType"));
				param.setName(jobj.if_("name"));
				param.setValue(Code.decode(jobj.if_("value")));
				paramList.add(param);
			}
		} catch (c je) {
			je.printStackTrace();
			String msg = UtilMessage.getMessage("e_dataengine_0001", null)
					+ "\nJSONException Message:" + je.getMessage();
			logger.logError(msg);
			throw new DataEngineException(msg);
		} catch (Exception e) {
			e.printStackTrace();
			String msg = UtilMessage.getMessage("e_dataengine_0001", null)
					+ "\nException Message:" + e.getMessage();
			logger.logError(msg);
			throw new DataEngineException(msg);
		}
		return paramList;
	}

	/**
	 * 处理并封装 submitForm
	 *
	 * @param jobj
	 * @return 封装好的 datasetEntry Map
	 *
	 */
	public static Map getSubmitForm(JSONObject jobj) {

		// Entries from "elements" and "tables" share one map keyed by id; tables are added after
		// elements, so a table with the same id replaces the element entry, and a repeated id
		// keeps the last one.
		Map formMap = new HashMap();
		f elements = null;
		f rows = null;
		f items = null;
		DatasetEntry datasetEntry = null;
		ParameterEntry pe = null;
		List parameter = null;
		f tableList = null;
		String remark = null;
		List list = null;
		JSONObject elementsT = null;
		JSONObject rowsT = null;
		JSONObject itemsT = null;
		List rowsList = null;

		try {
			elements = existObject(jobj, "elements") ? jobj
					.for_("elements") : null;

			for (int i = 0; elements != null && i < elements.a(); i++) {
				elementsT = elements.else_(i);
				datasetEntry = new DatasetEntry();
				remark = existObject(elementsT, "customAttributes") ? elementsT
						.if_("customAttributes")
						: null;
				datasetEntry.setRemark(remark);
				datasetEntry.setName(elementsT.if_("id"));
				String value = "";
				String text = "";

				value = Code
						.decode(existObject(elementsT, "value") ? elementsT
								.if_("value") : null);
				text = Code.decode(existObject(elementsT, "text") ? elementsT
						.if_("text") : null);

				// The wildcard is read from the intelliweb properties for every element and
				// defaults to "null"; a decoded value or text equal to it is stored as null. The
				// value becomes the label and the text becomes the kind.
				String nullWildcard = UtilProperties.getPropertyValue(
						nullWildcardKey, "null");
				if (value.equals(nullWildcard)) {
					datasetEntry.setLabel(null);
				} else {
					datasetEntry.setLabel(value);
				}
				if (text.equals(nullWildcard)) {
					datasetEntry.setKind(null);
				} else {
					datasetEntry.setKind(text);
				}
				formMap.put(elementsT.if_("id"), datasetEntry);
			}
			tableList = existObject(jobj, "tables") ? jobj
					.for_("tables") : null;

			for (int i = 0; tableList != null && i < tableList.a(); i++) {
				elementsT = tableList.else_(i);
				datasetEntry = new DatasetEntry();
				remark = existObject(elementsT, "customAttributes") ? elementsT
						.if_("customAttributes")
						: null;
				datasetEntry.setRemark(remark);
				datasetEntry.setName(elementsT.if_("id"));
				rows = elementsT.for_("rows");

				rowsList = new ArrayList();
				for (int j = 0; rows != null && j < rows.a(); j++) {
					rowsT = rows.else_(j);
					pe = new ParameterEntry();
					pe.setValue(existObject(rowsT, "customAttributes") ? rowsT
							.if_("customAttributes")
							: null);
					items = rowsT.for_("text");
					itemsT = null;
					parameter = new ArrayList();
					// setItems is only reached inside this loop, so a row with no items never has
					// its items set.
					for (int n = 0; items != null && n < items.a(); n++) {
						parameter.add(items.goto_(n));
						pe.setItems(parameter);
					}
					rowsList.add(pe);
				}
				datasetEntry.setRows(rowsList);
				formMap.put(elementsT.if_("id"), datasetEntry);
			}
		} catch (c je) {
			je.printStackTrace();
			String msg = UtilMessage.getMessage("e_dataengine_0001", null)
					+ "\nJSONException Message:" + je.getMessage();
			logger.logError(msg);
			throw new DataEngineException(msg);
		} catch (Exception e) {
			e.printStackTrace();
			String msg = UtilMessage.getMessage("e_dataengine_0001", null)
					+ "\nException Message:" + e.getMessage();
			logger.logError(msg);
			throw new DataEngineException(msg);
		}
		return formMap;
	}

	/**
	 * 得到参数的键值对
	 *
	 * @param jsonA
	 * @return 包含对应的参数的 键值对
	 *
	 */
	public static Map getParametersMap(f jsonA) {
		// Keyed by parameter name; a repeated name keeps the last parameter.
		Map paramsMap = new HashMap();
		List param = getParameterList(jsonA);

		for (int i = 0; param != null && i < param.size(); i++) {
			Parameter paramT = (Parameter) param.get(i);
			paramsMap.put(paramT.getName(), paramT);
		}

		return paramsMap;
	}

	/**
	 * 得到数据集的键值对
	 *
	 * @param jsonA
	 * @return 返回数据集的键值对
	 *
	 */
	public static Map getDatasetsMap(f jsonA) {
		// Keyed by dataset id; a repeated id keeps the last dataset.
		Map datasetsMap = new HashMap();
		List dataSet = getDatasetList(jsonA);

		for (int i = 0; dataSet != null && i < dataSet.size(); i++) {
			Dataset dataSetT = (Dataset) dataSet.get(i);
			datasetsMap.put(dataSetT.getId(), dataSetT);
		}

		return datasetsMap;
	}

	/**
	 * 数据集 对应的键值对
	 *
	 * @param map
	 * @return 是datasets 对象 转化成 一个 JSON 数组
	 */
	public static f getDatasetMapJsonStr(Map map) {
		JSONObject jobj = null;
		Dataset dataset = null;
		List records = null;
		List rows = null;
		List items = null;
		JSONObject jobjT = null;
		List paramsList = null;
		JSONObject param = null;
		JSONObject recordT = null;
		f recordAry = null;
		f array = new f();
		int i = 0, j = 0, m = 0, n = 0, k = 0;
		boolean isCurrent = false;

		try {
			String key = null;
			// Keys must be Strings and values Datasets, or the casts fail and surface as
			// DataEngineException. The output order follows map.keySet() iteration.
			for (Iterator ite = map.keySet().iterator(); ite.hasNext();) {

				key = (String) ite.next();

				dataset = (Dataset) map.get(key);

				jobjT = new JSONObject();
				jobjT.do__3("id", dataset.getId());
				jobjT.if__6("pageCount", dataset.getPageCount());
				jobjT.if__6("pageNo", dataset.getPageNo());
				jobjT.if__6("pageSize", dataset.getPageSize());
				jobjT.if__6("totalSize", dataset.getTotalSize());
				jobjT.do__3("filter", dataset.getFilter());

				// Each record is written with isCurrent, state, newDatas and isSelected only;
				// oldDatas and field definitions are not written.
				records = dataset.getRecordList();

				recordAry = new f();
				for (i = 0; records != null && i < records.size(); i++) {
					Record record = (Record) records.get(i);
					recordT = new JSONObject();
					recordT.a("isCurrent", record.isCurrent());
					recordT.if__6("state", record.getState());
					recordT.a("newDatas", UtilRecord.getDatasetRecordsToList(
							record, dataset));
					recordT.a("isSelected", record.isSelected());
					recordAry.a(recordT);
				}
				jobjT.do__3("records", recordAry);

				paramsList = dataset.getParameterList();
				f paramArry = new f();
				for (i = 0; paramsList != null && i < paramsList.size(); i++) {
					Parameter pa = (Parameter) paramsList.get(i);
					param = new JSONObject();
					param.do__3("name", pa.getName());
					param.do__3("dataType", pa.getDataType());
					// Values go through Code.encode here, matching the Code.decode applied when
					// parameters are read in getDatasetList and getParameterList.
					param.do__3("value", Code.encode(pa.getValue()));
					paramArry.a(param);
				}
				jobjT.do__3("parameters", paramArry);
				array.a(jobjT);
			}

		} catch (c je) {
			je.printStackTrace();
			String msg = UtilMessage.getMessage("e_dataengine_0001", null)
					+ "\nJSONException Message:" + je.getMessage();
			logger.logError(msg);
			throw new DataEngineException(msg);
		} catch (Exception e) {
			e.printStackTrace();
			String msg = UtilMessage.getMessage("e_dataengine_0001", null)
					+ "\nException Message:" + e.getMessage();
			logger.logError(msg);
			throw new DataEngineException(msg);
		}
		return array;
	}

	/**
	 * 将key value 的 map 转化成 一个 json的数组 --- 参数对象
	 *
	 * @param map
	 * @return 一个 JSON 数组
	 */
	public static f getParameterMapJsonStr(Map map) {
		Parameter param = null;
		JSONObject param1;
		f paramsJson = new f();
		String key = null;

		try {
			for (Iterator ite = map.keySet().iterator(); ite.hasNext();) {

				key = (String) ite.next();
				param = (Parameter) map.get(key);
				param1 = new JSONObject();

				param1.do__3("name", param.getName());
				param1.do__3("dataType", param.getDataType());
				param1.do__3("value", Code.encode(param.getValue()));
				paramsJson.a(param1);

			}
		} catch (c je) {
			je.printStackTrace();
			String msg = UtilMessage.getMessage("e_dataengine_0001", null)
					+ "\nJSONException Message:" + je.getMessage();
			logger.logError(msg);
			throw new DataEngineException(msg);
		} catch (Exception e) {
			e.printStackTrace();
			String msg = UtilMessage.getMessage("e_dataengine_0001", null)
					+ "\nException Message:" + e.getMessage();
			logger.logError(msg);
			throw new DataEngineException(msg);
		}
		return paramsJson;
	}

	/**
	 * 将 forward对象 转化成 一个 json数据
	 *
	 * @param forward
	 * @return 返回一个 JSONObject 对象
	 */
	public static JSONObject getForwardJsonStr(Forward forward) {
		JSONObject jobj = new JSONObject();
		try {
			// A null id, path or target is written as "" rather than left out.
			jobj.do__3("id", forward.getId() == null ? "" : forward.getId());
			jobj.do__3("path", forward.getPath() == null ? "" : forward
					.getPath());
			jobj.do__3("target", forward.getTarget() == null ? "" : forward
					.getTarget());
			jobj.do__3("id", forward.getId() == null ? "" : forward.getId());
			jobj.a("contextRelative", forward.isContextRelative());
		} catch (c je) {
			je.printStackTrace();
			String msg = UtilMessage.getMessage("e_dataengine_0001", null)
					+ "\nJSONException Message:" + je.getMessage();
			logger.logError(msg);
			throw new DataEngineException(msg);
		} catch (Exception e) {
			e.printStackTrace();
			String msg = UtilMessage.getMessage("e_dataengine_0001", null)
					+ "\nException Message:" + e.getMessage();
			logger.logError(msg);
			throw new DataEngineException(msg);
		}

		return jobj;
	}
}
