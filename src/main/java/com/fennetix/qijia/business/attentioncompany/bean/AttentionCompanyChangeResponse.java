/*
 * Typed reply whose data is an ArrayList of AttentionCompanyChange records; it adds only this
 * field and its accessors to BaseResponse, and data stays null until set.
 */
package com.fennetix.qijia.business.attentioncompany.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.util.ArrayList;

public class AttentionCompanyChangeResponse extends BaseResponse{
	private static final long serialVersionUID = -438329180362300160L;

	private ArrayList<AttentionCompanyChange> data;

	public ArrayList<AttentionCompanyChange> getData() {
		return data;
	}

	public void setData(ArrayList<AttentionCompanyChange> data) {
		this.data = data;
	}
	
	
}
