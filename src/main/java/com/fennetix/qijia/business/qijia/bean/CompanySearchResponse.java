package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.util.ArrayList;

/**
 * A page of companies found by a search.
 */
public class CompanySearchResponse extends BaseResponse {

	private CompanySearchResponseBody data;

	public CompanySearchResponseBody getData() {
		return data;
	}

	public void setData(CompanySearchResponseBody data) {
		this.data = data;
	}

	public static class CompanySearchResponseBody {

		private ArrayList<SimpleCompnayInfo> list;
		/**
		 * total is a long and totalPages an int; both come from the server, neither is derived
		 * from the list size.
		 */
		private long total;
		private int totalPages;
		/**
		 * Kept as the server's text; nothing here parses it.
		 */
		private String date;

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

		public int getTotalPages() {
			return totalPages;
		}

		public void setTotalPages(int totalPages) {
			this.totalPages = totalPages;
		}

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}
	}
}
