/*
 * The data body of this response holds a list of ZoneData in its datas field. The body is
 * Serializable with a fixed id, so it can be stored or passed as a serialized object.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class ZoneDataResponse extends BaseResponse {

	private ZoneDataResponseBody data;

	public ZoneDataResponseBody getData() {
		return data;
	}

	public void setData(ZoneDataResponseBody data) {
		this.data = data;
	}

	public static class ZoneDataResponseBody implements Serializable {

		/**
		 * generated serialid
		 */
		private static final long serialVersionUID = -4907501720829425625L;
		/**
		 * Stays null until setDatas runs, so code that iterates it needs a null check.
		 */
		private ArrayList<ZoneData> datas;

		public ArrayList<ZoneData> getDatas() {
			return datas;
		}

		public void setDatas(ArrayList<ZoneData> datas) {
			this.datas = datas;
		}
	}

}
