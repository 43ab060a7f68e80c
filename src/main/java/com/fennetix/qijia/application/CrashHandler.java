/*
 * Catches uncaught exceptions once init has run and turns each into a plain-text report of app
 * version, OS release, device model, message and stack frames. The report goes to a
 * CrashReportThread, which saves it to external storage and shows a dialog whose buttons are
 * EmailReportListener and CancelReportListener, both holding this handler. Those helpers read the
 * init context through the package-visible field. When that context is null, crashes go to the
 * previously installed handler, if there is one.
 */
package com.fennetix.qijia.application;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.main.activity.MainActivity;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.io.FileOutputStream;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;
    Context context;
    /**
     * Handler that was installed before init, kept so crashes this class declines can still reach
     * it.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // The previous default must be read before it is replaced, or the chain to the platform
        // handler would be lost.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // A started report skips the previous handler, so this thread just ends while the report
        // thread shows its toast and dialog.
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    public boolean handleException(Throwable ex) {
        boolean success = false;
        if (ex != null && context != null) {
            final String crashReport = buildCrashReport(context, ex);
            // The report is built on the crashing thread, but file writing and UI run on a new
            // thread with its own Looper; true is returned without waiting.
            new CrashReportThread(this, crashReport).start();

            success = true;
        }

        return success;
    }

    /**
     * Returns null when external storage isn't mounted or any write step throws; the email
     * listener then falls back to inline report text.
     */
    File saveCrashToFile(String reportText) {
        String time = String.valueOf(System.currentTimeMillis());
        // A millisecond timestamp keeps names distinct, as in crash-<millis>.txt inside a crash
        // folder at the storage root.
        String fileName = "crash-" + time + ".txt";

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                        File.separator + "crash");
                if (!dir.exists()) {
                    dir.mkdir();
                }
                File crashFile = new File(dir, fileName);

                FileOutputStream fos = new FileOutputStream(crashFile);
                fos.write(reportText.toString().getBytes());
                fos.close();
                return crashFile;
            } catch (Exception e) {
                L.i("save2File error:" + e.getMessage());
            }
        }

        return null;
    }

    private String buildCrashReport(Context context, Throwable e) {
        // Never null: on lookup failure an empty PackageInfo is used, so the line reads Version:
        // null(0).
        PackageInfo packageInfo = getPackageInfo(context);

        StringBuffer report = new StringBuffer();
        report.append("Version: " + packageInfo.versionName + "(" + packageInfo.versionCode + ")\n");
        report.append("Android: " + Build.VERSION.RELEASE + "(" + Build.MODEL + ")\n");
        report.append("Exception: " + e.getMessage() + "\n");

        // Only this throwable's own frames are listed, one per line; causes are not added.
        StackTraceElement[] elements = e.getStackTrace();
        for (int i = 0; i < elements.length; i++) {
            report.append(elements[i].toString() + "\n");
        }
        return report.toString();
    }

    private PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            L.i("getPackageInfo err = " + e.getMessage());
        }

        return pi == null ? new PackageInfo() : pi;
    }

    final void showCrashDialog(Context ctx, String crashText, File crashFile) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setTitle("企+Android客户端 - 错误报告");
        builder.setMessage(R.string.app_error_message);
        // 单击,发送邮件错误报告
        builder.setPositiveButton(R.string.submit_report, new EmailReportListener(this,
                crashFile, crashText, ctx));
        builder.setNegativeButton(android.R.string.cancel, new CancelReportListener(this));
        AlertDialog reportDialog = builder.create();
        Window window = reportDialog.getWindow();
        // The system alert window type lets the dialog appear without an Activity window.
        window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        reportDialog.show();
    }

    private void restartApp(Context ctx) {
        Intent i = new Intent(ctx, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(i);
        FenneTixApplication.onAppExit();
    }

}
