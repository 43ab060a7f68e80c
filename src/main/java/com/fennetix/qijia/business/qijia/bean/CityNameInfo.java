package com.fennetix.qijia.business.qijia.bean;

/**
 * A city tag on the home page: display name and short name.
 */
public class CityNameInfo {

	private String name;
	private String sname;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSname() {
		return sname;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}
}
