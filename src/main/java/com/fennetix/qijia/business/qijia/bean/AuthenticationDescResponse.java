package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

/**
 * Description text of the authentication items.
 */
public class AuthenticationDescResponse extends BaseResponse {

	/**
	 * Plain text in data, not an object; null until set.
	 */
	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
