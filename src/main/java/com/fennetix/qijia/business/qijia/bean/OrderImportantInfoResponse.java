/*
 * Wraps a body of four strings, named partner, seller, privatekey and notifyURL, inside the
 * inherited response envelope. The outer field stays null until setData is called. The body is
 * Serializable with a fixed serialVersionUID of 1, and each getter returns exactly what its setter
 * stored, with no trimming or validation.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.io.Serializable;

public class OrderImportantInfoResponse extends BaseResponse {
	private OrderImportantInfoResponseBody data;

	public OrderImportantInfoResponseBody getData() {
		return data;
	}

	public void setData(OrderImportantInfoResponseBody data) {
		this.data = data;
	}

	public static class OrderImportantInfoResponseBody implements Serializable {
		private static final long serialVersionUID = 1L;
		private String partner;
		private String seller;
		private String privatekey;
		private String notifyURL;

		public String getPartner() {
			return partner;
		}

		public void setPartner(String partner) {
			this.partner = partner;
		}

		public String getSeller() {
			return seller;
		}

		public void setSeller(String seller) {
			this.seller = seller;
		}

		public String getPrivatekey() {
			return privatekey;
		}

		public void setPrivatekey(String privatekey) {
			this.privatekey = privatekey;
		}

		public String getNotifyURL() {
			return notifyURL;
		}

		public void setNotifyURL(String notifyURL) {
			this.notifyURL = notifyURL;
		}
	}
}
