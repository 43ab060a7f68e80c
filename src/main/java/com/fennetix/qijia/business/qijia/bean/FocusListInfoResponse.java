/*
 * Extends BaseResponse with a body holding a list of FocusInfo items plus a nextDay String that is
 * returned as given.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class FocusListInfoResponse extends BaseResponse{

	private static final long serialVersionUID = 18536366773835896L;

	private FocusListInfoResponseBody data;

	public FocusListInfoResponseBody getData() {
		return data;
	}

	public void setData(FocusListInfoResponseBody data) {
		this.data = data;
	}
	
	/**
	 * As a non-static inner class, each body keeps a reference to its enclosing response and can
	 * only be constructed through one, as in response.new FocusListInfoResponseBody().
	 */
	public class FocusListInfoResponseBody implements Serializable{
		
		private ArrayList<FocusInfo> list;
		private String nextDay;

		public ArrayList<FocusInfo> getList() {
			return list;
		}

		public void setList(ArrayList<FocusInfo> list) {
			this.list = list;
		}

		public String getNextDay() {
			return nextDay;
		}

		public void setNextDay(String nextDay) {
			this.nextDay = nextDay;
		}
	}
	

}
