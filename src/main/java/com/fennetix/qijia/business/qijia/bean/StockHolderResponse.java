/*
 * Wraps a shareholder list reply: the body pairs an ArrayList of StockHodler rows with a long
 * total.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.util.ArrayList;

public class StockHolderResponse extends BaseResponse {

	private static final long serialVersionUID = -3899979481124696889L;

	/**
	 * data
	 */
	private StockHolderResponseBody data;

	public StockHolderResponseBody getData() {
		return data;
	}

	public void setData(StockHolderResponseBody data) {
		this.data = data;
	}

	public static class StockHolderResponseBody {
		/**
		 * list
		 */
		private ArrayList<StockHodler> list;
		/**
		 * A long, so it reads as 0 when never set, while the list stays null until setList is
		 * called.
		 */
		private long total;

		public ArrayList<StockHodler> getList() {
			return list;
		}

		public void setList(ArrayList<StockHodler> list) {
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
