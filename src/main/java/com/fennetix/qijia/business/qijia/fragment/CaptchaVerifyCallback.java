/*
 * Handles the server's verdict on a typed image captcha for CompanyDetailFragment. On a zero code
 * the fragment's dialog is closed and the company detail is loaded again. Otherwise a toast is
 * shown, and when the response carries a new captcha address that captcha is shown.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.text.TextUtils;

import com.fennetix.qijia.business.qijia.bean.ImageCaptchaResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.CaptchaDialogHelper;

/**
 * 验证输入的验证码
 */
class CaptchaVerifyCallback implements HttpRequestAsyncTask.OnLoadingListener {

	private final CompanyDetailFragment fragment;

	CaptchaVerifyCallback(CompanyDetailFragment frag) {
		this.fragment = frag;
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public void onComplete(Object result, String resultString) {
		handleCaptchaVerify((ImageCaptchaResponse) result, resultString);
	}

	public void handleCaptchaVerify(ImageCaptchaResponse response, String resultString) {
		// The captcha dialog is closed first on every outcome, so after a failed check it appears
		// again only through the showImageCaptcha call below.
		CaptchaDialogHelper.getInstance().dismiss();
		if (response != null) {
			if (response.getRespCode() == 0) {
				if (fragment.dialog != null) {
					fragment.dialog.dismiss();
				}
				fragment.loadCompanyDetail();
			} else {
				String portalURL = response.getData();
				if (TextUtils.isEmpty(portalURL)) {
					fragment.showToastCry("请重新刷新验证码后再试");
				} else {
					fragment.showToastCry(response.getRespDesc());
					// 刷新验证码
					CaptchaDialogHelper.showImageCaptcha(portalURL);
				}
			}
		} else {
			fragment.showToastCry("验证码校验失败，请稍后再试");
		}

	}

}
