/*
 * Wraps a list of PatentFlInfo records and a total count inside the inherited response envelope.
 * total is a long kept separate from the list, so it need not equal the list size and reads 0 when
 * unset. The list stays null until set.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description:专利法律状态响应报文<br/>
 */
public class PatentFlResponse extends BaseResponse {

	private PatentFlResponseBody data;

	public PatentFlResponseBody getData() {
		return data;
	}

	public void setData(PatentFlResponseBody data) {
		this.data = data;
	}

	public static class PatentFlResponseBody implements Serializable {
		private static final long serialVersionUID = 4284149800404303516L;

		/**
		 * Declared as ArrayList rather than List, so setList accepts only ArrayList instances.
		 * getList returns the stored list itself, not a copy.
		 */
		private ArrayList<PatentFlInfo> list;

		private long total;

		public ArrayList<PatentFlInfo> getList() {
			return list;
		}

		public void setList(ArrayList<PatentFlInfo> list) {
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
