/*
 * Adds a single WorkCopyRightInfo as its data payload on top of the BaseResponse fields.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

public class WorkCopyrightDetailResponse  extends BaseResponse{

	private WorkCopyRightInfo data;

	public WorkCopyRightInfo getData() {
		return data;
	}

	public void setData(WorkCopyRightInfo data) {
		this.data = data;
	}
}
