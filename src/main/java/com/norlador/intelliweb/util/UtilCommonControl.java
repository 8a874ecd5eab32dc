/*
 * Builds Dataset and ListDropDown view objects from XML definition files with the ccd extension on
 * the classpath and caches them in one process-wide singleton. A qualifiedId of the form file.rid
 * picks the file and the element id. On a cache miss the file is parsed and the matched element's
 * attributes are copied into the new object, with its id replaced by the caller's id. One Field or
 * item is then added per child element.
 */
package com.norlador.intelliweb.util;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.view.Dataset;
import com.norlador.intelliweb.view.Field;
import com.norlador.intelliweb.view.ListDropDown;
import com.norlador.intelliweb.view.ListDropDownItem;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;

public class UtilCommonControl {
	private static Log logger = Log.getLogger(UtilCommonControl.class);
	
	private static final String fileExtension = "ccd";
	
	/**
	 * One map holds both kinds of object under the same key format, so a given qualifiedId/id pair
	 * must be requested through only one of the two getters, or the cast on a hit fails.
	 */
	private Map cache = Collections.synchronizedMap(new HashMap());
	
	private static UtilCommonControl instance = new UtilCommonControl();
	
	private UtilCommonControl(){}	
	
	public static UtilCommonControl getInstance(){
		return UtilCommonControl.instance;
	}	


	public Dataset getDataset(String qualifiedId, String id) {
		Dataset dataset = null;
		String key = qualifiedId + "/" + id;
		if (cache.get(key) != null){
			dataset = (Dataset)cache.get(key); 
		}else{		
			// The split is at the first dot: qualifiedId "common.dept" with id "ds1" reads
			// /common.ccd, selects the Dataset with id dept and is cached under "common.dept/ds1".
			// A qualifiedId without a dot makes substring(0,-1) throw.
			String fileName = qualifiedId.substring(0,qualifiedId.indexOf("."));	
			String rID = qualifiedId.substring(qualifiedId.indexOf(".")+1);		
			logger.logDebug("fileName="+fileName+"    id="+rID);
			Document document = XML.getDocument(UtilCommonControl.class.getResourceAsStream("/"+fileName+"."+fileExtension));
			String datasetPath = "//Datasets/Dataset[@id='"+rID+"']";			
			Element dataElement = XML.selectSingleNode(document.getRootElement(),datasetPath);
			Map dataMap = XML.getElementAttributesMap(dataElement);		
			dataMap.put("id",id);
			dataset = new Dataset(dataMap);		
			List listFields = dataElement.getChildren();
			// Every child element becomes a Field, whatever its tag.
			for (int i=0; listFields!=null && i<listFields.size();i++){
				Element node = (Element)listFields.get(i);
				Field field = null;		
				Map map = XML.getElementAttributesMap(node);
				dataset.addField(new Field(map));						
			}
			// The check and the put are separate steps, so concurrent misses may each parse the
			// file; the later put replaces the earlier entry, and all callers share the cached
			// object.
			cache.put(key,dataset);
      }
		return dataset;
	}
	
	public ListDropDown getListDropDown(String qualifiedId, String id) {
		ListDropDown listDropDown = null ;
		String key = qualifiedId + "/" + id;
		if (cache.get(key) != null){
			listDropDown = (ListDropDown)cache.get(key); 
		}else{		
			String fileName = qualifiedId.substring(0,qualifiedId.indexOf("."));	
			String rID = qualifiedId.substring(qualifiedId.indexOf(".")+1);		
			logger.logDebug("fileName="+fileName+"    id="+rID);
			Document document = XML.getDocument(UtilCommonControl.class.getResourceAsStream("/"+fileName+"."+fileExtension));
			String listPath = "//ListDropDowns/ListDropDown[@id='"+rID+"']";			
			Element dataElement = XML.selectSingleNode(document.getRootElement(),listPath);
			Map dataMap = XML.getElementAttributesMap(dataElement);		
			dataMap.put("id",id);
			listDropDown = new ListDropDown(dataMap);		
			List listFields = dataElement.getChildren();
			for (int i=0; listFields!=null && i<listFields.size();i++){
				Element node = (Element)listFields.get(i);
				ListDropDownItem listDropDownItem = null;		
				Map map = XML.getElementAttributesMap(node);
				listDropDown.addItem(new ListDropDownItem(map));						
			}
			cache.put(key,listDropDown);
		}
		return listDropDown;
	}
	
	private Map getElementAttributes(String qualifiedId, String elementTagName) {
		Element dataElement = null;
		String fileName = qualifiedId.substring(0,qualifiedId.indexOf("."));	
		String rID = qualifiedId.substring(qualifiedId.indexOf(".")+1);		
		logger.logDebug("fileName="+fileName+"    id="+rID);
		Document document = XML.getDocument(UtilCommonControl.class.getResourceAsStream("/"+fileName+"."+fileExtension));
		// The tag name is pluralised by appending "s", so "Dataset" gives the path
		// //Datasets/Dataset[@id='...']; nothing here is cached.
		String path = "//"+elementTagName+"s/"+elementTagName+"[@id='"+rID+"']";			
		dataElement = XML.selectSingleNode(document.getRootElement(),path);
		return 	XML.getElementAttributesMap(dataElement);			
		
	}
}
