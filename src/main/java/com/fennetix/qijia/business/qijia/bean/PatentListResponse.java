/*
 * Wraps a page of patent results: the inherited BaseResponse part plus a data body holding a total
 * count and an ArrayList of PatentInfo.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.util.ArrayList;

public class PatentListResponse extends BaseResponse {

	private static final long serialVersionUID = -3899979481124696889L;

	private PatentListResponseBody data;


	public PatentListResponseBody getData() {
		return data;
	}


	public void setData(PatentListResponseBody data) {
		this.data = data;
	}


	public static class PatentListResponseBody {
		/**
		 * This count is kept apart from list and never checked against it, so it may differ from
		 * list.size(). The list itself stays null until set.
		 */
		private long total;
		private ArrayList<PatentInfo> list;

		public ArrayList<PatentInfo> getList() {
			return list;
		}

		public void setList(ArrayList<PatentInfo> list) {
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
