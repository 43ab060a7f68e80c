package com.fennetix.qijia.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fennetix.qijia.application.FenneTixApplication;

public class SharedPrefsUtil {

	private static SharedPreferences preferences;

	private static synchronized SharedPreferences getPreferences() {
		if (preferences == null) {
			preferences = PreferenceManager
					.getDefaultSharedPreferences(FenneTixApplication.instance);
		}
		return preferences;
	}

	public static void printAll() {
		System.out.println(getPreferences().getAll());
	}

	public static void clearAll() {
		getPreferences().edit().clear().commit();
	}

	public static void putString2(String key, String value) {
		getPreferences().edit().putString(key, value).commit();
	}

	public static String getString2(String key) {
		return getPreferences().getString(key, null);
	}

	public static String getStringOrDefault(String key, String defaultValue) {
		return getPreferences().getString(key, defaultValue);
	}

	public static void putInt2(String key, int value) {
		getPreferences().edit().putInt(key, value).commit();
	}

	public static int getInt2(String key) {
		return getPreferences().getInt(key, 0);
	}

	public static void putBoolean2(String key, Boolean value) {
		getPreferences().edit().putBoolean(key, value).commit();
	}

	public static void putLong2(String key, long value) {
		getPreferences().edit().putLong(key, value).commit();
	}

	public static long getLong2(String key) {
		return getPreferences().getLong(key, 0);
	}

	public static boolean getBoolean2(String key, boolean defaultValue) {
		return getPreferences().getBoolean(key, defaultValue);
	}

	public static void remove2(String key) {
		getPreferences().edit().remove(key).commit();
	}

	public static final String SHOW_GUAN_ZHU_ALERT_KEY = "is_show_guan_zhu_alert";

}
