/*
 * Extends BaseResponse with a single FucosPriseStatus payload in data, which is left null until
 * setData is called.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

public class FocusPraiseStatusResponse extends BaseResponse {

	private static final long serialVersionUID = 5732071804776151892L;

	private FucosPriseStatus data;

	public FucosPriseStatus getData() {
		return data;
	}

	public void setData(FucosPriseStatus data) {
		this.data = data;
	}

}
