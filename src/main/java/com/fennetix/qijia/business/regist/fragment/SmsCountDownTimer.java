/*
 * Drives the SMS code button during the resend wait. Each tick shows the seconds left on an orange
 * button. When time runs out, the button turns deep orange, shows the resend text and is enabled
 * again.
 */
package com.fennetix.qijia.business.regist.fragment;

import android.os.CountDownTimer;

import com.fennetix.qijia.R;

class SmsCountDownTimer extends CountDownTimer {
    final RegistFragment fragment;

    SmsCountDownTimer(RegistFragment registFragment, long millisInFuture,
                      long countDownInterval) {
        super(millisInFuture, countDownInterval);
        fragment = registFragment;
    }

    @Override
    public void onTick(long count) {
        // The timer keeps running after the fragment is detached, so each callback checks
        // isAdded() before touching views or calling getResources().
        if (fragment.isAdded()) {
            // count is the milliseconds left, divided down to whole seconds; for example, 59800 ms
            // shows 59s.
            fragment.smsCodeButton.setText("还剩" + count / 1000
                    + "s");
            fragment.smsCodeButton.setBackgroundResource(R.drawable.btn_orange);
            fragment.smsCodeButton.setTextColor(fragment.getResources().getColor(
                    R.color.white));
        }
    }

    @Override
    public void onFinish() {
        if (fragment.isAdded()) {
            fragment.smsCodeButton.setBackgroundResource(R.drawable.btn_deep_orange);
            fragment.smsCodeButton.setTextColor(fragment.getResources().getColor(
                    R.color.white));
            fragment.smsCodeButton.setText("重新发送");
            // Only onFinish re-enables the button. onTick changes just its text and colors.
            fragment.smsCodeButton.setEnabled(true);
        }
    }
}
