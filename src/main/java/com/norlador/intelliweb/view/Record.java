/*
 * Stores one data row as two maps from field name to value, one for current values and one for
 * previous values, plus a current-row flag, an edit state and a selection flag. Raw values go in
 * and out through setValue/getValue and their Old counterparts. The typed getters cast the stored
 * object and turn any failure into a logged ControlException. getOutput turns the flags and the
 * current values into JSON text for a Dataset, and copy builds a new record with its own maps.
 */
package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;
import org.json.JSONObject;
import com.norlador.intelliweb.util.UtilMessage;
import com.norlador.intelliweb.util.UtilRecord;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Record implements Serializable {

	private static Log logger = Log.getLogger(Record.class);
	
	/**
	 * Edit-state codes kept in state; a new record starts at 0, which is STATE_NONE.
	 */
	public static final int STATE_NONE = 0;
	
	public static final int STATE_INSERT = 1;
	
	public static final int STATE_UPDATE = 2;
	
	public static final int STATE_DELETE = 3;
	
	/**
	 * Current values by field name; the getters without Old read from here, and this is the only
	 * map getOutput serializes.
	 */
	private Map newDatas=new HashMap();
	
	private Map oldDatas=new HashMap();
	
	private boolean current=false;
	
	private int state = 0;
	
	private boolean selected;

	public void setValue(String name,Object value){
		this.newDatas.put(name,value);
	}
	
	public void setOldValue(String name,Object value){
		this.oldDatas.put(name,value);
	}

	public Object getValue(String name){
		return this.newDatas.get(name);
	}
	
	public Object getOldValue(String name){
		return this.oldDatas.get(name);
	}
	public String getString(String name){
		Object obj = this.newDatas.get(name);
		// A missing key and a stored null both give null; any other value is returned through its
		// toString.
		return obj == null?null:obj.toString();
	}
	
	public String getOldString(String name){
		Object obj = this.oldDatas.get(name);
		return obj == null?null:obj.toString();
	}
	
	/**
	 * 此方法将对应的值直接强转为int类型，可能会导致异常发生
	 * @param name
	 * @return
	 * @throws ControlException
	 */
	public int getInt(String name)
	{
		int result =0;
		try
		{
			// Only a stored Integer passes: a missing key or null fails on unboxing with
			// NullPointerException, and a Long or the String "5" fails with ClassCastException, so
			// both reach the catch.
			result =(Integer) this.newDatas.get(name);
		}catch(Exception e)
		{
			logger.logError(UtilMessage.getMessage("e_view_0001", new Object[] {name}));
			e.printStackTrace();
			throw new ControlException(e);
		}
		return result;
	}
	public int getOldInt(String name)
	{
		int result =0;
		try
		{
			result =(Integer) this.oldDatas.get(name);
		}catch(Exception e)
		{
			logger.logError(UtilMessage.getMessage("e_view_0001", new Object[] { name}));
			e.printStackTrace();
			throw new ControlException(e);
		}
		return result;
	}
	
	
	/**
	 * 此方法将对应的值直接强转为boolean类型，可能会导致异常发生
	 * @param name
	 * @return
	 * @throws ControlException
	 */
	public boolean getBoolean(String name)
	{
		boolean result =false;
		try
		{
			result =(Boolean) this.newDatas.get(name);
		}catch(Exception e)
		{
			logger.logError(UtilMessage.getMessage("e_view_0001", new Object[] { name}));
			e.printStackTrace();
			throw new ControlException(e);
		}
		return result;
	}
	public boolean getOldBoolean(String name)
	{
		boolean result =false;
		try
		{
			result =(Boolean) this.oldDatas.get(name);
		}catch(Exception e)
		{
			logger.logError(UtilMessage.getMessage("e_view_0001", new Object[] {name}));
			e.printStackTrace();
			throw new ControlException(e);
		}
		return result;
	}
	
	/**
	 * 此方法将对应的值直接强转为float类型，可能会导致异常发生
	 * @param name
	 * @return
	 * @throws ControlException
	 */
	public float getFloat(String name)
	{
		// As with getInt, the cast is exact: a stored Double such as 1.5 fails here instead of
		// being narrowed, and getDouble likewise rejects a stored Float.
		float result =0.0F;
		try
		{
			result =(Float) this.newDatas.get(name);
		}catch(Exception e)
		{
			logger.logError(UtilMessage.getMessage("e_view_0001", new Object[] { name}));
			e.printStackTrace();
			throw new ControlException(e);
		}
		return result;
	}
	public float getOldFloat(String name)
	{
		float result =0.0F;
		try
		{
			result =(Float) this.oldDatas.get(name);
		}catch(Exception e)
		{
			logger.logError(UtilMessage.getMessage("e_view_0001", new Object[] { name}));
			e.printStackTrace();
			throw new ControlException(e);
		}
		return result;
	}

	/**
	 * 此方法将对应的值直接强转为double类型，可能会导致异常发生
	 * @param name
	 * @return
	 * @throws ControlException
	 */
	public double getDouble(String name)
	{
		double result =0.0D;
		try
		{
			result =(Double) this.newDatas.get(name);
		}catch(Exception e)
		{
			logger.logError(UtilMessage.getMessage("e_view_0001", new Object[] {name}));
			e.printStackTrace();
			throw new ControlException(e);
		}
		return result;
	}
	public double getOldDouble(String name)
	{
		double result =0.0D;
		try
		{
			result =(Double) this.oldDatas.get(name);
		}catch(Exception e)
		{
			logger.logError(UtilMessage.getMessage("e_view_0001", new Object[] { name}));
			e.printStackTrace();
			throw new ControlException(e);
		}
		return result;
	}
	
	/**
	 * Flags are written only when they differ from their defaults. For example, an updated row
	 * that is neither current nor selected yields state 2 and newDatas, with no isCurrent or
	 * isSelected key.
	 */
	public String getOutput(Dataset ds){
		StringBuffer strb = new StringBuffer();
		try{
			JSONObject json = new JSONObject();
			if(this.isCurrent())
				json.put("isCurrent", Boolean.valueOf(this.isCurrent()));
			if(this.getState()!=STATE_NONE)
				json.put("state", new Integer(this.getState()));
			if(this.isSelected())
				json.put("isSelected", Boolean.valueOf(this.isSelected()));
			json.put("newDatas", (Object) UtilRecord.getDatasetRecordsToList(this, ds));
			strb.append(json.toString());
		}catch(Exception e){
			e.printStackTrace();
		}
		return strb.toString();
	}
	public boolean isCurrent() {
		return current;
	}

	public void setCurrent(boolean current) {
		this.current = current;
	}

	public Map getNewDatasMap() {
		return newDatas;
	}

	/**
	 * The given map is stored as is, so changes made later through the caller's reference show up
	 * in this record.
	 */
	public void setNewDatasMap(Map map) {
		this.newDatas = map;
	}

	public Map getOldDatasMap() {
		return oldDatas;
	}

	public void setOldDatasMap(Map map) {
		this.oldDatas = map;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
	
	/**
	 * Entries go into new HashMaps, so adding or removing keys on the copy leaves this record
	 * untouched, but the value objects are shared. state carries over, while current and selected
	 * start as false.
	 */
	public Record copy(){
		Record record = new Record();
		Map newDatas = new HashMap();
		newDatas.putAll(this.newDatas);
		record.setNewDatasMap(newDatas);
		Map oldDatas = new HashMap();
		oldDatas.putAll(this.oldDatas);
		record.setOldDatasMap(oldDatas);
		record.setState(this.getState());
		return record;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
