/*
 * Static logging entry points grouped by level and tag, so callers need no instance. logVerbose
 * sends its message to android.util.Log at verbose priority.
 */
package com.fennetix.qijia.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "fennetix";
    private static final boolean debug = false;

    public static void logLevel(String tag, int level, String msg){
    }

    public static void logError(String msg){
    }
    public static void logErrorWithTag(String tag, String msg){
    }

    public static void logWarn(String msg){
    }
    public static void logWarnWithTag(String tag, String msg){
    }

    public static void logMessage(String msg){
    }
    public static void logInfo(String tag, String msg){
    }

    public static void logVerbose(String msg){
        Log.v("", msg);
    }

    public static void logThrowable(String tag, int level, String msg, Throwable tr){
    }
}
