/*
 * Carries a list of HomeTagResponseBody records, each a Serializable holder of two strings and two
 * ints passed through plain setters and getters.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class HomeTagResponse extends BaseResponse {
	
	private List<HomeTagResponseBody> data;

	public List<HomeTagResponseBody> getData() {
		return data;
	}

	public void setData(List<HomeTagResponseBody> data) {
		this.data = data;
	}

	public static class HomeTagResponseBody implements Serializable {

		private static final long serialVersionUID = 1L;

		private String tagId;
		/**
		 * type and state are ints and read as 0 until set, so an unset record can't be told apart
		 * from one whose values really are 0.
		 */
		private int type;
		private String tagName;
		private int state;

		public void setTagId(String tagId) {
			this.tagId = tagId;
		}

		public void setType(int type) {
			this.type = type;
		}

		public void setTagName(String tagName) {
			this.tagName = tagName;
		}

		public void setState(int state) {
			this.state = state;
		}

		public String getTagId() {
			return tagId;
		}

		public int getType() {
			return type;
		}

		public String getTagName() {
			return tagName;
		}

		public int getState() {
			return state;
		}

	}

}
