/*
 * Records each crash synchronously and then ends the process. On a crash it prints the trace,
 * fills a shared map with the app version and the readable android.os.Build fields, and writes
 * those entries plus the stack traces to a timestamped file. init must run first, because the
 * stored context is used for the package lookup and for the internal-storage fallback.
 */
package com.fennetix.qijia.application;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.fennetix.qijia.utils.DateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashLogger implements Thread.UncaughtExceptionHandler {

    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static CrashLogger instance = new CrashLogger();
    private Context context;

    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Kept across calls, so a later crash overwrites keys that are already present.
     */
    private Map<String, String> deviceInfo = new HashMap<>();

    private CrashLogger() {
    }

    public static CrashLogger getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Delegates only for a null throwable when a previous handler exists; in every other case
        // it waits 3000 ms and kills its own process.
        if (!handleException(throwable) && this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(thread, throwable);
        } else {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    private boolean handleException(Throwable throwable) {
        if (throwable == null) {
            return false;
        }

        throwable.printStackTrace();
        collectDeviceInfo(context);
        writeLogFile(throwable);
        return true;
    }

    public void collectDeviceInfo(Context context) {
        String versionName;

        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                if (packageInfo.versionName == null) {
                    // A missing versionName is stored as the text null so the map holds no null
                    // values.
                    versionName = "null";
                } else {
                    versionName = packageInfo.versionName;
                }
                String versionCode = packageInfo.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException ex) {
        }

        // Each declared field of Build is read with get(null); any field that throws, such as one
        // holding null, is skipped.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
            }
        }
    }

    private String writeLogFile(Throwable throwable) {
        String stackTraceText;
        StringBuffer report = new StringBuffer();
        // HashMap has no fixed order, so key=value lines such as MODEL=<model> may appear in any
        // order.
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            report.append(key + "=" + value + "\n");
        }

        Writer stackTraceWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stackTraceWriter);
        throwable.printStackTrace(printWriter);

        // Each cause along the getCause chain is then printed as its own full trace after the
        // top-level one.
        for (Throwable t = throwable.getCause(); t != null; t = t.getCause()) {
            t.printStackTrace(printWriter);
        }

        printWriter.close();

        stackTraceText = stackTraceWriter.toString();
        report.append(stackTraceText);

        try {
            // Second-resolution name such as log-<yyyy-MM-dd-HH-mm-ss>.txt; a second crash in the
            // same second truncates and rewrites that file.
            String log = "log-"
                    + DateUtils.format(new Date(), "yyyy-MM-dd-HH-mm-ss") + ".txt";
            String path;
            // Falls back to the app's private files directory when external storage isn't mounted.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                path = Environment.getExternalStorageDirectory().getPath()
                        + File.separator + "log_Q+";
            } else {
                path = context.getFilesDir().getAbsolutePath()
                        + File.separator + "log_Q+";
            }
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            FileOutputStream out = new FileOutputStream(path
                    + File.separator + log);
            out.write(report.toString().getBytes());
            out.close();
            // Returns only the file name, not its path; any failure gives null, which
            // handleException ignores.
            return log;
        } catch (Exception e) {
        }
        return null;
    }

}
