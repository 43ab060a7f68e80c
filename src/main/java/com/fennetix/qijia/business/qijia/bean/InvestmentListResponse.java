/*
 * Wraps one InvestmentListResponseBody, which pairs an ArrayList of InvestmentInfo with a long
 * total that is stored as given.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.util.ArrayList;

public class InvestmentListResponse  extends BaseResponse {

	/**
	 * Same number as the serialVersionUID of JobListResponse. The class name is also checked when
	 * deserializing, so the shared value doesn't make the two classes interchangeable.
	 */
	private static final long serialVersionUID = -3899979481124696889L;
	
	private InvestmentListResponseBody data;

	public InvestmentListResponseBody getData() {
		return data;
	}

	public void setData(InvestmentListResponseBody data) {
		this.data = data;
	}
	
	public static class InvestmentListResponseBody{
		private ArrayList<InvestmentInfo> list;
		private long total;
		public ArrayList<InvestmentInfo> getList() {
			return list;
		}
		public void setList(ArrayList<InvestmentInfo> list) {
			this.list = list;
		}
		public long getTotal() {
			return total;
		}
		public void setTotal(long total) {
			this.total = total;
		}
	}
	
}
