/*
 * Wraps android.util.Log and Toast behind the DEBUG constant, adds millisecond timing helpers, and
 * reads and writes the "selnoren_setting" shared preferences. With DEBUG false, every log, toast
 * and timing call does nothing and start and end return -1. The preference helpers ignore DEBUG
 * and always touch storage.
 */
package com.selnoren.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.selnoren.common.LibApp;

/**
 * log utility class
 */
public final class L {
    /**
     * A compile-time constant, so the guarded branches are dropped from the bytecode when it is
     * false.
     */
    private static final boolean DEBUG = true;



    /**
     * @param tag - tag for source of this message
     * @param msg - message string
     */
    public static void d(String tag, String msg) {
        if (DEBUG) {
            // Only this overload skips null or empty messages; the others pass them straight to
            // Log.
            if (!TextUtils.isEmpty(msg)) {
                Log.d(tag, msg);
            }

        }
    }
    
    public static void d(String tag, Object...objs) {
        if (DEBUG) {
            StringBuilder sb = new StringBuilder();
            for(Object obj : objs) {
                // Null arguments are skipped, and each value is followed by a space, so the
                // message ends in one.
                if (obj != null) {                    
                    sb.append(obj.toString()).append(" ");
                }
            }
            Log.d(tag, sb.toString());
        }
    }

    public static void d(String tag,long num) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(num));
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }
    
    public static void e(String tag, Object...objs) {
        if (DEBUG) {
            StringBuilder sb = new StringBuilder();
            for(Object obj : objs) {
                if (obj != null) {                    
                    sb.append(obj.toString()).append(" ");
                }
            }
            Log.e(tag, sb.toString());
        }
    }
    
    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (DEBUG) {
            Log.w(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (DEBUG) {
            Log.v(tag, msg);
        }
    }
    

    public static void t(Context context, String textPrompt) {
        if (DEBUG) {
            Toast.makeText(context, textPrompt, Toast.LENGTH_SHORT).show();
        }
    }
    
    public static void t(int textPromptId) {
        if (DEBUG) {
            Toast.makeText(LibApp.get(), textPromptId, Toast.LENGTH_SHORT).show();
        }
    }


    public static long start() {
        if (DEBUG) {
            // Pair start and end, then pass both results to diff.
            long start = System.currentTimeMillis();
            d("performance", "start:" + start);
            return start;
        }
        return -1;
    }

    public static long end() {
        if (DEBUG) {
            long end = System.currentTimeMillis();
            d("performance", "  end:" + end);
            return end;
        }
        return -1;
    }
    
    public static void diff(long start, long end) {
        if (DEBUG) {
            // Minutes and seconds wrap at 60 and hours are dropped: 125000 ms reports 5 seconds
            // and 2 minutes.
            Long diff = end - start;
            d("performance", " diff:", "millseconds", diff, "second:", (diff
                    / 1000 % 60), "minutes:", (diff / (1000 * 60) % 60));
        }
    }

    /**
     * All preference helpers share the private "selnoren_setting" file. Reading a key stored as
     * another type throws ClassCastException.
     */
    public static boolean getSharePreference(String key, boolean defValue) {
        return LibApp.get().getSharedPreferences("selnoren_setting", Context.MODE_PRIVATE)
                .getBoolean(key, defValue);
    }

    public static int getSharePreference(String key, int defValue) {
        return LibApp.get().getSharedPreferences("selnoren_setting", Context.MODE_PRIVATE)
                .getInt(key, defValue);
    }

    public static String getSharePreference(String key, String defValue) {
        return LibApp.get().getSharedPreferences("selnoren_setting", Context.MODE_PRIVATE)
                .getString(key, defValue);
    }
    
    public static long getSharePreference(String key, long defValue) {
        return LibApp.get().getSharedPreferences("selnoren_setting", Context.MODE_PRIVATE)
                .getLong(key, defValue);
    }

    public static void editPreference(String key, boolean value) {
        // commit writes synchronously on the calling thread, and its success result is discarded.
        LibApp.get().getSharedPreferences("selnoren_setting", Context.MODE_PRIVATE).edit()
                .putBoolean(key, value).commit();
    }

    public static void editPreference(String key, int value) {
        LibApp.get().getSharedPreferences("selnoren_setting", Context.MODE_PRIVATE).edit()
                .putInt(key, value).commit();
    }
    
    public static void editPreference(String key, long value) {
        LibApp.get().getSharedPreferences("selnoren_setting", Context.MODE_PRIVATE).edit()
                .putLong(key, value).commit();
    }

    public static void editPreference(String key, String value) {
        LibApp.get().getSharedPreferences("selnoren_setting", Context.MODE_PRIVATE).edit()
                .putString(key, value).commit();
    }

}
