package com.fennetix.qijia.business.qijia.bean;

/**
 * A city (province) to search in: area code, name and pinyin short form.
 */
public class CityModel {

	/**
	 * All three are strings, so area_code keeps any leading zeros as received.
	 */
	private String area_code;
	private String cityName;
	private String cityShort;

	public String getArea_code() {
		return area_code;
	}

	public void setArea_code(String area_code) {
		this.area_code = area_code;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityShort() {
		return cityShort;
	}

	public void setCityShort(String cityShort) {
		this.cityShort = cityShort;
	}
}
