/*
 * Receives a new image-captcha address for CompanyDetailFragment and shows it through
 * CaptchaDialogHelper; nothing is shown before the request.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.text.TextUtils;

import com.fennetix.qijia.business.qijia.bean.ImageCaptchaResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.CaptchaDialogHelper;

/**
 * 刷新验证码的回调
 */
class CaptchaRefreshCallback implements
		HttpRequestAsyncTask.OnLoadingListener {

	private final CompanyDetailFragment fragment;

	CaptchaRefreshCallback(CompanyDetailFragment frag) {
		this.fragment = frag;
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public void onComplete(Object result, String resultString) {
		handleImageCaptcha((ImageCaptchaResponse) result, resultString);
	}

	public void handleImageCaptcha(ImageCaptchaResponse response, String resultString) {
		// Every failure path ends in the same retry toast: a null response, a nonzero code, an
		// empty address, or an exception thrown while showing the captcha.
		if (response != null) {
			if (response.getRespCode() == 0) {
				String portalURL = response.getData();
				if (TextUtils.isEmpty(portalURL)) {
					fragment.showToastCry("请重新刷新验证码后再试");
				} else {
					// Exceptions from the dialog helper are caught here, so a bad address ends in
					// the toast instead of propagating.
					try {
						CaptchaDialogHelper.showImageCaptcha(portalURL);
					} catch (Exception e) {
						fragment.showToastCry("请重新刷新验证码后再试");
					}

				}

			} else {
				fragment.showToastCry("请重新刷新验证码后再试");
			}
		} else {
			fragment.showToastCry("请重新刷新验证码后再试");
		}

	}

}
