package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

/**
 * Answer to a captcha request: data is the captcha or the page to go on to.
 */
public class ImageCaptchaResponse extends BaseResponse {

	/**
	 * One string carries either meaning; this class does not say which.
	 */
	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
