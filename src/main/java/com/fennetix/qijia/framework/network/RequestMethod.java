package com.fennetix.qijia.framework.network;

/**
 * 接口的请求方式
 */
public enum RequestMethod {
	/**
	 * Only these two methods exist; no other HTTP method can be expressed.
	 */
	GET, POST
}
