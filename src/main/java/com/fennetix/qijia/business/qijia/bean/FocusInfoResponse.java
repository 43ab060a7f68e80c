/*
 * Extends BaseResponse with one FocusInfo as data, including its nested type and related lists;
 * data is null until setData runs.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

public class FocusInfoResponse extends BaseResponse{
	private static final long serialVersionUID = 18536366773835896L;
	private FocusInfo data;

	public FocusInfo getData() {
		return data;
	}

	public void setData(FocusInfo data) {
		this.data = data;
	}
	
}
