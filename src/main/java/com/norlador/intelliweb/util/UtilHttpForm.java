/*
 * Static helpers that parse a submitted JSON string and pull out datasets, parameters or form
 * elements through UtilIntelliWebJson. Each call parses the string anew and swallows every
 * exception, malformed JSON included, after printing its stack trace. Null, or an empty string
 * from buildJsonEntry, therefore stands for both an absent value and a failure.
 */
package com.norlador.intelliweb.util;

import com.norlador.intelliweb.dataengine.DatasetEntry;
import org.json.JSONObject;
import com.norlador.intelliweb.view.Dataset;
import com.norlador.intelliweb.view.Parameter;

import java.util.List;
import java.util.Map;

public class UtilHttpForm {
	public static Dataset getDataset(String strJSON, String elementName){
		Dataset dataset = null;
		JSONObject jsonObj = null;
        try{
	        jsonObj = new JSONObject(strJSON);
	        List list = null;
	        if(UtilIntelliWebJson.existObject(jsonObj,"datasets")){
	        	// Returns null when the datasets array is missing or holds no dataset under
	        	// elementName.
	        	dataset = (Dataset)UtilIntelliWebJson.getDatasetsMap(jsonObj.getJSONArray("datasets")).get(elementName);
	        }
        }catch(Exception ex){
			ex.printStackTrace();
	}         
        return dataset;        
	}
	
	public static List getDatasets(String strJSON){
		List listDatasets = null;
		JSONObject jsonObj = null;
        try{
	        jsonObj = new JSONObject(strJSON);
	        if(UtilIntelliWebJson.existObject(jsonObj,"datasets")){
	        	// Returns null, not an empty list, when the datasets array is absent.
	        	listDatasets = UtilIntelliWebJson.getDatasetList(jsonObj.getJSONArray("datasets"));
	        }
        }catch(Exception ex){
			ex.printStackTrace();
	}         
        return listDatasets;        
	}	
	
	public static Parameter getParameter(String strJSON, String elementName){
		Parameter parameter = null;
		JSONObject jsonObj = null;
        try{
	        jsonObj = new JSONObject(strJSON);
	        if(UtilIntelliWebJson.existObject(jsonObj,"parameters")){
	        	parameter = (Parameter)UtilIntelliWebJson.getParametersMap(jsonObj.getJSONArray("parameters")).get(elementName);
	        }
        }catch(Exception ex){
			ex.printStackTrace();
		}	        
			return parameter;        
	}	
	
	public static List getParameters(String strJSON){
		List listParameters = null;
		JSONObject jsonObj = null;
		try{
			jsonObj = new JSONObject(strJSON);
			if(UtilIntelliWebJson.existObject(jsonObj,"parameters")){
				listParameters = UtilIntelliWebJson.getParameterList(jsonObj.getJSONArray("parameters"));
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}	        
		return listParameters;        
	}	
    
	
	public static String getElementValue(String strJSON, String elementName){
		String elementValue = null;
		JSONObject jsonObj = null;
        try{
       	 	jsonObj = new  JSONObject(strJSON);
       	 	Map formMap = UtilIntelliWebJson.getSubmitForm(jsonObj);
       	 	if(null != formMap){
       	 		DatasetEntry datasetEntry = (DatasetEntry)formMap.get(elementName);
       	 		if(null != datasetEntry){
       	 			// Only the entry's label is returned, so null covers a missing form, a missing
       	 			// element and a null label alike.
       	 			elementValue = datasetEntry.getLabel(); //标签名
       	 		}
       	 	}
        }catch(Exception ex){
			ex.printStackTrace();
		}	         
        return  elementValue;           
	}
	
	public static String getElementAttributeValue(String strJSON, String elementName, String attributeName){
		String attributeValue = null;
		JSONObject jsonObj = null;
		try{
			jsonObj = new  JSONObject(strJSON);
			Map formMap = UtilIntelliWebJson.getSubmitForm(jsonObj);
			if(null != formMap){
				DatasetEntry datasetEntry=(DatasetEntry)formMap.get(elementName);
				String remark=datasetEntry==null?null:datasetEntry.getRemark();
				// remark holds space-separated key=value pairs
				if(remark!=null){
					// The split is on single spaces, and each token is split at its first '='. For
					// remark "size=10 mode=a=b", attributeName "mode" yields "a=b" and "size"
					// yields "10". Tokens without '=' are skipped, the first matching key wins,
					// and no match leaves null.
					String[] remarks=remark.split(" ");
					if(remarks!=null){
						for(int i=0;remarks!=null&&i<remarks.length;i++){
							String remarkOne=remarks[i];
							if(remarkOne.indexOf("=")<0) continue;
							String key=remarkOne.substring(0,remarkOne.indexOf("="));
							if(key.equals(attributeName)){
								return remarkOne.substring(remarkOne.indexOf("=")+1);
							}
						}
					}					
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}	         
		return  attributeValue;           
	}
    
	private static String buildJsonEntry(String jsonValue, String key){
		String ret = "";
		JSONObject jsonObj = null;
		try{	
			// Empty input, a missing key or a parse failure all give an empty string. For
			// jsonValue {"a":"x"} and key "a" the result is {a:x}, with neither the key nor a
			// string value quoted.
			if(null == jsonValue || jsonValue.length() == 0){
				return ret;
			}
			
			jsonObj = new JSONObject(jsonValue);
			if(jsonObj.opt(key) != null){
				// build jsonEntry: {key:value}
				ret = "{" + key + ":" + jsonObj.opt(key).toString() + "}";                     
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}	         	
		return ret;		
	}
	
	
}
