/*
 * Positive-button listener of the crash dialog. It opens a send-email intent carrying the report,
 * attached as a file when one was saved and inline in the body otherwise, and then ends the
 * process in every case.
 */
package com.fennetix.qijia.application;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

class EmailReportListener implements DialogInterface.OnClickListener {

    final CrashHandler handler;
    final File reportFile;
    final String reportText;
    final Context context;

    EmailReportListener(final CrashHandler handler, File file, String report, Context context) {
        this.handler = handler;
        this.reportFile = file;
        this.reportText = report;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // 首先如果要唤起Android系统的邮件应用,必须要加上FLAG_ACTIVITY_NEW_TASK这个flag
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"crash.report@mail.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, "企+Android客户端 - 错误报告");

            // A null file means saveCrashToFile failed, so the full report text is appended to the
            // message instead.
            if (reportFile != null) {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(reportFile));
                intent.putExtra(Intent.EXTRA_TEXT, "请将此错误报告发送给我们，以便我们尽快修复此问题，谢谢合作！\n");
            } else {
                intent.putExtra(Intent.EXTRA_TEXT, "请将此错误报告发送给我们，以便我们尽快修复此问题，谢谢合作！\n"
                        + reportText);
            }

            // 设置选择器
            intent.setType("text/plain");
            intent.setType("message/rfc822");
            Intent.createChooser(intent, "Choose Email Client");
            context.startActivity(intent);
        } catch (Exception e) {
            // Reached when no activity can handle the intent, among other failures; the toast uses
            // the handler's stored context.
            Toast.makeText(handler.context, "没有可用的邮件客户端，请安装后再试", Toast.LENGTH_SHORT).show();
        } finally {
            // Runs on success and failure alike, so pressing the button always ends the app right
            // after the send activity is requested.
            dialog.dismiss();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

}
