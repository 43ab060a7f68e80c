/*
 * Drives the fragment's send-code button through a countdown. Each tick shows the whole seconds
 * left on an orange background. On finish it switches to a deeper orange, shows the resend label
 * and re-enables the button.
 */
package com.fennetix.qijia.business.login.fragment;

import android.os.CountDownTimer;

import com.fennetix.qijia.R;

class CodeCountDownTimer extends CountDownTimer {
    final FindPasswordFragment findPasswordFragment;
    CodeCountDownTimer(FindPasswordFragment f, long millisInFuture, long countDownInterval){
        super(millisInFuture, countDownInterval);
        findPasswordFragment = f;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4999 ms left displays as 4s.
        findPasswordFragment.sendCodeButton.setText("还剩" + millisUntilFinished / 1000 + "s");
        findPasswordFragment.sendCodeButton.setBackgroundResource(R.drawable.btn_orange);
        findPasswordFragment.sendCodeButton.setTextColor(findPasswordFragment.getResources().getColor(R.color.white));
    }

    @Override
    public void onFinish() {
        findPasswordFragment.sendCodeButton.setBackgroundResource(R.drawable.btn_deep_orange);
        findPasswordFragment.sendCodeButton.setTextColor(findPasswordFragment.getResources().getColor(R.color.white));
        findPasswordFragment.sendCodeButton.setText("重新发送");
        // Only onFinish calls setEnabled(true); onTick never changes the enabled state.
        findPasswordFragment.sendCodeButton.setEnabled(true);
    }
}
