package com.fennetix.qijia.framework.network.bean;

/**
 * 没有 data 的返回，只看 respCode 和 respDesc
 */
public class NoDataResponse extends BaseResponse {

	/**
	 * Each Serializable class declares its own uid; the superclass's value does not carry over.
	 */
	private static final long serialVersionUID = 1L;
}
