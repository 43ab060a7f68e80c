/*
 * Holds one mark registration record as 15 text fields, each with a getter and setter, and no
 * other behaviour. All values, dates included, are stored as given with no parsing or checks, and
 * an unset field reads back as null. The accessors are sorted by name, not by field order. There
 * is no toString, so printing an instance shows only the default class name and hash.
 */
package com.fennetix.qijia.business.qijia.bean;

import java.io.Serializable;

public class RegisterLogoByDate implements Serializable {
	/**
	 * The version is declared explicitly, so the serialized form keeps its version when members
	 * are added, and new fields read back as null from older data.
	 */
	private static final long serialVersionUID = -5809782578272943999L;

	private String markname;// 商标名称
	private String markcode;// 该商标用于那一类商品或服务
	/**
	 * typed_name and type_name (below) are two separate fields whose names differ by one letter.
	 * Each has its own accessor pair, so setting one leaves the other unchanged.
	 */
	private String typed_name;
	private String id;
	private String appperson;// 申请人
	private String markImg;// 商标介绍
	private String begindate;// 初审日期
	private String uniontypecode;
	private String type_name;// Union类型名称
	/**
	 * markcode_key is independent of markcode, and nothing keeps the two in step.
	 */
	private String markcode_key;
	private String zipcode;
	private String typedetail;
	private String enddate;// 注册公告日期
	private String agentName;// 代理机构名称
	private String appdate;// 申请日期

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public String getAppdate() {
		return appdate;
	}

	public void setAppdate(String appdate) {
		this.appdate = appdate;
	}

	public String getAppperson() {
		return appperson;
	}

	public void setAppperson(String appperson) {
		this.appperson = appperson;
	}

	public String getBegindate() {
		return begindate;
	}

	public void setBegindate(String begindate) {
		this.begindate = begindate;
	}

	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMarkImg() {
		return markImg;
	}

	public void setMarkImg(String markImg) {
		this.markImg = markImg;
	}

	public String getMarkcode() {
		return markcode;
	}

	public void setMarkcode(String markcode) {
		this.markcode = markcode;
	}

	public String getMarkcode_key() {
		return markcode_key;
	}

	public void setMarkcode_key(String markcode_key) {
		this.markcode_key = markcode_key;
	}

	public String getMarkname() {
		return markname;
	}

	public void setMarkname(String markname) {
		this.markname = markname;
	}

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public String getTyped_name() {
		return typed_name;
	}

	public void setTyped_name(String typed_name) {
		this.typed_name = typed_name;
	}

	public String getTypedetail() {
		return typedetail;
	}

	public void setTypedetail(String typedetail) {
		this.typedetail = typedetail;
	}

	public String getUniontypecode() {
		return uniontypecode;
	}

	public void setUniontypecode(String uniontypecode) {
		this.uniontypecode = uniontypecode;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	/**
	 * markname:商标名称 markcode:该商标用于那一类商品或服务 id: appperson:申请人 markImg:商标介绍
	 * begindate:初审日期 uniontypecode: type_name:Union类型名称 markcode_key: zipcode:
	 * typedetail: enddate:注册公告日期 agentName:代理机构名称
	 */

}
