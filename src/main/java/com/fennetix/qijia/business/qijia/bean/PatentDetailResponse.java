/*
 * Carries one PatentInfo as its data inside the inherited response envelope. getData returns null
 * until setData stores a value.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

/**
 * <p>
 * Description:专利一级详情响应报文<br/>
 */
public class PatentDetailResponse extends BaseResponse {

	private PatentInfo data;

	public PatentInfo getData() {
		return data;
	}

	public void setData(PatentInfo data) {
		this.data = data;
	}
}
