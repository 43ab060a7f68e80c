/*
 * Holds one record of twenty String fields, filled by setters and read back by getters with no
 * conversion, validation or defaults, so every field is null until set. Nothing in the class ties
 * one field to another, and each setter stores only its own argument. The class is Serializable,
 * and toString renders every field on one line for logging.
 */
package com.fennetix.qijia.business.qijia.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure; adding, removing
 * or retyping a field changes it, and instances serialized before the change then fail to
 * deserialize.
 */
public class CompanyNewsInfoResponseBody implements Serializable{

	/**
	 * Every field is a String, including those whose names end in _date; no date parsing or format
	 * check happens here, so any text, an empty string or null is kept as given.
	 */
	private String fyq_cj_keyword;
	private String fyq_fb_date;
	private String fyq_id;
	private String fyq_jl_id;
	private String fyq_pd_name;
	private String fyq_pz_pesron;
	private String fyq_qy_entname;
	private String fyq_ts_date;
	private String fyq_xg_element;
	private String fyq_xw_content;
	private String fyq_xw_keyword;
	private String fyq_xw_outline;
	private String fyq_xw_soruce;
	private String fyq_xw_title;
	private String fyq_xw_wirter;
	private String fyq_xz_date;
	private String fyq_yq_element;
	private String fyq_yq_type;
	private String fyq_yw_dom;
	private String fyq_zz_heat;
	
	/**
	 * Each getter returns the stored reference and each setter replaces it; null is accepted and
	 * there is no length limit or trimming.
	 */
	public String getFyq_id() {
		return fyq_id;
	}

	public void setFyq_id(String fyq_id) {
		this.fyq_id = fyq_id;
	}

	public String getFyq_ts_date() {
		return fyq_ts_date;
	}

	public void setFyq_ts_date(String fyq_ts_date) {
		this.fyq_ts_date = fyq_ts_date;
	}

	public String getFyq_yw_dom() {
		return fyq_yw_dom;
	}

	public void setFyq_yw_dom(String fyq_yw_dom) {
		this.fyq_yw_dom = fyq_yw_dom;
	}

	public String getFyq_xw_soruce() {
		return fyq_xw_soruce;
	}

	public void setFyq_xw_soruce(String fyq_xw_soruce) {
		this.fyq_xw_soruce = fyq_xw_soruce;
	}

	public String getFyq_xw_title() {
		return fyq_xw_title;
	}

	public void setFyq_xw_title(String fyq_xw_title) {
		this.fyq_xw_title = fyq_xw_title;
	}

	public String getFyq_xw_wirter() {
		return fyq_xw_wirter;
	}

	public void setFyq_xw_wirter(String fyq_xw_wirter) {
		this.fyq_xw_wirter = fyq_xw_wirter;
	}

	public String getFyq_xw_content() {
		return fyq_xw_content;
	}

	public void setFyq_xw_content(String fyq_xw_content) {
		this.fyq_xw_content = fyq_xw_content;
	}

	public String getFyq_fb_date() {
		return fyq_fb_date;
	}

	public void setFyq_fb_date(String fyq_fb_date) {
		this.fyq_fb_date = fyq_fb_date;
	}

	public String getFyq_xw_outline() {
		return fyq_xw_outline;
	}

	public void setFyq_xw_outline(String fyq_xw_outline) {
		this.fyq_xw_outline = fyq_xw_outline;
	}

	public String getFyq_cj_keyword() {
		return fyq_cj_keyword;
	}

	public void setFyq_cj_keyword(String fyq_cj_keyword) {
		this.fyq_cj_keyword = fyq_cj_keyword;
	}

	public String getFyq_yq_type() {
		return fyq_yq_type;
	}

	public void setFyq_yq_type(String fyq_yq_type) {
		this.fyq_yq_type = fyq_yq_type;
	}

	public String getFyq_jl_id() {
		return fyq_jl_id;
	}

	public void setFyq_jl_id(String fyq_jl_id) {
		this.fyq_jl_id = fyq_jl_id;
	}

	public String getFyq_pd_name() {
		return fyq_pd_name;
	}

	public void setFyq_pd_name(String fyq_pd_name) {
		this.fyq_pd_name = fyq_pd_name;
	}

	public String getFyq_zz_heat() {
		return fyq_zz_heat;
	}

	public void setFyq_zz_heat(String fyq_zz_heat) {
		this.fyq_zz_heat = fyq_zz_heat;
	}

	public String getFyq_pz_pesron() {
		return fyq_pz_pesron;
	}

	public void setFyq_pz_pesron(String fyq_pz_pesron) {
		this.fyq_pz_pesron = fyq_pz_pesron;
	}

	public String getFyq_xz_date() {
		return fyq_xz_date;
	}

	public void setFyq_xz_date(String fyq_xz_date) {
		this.fyq_xz_date = fyq_xz_date;
	}

	public String getFyq_yq_element() {
		return fyq_yq_element;
	}

	public void setFyq_yq_element(String fyq_yq_element) {
		this.fyq_yq_element = fyq_yq_element;
	}

	public String getFyq_xw_keyword() {
		return fyq_xw_keyword;
	}

	public void setFyq_xw_keyword(String fyq_xw_keyword) {
		this.fyq_xw_keyword = fyq_xw_keyword;
	}

	public String getFyq_qy_entname() {
		return fyq_qy_entname;
	}

	public void setFyq_qy_entname(String fyq_qy_entname) {
		this.fyq_qy_entname = fyq_qy_entname;
	}

	public String getFyq_xg_element() {
		return fyq_xg_element;
	}

	public void setFyq_xg_element(String fyq_xg_element) {
		this.fyq_xg_element = fyq_xg_element;
	}

	/**
	 * Builds a one-line dump of all twenty fields, labelled CompanyNewsInfo rather than the class
	 * name, so log searches must use that label. String concatenation writes a null field as the
	 * text null, so an unset field and the literal text null look the same. Every field is written
	 * in full, content included, so output length grows with the longest values.
	 */
	@Override
	public String toString() {
		return "CompanyNewsInfo [fyq_id=" + fyq_id + ", fyq_ts_date=" + fyq_ts_date + ", fyq_yw_dom=" + fyq_yw_dom
				+ ", fyq_xw_soruce=" + fyq_xw_soruce + ", fyq_xw_title=" + fyq_xw_title + ", fyq_xw_wirter="
				+ fyq_xw_wirter + ", fyq_xw_content=" + fyq_xw_content + ", fyq_fb_date=" + fyq_fb_date
				+ ", fyq_xw_outline=" + fyq_xw_outline + ", fyq_cj_keyword=" + fyq_cj_keyword + ", fyq_yq_type="
				+ fyq_yq_type + ", fyq_jl_id=" + fyq_jl_id + ", fyq_pd_name=" + fyq_pd_name + ", fyq_zz_heat="
				+ fyq_zz_heat + ", fyq_pz_pesron=" + fyq_pz_pesron + ", fyq_xz_date=" + fyq_xz_date
				+ ", fyq_yq_element=" + fyq_yq_element + ", fyq_xw_keyword=" + fyq_xw_keyword + ", fyq_qy_entname="
				+ fyq_qy_entname + ", fyq_xg_element=" + fyq_xg_element + "]";
	}
	
}
