/*
 * Holds eleven String fields, namely id, lcid and nine frj_ fields, each with a getter and setter,
 * plus a toString. It does no parsing or validation and defines no equals or hashCode, so
 * instances compare by identity. It is Serializable without a declared serialVersionUID, so
 * changing the field set changes the computed stream id.
 */
package com.fennetix.qijia.business.attentioncompany.bean;

import java.io.Serializable;

public class FProSoftwareCopyright implements Serializable {
	/**
	 * id is stored and exposed like the other fields but is left out of the toString output.
	 */
	private String id;
	/**
	 * lcid has no prefix, unlike the frj_ fields, and its accessors follow it as getLcid and
	 * setLcid.
	 */
	private String lcid;
	// 登记号
	private String frj_regnumber;
	// 发证类号
	private String frj_classnumber;
	// 发证类别
	private String frj_classname;
	// 软件名称
	private String frj_softname;
	// 软件简称
	private String frj_softrefname;
	// 版本号
	private String frj_version;
	// 著作权人
	private String frj_owner;
	// 发证日期
	private String frj_firstdate;
	// 登记日期
	private String frj_regdate;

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

	public String getFrj_regnumber() {
		return frj_regnumber;
	}

	public void setFrj_regnumber(String frj_regnumber) {
		this.frj_regnumber = frj_regnumber;
	}

	public String getFrj_classnumber() {
		return frj_classnumber;
	}

	public void setFrj_classnumber(String frj_classnumber) {
		this.frj_classnumber = frj_classnumber;
	}

	public String getFrj_classname() {
		return frj_classname;
	}

	public void setFrj_classname(String frj_classname) {
		this.frj_classname = frj_classname;
	}

	public String getFrj_softname() {
		return frj_softname;
	}

	public void setFrj_softname(String frj_softname) {
		this.frj_softname = frj_softname;
	}

	public String getFrj_softrefname() {
		return frj_softrefname;
	}

	public void setFrj_softrefname(String frj_softrefname) {
		this.frj_softrefname = frj_softrefname;
	}

	public String getFrj_version() {
		return frj_version;
	}

	public void setFrj_version(String frj_version) {
		this.frj_version = frj_version;
	}

	public String getFrj_owner() {
		return frj_owner;
	}

	public void setFrj_owner(String frj_owner) {
		this.frj_owner = frj_owner;
	}

	/**
	 * Both date fields are plain strings, so no format is imposed, and frj_firstdate and
	 * frj_regdate are never compared or ordered here.
	 */
	public String getFrj_firstdate() {
		return frj_firstdate;
	}

	public void setFrj_firstdate(String frj_firstdate) {
		this.frj_firstdate = frj_firstdate;
	}

	public String getFrj_regdate() {
		return frj_regdate;
	}

	public void setFrj_regdate(String frj_regdate) {
		this.frj_regdate = frj_regdate;
	}

	@Override
	public String toString() {
		// Prints lcid and the nine frj_ fields but skips id, and null values appear as the text
		// null.
		return "FProSoftwareCopyright [lcid=" + lcid 
				+ ", frj_regnumber=" + frj_regnumber + ", frj_classnumber="
				+ frj_classnumber + ", frj_classname=" + frj_classname
				+ ", frj_softname=" + frj_softname + ", frj_softrefname="
				+ frj_softrefname + ", frj_version=" + frj_version
				+ ", frj_owner=" + frj_owner + ", frj_firstdate="
				+ frj_firstdate + ", frj_regdate=" + frj_regdate  + "]";
	}

}
