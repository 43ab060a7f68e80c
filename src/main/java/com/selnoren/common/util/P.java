/*
 * Typed get and put helpers over one SharedPreferences file. Each put opens a new Editor and calls
 * commit(), which writes synchronously on the calling thread; the boolean it returns is ignored.
 * Each get returns the supplied default when the key is absent.
 */
package com.selnoren.common.util;

import android.content.SharedPreferences;

import com.selnoren.common.LibApp;

import java.util.Map;

/**
 * Static wrapper over the "selnoren_setting" private SharedPreferences. It is opened when the class
 * loads, so LibApp.get() must be ready by then.
 */
public class P {
    /**
     * Key names offered to callers; nothing in this class reads them.
     */
    public final static String KEY_HAVE_NEW_PERSON = "key_have_new_person";
    public final static String KEY_UPLOAD_TIME = "key_upload_time";
    private static SharedPreferences mPreferences = LibApp.get().getSharedPreferences("selnoren_setting",
            android.content.Context.MODE_PRIVATE);

    public static boolean getBoolean(String key, boolean def) {
        // SharedPreferences getters throw ClassCastException if the key holds a value of another
        // type, so a key should always be used with one type.
        return P.mPreferences.getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean val) {
        // Each put is a separate commit, so storing several values means several synchronous
        // writes.
        P.mPreferences.edit().putBoolean(key, val).commit();
    }

    public static String getString(String key, String def) {
        return P.mPreferences.getString(key, def);
    }

    public static void putString(String key, String val) {
        P.mPreferences.edit().putString(key, val).commit();
    }

    public static int getInt(String key, int def) {
        return P.mPreferences.getInt(key, def);
    }

    public static void putInt(String key, int val) {
        P.mPreferences.edit().putInt(key, val).commit();
    }

    public static long getLong(String key, long def) {
        return P.mPreferences.getLong(key, def);
    }

    public static void putLong(String key, long val) {
        P.mPreferences.edit().putLong(key, val).commit();
    }

    public static float getFloat(String key, float def) {
        return P.mPreferences.getFloat(key, def);
    }

    public static void putFloat(String key, float val) {
        P.mPreferences.edit().putFloat(key, val).commit();
    }

    public static Map<String, ?> getAll() {
        return P.mPreferences.getAll();
    }

    public static void remove(String key) {
        P.mPreferences.edit().remove(key).commit();
    }
}
