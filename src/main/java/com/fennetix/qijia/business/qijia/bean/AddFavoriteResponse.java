package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.io.Serializable;

/**
 * Answer to adding a company to the followed list; data.id is the new collect id.
 */
public class AddFavoriteResponse extends BaseResponse {

	/**
	 * Null until set; read the id only after checking data.
	 */
	private AddFavoriteResponseBody data;

	public AddFavoriteResponseBody getData() {
		return data;
	}

	public void setData(AddFavoriteResponseBody data) {
		this.data = data;
	}

	public static class AddFavoriteResponseBody implements Serializable {

		private static final long serialVersionUID = 1L;

		private String id;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}
	}
}
