/*
 * Holds fourteen String values behind getters and setters that store and return them unchanged: an
 * id, an lcid and twelve fzl_ prefixed fields. It serves both as the data of JobDetailResponse and
 * as the element type of the list in JobListResponseBody, so adding or renaming a field here
 * changes both payloads.
 */
package com.fennetix.qijia.business.qijia.bean;

import java.io.Serializable;

public class JobInfo implements Serializable {
	
	/**
	 * Fixed serialVersionUID. Keep it when fields change compatibly so that earlier serialized
	 * records still read back, and change it when they no longer can.
	 */
	private static final long serialVersionUID = 1646074286715866588L;
	/**
	 * Every field is a String and reads as null until its setter runs; there are no defaults or
	 * empty-string fallbacks.
	 */
	private String id;
	private String lcid;
	private String fzl_entname;
	private String fzl_zwmc;
	private String fzl_gzjy;
	/**
	 * Like every other field it is a plain String, so sorting or comparing by it compares text,
	 * not parsed values.
	 */
	private String fzl_fbdate;
	private String fzl_zdxl;
	private String fzl_gljy;
	private String fzl_gzxz;
	private String fzl_zprs;
	private String fzl_zwyx;
	private String fzl_zwlb;
	private String fzl_gzdd;
	private String fzl_zwms;
	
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
	public String getFzl_entname() {
		return fzl_entname;
	}
	public void setFzl_entname(String fzl_entname) {
		this.fzl_entname = fzl_entname;
	}
	public String getFzl_zwmc() {
		return fzl_zwmc;
	}
	public void setFzl_zwmc(String fzl_zwmc) {
		this.fzl_zwmc = fzl_zwmc;
	}
	public String getFzl_gzjy() {
		return fzl_gzjy;
	}
	public void setFzl_gzjy(String fzl_gzjy) {
		this.fzl_gzjy = fzl_gzjy;
	}
	public String getFzl_fbdate() {
		return fzl_fbdate;
	}
	public void setFzl_fbdate(String fzl_fbdate) {
		this.fzl_fbdate = fzl_fbdate;
	}
	public String getFzl_zdxl() {
		return fzl_zdxl;
	}
	public void setFzl_zdxl(String fzl_zdxl) {
		this.fzl_zdxl = fzl_zdxl;
	}
	public String getFzl_gljy() {
		return fzl_gljy;
	}
	public void setFzl_gljy(String fzl_gljy) {
		this.fzl_gljy = fzl_gljy;
	}
	public String getFzl_gzxz() {
		return fzl_gzxz;
	}
	public void setFzl_gzxz(String fzl_gzxz) {
		this.fzl_gzxz = fzl_gzxz;
	}
	public String getFzl_zprs() {
		return fzl_zprs;
	}
	public void setFzl_zprs(String fzl_zprs) {
		this.fzl_zprs = fzl_zprs;
	}
	public String getFzl_zwyx() {
		return fzl_zwyx;
	}
	public void setFzl_zwyx(String fzl_zwyx) {
		this.fzl_zwyx = fzl_zwyx;
	}
	public String getFzl_zwlb() {
		return fzl_zwlb;
	}
	public void setFzl_zwlb(String fzl_zwlb) {
		this.fzl_zwlb = fzl_zwlb;
	}
	public String getFzl_gzdd() {
		return fzl_gzdd;
	}
	public void setFzl_gzdd(String fzl_gzdd) {
		this.fzl_gzdd = fzl_gzdd;
	}
	public String getFzl_zwms() {
		return fzl_zwms;
	}
	public void setFzl_zwms(String fzl_zwms) {
		this.fzl_zwms = fzl_zwms;
	}
	
}
