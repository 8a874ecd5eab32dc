/*
 * Converts the field values of a record to strings and converts strings back to typed objects.
 * getDatasetRecordsToList walks the dataset's field list in order, reads each value from the
 * record's new-data map, and uses the field default when the value is absent. It then formats the
 * value with value2Str, right-trims it when configured, and encodes it. value2Str writes null as
 * the configured null wildcard, and str2Object reads that same wildcard back as null.
 */
package com.norlador.intelliweb.util;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.view.Dataset;
import com.norlador.intelliweb.view.Field;
import com.norlador.intelliweb.view.Record;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UtilRecord {

	private static Log log = Log.getLogger(UtilRecord.class);

	private static final String nullWildcardKey = "intelliweb.nullwildcard";

	private static final String trimRightKey = "intelliweb.trimright";

	/**
	 * Read once when the class loads, and used only for fields whose own trimRight setting is
	 * empty.
	 */
	private static final String trimRightDefault = UtilProperties
			.getPropertyValue(trimRightKey, "");

	/**
	 * 格式化BigDecimal数据，转换时，整数部分最多保留20位，小数部分最多保留20位。
	 */
	private static DecimalFormat decimalFormat;
	static {
		// Setting 20 maximum fraction digits overrides the single digit in the pattern, so 1.2345
		// formats as "1.2345" and not "1.2". The pattern has no grouping, so 1234 stays "1234".
		decimalFormat = new DecimalFormat("#.#");
		decimalFormat.setMaximumFractionDigits(20);
		decimalFormat.setMaximumIntegerDigits(20);
	}

	/**
	 * Returns one encoded string per dataset field, in field-list order. A null field list gives
	 * an empty list.
	 */
	public static List getDatasetRecordsToList(Record rec, Dataset ds) {
		List recs = new ArrayList();
		Map datas = rec.getNewDatasMap();
		List flds = ds.getFieldList();
		Field fld = null;
		String value = null;
		Object orig = null;
		boolean trimRight = false;
		String fldName = "";
		for (int i = 0; flds != null && i < flds.size(); i++) {
			fld = (Field) flds.get(i);
			trimRight = false;
			// && binds tighter than ||, so trimming applies when the field says "true", or when
			// the field's setting is "" and the default is "true".
			if (fld.getTrimRight().equalsIgnoreCase("true")
					|| ((fld.getTrimRight().equalsIgnoreCase("")))
					&& trimRightDefault.equalsIgnoreCase("true"))
				trimRight = true;
			fldName = fld.getName();
			orig = datas.get(fldName);
			// A default is used only when the record value is null and the default is non-empty.
			// The default bypasses value2Str.
			if (orig == null && fld.getDefaultValue() != null
					&& !"".equals(fld.getDefaultValue()))
				value = fld.getDefaultValue();
			else
				value = value2Str(orig, fld.getDataType());
			// Trimming runs after default or wildcard substitution, so those values are trimmed
			// too.
			if (trimRight)
				value = UtilString.trimRight(value);

			recs.add(Code.encode(value));
		}
		return recs;
	}

	/**
	 * A date, time or timestamp becomes epoch milliseconds, so a Date at epoch plus one second
	 * gives "1000". If obj is not a date type, the result is "". A null type counts as "string",
	 * and the type match ignores case.
	 */
	public static String value2Str(Object obj, String type) {
		String value = "";
		if (obj == null)
			return UtilProperties.getPropertyValue(UtilRecord.nullWildcardKey,
					"null");

		if (type == null)
			type = "string";
		String typeLowerCase = type.toLowerCase();
		if (typeLowerCase.equals("date")) {
			if (obj instanceof Date) {
				value = String.valueOf(((Date) obj).getTime());
			} else if (obj instanceof java.util.Date) {
				value = String.valueOf(((java.util.Date) obj).getTime());
			}
		} else if (typeLowerCase.equals("time")) {
			if (obj instanceof Time) {
				value = String.valueOf(((Time) obj).getTime());
			} else if (obj instanceof Date) {
				value = String.valueOf(((Date) obj).getTime());
			} else if (obj instanceof java.util.Date) {
				value = String.valueOf(((java.util.Date) obj).getTime());
			}
		} else if (typeLowerCase.equals("timestamp")) {
			if (obj instanceof Timestamp) {
				value = String.valueOf(((Timestamp) obj).getTime());
			} else if (obj instanceof Date) {
				value = String.valueOf(((Date) obj).getTime());
			} else if (obj instanceof java.util.Date) {
				value = String.valueOf(((java.util.Date) obj).getTime());
			}
		} else if (typeLowerCase.equals("bigdecimal")) {
			value = formatNumber(obj);
		} else {
			value = String.valueOf(obj);
		}

		return value;
	}

	/**
	 * value must be non-null, because equals is called on it.
	 */
	public static Object str2Object(String value, String type) {
		Object obj = null;
		if (value.equals(UtilProperties.getPropertyValue(
				UtilRecord.nullWildcardKey, "null")))
			return obj;

		if (type == null)
			type = "string";
		try {
			String typeLowerCase = type.toLowerCase();
			if (typeLowerCase.equals("string")) {
				obj = value;
			} else if (typeLowerCase.equals("boolean")) {
				obj = Boolean.valueOf(value);
			} else if (typeLowerCase.equals("short")) {
				// Only the emptiness check trims. " 5" still fails to parse, which logs a warning
				// and returns null.
				if (value.trim().length() == 0)
					value = "0";
				obj = new Short(value);
			} else if (typeLowerCase.equals("integer")) {
				if (value.trim().length() == 0)
					value = "0";
				obj = new Integer(value);
			} else if (typeLowerCase.equals("long")) {
				if (value.trim().length() == 0)
					value = "0";
				obj = new Long(value);
			} else if (typeLowerCase.equals("float")) {
				if (value.trim().length() == 0)
					value = "0";
				obj = new Float(value);
			} else if (typeLowerCase.equals("double")) {
				if (value.trim().length() == 0)
					value = "0";
				obj = new Double(value);
			} else if (typeLowerCase.equals("bigdecimal")) {
				if (value.trim().length() == 0)
					value = "0";
				obj = new BigDecimal(value);
			} else if (typeLowerCase.equals("date")) {
				// An empty date, time or timestamp string gives null, while an empty numeric
				// string gives zero.
				if (value != null && value.length() > 0) {
					obj = new Date(Long.parseLong(value));
				}
			} else if (typeLowerCase.equals("time")) {
				if (value != null && value.length() > 0) {
					obj = new Time(Long.parseLong(value));
				}
			} else if (typeLowerCase.equals("timestamp")) {
				if (value != null && value.length() > 0)
					obj = new Timestamp(Long.parseLong(value));
			} else {
				obj = value;
			}
		} catch (NumberFormatException ex2) {
			String message = UtilMessage.getMessage("e_util_0007",
					new Object[] { type.toLowerCase() });
			log.logWarn(message, ex2);
			obj = null;
		}
		return obj;
	}

	/**
	 * Formatting runs on a clone of the shared static DecimalFormat. If format throws, for example
	 * on a non-Number argument, the result falls back to "0".
	 */
	private static String formatNumber(Object num) {
		String value = "0";
		try {
			value = ((DecimalFormat) decimalFormat.clone()).format(num);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
}
