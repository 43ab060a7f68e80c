package com.fennetix.qijia.business.qijia.bean;

/**
 * One name and value pair of an authentication record.
 */
public class AuthenticationItemInfo {

	/**
	 * Both are kept as text; value is not parsed here.
	 */
	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
