/*
 * Carries one record of ten string fields and returns them through toString; it has no logic
 * beyond storing values. Each field is public and also has a getter and setter, so callers can
 * read or write it either way with the same effect. Dates and the registration number are kept as
 * raw text, with no parsing or format check.
 */
package com.fennetix.qijia.business.qijia.bean;

import java.io.Serializable;

public class WorkCopyRight implements Serializable {
	/**
	 * No constructor fills any field, so each one starts null and stays null until it is assigned.
	 */
	public String id;
	public String lcid;
	public String entname;
	public String fzp_regnumber;
	public String fzp_regdate;
	public String fzp_zuopintype;
	public String fzp_zuopinname;
	public String fzp_owner;
	public String fzp_createdate;
	public String fzp_firstdate;
	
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
		// Joins every field in declaration order. A null field prints as the text null rather than
		// raising an error, so toString works on a partly filled object.
		return "WorkCopyRight [id=" + id + ", lcid=" + lcid + ", entname="
				+ entname + ", fzp_regnumber=" + fzp_regnumber
				+ ", fzp_regdate=" + fzp_regdate + ", fzp_zuopintype="
				+ fzp_zuopintype + ", fzp_zuopinname=" + fzp_zuopinname
				+ ", fzp_owner=" + fzp_owner + ", fzp_createdate="
				+ fzp_createdate + ", fzp_firstdate=" + fzp_firstdate + "]";
	}
	
	
}
