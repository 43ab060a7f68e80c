/*
 * Wraps a single HomePageDataResponse.HotEntBody as data, the same type held by the
 * hotEnterprisePage field of HomePageDataResponseBody.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

public class HomeHotEntResponse extends BaseResponse {
	
	private HomePageDataResponse.HotEntBody data;

	public HomePageDataResponse.HotEntBody getData() {
		return data;
	}
	public void setData(HomePageDataResponse.HotEntBody data) {
		this.data = data;
	}

}
