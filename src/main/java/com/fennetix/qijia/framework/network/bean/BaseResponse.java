package com.fennetix.qijia.framework.network.bean;

import java.io.Serializable;

/**
 * 服务器返回的公共部分：respCode（0 为成功）和 respDesc（说明）
 */
public class BaseResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Left unset, this stays 0, which reads as success.
	 */
	private int respCode;
	private String respDesc;

	public int getRespCode() {
		return respCode;
	}

	public void setRespCode(int respCode) {
		this.respCode = respCode;
	}

	public String getRespDesc() {
		return respDesc;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}
}
