/*
 * Holds the same ten string fields as WorkCopyRight, but they are private and reached only through
 * getters and setters, and there is no toString. It is the element type of the list body in
 * WorkCopyrightListResponse and the payload of WorkCopyrightDetailResponse, so a field change here
 * reaches both responses.
 */
package com.fennetix.qijia.business.qijia.bean;

import java.io.Serializable;

public class WorkCopyRightInfo implements Serializable {
	/**
	 * Java serialization checks this id when it reads an instance back. Changing it makes earlier
	 * serialized instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -7659384980447777805L;
	/**
	 * Every field starts null and stays null until its setter runs.
	 */
	private String id ;
	private String lcid;
	private String entname;
	private String fzp_zuopinname;
	private String fzp_regnumber;
	private String fzp_regdate;
	private String fzp_zuopintype;
	private String fzp_owner;
	private String fzp_createdate;
	private String fzp_firstdate;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getFzp_zuopinname() {
		return fzp_zuopinname;
	}
	public void setFzp_zuopinname(String fzp_zuopinname) {
		this.fzp_zuopinname = fzp_zuopinname;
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
	
}
