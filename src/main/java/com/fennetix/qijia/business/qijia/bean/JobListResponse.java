/*
 * Wraps one JobListResponseBody, an ArrayList of JobInfo plus a long total that is set
 * independently of the list's size.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.util.ArrayList;

public class JobListResponse  extends BaseResponse {
	
	private static final long serialVersionUID = -3899979481124696889L;

	private JobListResponseBody data;

	public JobListResponseBody getData() {
		return data;
	}

	public void setData(JobListResponseBody data) {
		this.data = data;
	}
	
	/**
	 * Static nested, so it needs no enclosing instance; total reads as 0 until setTotal runs.
	 */
	public static class JobListResponseBody{
		private ArrayList<JobInfo> list;
		private long total;

		public ArrayList<JobInfo> getList() {
			return list;
		}

		public void setList(ArrayList<JobInfo> list) {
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
