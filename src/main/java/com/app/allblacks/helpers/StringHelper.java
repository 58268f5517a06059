/*
 * Returns fallbacks instead of throwing: null becomes "", and a string that fails number parsing,
 * such as "12a", yields 0 after printing the stack trace.
 */
package com.app.allblacks.helpers;

public class StringHelper {
	public static String setEmptyIfNull(String str) {
		if (str == null) {
			str = "";
		}
		return str;
	}

	public static int convertToInt(String idStr) {
		int id = 0;
		try {
			id = Integer.valueOf(idStr);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return id;
	}

	public static float convertToFloat(String floatStr) {
		float val = 0;
		try {
			val = Float.valueOf(floatStr);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return val;
	}
}
