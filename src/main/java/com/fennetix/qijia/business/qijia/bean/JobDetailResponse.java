/*
 * Wraps a single JobInfo as data; getData returns the very instance that setData stored.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

public class JobDetailResponse  extends BaseResponse {

	private JobInfo data;

	public JobInfo getData() {
		return data;
	}

	public void setData(JobInfo data) {
		this.data = data;
	}
	
}
