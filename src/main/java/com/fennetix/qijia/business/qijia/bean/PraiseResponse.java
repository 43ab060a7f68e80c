package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

/**
 * Answer to a praise: data is the new praise count.
 */
public class PraiseResponse extends BaseResponse {

	/**
	 * The new count comes as a string; parse it before arithmetic.
	 */
	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
