/*
 * Carries a list of HyResponseBody records, each holding an int id, a name and an int flag, plus a
 * toString that prints all three.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class HyResponse extends BaseResponse {

	private List<HyResponseBody> data;

	public List<HyResponseBody> getData() {
		return data;
	}

	public void setData(List<HyResponseBody> data) {
		this.data = data;
	}

	public static class HyResponseBody implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * Package-private fields, so classes in this package can read and write them without going
		 * through the accessors.
		 */
		int hyId;
		String hyName;
		int isAttended;

		public int getHyId() {
			return hyId;
		}

		public void setHyId(int hyId) {
			this.hyId = hyId;
		}

		public String getHyName() {
			return hyName;
		}

		public void setHyName(String hyName) {
			this.hyName = hyName;
		}

		public int getIsAttended() {
			return isAttended;
		}

		public void setIsAttended(int isAttended) {
			this.isAttended = isAttended;
		}

		@Override
		public String toString() {
			// String concatenation prints an unset hyName as null and unset ints as 0.
			return "HyResponseBody [hyId=" + hyId + ", hyName=" + hyName
					+ ", isAttended=" + isAttended + "]";
		}

	}

}
