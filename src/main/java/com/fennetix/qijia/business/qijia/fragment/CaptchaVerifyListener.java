/*
 * Handles the captcha dialog that opens when a detail load asks for one. Refresh is limited to
 * once per five seconds through a timestamp kept on the fragment, verify rejects empty input, and
 * cancel closes the dialog and leaves the page.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.text.TextUtils;

import com.fennetix.qijia.utils.CaptchaDialogHelper;

class CaptchaVerifyListener implements CaptchaDialogHelper.CaptchaDialogCallback {
  final CompanyDetailLoadingListener owner;
  CaptchaVerifyListener(CompanyDetailLoadingListener owner) {
    this.owner = owner;
  }

  @Override
  public void onRefreshCaptcha() {
      // For example, a last refresh at 10,000 ms and a click at 14,000 ms gives 4,000, which is
      // not over 5,000. The click therefore only toasts and keeps the old timestamp.
      if (System.currentTimeMillis() - owner.fragment.lastClickTime > 5 * 1000) {
        owner.fragment.loadChangeCaptcha();
        owner.fragment.lastClickTime = System.currentTimeMillis();
      } else {
        owner.fragment.showToastCry("您点的太频繁了");
      }
  }

  @Override
  public void onVerify(String inputCode) {
    if (TextUtils.isEmpty(inputCode)) {
      owner.fragment.showToastCry("验证码不允许为空！");
    } else {
      owner.fragment.loadVerifyCaptcha(inputCode);
    }
  }

  @Override
  public void onCancel() {
    owner.fragment.dialog.dismiss();
    owner.fragment.popToBack();
  }

}
