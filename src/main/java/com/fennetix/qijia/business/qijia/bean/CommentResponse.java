package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.util.ArrayList;

/**
 * A page of comments on a focus item.
 */
public class CommentResponse extends BaseResponse {

	/**
	 * Stays null when the answer has no data field, so read it before touching list or total.
	 */
	private CommentResponseBody data;

	public CommentResponseBody getData() {
		return data;
	}

	public void setData(CommentResponseBody data) {
		this.data = data;
	}

	public static class CommentResponseBody {

		/**
		 * Holds only this page; total is a separate count sent with it, so it may differ from the
		 * list size.
		 */
		private ArrayList<Comment> list;
		private long total;

		public ArrayList<Comment> getList() {
			return list;
		}

		public void setList(ArrayList<Comment> list) {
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
