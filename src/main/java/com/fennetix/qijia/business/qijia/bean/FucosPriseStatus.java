package com.fennetix.qijia.business.qijia.bean;

import java.io.Serializable;

/**
 * Praise state of a focus item: the praise count and whether the user praised it ("1") or not ("0").
 */
public class FucosPriseStatus implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Both fields are strings as sent: count must be parsed before any arithmetic, and status
	 * compared as text.
	 */
	private String count;
	private String status;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
