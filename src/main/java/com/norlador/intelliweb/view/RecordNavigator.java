/*
 * Renders a navigator for a named dataset as an empty span whose attributes carry its settings.
 * The attributes include its RecordButton list, serialized into a single attribute value. init2
 * reads dataset and showNavigatorButton. Buttons are managed through the add, remove and get
 * methods, and getOutput renders each of them in list order.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.HTML;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

public class RecordNavigator extends AbstractVisibleControl {
	
	private static final Log logger35 = Log.getLogger(RecordNavigator.class);
	
	public RecordNavigator(){
		
	}

	public RecordNavigator(Map ctx) {
		super(ctx);
	}

	public RecordNavigator(Element ele){
		super(ele);
	}
	
	protected String dataset;
	protected boolean showNavigatorButton;
	/**
	 * Must hold only RecordButton instances; the index getter casts each element, so any other
	 * type fails with ClassCastException.
	 */
	protected List recordButtons = new ArrayList();
	
	@Override
	protected void init2() {
		super.init2();
		this.dataset = super.getProperty("dataset", "");
		this.showNavigatorButton = super.getBooleanProperty("showNavigatorButton", true);
	}
	@Override
	public String getControlType() {
		return "RecordNavigator";
	}

	@Override
	public String getOutput() {
		StringBuffer strb = new StringBuffer();
		StringBuffer recordButtonStrb = new StringBuffer("");
		int size = this.recordButtons.size();
		// Two buttons give [{...},{...}]; with none, the attribute value stays an empty string
		// instead of [].
		if(size>0){
			recordButtonStrb.append("[");
			for(int i=0; i<size; i++){
				recordButtonStrb.append(this.getRecordButton(i).getOutput());
				if(i<size-1)recordButtonStrb.append(",");
			} 
			recordButtonStrb.append("]");
		}
		
		strb.append("<span ").append(super.getStdProperties());
		strb.append(HTML.getAttribute("dataset", this.dataset, ""));
		strb.append(HTML.getAttribute("showNavigatorButton", this.showNavigatorButton, true));
		strb.append(HTML.getAttribute("recordButtons", recordButtonStrb.toString(), ""));
		strb.append("></span>");
		logger35.logDebug(strb);
		return strb.toString();
	}
	public List getRecordButtons() {
		return recordButtons;
	}

	public void setRecordButtons(List recordButtons) {
		this.recordButtons = recordButtons;
	}
	public RecordButton addRecordButton(RecordButton recordButton) {
		this.recordButtons.add(recordButton);
		return recordButton;
	}

	public RecordButton removeRecordButton(int index) {
		return (RecordButton) this.recordButtons.remove(index);
	}

	public boolean removeRecordButton(RecordButton recordButton) {
		return this.recordButtons.remove(recordButton);
	}

	public boolean removeRecordButton(String id){
		// When no button matches, getRecordButton yields null, and remove(null) returns false
		// unless a null element was added.
		return removeRecordButton(getRecordButton(id));
	}
	
	public RecordButton getRecordButton(int index) {
		return (RecordButton) recordButtons.get(index);
	}

	public RecordButton getRecordButton(String id) {
		// A null or blank id matches nothing; otherwise the first button whose getId equals id
		// exactly is returned, or null.
		if(id == null || id.trim().length() == 0)return null;
		int size = recordButtons.size();
		for(int i=0; i<size; i++){
			RecordButton btn = this.getRecordButton(i);
			if(btn.getId() != null && btn.getId().equals(id))return btn;
		}
		return null;
	}

	public String getDataset() {
		return dataset;
	}

	public void setDataset(String dataset) {
		this.dataset = dataset;
	}

	public boolean isShowNavigatorButton() {
		return showNavigatorButton;
	}

	public void setShowNavigatorButton(boolean showNavigatorButton) {
		this.showNavigatorButton = showNavigatorButton;
	}

}
