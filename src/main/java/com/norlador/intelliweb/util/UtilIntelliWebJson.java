/*
 * Translates between the client's JSON payloads and the view objects Dataset, Field, Record,
 * Parameter and Forward, in both directions. The readers walk a JSONArray or JSONObject, pass
 * string values through Code.decode (and record cells also through UtilRecord.str2Object), and
 * return lists or maps. getParametersMap and getDatasetsMap reuse the list readers and key the
 * results by name or id. The writers turn maps of Dataset or Parameter, or a Forward, back into
 * JSON, passing parameter values through Code.encode. Inside the readers and writers, a JSON or
 * runtime failure is logged and rethrown as DataEngineException carrying the e_dataengine_0001
 * message.
 */
package com.norlador.intelliweb.util;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.dataengine.DataEngineException;
import com.norlador.intelliweb.dataengine.DatasetEntry;
import com.norlador.intelliweb.dataengine.ParameterEntry;
import org.json.JSONObject;
import org.json.JSONException;
import org.json.JSONArray;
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
	
	/**
	 * Key looked up in the default intelliweb.properties by getSubmitForm; a submitted value or
	 * text equal to its setting, "null" when unset, is stored as a real null.
	 */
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
			// opt gives null only for an absent key; a key holding JSON null yields
			// JSONObject.NULL and so counts as present. A null jobj throws here and is caught, so
			// the method returns false.
			Object obj = jobj.opt(prop);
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
	public static List getDatasetList(JSONArray jsonA) {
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
		JSONArray rdArry = null; // reocrds data array
		JSONObject jdr = null; // one row data of reocrds data
		int i = 0;
		JSONObject jobj = null;
		JSONArray jfields = null;
		JSONArray jrecords = null;
		JSONArray jparams = null;

		try {
			// Each array element becomes one Dataset, added in array order; a null array gives an
			// empty list.
			for (i = 0; jsonA != null && i < jsonA.length(); i++) {
				jobj = jsonA.getJSONObject(i);
				dataset = new Dataset();

				// id, pageNo and pageSize use the throwing getters, so an element missing any of
				// them aborts the whole call with DataEngineException, while calculateTotalSize is
				// optional.
				dataset.setId(jobj.getString("id"));
				dataset.setPageNo(jobj.getInt("pageNo"));
				dataset.setPageSize(jobj.getInt("pageSize"));
				if (existObject(jobj, "calculateTotalSize")) {
					dataset.setCalculateTotalSize(jobj
							.getBoolean("calculateTotalSize"));
				}
				
				// An absent filter becomes "" rather than null.
				dataset.setFilter(existObject(jobj, "filter") ? Code.decode(jobj.getString("filter")) : "");

				jfields = existObject(jobj, "fields") ? jobj.getJSONArray("fields")
						: null;
				for (int j = 0; jfields != null && j < jfields.length(); j++) {
					JSONObject jfield = jfields.getJSONObject(j);
					field = new Field();
					// name, dataType, label and maxLength are required on every field; name and
					// label are decoded, dataType is not.
					field.setName(Code.decode(jfield.getString("name")));
					field.setDataType(jfield.getString("dataType"));
					field.setLabel(Code.decode(jfield.getString("label")));
					field.setMaxLength(jfield.getInt("maxLength"));
					// The four optional attributes share one try, so if any is missing or mistyped
					// all four fall back to defaults. Example: readOnly "true" and visible present
					// but isVariable absent, then readOnly ends as "false".
					try {
						field.setReadOnly(jfield.getString("readOnly"));
						field.setVisible(jfield.getString("visible"));
						field.setVariable(jfield.getBoolean("isVariable"));
						field.setMappedVariableName(jfield
								.getString("mappedVariableName"));
					} catch (Exception e) {
						field.setReadOnly("false");
						field.setVisible("true");
						field.setVariable(false);
						field.setMappedVariableName("");
					}

					dataset.addField(field);
				}

				jrecords = existObject(jobj, "records") ? jobj
						.getJSONArray("records") : null;
				// Reset for each dataset so a flag from an earlier dataset does not carry over; if
				// several records are flagged, the last one wins.
				currentDatasetIndex = -1;
				for (int recNum = 0; jrecords != null
						&& recNum < jrecords.length(); recNum++) {
					jdr = jrecords.getJSONObject(recNum);

					record = new Record();
					newDatas = new HashMap();
					oldDatas = new HashMap();
					currentDatasetRecnum = 0;

					if (existObject(jdr, "isCurrent")
							&& jdr.getBoolean("isCurrent")) {
						currentDatasetIndex = recNum;
					}
					// Called before the record is added, with the index found so far: -1 until a
					// flagged record is reached, then that record's index.
					dataset.setCurrentIndex(currentDatasetIndex);

					// state is required; isSelected is optional and defaults to false.
					record.setState(jdr.getInt("state"));
					if (existObject(jdr, "isSelected")) {
						record.setSelected(jdr.getBoolean("isSelected"));
					} else {
						record.setSelected(false);
					}
					jparams = existObject(jdr, "newDatas") ? jdr
							.getJSONArray("newDatas") : null;
					rdArry = existObject(jdr, "oldDatas") ? jdr
							.getJSONArray("oldDatas") : null;

					// Cell values are positional: the k-th value is converted with the k-th
					// field's dataType and stored under its decoded name. Example: fields [name,
					// age] and newDatas ["a", "3"] give {name: str2Object("a", name's type), age:
					// str2Object("3", age's type)}. A record carrying values with no fields array,
					// or more values than fields, ends in DataEngineException.
					for (int k = 0; jparams != null && k < jparams.length(); k++) {
						String dataType = jfields.getJSONObject(k).getString("dataType");
						Object o = UtilRecord.str2Object(Code
								.decode(jparams.getString(k)), dataType);
						newDatas.put(Code.decode(jfields.getJSONObject(k).getString("name")), o);
					}
					record.setNewDatasMap(newDatas);

					// Same positional pairing for the old values; a record without oldDatas (or
					// newDatas) still gets an empty map, never null.
					for (int k = 0; rdArry != null && k < rdArry.length(); k++) {
						String dataType = jfields.getJSONObject(k).getString("dataType");
						Object o = UtilRecord.str2Object(Code
								.decode(rdArry.getString(k)), dataType);
						oldDatas.put(Code.decode(jfields.getJSONObject(k).getString("name")), o);
					}
					record.setOldDatasMap(oldDatas);
					dataset.addRecord(record);
				}

				// Only when some record was flagged current: the cursor moves to it and flags it.
				if (currentDatasetIndex != -1) {
					dataset.setCurrentIndex(currentDatasetIndex);
				}

				// jparams is reused here for the dataset's parameter list; each entry needs
				// dataType, name and value, and only value is decoded.
				jparams = existObject(jobj, "parameters") ? jobj
						.getJSONArray("parameters") : null;
				for (int recNum = 0; jparams != null
						&& recNum < jparams.length(); recNum++) {
					JSONObject jparam = jparams.getJSONObject(recNum);
					parameter = new Parameter();
					parameter.setDataType(jparam.getString("dataType"));
					parameter.setName(jparam.getString("name"));
					parameter.setValue(Code.decode(jparam.getString("value")));
					dataset.addParameter(parameter);
				}
				list.add(dataset);
			}
		} catch (JSONException je) {
			je.printStackTrace();
			// The message is the localized e_dataengine_0001 text, prefixed with its key by
			// UtilMessage, then the exception's own message on a new line; every catch block in
			// this class builds it the same way.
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
			// id and path are required; target and contextRelative are set only when present,
			// otherwise the Forward keeps its own defaults.
			forward.setId(jobj.getString("id"));
			forward.setPath(Code.decode(jobj.getString("path")));
			if (existObject(jobj, "target"))
				forward.setTarget(jobj.getString("target"));
			if (existObject(jobj, "contextRelative"))
				forward.setContextRelative(jobj.getBoolean("contextRelative"));

		} catch (JSONException je) {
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
	public static List getParameterList(JSONArray jsonA) {
		Parameter param = null;
		List paramList = new ArrayList();

		JSONObject jobj = null;
		int i = 0;
		try {
			// Each element needs dataType, name and value, or the whole call fails; a null array
			// gives an empty list.
			for (i = 0; jsonA != null && i < jsonA.length(); i++) {
				jobj = jsonA.getJSONObject(i);
				param = new Parameter();
				param.setDataType(jobj.getString("dataType"));
				param.setName(jobj.getString("name"));
				param.setValue(Code.decode(jobj.getString("value")));
				paramList.add(param);
			}
		} catch (JSONException je) {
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

		Map formMap = new HashMap();
		JSONArray elements = null;
		JSONArray rows = null;
		JSONArray items = null;
		DatasetEntry datasetEntry = null;
		ParameterEntry pe = null;
		List parameter = null;
		JSONArray tableList = null;
		String remark = null;
		List list = null;
		JSONObject elementsT = null;
		JSONObject rowsT = null;
		JSONObject itemsT = null;
		List rowsList = null;

		try {
			// elements and tables are both optional; elements are read first, then tables, into
			// the same map.
			elements = existObject(jobj, "elements") ? jobj
					.getJSONArray("elements") : null;

			for (int i = 0; elements != null && i < elements.length(); i++) {
				elementsT = elements.getJSONObject(i);
				datasetEntry = new DatasetEntry();
				// customAttributes is stored raw as the remark, without decoding.
				remark = existObject(elementsT, "customAttributes") ? elementsT
						.getString("customAttributes")
						: null;
				datasetEntry.setRemark(remark);
				datasetEntry.setName(elementsT.getString("id"));
				String value = "";
				String text = "";

				// An absent value or text is passed to Code.decode as null.
				value = Code
						.decode(existObject(elementsT, "value") ? elementsT
								.getString("value") : null);
				text = Code.decode(existObject(elementsT, "text") ? elementsT
						.getString("text") : null);

				// Read once per element, but UtilProperties caches the file, so only the first
				// lookup loads it.
				String nullWildcard = UtilProperties.getPropertyValue(
						nullWildcardKey, "null");
				// With the default wildcard, a submitted value "null" becomes a null label and any
				// other string is kept; text maps to kind the same way.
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
				formMap.put(elementsT.getString("id"), datasetEntry);
			}
			tableList = existObject(jobj, "tables") ? jobj
					.getJSONArray("tables") : null;

			for (int i = 0; tableList != null && i < tableList.length(); i++) {
				elementsT = tableList.getJSONObject(i);
				datasetEntry = new DatasetEntry();
				remark = existObject(elementsT, "customAttributes") ? elementsT
						.getString("customAttributes")
						: null;
				datasetEntry.setRemark(remark);
				datasetEntry.setName(elementsT.getString("id"));
				// Unlike elements, a table must carry rows, and each row must carry a text array,
				// or the call fails.
				rows = elementsT.getJSONArray("rows");

				rowsList = new ArrayList();
				for (int j = 0; rows != null && j < rows.length(); j++) {
					rowsT = rows.getJSONObject(j);
					pe = new ParameterEntry();
					pe.setValue(existObject(rowsT, "customAttributes") ? rowsT
							.getString("customAttributes")
							: null);
					items = rowsT.getJSONArray("text");
					itemsT = null;
					parameter = new ArrayList();
					// setItems is called inside the loop with the same list, so an empty text
					// array leaves the entry's items unset.
					for (int n = 0; items != null && n < items.length(); n++) {
						parameter.add(items.getString(n));
						pe.setItems(parameter);
					}
					rowsList.add(pe);
				}
				datasetEntry.setRows(rowsList);
				// Keyed by id in the same map as elements, so a table whose id matches an element
				// replaces that element's entry.
				formMap.put(elementsT.getString("id"), datasetEntry);
			}
		} catch (JSONException je) {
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
	public static Map getParametersMap(JSONArray jsonA) {
		Map paramsMap = new HashMap();
		// Keyed by parameter name; with duplicate names the later entry wins. Parse errors arrive
		// as DataEngineException from getParameterList.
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
	public static Map getDatasetsMap(JSONArray jsonA) {
		Map datasetsMap = new HashMap();
		// Keyed by dataset id; with duplicate ids the later dataset wins.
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
	public static JSONArray getDatasetMapJsonStr(Map map) {
		JSONObject jobj = null;
		Dataset dataset = null;
		List records = null;
		List rows = null;
		List items = null;
		JSONObject jobjT = null;
		List paramsList = null;
		JSONObject param = null;
		JSONObject recordT = null;
		JSONArray recordAry = null;
		JSONArray array = new JSONArray();
		int i = 0, j = 0, m = 0, n = 0, k = 0;
		boolean isCurrent = false;

		try {
			String key = null;
			// Output order follows the map's iteration order; every value must be a Dataset, or
			// the cast fails and becomes DataEngineException.
			for (Iterator ite = map.keySet().iterator(); ite.hasNext();) {

				key = (String) ite.next();

				dataset = (Dataset) map.get(key);

				jobjT = new JSONObject();
				jobjT.put("id", dataset.getId());
				jobjT.put("pageCount", dataset.getPageCount());
				jobjT.put("pageNo", dataset.getPageNo());
				jobjT.put("pageSize", dataset.getPageSize());
				jobjT.put("totalSize", dataset.getTotalSize());
				// The filter is written as held; with org.json, putting a null value removes the
				// key, so a null filter leaves "filter" out.
				jobjT.put("filter", dataset.getFilter());

				records = dataset.getRecordList();

				recordAry = new JSONArray();
				for (i = 0; records != null && i < records.size(); i++) {
					Record record = (Record) records.get(i);
					recordT = new JSONObject();
					// Each record is written with isCurrent, state, isSelected and a newDatas list
					// built by UtilRecord from the record and its dataset; fields and old values
					// are not written.
					recordT.put("isCurrent", record.isCurrent());
					recordT.put("state", record.getState());
					recordT.put("newDatas", UtilRecord.getDatasetRecordsToList(
							record, dataset));
					recordT.put("isSelected", record.isSelected());
					recordAry.put(recordT);
				}
				jobjT.put("records", recordAry);

				paramsList = dataset.getParameterList();
				JSONArray paramArry = new JSONArray();
				for (i = 0; paramsList != null && i < paramsList.size(); i++) {
					Parameter pa = (Parameter) paramsList.get(i);
					param = new JSONObject();
					param.put("name", pa.getName());
					param.put("dataType", pa.getDataType());
					// Values are encoded here, matching the Code.decode applied when parameters
					// are read.
					param.put("value", Code.encode(pa.getValue()));
					paramArry.put(param);
				}
				jobjT.put("parameters", paramArry);
				array.put(jobjT);
			}

		} catch (JSONException je) {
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
	public static JSONArray getParameterMapJsonStr(Map map) {
		Parameter param = null;
		JSONObject param1;
		JSONArray paramsJson = new JSONArray();
		String key = null;

		try {
			// Every map value must be a Parameter; the key itself is not written, only the
			// parameter's own name.
			for (Iterator ite = map.keySet().iterator(); ite.hasNext();) {

				key = (String) ite.next();
				param = (Parameter) map.get(key);
				param1 = new JSONObject();

				param1.put("name", param.getName());
				param1.put("dataType", param.getDataType());
				param1.put("value", Code.encode(param.getValue()));
				paramsJson.put(param1);

			}
		} catch (JSONException je) {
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
			// Null members become "", so the id, path and target keys are always present in the
			// output.
			jobj.put("id", forward.getId() == null ? "" : forward.getId());
			jobj.put("path", forward.getPath() == null ? "" : forward
					.getPath());
			jobj.put("target", forward.getTarget() == null ? "" : forward
					.getTarget());
			jobj.put("id", forward.getId() == null ? "" : forward.getId());
			jobj.put("contextRelative", forward.isContextRelative());
		} catch (JSONException je) {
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
