package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

/**
 * The number of orders of the user.
 */
public class OrderCountResponse extends BaseResponse {

	/**
	 * The count comes as a string; parse it before comparing or adding.
	 */
	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
