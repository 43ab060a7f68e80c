/*
 * Extends BaseResponse with a single FucosPriseStatusOld payload in data, which holds a comment
 * count, a praise count and a praise flag as Strings.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

public class FocusPraiseStatusResponseOld extends BaseResponse {

	private static final long serialVersionUID = 5732071804776151892L;

	private FucosPriseStatusOld data;

	public FucosPriseStatusOld getData() {
		return data;
	}

	public void setData(FucosPriseStatusOld data) {
		this.data = data;
	}

}
