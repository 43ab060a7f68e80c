package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.util.ArrayList;

/**
 * The list of cities (provinces) to search in.
 */
public class CityListResponse extends BaseResponse {

	/**
	 * Null until set; check it before iterating.
	 */
	private ArrayList<CityModel> data;

	public ArrayList<CityModel> getData() {
		return data;
	}

	public void setData(ArrayList<CityModel> data) {
		this.data = data;
	}
}
