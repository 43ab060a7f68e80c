/*
 * Carries one record as thirty String fields, an id plus twenty-nine fpp_-prefixed values, each
 * exposed through a plain getter and setter, with a toString for logging. Nothing converts or
 * validates the fields or relates them to one another. Every value is whatever text the caller
 * stored, and an unset field stays null. The class defines no equals or hashCode, so two instances
 * with identical contents are still unequal and hash by identity in collections. It is
 * Serializable with no declared serialVersionUID, so adding or removing a field changes the
 * computed stream id.
 */
package com.fennetix.qijia.business.attentioncompany.bean;

import java.io.Serializable;

public class FProPatentdetailinfo implements  Serializable{
	
	/**
	 * id is kept apart from the fpp_ fields and, unlike them, is left out of toString, so log
	 * output cannot tell two records apart by id.
	 */
	private String id;
	
	/**
	 * All fpp_ fields are Strings, so any numbers they hold are kept as text, and no ordering or
	 * arithmetic is applied to them here.
	 */
	private String fpp_lcid;        
	private String fpp_patentnum;   
	private String fpp_type;        
	private String fpp_sqh;         
	private String fpp_sqr;         
	private String fpp_mc;          
	private String fpp_gkggh;       
	private String fpp_gkggr;       
	private String fpp_zflh;        
	private String fpp_faysqh;      
	private String fpp_flh;         
	private String fpp_bzr;         
	private String fpp_yxq;         
	private String fpp_sqzlqr;      
	private String fpp_dz;          
	private String fpp_fmsjr;       
	private String fpp_gjsq;        
	private String fpp_gjgb;        
	private String fpp_jrgjrq;      
	private String fpp_zldljg;      
	private String fpp_dlr;         
	private String fpp_xxjs;        
	private String fpp_esdate;      
	private String fpp_title;
	private String fpp_typecode;    
	private String fpp_domain;      
	private String fpp_classnum;    
	private String fpp_state;
	private String fpp_flzt;
	/**
	 * Getters return the stored reference and setters replace it. Because String is immutable,
	 * sharing that reference between this bean and the caller cannot let either side change the
	 * other's value.
	 */
	public String getId() {
		return id;
	}
	/**
	 * Accepts null or empty strings without complaint, and no uniqueness is enforced, so two
	 * instances may share one id.
	 */
	public void setId(String id) {
		this.id = id;
	}
	public String getFpp_lcid() {
		return fpp_lcid;
	}
	/**
	 * Like every setter here, this one overwrites the previous value without notifying anyone, so
	 * every holder of this instance sees the new value at once.
	 */
	public void setFpp_lcid(String fpp_lcid) {
		this.fpp_lcid = fpp_lcid;
	}
	public String getFpp_patentnum() {
		return fpp_patentnum;
	}
	public void setFpp_patentnum(String fpp_patentnum) {
		this.fpp_patentnum = fpp_patentnum;
	}
	public String getFpp_type() {
		return fpp_type;
	}
	public void setFpp_type(String fpp_type) {
		this.fpp_type = fpp_type;
	}
	public String getFpp_sqh() {
		return fpp_sqh;
	}
	public void setFpp_sqh(String fpp_sqh) {
		this.fpp_sqh = fpp_sqh;
	}
	public String getFpp_sqr() {
		return fpp_sqr;
	}
	public void setFpp_sqr(String fpp_sqr) {
		this.fpp_sqr = fpp_sqr;
	}
	public String getFpp_mc() {
		return fpp_mc;
	}
	public void setFpp_mc(String fpp_mc) {
		this.fpp_mc = fpp_mc;
	}
	public String getFpp_gkggh() {
		return fpp_gkggh;
	}
	public void setFpp_gkggh(String fpp_gkggh) {
		this.fpp_gkggh = fpp_gkggh;
	}
	public String getFpp_gkggr() {
		return fpp_gkggr;
	}
	public void setFpp_gkggr(String fpp_gkggr) {
		this.fpp_gkggr = fpp_gkggr;
	}
	public String getFpp_zflh() {
		return fpp_zflh;
	}
	public void setFpp_zflh(String fpp_zflh) {
		this.fpp_zflh = fpp_zflh;
	}
	public String getFpp_faysqh() {
		return fpp_faysqh;
	}
	public void setFpp_faysqh(String fpp_faysqh) {
		this.fpp_faysqh = fpp_faysqh;
	}
	public String getFpp_flh() {
		return fpp_flh;
	}
	public void setFpp_flh(String fpp_flh) {
		this.fpp_flh = fpp_flh;
	}
	public String getFpp_bzr() {
		return fpp_bzr;
	}
	public void setFpp_bzr(String fpp_bzr) {
		this.fpp_bzr = fpp_bzr;
	}
	public String getFpp_yxq() {
		return fpp_yxq;
	}
	public void setFpp_yxq(String fpp_yxq) {
		this.fpp_yxq = fpp_yxq;
	}
	public String getFpp_sqzlqr() {
		return fpp_sqzlqr;
	}
	public void setFpp_sqzlqr(String fpp_sqzlqr) {
		this.fpp_sqzlqr = fpp_sqzlqr;
	}
	public String getFpp_dz() {
		return fpp_dz;
	}
	public void setFpp_dz(String fpp_dz) {
		this.fpp_dz = fpp_dz;
	}
	public String getFpp_fmsjr() {
		return fpp_fmsjr;
	}
	public void setFpp_fmsjr(String fpp_fmsjr) {
		this.fpp_fmsjr = fpp_fmsjr;
	}
	public String getFpp_gjsq() {
		return fpp_gjsq;
	}
	public void setFpp_gjsq(String fpp_gjsq) {
		this.fpp_gjsq = fpp_gjsq;
	}
	public String getFpp_gjgb() {
		return fpp_gjgb;
	}
	public void setFpp_gjgb(String fpp_gjgb) {
		this.fpp_gjgb = fpp_gjgb;
	}
	public String getFpp_jrgjrq() {
		return fpp_jrgjrq;
	}
	public void setFpp_jrgjrq(String fpp_jrgjrq) {
		this.fpp_jrgjrq = fpp_jrgjrq;
	}
	public String getFpp_zldljg() {
		return fpp_zldljg;
	}
	public void setFpp_zldljg(String fpp_zldljg) {
		this.fpp_zldljg = fpp_zldljg;
	}
	public String getFpp_dlr() {
		return fpp_dlr;
	}
	public void setFpp_dlr(String fpp_dlr) {
		this.fpp_dlr = fpp_dlr;
	}
	public String getFpp_xxjs() {
		return fpp_xxjs;
	}
	public void setFpp_xxjs(String fpp_xxjs) {
		this.fpp_xxjs = fpp_xxjs;
	}
	public String getFpp_esdate() {
		return fpp_esdate;
	}
	public void setFpp_esdate(String fpp_esdate) {
		this.fpp_esdate = fpp_esdate;
	}
	public String getFpp_title() {
		return fpp_title;
	}
	public void setFpp_title(String fpp_title) {
		this.fpp_title = fpp_title;
	}
	public String getFpp_typecode() {
		return fpp_typecode;
	}
	public void setFpp_typecode(String fpp_typecode) {
		this.fpp_typecode = fpp_typecode;
	}
	public String getFpp_domain() {
		return fpp_domain;
	}
	public void setFpp_domain(String fpp_domain) {
		this.fpp_domain = fpp_domain;
	}
	public String getFpp_classnum() {
		return fpp_classnum;
	}
	public void setFpp_classnum(String fpp_classnum) {
		this.fpp_classnum = fpp_classnum;
	}
	public String getFpp_state() {
		return fpp_state;
	}
	public void setFpp_state(String fpp_state) {
		this.fpp_state = fpp_state;
	}
	public String getFpp_flzt() {
		return fpp_flzt;
	}
	public void setFpp_flzt(String fpp_flzt) {
		this.fpp_flzt = fpp_flzt;
	}
	@Override
	public String toString() {
		// Lists the twenty-nine fpp_ fields in declaration order. Because the strings are joined
		// with +, a null field appears as null. Values are printed in full, with no truncation and
		// no escaping of commas or brackets inside them, so the output cannot be split back into
		// fields reliably.
		return "FProPatentdetailinfo [fpp_lcid=" + fpp_lcid
				+ ", fpp_patentnum=" + fpp_patentnum + ", fpp_type=" + fpp_type
				+ ", fpp_sqh=" + fpp_sqh + ", fpp_sqr=" + fpp_sqr + ", fpp_mc="
				+ fpp_mc + ", fpp_gkggh=" + fpp_gkggh + ", fpp_gkggr="
				+ fpp_gkggr + ", fpp_zflh=" + fpp_zflh + ", fpp_faysqh="
				+ fpp_faysqh + ", fpp_flh=" + fpp_flh + ", fpp_bzr=" + fpp_bzr
				+ ", fpp_yxq=" + fpp_yxq + ", fpp_sqzlqr=" + fpp_sqzlqr
				+ ", fpp_dz=" + fpp_dz + ", fpp_fmsjr=" + fpp_fmsjr
				+ ", fpp_gjsq=" + fpp_gjsq + ", fpp_gjgb=" + fpp_gjgb
				+ ", fpp_jrgjrq=" + fpp_jrgjrq + ", fpp_zldljg=" + fpp_zldljg
				+ ", fpp_dlr=" + fpp_dlr + ", fpp_xxjs=" + fpp_xxjs
				+ ", fpp_esdate=" + fpp_esdate + ", fpp_title=" + fpp_title
				+ ", fpp_typecode=" + fpp_typecode + ", fpp_domain="
				+ fpp_domain + ", fpp_classnum=" + fpp_classnum
				+ ", fpp_state=" + fpp_state + ", fpp_flzt=" + fpp_flzt + "]";
	}
	
}
