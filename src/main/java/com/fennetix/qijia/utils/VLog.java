/*
 * Wraps android.util.Log behind a single static threshold, logLevel, which each call reads at call
 * time. A message is written only when the threshold's ordinal is no higher than the message
 * level's ordinal, so the enum order from VERBOSE to ERROR sets severity.
 */
package com.fennetix.qijia.utils;

import android.util.Log;

public class VLog {

    /**
     * Public and mutable, so any caller changes the threshold for the whole process; the INFO
     * default drops debug and verbose output.
     */
    public static LogLevel logLevel = LogLevel.INFO; //输出信息大于等于此级别的

    public enum LogLevel {
        VERBOSE, DEBUG, INFO, WARNING, ERROR
    };

    public static void logDebug(String tag, String msg) {
        // With logLevel WARNING (ordinal 3), 3 <= 1 fails, so nothing is logged.
        if (logLevel.ordinal() <= LogLevel.DEBUG.ordinal()) {
            Log.d(tag, msg);
        }
    }

    public static void logError(String tag, String msg) {
        if (logLevel.ordinal() <= LogLevel.ERROR.ordinal()) {
            Log.e(tag, msg);
        }
    }

    public static void logErrorWithThrowable(String tag, String msg, Throwable thr) {
        if (logLevel.ordinal() <= LogLevel.ERROR.ordinal()) {
            Log.e(tag, msg, thr);
        }
    }

    public static void logWarning(String tag, String msg) {
        if (logLevel.ordinal() <= LogLevel.WARNING.ordinal()) {
            Log.w(tag, msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (logLevel.ordinal() <= LogLevel.INFO.ordinal()) {
            Log.i(tag, msg);
        }
    }

    public static void logVerbose(String tag, String msg) {
        if (logLevel.ordinal() <= LogLevel.VERBOSE.ordinal()) {
            Log.v(tag, msg);
        }
    }

    public static void logWithLevel(String tag, String msg, LogLevel level) {
        // Writes only when the threshold is exactly VERBOSE, and a VERBOSE level argument writes
        // nothing because no branch handles it.
        if (logLevel.ordinal() == LogLevel.VERBOSE.ordinal()) { //  如果是VERBOSE则支持打印各个级别
            if (level == LogLevel.DEBUG) {
                Log.d(tag, msg);
            } else if (level == LogLevel.ERROR) {
                Log.e(tag, msg);
            } else if (level == LogLevel.WARNING) {
                Log.w(tag, msg);
            } else if (level == LogLevel.INFO) {
                Log.i(tag, msg);
            }
        }
    }
}
