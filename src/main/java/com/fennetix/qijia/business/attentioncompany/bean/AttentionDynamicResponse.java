/*
 * Typed reply whose data is a single AttentionDynamic, the input that AttentionDynamicList.getlist
 * turns into per-type groups.
 */
package com.fennetix.qijia.business.attentioncompany.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

public class AttentionDynamicResponse extends BaseResponse{
	private static final long serialVersionUID = -438329180362300160L;

	private AttentionDynamic data;

	public AttentionDynamic getData() {
		return data;
	}

	public void setData(AttentionDynamic data) {
		this.data = data;
	}
	
	
}
