/*
 * Wraps a single HomePageDataResponse.BrandBody as data, reusing the type behind the brandPage
 * field of HomePageDataResponseBody.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

public class HomeBrandInfoResponse extends BaseResponse {
	
	private HomePageDataResponse.BrandBody data;

	public HomePageDataResponse.BrandBody getData() {
		return data;
	}

	public void setData(HomePageDataResponse.BrandBody data) {
		this.data = data;
	}
	
}
