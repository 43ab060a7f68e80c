/*
 * Opens the application's default SharedPreferences once, on first use, and offers static typed
 * put, get, remove and clear helpers over it. Every write opens an editor and calls commit, which
 * writes synchronously on the calling thread before returning. Reads fall back to null for
 * strings, 0 for ints and longs, and a caller-given default for booleans and getStringOrDefault.
 */
package com.fennetix.qijia.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fennetix.qijia.application.FenneTixApplication;

public class SharedPrefsUtil {

	private static SharedPreferences preferences;

	/**
	 * Synchronized so that two first calls cannot each create the instance.
	 * FenneTixApplication.instance must be non-null before the first call.
	 */
	private static synchronized SharedPreferences getPreferences() {
		if (preferences == null) {
			preferences = PreferenceManager
					.getDefaultSharedPreferences(FenneTixApplication.instance);
		}
		return preferences;
	}

	/**
	 * Prints the whole key-to-value map to standard output.
	 */
	public static void printAll() {
		System.out.println(getPreferences().getAll());
	}

	public static void clearAll() {
		getPreferences().edit().clear().commit();
	}

	public static void putString(String key, String value) {
		getPreferences().edit().putString(key, value).commit();
	}

	public static String getString(String key) {
		return getPreferences().getString(key, null);
	}

	public static String getStringOrDefault(String key, String defaultValue) {
		return getPreferences().getString(key, defaultValue);
	}

	public static void putInt(String key, int value) {
		getPreferences().edit().putInt(key, value).commit();
	}

	public static int getInt(String key) {
		return getPreferences().getInt(key, 0);
	}

	/**
	 * The Boolean is unboxed, so a null value throws NullPointerException.
	 */
	public static void putBoolean(String key, Boolean value) {
		getPreferences().edit().putBoolean(key, value).commit();
	}

	public static void putLong(String key, long value) {
		getPreferences().edit().putLong(key, value).commit();
	}

	public static long getLong(String key) {
		return getPreferences().getLong(key, 0);
	}

	public static boolean getBoolean(String key, boolean defaultValue) {
		return getPreferences().getBoolean(key, defaultValue);
	}

	public static void remove(String key) {
		getPreferences().edit().remove(key).commit();
	}

	public static final String SHOW_GUAN_ZHU_ALERT_KEY = "is_show_guan_zhu_alert";

}
