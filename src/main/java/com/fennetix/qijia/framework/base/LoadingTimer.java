package com.fennetix.qijia.framework.base;

import android.os.CountDownTimer;

import com.fennetix.qijia.widget.LoadingDialog;

/**
 * Closes a cancelable loading dialog once its time is up, so a request that never answers does
 * not leave the dialog on screen.
 */
class LoadingTimer extends CountDownTimer {

    final SuperBaseLoadingActivity activity;
    final LoadingDialog dialog;

    LoadingTimer(SuperBaseLoadingActivity activity, long millisInFuture, long countDownInterval,
                 LoadingDialog dialog) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // A null or already closed dialog is left alone, and so is any dialog of an activity that
        // is finishing.
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
