package com.fennetix.qijia.business.qijia.bean;

/**
 * A brand shown on the home page; a company, so a tap opens its detail.
 */
public class BrandInfo extends SimpleCompnayInfo {

	/**
	 * A name of its own, besides what SimpleCompnayInfo holds.
	 */
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
