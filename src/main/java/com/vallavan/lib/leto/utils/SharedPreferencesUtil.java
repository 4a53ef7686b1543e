/*
 * Reads string values from private SharedPreferences. It uses the package name as the file name
 * when none is given, and the caller's default when the stored value is missing, empty or
 * unreadable.
 */
package com.vallavan.lib.leto.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class SharedPreferencesUtil {

	/**
	 * 获取SharedPreferences
	 */
	public static SharedPreferences getPreferences(Context context, String spName) {
		if (TextUtils.isEmpty(spName)) {
			spName = context.getPackageName();
		}

		return context.getSharedPreferences(spName,
				Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String spName, String key, String defValue) {
		String result = null;

		try {
			SharedPreferences pref = getPreferences(context, spName);

			result = pref.getString(key, null);
			if (TextUtils.isEmpty(result)) {
				result = defValue;
			}
		} catch (Exception e) {
			result = defValue;
		}

		return result;
	}
}
