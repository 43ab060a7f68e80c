/*
 * Typed reply whose data is a nested body holding one list of SimpleCompnayInfo entries and a
 * separate total count.
 */
package com.fennetix.qijia.business.attentioncompany.bean;

import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class AttentionCompanyResponse extends BaseResponse {

	private static final long serialVersionUID = -438329180362300160L;

	private AttentionCompanyResponseBody data;

	public AttentionCompanyResponseBody getData() {
		return data;
	}

	public void setData(AttentionCompanyResponseBody data) {
		this.data = data;
	}
	
	/**
	 * Static nested class, so it can be built and serialized without an outer response; total is a
	 * long that defaults to 0, and nothing here keeps it equal to list.size().
	 */
	public static class AttentionCompanyResponseBody implements Serializable {
		
		private static final long serialVersionUID = 7787650664323843450L;
		private ArrayList<SimpleCompnayInfo> list;
		private long total;
		public ArrayList<SimpleCompnayInfo> getList() {
			return list;
		}
		public void setList(ArrayList<SimpleCompnayInfo> list) {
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
