/*
 * Wraps one IknowResponseBody, which pairs an ArrayList of CardInfoNew with a long total.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.util.ArrayList;

public class IknowResponse  extends BaseResponse {
	
	private IknowResponseBody data;

	public IknowResponseBody getData() {
		return data;
	}

	public void setData(IknowResponseBody data) {
		this.data = data;
	}
	
	public static class IknowResponseBody{
		private ArrayList<CardInfoNew> list;
		/**
		 * A long that reads as 0 until set. Nothing here computes it from list, so it may differ
		 * from list.size().
		 */
		private long total;
		public ArrayList<CardInfoNew> getList() {
			return list;
		}
		public void setList(ArrayList<CardInfoNew> list) {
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
