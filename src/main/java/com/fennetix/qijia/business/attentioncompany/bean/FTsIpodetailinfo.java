/*
 * Carries one announcement detail record as a mutable bean of seventeen String fields, with plain
 * getters and setters that store and return values unchanged and without validation. Nothing is
 * derived and no call order is needed.
 */
package com.fennetix.qijia.business.attentioncompany.bean;

import java.io.Serializable;

/**
 * 公告详情实体类
 * 
 */
public class FTsIpodetailinfo implements Serializable {
	// 公告编号
	String id;
	/**
	 * Uses default serialization, so the serial version tracks the class shape, and changing the
	 * fields breaks reading instances serialized earlier.
	 */
	private String fti_title;// 公告标题
	private String fti_ggtype;// 公告类别
	private String fti_bxqy;// 报修企业
	private String fti_classname;// 招标情况
	private String fti_projectname;// 项目名称

	/**
	 * fti_publicdate and fti_publishdate are separate fields; setting one leaves the other
	 * unchanged, so a reader must pick which one it uses.
	 */
	private String fti_publicdate;// 公告发布日期
	private String fti_projectnum;// 项目编号
	private String fti_product;// 商品名称
	/**
	 * The count is text, so a value such as "10 sets" is stored as readily as "10"; parse it
	 * before any arithmetic.
	 */
	private String fti_count;// 商品数量
	private String fti_deliverydate;// 交工日期

	/**
	 * Start and end dates are independent strings; nothing checks their format or that fti_enddate
	 * falls after fti_startdate.
	 */
	private String fti_startdate;// 预计开工日期
	private String fti_enddate;// 预计完工日期
	private String fti_puragent;// 采购代理机构
	private String fti_area;// 项目所在地区
	private String fti_publishdate;// 发布日期

	/**
	 * Held as a single String of any length, and toString prints it in full.
	 */
	private String fti_content;// 内容摘要

	/**
	 * id is declared without private, so any class in this package can read or write it directly
	 * and bypass setId; all the other fields are private.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFti_title() {
		return fti_title;
	}

	public void setFti_title(String fti_title) {
		this.fti_title = fti_title;
	}

	public String getFti_ggtype() {
		return fti_ggtype;
	}

	public void setFti_ggtype(String fti_ggtype) {
		this.fti_ggtype = fti_ggtype;
	}

	public String getFti_bxqy() {
		return fti_bxqy;
	}

	public void setFti_bxqy(String fti_bxqy) {
		this.fti_bxqy = fti_bxqy;
	}

	public String getFti_classname() {
		return fti_classname;
	}

	public void setFti_classname(String fti_classname) {
		this.fti_classname = fti_classname;
	}

	public String getFti_projectname() {
		return fti_projectname;
	}

	public void setFti_projectname(String fti_projectname) {
		this.fti_projectname = fti_projectname;
	}

	public String getFti_publicdate() {
		return fti_publicdate;
	}

	public void setFti_publicdate(String fti_publicdate) {
		this.fti_publicdate = fti_publicdate;
	}

	public String getFti_projectnum() {
		return fti_projectnum;
	}

	public void setFti_projectnum(String fti_projectnum) {
		this.fti_projectnum = fti_projectnum;
	}

	public String getFti_product() {
		return fti_product;
	}

	public void setFti_product(String fti_product) {
		this.fti_product = fti_product;
	}

	public String getFti_count() {
		return fti_count;
	}

	public void setFti_count(String fti_count) {
		this.fti_count = fti_count;
	}

	public String getFti_deliverydate() {
		return fti_deliverydate;
	}

	public void setFti_deliverydate(String fti_deliverydate) {
		this.fti_deliverydate = fti_deliverydate;
	}

	public String getFti_startdate() {
		return fti_startdate;
	}

	public void setFti_startdate(String fti_startdate) {
		this.fti_startdate = fti_startdate;
	}

	public String getFti_enddate() {
		return fti_enddate;
	}

	public void setFti_enddate(String fti_enddate) {
		this.fti_enddate = fti_enddate;
	}

	public String getFti_puragent() {
		return fti_puragent;
	}

	public void setFti_puragent(String fti_puragent) {
		this.fti_puragent = fti_puragent;
	}

	public String getFti_area() {
		return fti_area;
	}

	public void setFti_area(String fti_area) {
		this.fti_area = fti_area;
	}

	public String getFti_publishdate() {
		return fti_publishdate;
	}

	public void setFti_publishdate(String fti_publishdate) {
		this.fti_publishdate = fti_publishdate;
	}

	public String getFti_content() {
		return fti_content;
	}

	public void setFti_content(String fti_content) {
		this.fti_content = fti_content;
	}

	/**
	 * Lists the sixteen private fields from fti_title to fti_content but not id, so two records
	 * that differ only in id print identically; null fields appear as null.
	 */
	@Override
	public String toString() {
		return "FTsIpodetailinfo [fti_title=" + fti_title + ", fti_ggtype=" + fti_ggtype + ", fti_bxqy=" + fti_bxqy
				+ ", fti_classname=" + fti_classname + ", fti_projectname=" + fti_projectname + ", fti_publicdate="
				+ fti_publicdate + ", fti_projectnum=" + fti_projectnum + ", fti_product=" + fti_product
				+ ", fti_count=" + fti_count + ", fti_deliverydate=" + fti_deliverydate + ", fti_startdate="
				+ fti_startdate + ", fti_enddate=" + fti_enddate + ", fti_puragent=" + fti_puragent + ", fti_area="
				+ fti_area + ", fti_publishdate=" + fti_publishdate + ", fti_content=" + fti_content + "]";
	}

}
