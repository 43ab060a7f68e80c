package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

public class CopyrightDetailResponse extends BaseResponse {
	
	private CopyrightInfo data;

	public CopyrightInfo getData() {
		return data;
	}

	public void setData(CopyrightInfo data) {
		this.data = data;
	}
	
}
