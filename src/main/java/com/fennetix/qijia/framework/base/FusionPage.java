/*
 * Serializable holder for a page's name, class name and parameter string, all set through the
 * constructor and changeable through setters.
 */
package com.fennetix.qijia.framework.base;

import java.io.Serializable;

public class FusionPage implements Serializable {

	/**
	 * Fixed value, so serialized copies stay readable as long as the field layout does not change.
	 */
	private static final long serialVersionUID = 4122048711699308920L;

	private String mName;
	private String mClazz;
	private String mParams;

	public FusionPage(String name, String clazzName, String params) {
		this.mName = name;
		this.mClazz = clazzName;
		this.mParams = params;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public String getClazz() {
		return mClazz;
	}

	public void setClazz(String clazz) {
		this.mClazz = clazz;
	}

	public String getParams() {
		return mParams;
	}

	public void setParams(String params) {
		this.mParams = params;
	}
}
