/*
 * The data of this response is a body that holds a list of WorkCopyRightInfo records and a
 * separate total count.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.util.ArrayList;

public class WorkCopyrightListResponse extends BaseResponse{
	private static final long serialVersionUID = -3899979481124696889L;
	
	private WorkCopyrightListResponseBody data;

	public WorkCopyrightListResponseBody getData() {
		return data;
	}

	public void setData(WorkCopyrightListResponseBody data) {
		this.data = data;
	}

	public static class WorkCopyrightListResponseBody {
		private ArrayList<WorkCopyRightInfo> list ;
		/**
		 * Total is stored apart from list, so it need not equal list.size(). When never set, total
		 * defaults to 0 and list stays null.
		 */
		private long total;
		
		public ArrayList<WorkCopyRightInfo> getList() {
			return list;
		}
		public void setList(ArrayList<WorkCopyRightInfo> list) {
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
