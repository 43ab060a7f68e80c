package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.util.ArrayList;

public class CopyrightListResponse extends BaseResponse {

	private static final long serialVersionUID = -3899979481124696889L;

	private CopyrightListResponseBody data;

	public CopyrightListResponseBody getData() {
		return data;
	}

	public void setData(CopyrightListResponseBody data) {
		this.data = data;
	}
	
	public static class CopyrightListResponseBody{
		
		private ArrayList<CopyrightInfo> list;
		
		/**
		 * total is set separately from list, so it can exceed list.size() and nothing here keeps
		 * the two in step; it stays 0 when never set.
		 */
		private long total;

		public ArrayList<CopyrightInfo> getList() {
			return list;
		}

		public void setList(ArrayList<CopyrightInfo> list) {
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
