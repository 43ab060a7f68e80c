package com.fennetix.qijia.application;

import android.content.DialogInterface;

/**
 * 不发送错误报告：关闭对话框并结束进程
 */
class CancelReportListener implements DialogInterface.OnClickListener {

    final CrashHandler handler;

    CancelReportListener(CrashHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Kills this process; System.exit(1) runs only if that call returns.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }
}
