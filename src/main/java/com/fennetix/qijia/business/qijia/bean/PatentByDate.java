/*
 * Holds one patent record as a flat, Serializable set of String fields, each with a getter and a
 * setter. Values are stored exactly as given, with no parsing, trimming or validation. Date-like
 * fields such as fpp_sqr, fpp_gkggr and fpp_jrgjrq are therefore kept as text, not as date types.
 * The class computes no field from another and has no behaviour beyond get and set, so an unset
 * field reads null.
 */
package com.fennetix.qijia.business.qijia.bean;

import java.io.Serializable;

public class PatentByDate  implements Serializable {
	/**
	 * The fixed serialVersionUID of 1 keeps the stream identifier stable across edits, so only the
	 * field changes themselves decide whether older serialized records remain readable.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 编号
	 */
	private String id;
	/**
	 * 专利标题
	 */
	private String fpp_title;
	/**
	 * 专利名称
	 */
	private String fpp_mc;
	/**
	 * 申请号
	 */
	private String fpp_sqh;
	/**
	 * 申请日
	 */
	private String fpp_sqr;
	/**
	 * 法律状态
	 */
	private String fpp_typecode;
	/**
	 * 公开（公告）日
	 */
	private String fpp_gkggr;
	/**
	 * 公开（公告）号
	 */
	private String fpp_gkggh;
	/**
	 * 分类号
	 */
	private String fpp_flh;
	/**
	 * 申请（专利权）人
	 */
	private String fpp_sqzlqr;
	/**
	 * 主分类号
	 */
	private String fpp_zflh;
	/**
	 * 发明设计人
	 */
	private String fpp_fmsjr;
	/**
	 * 地址
	 */
	private String fpp_dz;
	/**
	 * 国际申请
	 */
	private String fpp_esdate;
	/**
	 * 专利代理机构
	 */
	private String fpp_zldljg;
	/**
	 *代理人
	 */
	private String fpp_dlr;
	/**
	 *摘要
	 */
	private String fpp_xxjs;
	/**
	 *项目ID
	 */
	private String fpp_bzr;
	/**
	 *功能领域
	 */
	private String fpp_classnum;
	/**
	 *专利类型
	 */
	private String fpp_domain;
	/**
	 *一级分类
	 */
	private String fpp_type;
	/**
	 *一级专利法律状态
	 */
	private String fpp_lcid;
	/**
	 *进入国家时间
	 */
	private String fpp_jrgjrq;

	/**
	 * Accessor names keep the underscore field names, as in getFpp_title. Renaming a field
	 * therefore also means renaming its getter and setter, and updating every caller that uses
	 * them.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFpp_title() {
		return fpp_title;
	}

	public void setFpp_title(String fpp_title) {
		this.fpp_title = fpp_title;
	}

	public String getFpp_mc() {
		return fpp_mc;
	}

	public void setFpp_mc(String fpp_mc) {
		this.fpp_mc = fpp_mc;
	}

	public String getFpp_sqh() {
		return fpp_sqh;
	}

	public void setFpp_sqh(String fpp_sqh) {
		this.fpp_sqh = fpp_sqh;
	}

	/**
	 * The date is returned as whatever String was set, and no format is enforced. Callers that
	 * compare or sort by it must parse it themselves.
	 */
	public String getFpp_sqr() {
		return fpp_sqr;
	}

	public void setFpp_sqr(String fpp_sqr) {
		this.fpp_sqr = fpp_sqr;
	}

	public String getFpp_typecode() {
		return fpp_typecode;
	}

	public void setFpp_typecode(String fpp_typecode) {
		this.fpp_typecode = fpp_typecode;
	}

	public String getFpp_gkggr() {
		return fpp_gkggr;
	}

	public void setFpp_gkggr(String fpp_gkggr) {
		this.fpp_gkggr = fpp_gkggr;
	}

	public String getFpp_gkggh() {
		return fpp_gkggh;
	}

	public void setFpp_gkggh(String fpp_gkggh) {
		this.fpp_gkggh = fpp_gkggh;
	}

	public String getFpp_flh() {
		return fpp_flh;
	}

	public void setFpp_flh(String fpp_flh) {
		this.fpp_flh = fpp_flh;
	}

	public String getFpp_sqzlqr() {
		return fpp_sqzlqr;
	}

	public void setFpp_sqzlqr(String fpp_sqzlqr) {
		this.fpp_sqzlqr = fpp_sqzlqr;
	}

	public String getFpp_zflh() {
		return fpp_zflh;
	}

	public void setFpp_zflh(String fpp_zflh) {
		this.fpp_zflh = fpp_zflh;
	}

	public String getFpp_fmsjr() {
		return fpp_fmsjr;
	}

	public void setFpp_fmsjr(String fpp_fmsjr) {
		this.fpp_fmsjr = fpp_fmsjr;
	}

	public String getFpp_dz() {
		return fpp_dz;
	}

	public void setFpp_dz(String fpp_dz) {
		this.fpp_dz = fpp_dz;
	}

	public String getFpp_esdate() {
		return fpp_esdate;
	}

	public void setFpp_esdate(String fpp_esdate) {
		this.fpp_esdate = fpp_esdate;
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

	public String getFpp_bzr() {
		return fpp_bzr;
	}

	public void setFpp_bzr(String fpp_bzr) {
		this.fpp_bzr = fpp_bzr;
	}

	public String getFpp_classnum() {
		return fpp_classnum;
	}

	public void setFpp_classnum(String fpp_classnum) {
		this.fpp_classnum = fpp_classnum;
	}

	public String getFpp_domain() {
		return fpp_domain;
	}

	public void setFpp_domain(String fpp_domain) {
		this.fpp_domain = fpp_domain;
	}

	public String getFpp_type() {
		return fpp_type;
	}

	public void setFpp_type(String fpp_type) {
		this.fpp_type = fpp_type;
	}

	public String getFpp_lcid() {
		return fpp_lcid;
	}

	public void setFpp_lcid(String fpp_lcid) {
		this.fpp_lcid = fpp_lcid;
	}

	/**
	 * Returns the stored String unchanged, or null if it was never set.
	 */
	public String getFpp_jrgjrq() {
		return fpp_jrgjrq;
	}

	public void setFpp_jrgjrq(String fpp_jrgjrq) {
		this.fpp_jrgjrq = fpp_jrgjrq;
	}
}
