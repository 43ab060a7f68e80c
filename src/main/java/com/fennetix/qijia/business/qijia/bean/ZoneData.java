package com.fennetix.qijia.business.qijia.bean;

import java.io.Serializable;

/**
 * One zone entry of ZoneDataResponse.
 */
public class ZoneData implements Serializable {

	/**
	 * Fixed so the serialized form stays stable while the class has no fields.
	 */
	private static final long serialVersionUID = 1L;
}
