/*
 * Holds one patent record as 30 text fields: an id plus fields prefixed fpp_. Each field has a
 * plain getter and setter, and the class has no other logic. Every value, including codes, dates
 * and counts, is a String, so nothing is parsed, checked or defaulted here, and an unset field
 * reads back as null. PatentListResponseBody in the same package carries a list of these records.
 */
package com.fennetix.qijia.business.qijia.bean;

import java.io.Serializable;

public class PatentInfo implements Serializable {
	/**
	 * The version is declared explicitly, so the stream version does not shift when members
	 * change. Adding a field keeps old data readable, with the new field read back as null. An
	 * incompatible change, such as retyping a field, makes old data fail on read unless this value
	 * changes too.
	 */
	private static final long serialVersionUID = 4126813078882624733L;
	private String id;
	private String fpp_patentnum;
	/**
	 * This type code is kept as text, not as a number. The note further down gives three values
	 * for it, but nothing in the class limits the value, so callers compare with equals on strings
	 * such as "1".
	 */
	private String fpp_type;
	private String fpp_title;
	private String fpp_sqh;
	/**
	 * This date, like the other date-like fields, is an opaque string with no format enforced.
	 * Sorting or comparing such values depends on whatever format the source supplied.
	 */
	private String fpp_esdate;
	private String fpp_sqr;
	private String fpp_mc;
	private String fpp_gkggh;
	private String fpp_gkggr;
	private String fpp_gjsq;
	private String fpp_gjgb;
	private String fpp_jrgjrq;
	private String fpp_domain;
	private String fpp_flh;
	/**
	 * Like every other field this is held as text, so any numeric use needs parsing by the caller,
	 * which must also handle null and non-digit values.
	 */
	private String fpp_classnum;
	private String fpp_typecode;
	private String fpp_dz;
	private String fpp_xxjs;
	private String fpp_bzr;
	private String fpp_zflh;
	private String fpp_faysqh;
	private String fpp_zldljg;
	private String fpp_sqzlqr;
	private String fpp_fmsjr;
	private String fpp_dlr;
	private String fpp_state;
	private String fpp_lcid;
	private String fpp_flzt;
	// 优先权
	private String fpp_yxq;

	/*
	 * PATENTNUM:专利号 TYPE:专利类型：1为发明，2为实用新型，3为外观设计 TITLE:专利名称 SQH:申请号 ESDATE:申请日
	 * SQR:申请人 MC:名称 GKGGH:公开公告号 GKGGR:公开公告日 GJSQ:国际申请 GJGB:国际公布 JRGJRQ:进入国家日期
	 * DOMAIN:区域 FLH:分类号 CLASSNUM:分类号数量 DZ:地址 XXJS:信息介绍
	 * BZR:保护期限终止日 ZFLH:组分分类号 FAYSQH:法案优先权号
	 * ZLDLJG:专利代理机构 SQZLQR:授权专利权人 FMSJR:发明设计人 DLR:代理人
	 */

	public String getFpp_flzt() {
		// Getters return the stored reference directly, and setters store the argument as given,
		// with no trimming or null check. The accessor pairs do not follow field order, so find
		// them by name.
		return fpp_flzt;
	}

	public void setFpp_flzt(String fpp_flzt) {
		this.fpp_flzt = fpp_flzt;
	}

	public void setFpp_lcid(String fpp_lcid) {
		this.fpp_lcid = fpp_lcid;
	}

	public String getFpp_lcid() {
		return fpp_lcid;
	}

	public void setFpp_patentnum(String fpp_patentnum) {
		this.fpp_patentnum = fpp_patentnum;
	}

	public String getFpp_patentnum() {
		return fpp_patentnum;
	}

	public void setFpp_type(String fpp_type) {
		this.fpp_type = fpp_type;
	}

	public String getFpp_type() {
		return fpp_type;
	}

	public void setFpp_sqh(String fpp_sqh) {
		this.fpp_sqh = fpp_sqh;
	}

	public String getFpp_sqh() {
		return fpp_sqh;
	}

	public void setFpp_sqr(String fpp_sqr) {
		this.fpp_sqr = fpp_sqr;
	}

	public String getFpp_sqr() {
		return fpp_sqr;
	}

	public void setFpp_mc(String fpp_mc) {
		this.fpp_mc = fpp_mc;
	}

	public String getFpp_mc() {
		return fpp_mc;
	}

	public void setFpp_gkggh(String fpp_gkggh) {
		this.fpp_gkggh = fpp_gkggh;
	}

	public String getFpp_gkggh() {
		return fpp_gkggh;
	}

	public void setFpp_gkggr(String fpp_gkggr) {
		this.fpp_gkggr = fpp_gkggr;
	}

	public String getFpp_gkggr() {
		return fpp_gkggr;
	}

	public void setFpp_zflh(String fpp_zflh) {
		this.fpp_zflh = fpp_zflh;
	}

	public String getFpp_zflh() {
		return fpp_zflh;
	}

	public void setFpp_faysqh(String fpp_faysqh) {
		this.fpp_faysqh = fpp_faysqh;
	}

	public String getFpp_faysqh() {
		return fpp_faysqh;
	}

	public void setFpp_flh(String fpp_flh) {
		this.fpp_flh = fpp_flh;
	}

	public String getFpp_flh() {
		return fpp_flh;
	}

	public void setFpp_bzr(String fpp_bzr) {
		this.fpp_bzr = fpp_bzr;
	}

	public String getFpp_bzr() {
		return fpp_bzr;
	}

	public void setFpp_yxq(String fpp_yxq) {
		this.fpp_yxq = fpp_yxq;
	}

	public String getFpp_yxq() {
		return fpp_yxq;
	}

	public void setFpp_sqzlqr(String fpp_sqzlqr) {
		this.fpp_sqzlqr = fpp_sqzlqr;
	}

	public String getFpp_sqzlqr() {
		return fpp_sqzlqr;
	}

	public void setFpp_dz(String fpp_dz) {
		this.fpp_dz = fpp_dz;
	}

	public String getFpp_dz() {
		return fpp_dz;
	}

	public void setFpp_fmsjr(String fpp_fmsjr) {
		this.fpp_fmsjr = fpp_fmsjr;
	}

	public String getFpp_fmsjr() {
		return fpp_fmsjr;
	}

	public void setFpp_gjsq(String fpp_gjsq) {
		this.fpp_gjsq = fpp_gjsq;
	}

	public String getFpp_gjsq() {
		return fpp_gjsq;
	}

	public void setFpp_gjgb(String fpp_gjgb) {
		this.fpp_gjgb = fpp_gjgb;
	}

	public String getFpp_gjgb() {
		return fpp_gjgb;
	}

	public void setFpp_jrgjrq(String fpp_jrgjrq) {
		this.fpp_jrgjrq = fpp_jrgjrq;
	}

	public String getFpp_jrgjrq() {
		return fpp_jrgjrq;
	}

	public void setFpp_zldljg(String fpp_zldljg) {
		this.fpp_zldljg = fpp_zldljg;
	}

	public String getFpp_zldljg() {
		return fpp_zldljg;
	}

	public void setFpp_dlr(String fpp_dlr) {
		this.fpp_dlr = fpp_dlr;
	}

	public String getFpp_dlr() {
		return fpp_dlr;
	}

	public void setFpp_xxjs(String fpp_xxjs) {
		this.fpp_xxjs = fpp_xxjs;
	}

	public String getFpp_xxjs() {
		return fpp_xxjs;
	}

	public void setFpp_esdate(String fpp_esdate) {
		this.fpp_esdate = fpp_esdate;
	}

	public String getFpp_esdate() {
		return fpp_esdate;
	}

	public void setFpp_title(String fpp_title) {
		this.fpp_title = fpp_title;
	}

	public String getFpp_title() {
		return fpp_title;
	}

	public void setFpp_typecode(String fpp_typecode) {
		this.fpp_typecode = fpp_typecode;
	}

	public String getFpp_typecode() {
		return fpp_typecode;
	}

	public void setFpp_domain(String fpp_domain) {
		this.fpp_domain = fpp_domain;
	}

	public String getFpp_domain() {
		return fpp_domain;
	}

	public void setFpp_classnum(String fpp_classnum) {
		this.fpp_classnum = fpp_classnum;
	}

	public String getFpp_classnum() {
		return fpp_classnum;
	}

	public void setFpp_state(String fpp_state) {
		this.fpp_state = fpp_state;
	}

	public String getFpp_state() {
		return fpp_state;
	}

	/**
	 * The id pair sits apart from the fpp_ accessors; id is its own field, and setting it leaves
	 * every fpp_ value unchanged.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
