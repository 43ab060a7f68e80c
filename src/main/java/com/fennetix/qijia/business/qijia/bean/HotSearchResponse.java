/*
 * Carries an ArrayList of BrowsingHistoryCompnayInfo as data. setData keeps the caller's list and
 * getData returns that same list.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.util.ArrayList;

public class HotSearchResponse extends BaseResponse {
	
	private static final long serialVersionUID = 8413310333777686834L;
	
	private ArrayList<BrowsingHistoryCompnayInfo> data;

	public ArrayList<BrowsingHistoryCompnayInfo> getData() {
		return data;
	}

	public void setData(ArrayList<BrowsingHistoryCompnayInfo> data) {
		this.data = data;
	}

}
