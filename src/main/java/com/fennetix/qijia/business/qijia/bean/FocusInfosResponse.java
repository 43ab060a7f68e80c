/*
 * Extends BaseResponse with a body that pairs a list of FocusInfo items with an int total.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.util.ArrayList;

public class FocusInfosResponse extends BaseResponse{

	private static final long serialVersionUID = -1995103895257470745L;

	private FocusInfosResponseBody data;

	public FocusInfosResponseBody getData() {
		return data;
	}

	public void setData(FocusInfosResponseBody data) {
		this.data = data;
	}
	
	public static class FocusInfosResponseBody {
		/**
		 * total is an int set independently of list and defaults to 0; nothing keeps it equal to
		 * list.size().
		 */
		private int total;
		private ArrayList<FocusInfo> list;

		public int getTotal() {
			return total;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		public ArrayList<FocusInfo> getList() {
			return list;
		}

		public void setList(ArrayList<FocusInfo> list) {
			this.list = list;
		}
	}

}
