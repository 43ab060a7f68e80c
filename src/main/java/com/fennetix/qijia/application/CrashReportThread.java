/*
 * Background thread that saves a CrashHandler report, tells the user, and shows the report dialog.
 */
package com.fennetix.qijia.application;

import android.os.Looper;
import android.widget.Toast;

import java.io.File;

class CrashReportThread extends Thread {

    final CrashHandler handler;
    final String report;

    CrashReportThread(CrashHandler handler, String report) {
        this.handler = handler;
        this.report = report;
    }

    @Override
    public void run() {
        // Toast and the dialog need a Looper on this thread; loop then keeps it serving them.
        Looper.prepare();

        File crashFile = handler.saveCrashToFile(report);

        Toast.makeText(handler.context, "很抱歉,程序出现异常,即将重启.", Toast.LENGTH_SHORT).show();

        handler.showCrashDialog(handler.context, report, crashFile);

        Looper.loop();
    }
}
