package com.norlador.intelliweb.util;

import com.norlador.intelliweb.common.BaseException;
import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.view.Dataset;
import com.norlador.intelliweb.view.Record;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;

/**
 * 提供Record|Dataset与Bean|Map转换的公用功能. 这个类可以实现IntelliWeb BEAN与Record，Dataset等对象之间任意转换.
 * <p>
 * 也可实现Dataset与List集合间任意转换.
 * </p>
 * 
 * @see com.norlador.intelliweb.view.Record
 * @see com.norlador.intelliweb.view.Dataset
 */
public class UtilTransform
{
    private static Log log = Log.getLogger(UtilTransform.class);

    /**
     * Transform a record into an object. A record object stands for a row of
     * record in database. And Transform in This function means that transform
     * an Record into an object depending on the setting of each parameter. Each
     * field of record is a simple property of object and its value is the
     * value of corresponding simple property.
     * 
     * @parameter rec The record to be transformed.
     * @parameter vo The object the record is transformed into.
     * @parameter excludeFields Not include the field of these attributes to
     *            transform within Record. The format of this parameter is x,x,x
     *            etc.(A comma stands for a delimiter to access all field of the
     *            Record). null Not used if it is null.
     * @parameter indexedProperty When the vo object have use the indexed
     *            function, set the name of the function.
     * @parameter indexedFields Only account for a indexed function field
     *            value(indexed value) of a Record. Store the indexed value to
     *            corresponding indexed function. Format format of this
     *            parameter is x, x, x etc.
     * @parameter mappedProperty When the vo object have use the mapped
     *            function, set the name of the function.
     * @parameter mappedFields Only account for mapped function field
     *            value(mapped value) of a Record. Store the mapped value to
     *            corresponding mapped function. Format format of this
     *            parameter is x, x, x etc.
     */
    public static Object recordToVO(Record rec, Object vo, String excludeFields, String indexedProperty,
	    String indexedFields, String mappedProperty, String mappedFields, String nestedProperty,
	    String nestedFields)
    {
	if (rec == null)
	    return null;

	// Each special mapping is active only when both its property name and its field list are
	// non-null.
	boolean canIndexed = (!(indexedProperty == null || indexedFields == null));
	boolean canMapped = (!(mappedProperty == null || mappedFields == null));
	boolean canNested = (!(nestedProperty == null || nestedFields == null));

	int indexedIndex = 0;
	try
	{
	    // Fields are visited in the key order of the record's data map, and that order decides the
	    // index each indexed field gets.
	    Iterator it = rec.getNewDatasMap().keySet().iterator();
	    String key = "";

	    // Described once up front. Only keys naming a property of vo are set as simple properties.
	    Map vodsc = PropertyUtils.describe(vo);
	    while (it.hasNext())
	    {
		key = (String) it.next();
		// Exclusion is tested first, so a field listed both as excluded and as indexed, mapped or
		// nested is skipped entirely.
		if (excludeFields != null && containsToken(excludeFields, key, ","))
		{
		    // Adding attribute as exclude attribute is forbidden
		    continue;
		}

		// Adding attribute as indexed attribute
		if (canIndexed && containsToken(indexedFields, key, ","))
		{
		    // Indexes run 0, 1, 2 in visiting order, not by field name.
		    PropertyUtils.setIndexedProperty(vo, indexedProperty, indexedIndex, rec.getValue(key));
		    indexedIndex++;
		    continue;
		}

		// Adding attribute as mapped attribute
		if (canMapped && containsToken(mappedFields, key, ","))
		{
		    // The field name itself is the map key.
		    PropertyUtils.setMappedProperty(vo, mappedProperty, key, rec.getValue(key));
		    continue;
		}

		// There is no continue here, so a nested field is also set as a simple property when vo
		// has one of the same name.
		if (canNested && containsToken(nestedFields, key, ","))
		{
		    PropertyUtils.setNestedProperty(vo, nestedProperty + "." + key, rec.getValue(key));
		}

		// Adding attribute as simple attribute; a read-only property is left alone
		if (vodsc.containsKey(key) && PropertyUtils.isWriteable(vo, key))
		{
		    // PropertyUtils sets the raw value without type conversion, so the record value must
		    // already match the property type.
		    PropertyUtils.setSimpleProperty(vo, key, rec.getValue(key));
		}
	    }
	}
	catch (IllegalAccessException e)
	{
	    // Only these checked reflection exceptions are caught; they are logged and rethrown as
	    // BaseException. Runtime exceptions, such as a type mismatch, propagate.
	    log.logError("", e);
	    throw new BaseException(e);
	}
	catch (InvocationTargetException e)
	{
	    log.logError("", e);
	    throw new BaseException(e);
	}
	catch (NoSuchMethodException e)
	{
	    log.logError("", e);
	    throw new BaseException(e);
	}

	return vo;
    }

    /**
     * Transform a record object into a Javabean.
     * 
     * @parameter rec The record to be transformed.
     * @parameter vo The object the record is transformed into.
     */
    public static Object recordToVO(Record rec, Object vo)
    {
	return recordToVO(rec, vo, null, null, null, null, null, null, null);
    }

    public static Object recordToVO(Record rec, Object vo, String excludeFields)
    {
	return recordToVO(rec, vo, excludeFields, null, null, null, null, null, null);
    }

    /**
     * Transform a record object into an indexed property of Javabean.
     * 
     * @parameter rec The record to be transformed.
     * @parameter vo The object the record is transformed into.
     * @parameter excludeFields Not include the field of these attributes to
     *            transform within Record. The format of this parameter is x,x,x
     *            etc(A comma stands for a delimiter to access all field of the
     *            Record). null Not used if it is null.
     * @parameter indexedProperty When the vo object have use the indexed
     *            function, set the name of the function.
     * @parameter indexFields Only account for a indexed function field
     *            value(indexed value) of a Record. Store the indexed value to
     *            corresponding indexed function. Format format of this
     *            parameter is x, x, x etc.
     */
    public static Object recordToIndexedVO(Record rec, Object vo, String excludeFields, String indexedProperty,
	    String indexFields)
    {
	return recordToVO(rec, vo, excludeFields, indexedProperty, indexFields, null, null, null, null);
    }

    /**
     * Transform a record object into an mapped property of Javabean.
     * 
     * @parameter rec The record to be transformed.
     * @parameter vo The object the record is transformed into.
     * @parameter excludeFields Not include the field of these attributes to
     *            transform within Record. The format of this parameter is x,x,x
     *            etc(A comma stands for a delimiter to access all field of the
     *            Record). null Not used if it is null.
     * @parameter mappedProperty When the vo object have use the mapped
     *            function, set the name of the function.
     * @parameter mappedFields Only account for mapped function field
     *            value(mapped value) of a Record. Store the mapped value to
     *            corresponding mapped function. Format format of this
     *            parameter is x, x, x etc.
     */
    public static Object recordToMappedVO(Record rec, Object vo, String excludeFields, String mappedProperty,
	    String mappedFields)
    {
	return recordToVO(rec, vo, excludeFields, null, null, mappedProperty, mappedFields, null, null);
    }

    /**
     * Transform a record object into an nested property of Javabean.
     * 
     * @parameter rec the record to be transformed.
     * @parameter vo The object the record is transformed into.
     * @parameter excludeFields Not include the field of these attributes to
     *            transform within Record. The format of this parameter is x,x,x
     *            etc(A comma stands for a delimiter to access all field of the
     *            Record). null Not used if it is null.
     * @parameter nestedProperty When the vo object have use the nested
     *            function, set the name of the function.
     * @parameter nestedFields Only account for nested function field
     *            value(nested value) of a Record. Store the nested value to
     *            corresponding nested function. Format format of this
     *            parameter is x, x, x etc.
     */
    public static Object recordToNestedVO(Record rec, Object vo, String excludeFields, String nestedProperty,
	    String nestedFields)
    {
	return recordToVO(rec, vo, excludeFields, null, null, null, null, nestedProperty, nestedFields);
    }

    public static Map recordToMap(Record rec, Map map)
    {
	if (rec == null)
	    return null;
	map.putAll(rec.getNewDatasMap());
	return map;
    }

    /**
     * Transform a dataset object into a Javabean. This function operate the
     * current pointer of the dataset.
     * 
     * @parameter ds The dataset to be transformed.
     * @parameter vo The bean the current record is transformed into.
     */
    public static Object datasetToVO(Dataset ds, Object vo)
    {
	return datasetToVO(ds, vo, null);
    }

    public static Object datasetToVO(Dataset ds, Object vo, String excludeFields)
    {
	if (ds == null)
	    return null;
	// Uses the current record without moving the cursor. With no current record, vo is untouched
	// and null is returned.
	if (ds.getCurrentRecord() != null)
	{
	    return recordToVO(ds.getCurrentRecord(), vo, excludeFields);
	}

	return null;
    }

    /**
     * Transform a Javabean into a Dataset.
     * 
     * @parameter vo The bean will be transformed into Dataset.
     * @parameter ds The dataset the bean is appended to.
     */
    public static Dataset objectToDataset(Object vo, Dataset ds)
    {
	if (ds == null)
	    return null;
	ds.appendObject(vo);
	return ds;
    }

    /**
     * Transform a list into a Dataset.
     * 
     * @parameter voList list to be transformed.
     * @parameter ds The dataset the beans are appended to.
     * @parameter append Whether append beans of list into given Dataset.
     */
    public static Dataset listToDataset(List voList, Dataset ds, boolean append)
    {
	// A null list or dataset returns ds as is, without clearing, even when append is false.
	if (voList == null || ds == null)
	    return ds;

	if (!append)
	{
	    ds.clear();
	}

	Object vo = null;
	int size = voList.size();
	for (int i = 0; i < size; i++)
	{
	    vo = voList.get(i);
	    ds.appendObject(vo);
	}
	return ds;
    }

    /**
     * get paged data from list,and return the dataset objects
     * 
     * @param voList
     * @param ds
     * @param page
     *            ,page number, starting at 1
     * @param pageSize
     *            ,the size of per page.if pageSize is -1,will return all the data
     * @return Dataset
     */
    public static Dataset listToDatasetOfPage(List voList, Dataset ds, int page, int pageSize)
    {
	if (voList == null || ds == null)
	    return ds;

	// Always cleared, even when the requested page lies past the end of the list.
	ds.clear();
	if (page < 1)
	    page = 1;
	if (pageSize == -1)
	    pageSize = Integer.MAX_VALUE;

	// Page 3 with pageSize 10 gives items 20 to 29, with end clamped to the list size; a start at
	// or past the size leaves the dataset empty. With pageSize -1 only page 1 is usable, as larger
	// pages overflow these int products.
	int start = (page - 1) * pageSize;
	int end = page * pageSize;
	if (end > voList.size())
	{
	    end = voList.size();
	}

	Object vo = null;

	for (int i = start; i < end; i++)
	{
	    vo = voList.get(i);
	    ds.appendObject(vo);
	}
	return ds;
    }

    /**
     * Transform a list into a Dataset. It is a wrapper function of
     * listToDataset(List, Dataset, boolean)
     * 
     * @parameter voList list to be transformed.
     * @parameter ds The dataset the beans are appended to.
     */
    public static Dataset listToDataset(List voList, Dataset ds)
    {
	return listToDataset(voList, ds, true);
    }

    /**
     * generic transfer from object,collection or array
     * 
     * @param obj
     * @param dataset
     * @param discard
     * @return Dataset
     */
    public static Dataset collectionToDataset(Object obj, Dataset dataset, boolean discard)
    {
	// A null object leaves the dataset uncleared whatever discard says. dataset must not be null.
	if (obj == null)
	    return dataset;

	// discard false clears the dataset first; true appends to its current records.
	if (!discard)
	{
	    dataset.clear();
	}

	Object vo;// every object
	// Lists are walked by index, other collections in their iterator's order.
	if (obj instanceof java.util.List)
	{
	    List list = (List) obj;
	    int n = list.size();
	    for (int i = 0; i < n; i++)
	    {
		vo = list.get(i);
		dataset.appendObject(vo);
	    }
	}
	// a Map is not a Collection and is appended as a single object
	else if (obj instanceof java.util.Collection)
	{
	    Collection coll = (Collection) obj;
	    for (Iterator it = coll.iterator(); it.hasNext();)
	    {
		vo = it.next();
		dataset.appendObject(vo);
	    }
	}
	else if (obj.getClass().isArray())
	{
	    // Only object arrays are handled; a primitive array fails this cast with
	    // ClassCastException.
	    Object[] array = (Object[]) obj;
	    for (int i = 0, n = array.length; i < n; i++)
	    {
		vo = array[i];
		dataset.appendObject(vo);
	    }
	}
	else
	// single object
	{
	    vo = obj;
	    dataset.appendObject(vo);
	}

	return dataset;
    }

    /**
     * generic transfer from object,collection or array
     * 
     * @param obj
     * @param dataset
     * @return Dataset
     */
    public static Dataset collectionToDataset(Object obj, Dataset dataset)
    {
	return collectionToDataset(obj, dataset, true);
    }

    /**
     * Transform a dataset into a collection of Java Bean.
     * 
     * @parameter ds The dataset to be transformed.
     * @parameter beanClass Transform result collection into collection that
     *            storage beanClass's instance.
     */
    public static List datasetToList(Dataset ds, Class beanClass, String excludeFields)
    {

	if (ds == null)
	    return null;

	List voList = new ArrayList();
	Record rec = null;
	Object vo = null;

	try
	{
	    // Iteration starts before the first record and leaves the cursor past the last one.
	    ds.moveBeforeFirst();
	    while (ds.hasNext())
	    {
		// beanClass needs an accessible no-arg constructor. Any failure, checked or not, is logged
		// and rethrown as BaseException.
		vo = beanClass.newInstance();
		rec = ds.moveNext();
		recordToVO(rec, vo, excludeFields);
		voList.add(vo);
	    }
	    return voList;
	}
	catch (Throwable throwable)
	{
	    log.logError(throwable);
	    throw new BaseException(throwable);
	}
    }

    public static List datasetToList(Dataset ds, Class beanClass)
    {
	return datasetToList(ds, beanClass, null);
    }

    /**
     * Input dataset that is not status(0) record, then transfer to list.
     * 
     * @param ds
     * @param beanClass
     *            Transform result collection into collection that storage
     *            beanClass's instance.
     */
    public static List datasetChangedToList(Dataset ds, Class beanClass, String excludeFields)
    {

	if (ds == null)
	    return null;

	List voList = new ArrayList();
	Record rec = null;
	Object vo = null;
	try
	{
	    ds.moveBeforeFirst();
	    while (ds.hasNext())
	    {
		rec = ds.moveNext();
		// Records in STATE_NONE are skipped; every other state is collected.
		if (rec.getState() == Record.STATE_NONE)
		{
		    continue;
		}
		vo = beanClass.newInstance();
		recordToVO(rec, vo, excludeFields);
		voList.add(vo);
	    }
	    return voList;
	}
	catch (Throwable throwable)
	{
	    log.logError(throwable);
	    throw new BaseException(throwable);
	}
    }

    public static List datasetStatusToList(Dataset ds, Class beanClass, String excludeFields, int[] states)
    {

	if (ds == null)
	    return null;

	List voList = new ArrayList();
	Record rec = null;
	Object vo = null;
	try
	{
	    ds.moveBeforeFirst();
	    while (ds.hasNext())
	    {
		rec = ds.moveNext();
		// states must not be null, and an empty array selects no records.
		if (!isExistStatus(states, rec.getState()))
		{
		    continue;
		}
		vo = beanClass.newInstance();
		recordToVO(rec, vo, excludeFields);
		voList.add(vo);
	    }
	    return voList;
	}
	catch (Throwable throwable)
	{
	    log.logError(throwable);
	    throw new BaseException(throwable);
	}

    }

    public static boolean isExistStatus(int[] states, int i)
    {
	// Linear scan; duplicate entries in states make no difference.
	for (int j = 0; j < states.length; j++)
	{
	    if (i == states[j])
		return true;
	}
	return false;
    }

    /**
     * Transform the changed records of a dataset into a collection of Java Bean.
     * 
     * @parameter ds The dataset to be transformed.
     * @parameter beanClass Transform result collection into collection that
     *            storage beanClass's instance.
     */
    public static List datasetChangedToList(Dataset ds, Class beanClass)
    {
	return datasetChangedToList(ds, beanClass, null);
    }

    public static List datasetStatusToList(Dataset ds, Class beanClass, int[] states)
    {
	return datasetStatusToList(ds, beanClass, null, states);
    }

    /**
     * Transform dataset selected record into collection
     * 
     * @parameter ds Dataset where the selected record exists.
     * @parameter beanClass Transform result collection into collection that
     *            storage beanClass's instance.
     * @parameter excludeFields exclude field list.
     * @parameter selectField select field name in Dataset.If not specified
     *            then use record.isSelected() method.
     * @parameter selectValue the "selected" value of selectField field
     */
    public static List datasetSelectedToList(Dataset ds, Class beanClass, String excludeFields, String selectField,
	    String selectValue)
    {

	if (ds == null)
	    return null;

	List voList = new ArrayList();
	Record rec = null;
	Object vo = null;
	boolean isSelected = false;

	String expectedValue = selectValue;
	if (selectValue == null)
	{
	    // Without selectValue, a record counts as selected when its selectField text equals "1"
	    // exactly.
	    expectedValue = "1"; // default select value;
	}
	try
	{
	    ds.moveBeforeFirst();
	    while (ds.hasNext())
	    {
		rec = ds.moveNext();
		isSelected = false;
		// With no selectField, the record's own selection flag decides.
		if (selectField == null && rec.isSelected())
		{
		    isSelected = true;
		}
		else if (ds.getField(selectField) != null
			&& (rec.getString(selectField) != null && rec.getString(selectField).equals(expectedValue)))
		{
		    isSelected = true;
		}
		if (isSelected == true)
		{
		    vo = beanClass.newInstance();
		    recordToVO(rec, vo, excludeFields);
		    voList.add(vo);
		}
	    }
	    return voList;
	}
	catch (Throwable throwable)
	{
	    log.logError(throwable);
	    throw new BaseException(throwable);
	}
    }

    /**
     * Transform a dataset selected record into collection
     * 
     * @parameter ds Dataset where the selected record exists.
     * @parameter beanClass Transform result collection into collection that
     *            storage beanClass's instance.
     */
    public static List datasetSelectedToList(Dataset ds, Class beanClass)
    {
	return datasetSelectedToList(ds, beanClass, null, null, null);
    }

    /**
     * Copy the non-null property values of destination into origin. Properties
     * whose value in destination is null leave origin unchanged.
     * 
     * @param origin
     *            The object where property value is modified.
     * @param destination
     *            The object whose non-null property values are copied.
     * @see org.apache.commons.beanutils.BeanUtils#populate(Object, Map)
     */
    public static void copyObject(Object origin, Object destination)
    {
	try
	{
	    // BeanUtils.describe yields string values, so populate converts them back to each target
	    // property type. Nulls are dropped so they cannot overwrite origin.
	    Map propMap = BeanUtils.describe(destination);

	    Map newPropValues = new HashMap();

	    // Verify null if value of propMap is null, does not consider it.
	    for (Iterator iterator = propMap.entrySet().iterator(); iterator.hasNext();)
	    {
		Map.Entry entry = (Map.Entry) iterator.next();
		if (entry.getValue() != null)
		{
		    newPropValues.put(entry.getKey(), entry.getValue());
		}
	    }
	    BeanUtils.populate(origin, newPropValues);
	}
	catch (Throwable throwable)
	{
	    log.logError(throwable);
	    throw new BaseException(throwable);
	}
    }

    /**
     * Copy the properties defined in destination objec into origin object. Copy
     * it by both simple property and object property etc. value. Note: This
     * method copies null values too.
     * 
     * @param origin
     *            the object whose properties are set.
     * @param destination
     *            the object whose property values are copied.
     */
    public static void copyProperties(Object origin, Object destination)
    {
	try
	{
	    // BeanUtils takes the target first, so origin receives the values of destination.
	    BeanUtils.copyProperties(origin, destination);
	}
	catch (Throwable throwable)
	{
	    log.logError(throwable);
	    throw new BaseException(throwable);
	}
    }

    /**
     * Get property string value from object.
     * 
     * @param bean
     * @param name
     */
    public static String getProperty(Object bean, String name)
    {
	String value = null;
	try
	{
	    // Returns the value converted to a String; name may be a nested, indexed or mapped
	    // expression.
	    value = BeanUtils.getProperty(bean, name);
	}
	catch (Throwable throwable)
	{
	    log.logError(throwable);
	    throw new BaseException(throwable);
	}
	return value;
    }

    public static void setProperty(Object bean, String name, Object value)
    {
	try
	{

	    BeanUtils.setProperty(bean, name, value);
	}
	catch (Throwable throwable)
	{
	    log.logError(throwable);
	    throw new BaseException(throwable);
	}
    }

    /**
     * Get property Object value from object.
     * 
     * @param bean
     * @param name
     */
    public static Object getObjectProperty(Object bean, String name)
    {
	Object value = null;
	try
	{
	    // Returns the raw property object, with no string conversion.
	    value = PropertyUtils.getProperty(bean, name);
	}
	catch (Throwable throwable)
	{
	    log.logError(throwable);
	    throw new BaseException(throwable);
	}
	return value;
    }

    /**
     * Clone the given bean.
     * 
     * @param origin
     *            The JavaBean whose properties are being cloned
     */
    public static Object cloneBean(Object origin)
    {
	try
	{
	    return BeanUtils.cloneBean(origin);
	}
	catch (Throwable throwable)
	{
	    log.logError(throwable);
	    throw new BaseException(throwable);
	}
    }

    /**
     * Retrieve the property map from the specified JavaBean
     */
    public static Map describe(Object origin)
    {
	try
	{
	    return PropertyUtils.describe(origin);
	}
	catch (Throwable throwable)
	{
	    log.logError(throwable);
	    throw new BaseException(throwable);
	}
    }

    /**
     * Populate the JavaBeans properties of the given bean, based on the specified
     * name/value pairs.
     * 
     * @param destObject
     *            The JavaBean whose properties are being populated
     * @param origPropMap
     *            The Map containing property names and corresponding values.
     */
    public static void populate(Object destObject, Map origPropMap)
    {
	try
	{
	    BeanUtils.populate(destObject, origPropMap);
	}
	catch (Throwable throwable)
	{
	    log.logError(throwable);
	    throw new BaseException(throwable);
	}
    }

    /**
     * Trim the String values of a bean or map if not null.
     * 
     * @param bean
     * @return the given bean with its string values trimmed.
     */
    public static Object trim(Object bean)
    {
	if (bean == null)
	    return null;
	try
	{
	    Map propMap = null;
	    // A Map is trimmed in place through its entries; a bean is described, trimmed and written
	    // back.
	    if (bean instanceof Map)
	    {
		propMap = (Map) bean;
	    }
	    else
	    {
		propMap = PropertyUtils.describe(bean);
	    }
	    for (Iterator it = propMap.entrySet().iterator(); it.hasNext();)
	    {
		Map.Entry entry = (Map.Entry) it.next();
		if ((entry.getValue() != null) && (entry.getValue() instanceof String))
		{
		    entry.setValue(((String) entry.getValue()).trim());
		}
	    }
	    if (!(bean instanceof Map))
	    {
		// Writes back every writable described property, not only the trimmed strings.
		PropertyUtils.copyProperties(bean, propMap);
	    }
	}
	catch (Throwable throwable)
	{
	    log.logError(throwable);
	    throw new BaseException(throwable);
	}
	return bean;
    }

    public static List trim(List beanList)
    {
	if (beanList == null || beanList.size() == 0)
	    return beanList;
	for (Iterator it = beanList.iterator(); it.hasNext();)
	{
	    // Each element is trimmed in place; the list keeps its size and order.
	    trim(it.next());
	}
	return beanList;
    }

    /**
     * check whether separate-string contains token-string.
     * 
     * @param base
     *            separate-string.
     * @param token
     * @param delimit
     *            separator
     * @return is contain
     */
    private static boolean containsToken(String base, String token, String delimit)
    {
	boolean ret = false;
	// A blank list or blank token never matches.
	if (base == null || base.trim().equals(""))
	    return false;

	if (token == null || token.trim().equals(""))
	    return false;

	// split takes a regular expression; a comma is literal. Tokens are not trimmed, so "a, b" does
	// not contain "b".
	String s[] = base.split(delimit);
	for (int i = 0; i < s.length; i++)
	{
	    if (s[i].equals(token))
	    {
		ret = true;
		break;
	    }
	}
	return ret;
    }

}
