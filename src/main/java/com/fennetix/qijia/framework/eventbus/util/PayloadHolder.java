/*
 * Lets an object carry one arbitrary value, read and replaced freely.
 */
package com.fennetix.qijia.framework.eventbus.util;

public interface PayloadHolder {
	public Object getPayload();

	public void setPayload(Object payload);
}
