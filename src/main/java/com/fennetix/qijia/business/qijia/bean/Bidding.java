/*
 * Serializable record of one bidding entry held as twenty-one String fields, each with a getter
 * and setter that pass the value through unchanged, plus a toString that prints them all. Dates,
 * counts and codes stay text here, so any parsing, formatting or range checking happens in the
 * code that reads them. It shares the lcid, fti_title, fti_area and fti_publishdate names with
 * BiddingInfo, but the two are unrelated types.
 */
package com.fennetix.qijia.business.qijia.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure; adding, removing
 * or renaming members changes it and stops instances serialized before the change from being read
 * back.
 */
public class Bidding implements Serializable {
	private String fti_title;
	private String fti_ggtype;
	private String fti_bxqy;
	private String fti_classname;
	private String fti_projectname;
	/**
	 * fti_publicdate and fti_publishdate are separate fields; setting one leaves the other
	 * untouched, so callers must read whichever one the data source filled.
	 */
	private String fti_publicdate;
	private String fti_projectnum;
	private String fti_product;
	/**
	 * Held as a String, so a value such as "12" must be parsed before any arithmetic.
	 */
	private String fti_count;
	private String fti_deliverydate;
	private String fti_startdate;
	private String fti_enddate;
	private String fti_puragent;
	private String fti_area;
	private String fti_publishdate;
	private String fti_content;
	/**
	 * Unlike the other fields, lcid has no fti_ prefix, so its accessors are getLcid and setLcid.
	 */
	private String lcid;
	private String fti_fclasscode;//分类code
	private String fti_fclassname;
	private String fti_entname;
	private String fti_areacode;
	
	/**
	 * Each accessor pair only copies the reference, with no trimming or null checks.
	 */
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
	public String getLcid() {
		return lcid;
	}
	public void setLcid(String lcid) {
		this.lcid = lcid;
	}
	public String getFti_fclasscode() {
		return fti_fclasscode;
	}
	public void setFti_fclasscode(String fti_fclasscode) {
		this.fti_fclasscode = fti_fclasscode;
	}
	public String getFti_fclassname() {
		return fti_fclassname;
	}
	public void setFti_fclassname(String fti_fclassname) {
		this.fti_fclassname = fti_fclassname;
	}
	public String getFti_entname() {
		return fti_entname;
	}
	public void setFti_entname(String fti_entname) {
		this.fti_entname = fti_entname;
	}
	public String getFti_areacode() {
		return fti_areacode;
	}
	public void setFti_areacode(String fti_areacode) {
		this.fti_areacode = fti_areacode;
	}
	/**
	 * Concatenates all twenty-one fields in declaration order; null fields print as the text null,
	 * and fti_content is included in full, so the output grows with the content length.
	 */
	@Override
	public String toString() {
		return "Bidding [fti_title=" + fti_title + ", fti_ggtype="
				+ fti_ggtype + ", fti_bxqy=" + fti_bxqy + ", fti_classname="
				+ fti_classname + ", fti_projectname=" + fti_projectname
				+ ", fti_publicdate=" + fti_publicdate + ", fti_projectnum="
				+ fti_projectnum + ", fti_product=" + fti_product
				+ ", fti_count=" + fti_count + ", fti_deliverydate="
				+ fti_deliverydate + ", fti_startdate=" + fti_startdate
				+ ", fti_enddate=" + fti_enddate + ", fti_puragent="
				+ fti_puragent + ", fti_area=" + fti_area
				+ ", fti_publishdate=" + fti_publishdate + ", fti_content="
				+ fti_content + ", lcid=" + lcid + ", fti_fclasscode="
				+ fti_fclasscode + ", fti_fclassname=" + fti_fclassname
				+ ", fti_entname=" + fti_entname + ", fti_areacode="
				+ fti_areacode + "]";
	}

	
}
