package com.fennetix.qijia.business.qijia.bean;

import java.io.Serializable;

public class CopyrightInfo implements Serializable {

	private static final long serialVersionUID = -8641179952623807876L;

	/**
	 * lcid and id are independent Strings; nothing here links them or checks that either is set.
	 */
	private String lcid;
	
	private String frj_regnumber;
	
	private String frj_classnumber;
	
	private String frj_classname;
	
	private String frj_softname;
	
	private String frj_softrefname;
	
	private String frj_version;
	
	private String frj_owner;
	
	/**
	 * Both date fields are kept as raw Strings with no parsing or format check.
	 */
	private String frj_firstdate;
	
	private String frj_regdate;
	
	private String id;

	public void setLcid(String lcid) {
		this.lcid = lcid;
	}

	public String getLcid() {
		return lcid;
	}

	public void setFrj_regnumber(String frj_regnumber) {
		this.frj_regnumber = frj_regnumber;
	}

	public String getFrj_regnumber() {
		return frj_regnumber;
	}

	public void setFrj_classnumber(String frj_classnumber) {
		this.frj_classnumber = frj_classnumber;
	}

	public String getFrj_classnumber() {
		return frj_classnumber;
	}

	public void setFrj_classname(String frj_classname) {
		this.frj_classname = frj_classname;
	}

	public String getFrj_classname() {
		return frj_classname;
	}

	public void setFrj_softname(String frj_softname) {
		this.frj_softname = frj_softname;
	}

	public String getFrj_softname() {
		return frj_softname;
	}

	public void setFrj_softrefname(String frj_softrefname) {
		this.frj_softrefname = frj_softrefname;
	}

	public String getFrj_softrefname() {
		return frj_softrefname;
	}

	public void setFrj_version(String frj_version) {
		this.frj_version = frj_version;
	}

	public String getFrj_version() {
		return frj_version;
	}

	public void setFrj_owner(String frj_owner) {
		this.frj_owner = frj_owner;
	}

	public String getFrj_owner() {
		return frj_owner;
	}

	public void setFrj_firstdate(String frj_firstdate) {
		this.frj_firstdate = frj_firstdate;
	}

	public String getFrj_firstdate() {
		return frj_firstdate;
	}

	public void setFrj_regdate(String frj_regdate) {
		this.frj_regdate = frj_regdate;
	}

	public String getFrj_regdate() {
		return frj_regdate;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
	
}
