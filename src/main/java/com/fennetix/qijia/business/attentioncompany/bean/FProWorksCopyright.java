/*
 * Holds ten String fields, namely id, lcid, entname and seven fzp_ fields, each with a getter and
 * setter, plus a toString. It is a Serializable bean with no validation, no conversion and no
 * equals or hashCode, so equality is by identity.
 */
package com.fennetix.qijia.business.attentioncompany.bean;

import java.io.Serializable;

/**
 * 作品著作权登记
 * 
 */
public class FProWorksCopyright implements Serializable {
	/**
	 * Unlike the toString of FProSoftwareCopyright, the toString here includes id, so the printed
	 * form carries the record's identifier.
	 */
	private String id;
	private String lcid;
	// 企业名称
	private String entname;
	// 登记号
	private String fzp_regnumber;
	// 登记日期
	private String fzp_regdate;
	// 作品类型
	private String fzp_zuopintype;
	// 作品名称
	private String fzp_zuopinname;
	// 著作权人
	private String fzp_owner;
	// 创作日期
	private String fzp_createdate;
	// 发表日期
	private String fzp_firstdate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLcid() {
		return lcid;
	}

	public void setLcid(String lcid) {
		this.lcid = lcid;
	}

	/**
	 * entname is a standalone string, and setting it does not affect lcid or any other field.
	 */
	public String getEntname() {
		return entname;
	}

	public void setEntname(String entname) {
		this.entname = entname;
	}

	public String getFzp_regnumber() {
		return fzp_regnumber;
	}

	public void setFzp_regnumber(String fzp_regnumber) {
		this.fzp_regnumber = fzp_regnumber;
	}

	public String getFzp_regdate() {
		return fzp_regdate;
	}

	public void setFzp_regdate(String fzp_regdate) {
		this.fzp_regdate = fzp_regdate;
	}

	public String getFzp_zuopintype() {
		return fzp_zuopintype;
	}

	public void setFzp_zuopintype(String fzp_zuopintype) {
		this.fzp_zuopintype = fzp_zuopintype;
	}

	public String getFzp_zuopinname() {
		return fzp_zuopinname;
	}

	public void setFzp_zuopinname(String fzp_zuopinname) {
		this.fzp_zuopinname = fzp_zuopinname;
	}

	public String getFzp_owner() {
		return fzp_owner;
	}

	public void setFzp_owner(String fzp_owner) {
		this.fzp_owner = fzp_owner;
	}

	/**
	 * fzp_createdate and fzp_firstdate are both plain strings, so nothing checks that one precedes
	 * the other or that either parses as a date.
	 */
	public String getFzp_createdate() {
		return fzp_createdate;
	}

	public void setFzp_createdate(String fzp_createdate) {
		this.fzp_createdate = fzp_createdate;
	}

	public String getFzp_firstdate() {
		return fzp_firstdate;
	}

	public void setFzp_firstdate(String fzp_firstdate) {
		this.fzp_firstdate = fzp_firstdate;
	}

	@Override
	public String toString() {
		// All ten fields print in declaration order, and null values show as the text null.
		return "FProWorksCopyright [id=" + id + ", lcid=" + lcid
				+ ", entname=" + entname + ", fzp_regnumber=" + fzp_regnumber
				+ ", fzp_regdate=" + fzp_regdate + ", fzp_zuopintype="
				+ fzp_zuopintype + ", fzp_zuopinname=" + fzp_zuopinname
				+ ", fzp_owner=" + fzp_owner + ", fzp_createdate="
				+ fzp_createdate + ", fzp_firstdate=" + fzp_firstdate + "]";
	}

}
