package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.util.List;

/**
 * The list of annual reports of a company.
 */
public class NianbaoListResponse extends BaseResponse {

	/**
	 * data is the list itself, with no paging wrapper, so every report comes in one answer.
	 */
	private List<Nianbao> data;

	public List<Nianbao> getData() {
		return data;
	}

	public void setData(List<Nianbao> data) {
		this.data = data;
	}

	public static class Nianbao {

		private String ancheid;
		private String ancheyear;
		/**
		 * The date comes as text, and ancheyear is a string too, not a number.
		 */
		private String anchedate_str;

		public String getAncheid() {
			return ancheid;
		}

		public void setAncheid(String ancheid) {
			this.ancheid = ancheid;
		}

		public String getAncheyear() {
			return ancheyear;
		}

		public void setAncheyear(String ancheyear) {
			this.ancheyear = ancheyear;
		}

		public String getAnchedate_str() {
			return anchedate_str;
		}

		public void setAnchedate_str(String anchedate_str) {
			this.anchedate_str = anchedate_str;
		}
	}
}
