/*
 * Holds one legal-status record of a patent as four Strings, each returned exactly as set. The
 * class implements Serializable but declares no serialVersionUID, so the runtime derives one from
 * the class shape, and any field change alters it.
 */
package com.fennetix.qijia.business.qijia.bean;

import java.io.Serializable;

/**
 * Description:专利法律信息 <br/>
 */
public class PatentFlInfo implements Serializable {

	/**
	 * 非正常专利号
	 */
	private String ffl_sqh;

	/**
	 * 非正常状态
	 */
	private String ffl_flzt;

	/**
	 * 非正常状态公告日
	 */
	private String ffl_flztggr;

	private String rn;

	public String getFfl_sqh() {
		return ffl_sqh;
	}

	public void setFfl_sqh(String ffl_sqh) {
		this.ffl_sqh = ffl_sqh;
	}

	public String getFfl_flzt() {
		return ffl_flzt;
	}

	public void setFfl_flzt(String ffl_flzt) {
		this.ffl_flzt = ffl_flzt;
	}

	public String getFfl_flztggr() {
		return ffl_flztggr;
	}

	public void setFfl_flztggr(String ffl_flztggr) {
		this.ffl_flztggr = ffl_flztggr;
	}

	public String getRn() {
		return rn;
	}

	public void setRn(String rn) {
		this.rn = rn;
	}

}
