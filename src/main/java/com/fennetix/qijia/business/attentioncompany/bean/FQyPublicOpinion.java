/*
 * Carries one public-opinion news record as a mutable bean of twenty String fields. Each field has
 * a getter that returns it as stored and a setter that assigns its argument without checks, so
 * null or malformed text is kept as given. Nothing is derived and no call order is needed;
 * toString renders the record as text.
 */
package com.fennetix.qijia.business.attentioncompany.bean;

import java.io.Serializable;

/**
 * 企业舆情\财务舆情实体
 *
 */
public class FQyPublicOpinion implements Serializable {
	/**
	 * Relies on default serialization, so the serial version follows this class's shape, and
	 * changing the field list breaks reading instances serialized earlier.
	 */
	private String fyq_id;//ID
	/**
	 * fyq_ts_date, fyq_fb_date and fyq_xz_date are all text, so no format is enforced, and
	 * ordering them as strings is only chronological when every value uses the same zero-padded
	 * layout.
	 */
	private String fyq_ts_date;// 监控发现时间
	private String fyq_yw_dom;//要闻领域
	private String fyq_xw_soruce;// 新闻来源
	private String fyq_xw_title;// 新闻标题
	private String fyq_xw_wirter;// 新闻作者
	private String fyq_xw_content;// 新闻内容
	private String fyq_fb_date;// 发布时间
	private String fyq_xw_outline;// 新闻概述
	private String fyq_cj_keyword;// 命中风险
	private String fyq_yq_type;// 舆情类别
	/**
	 * The cluster id is stored as plain text; no grouping of records by it happens in this class.
	 */
	private String fyq_jl_id;// 聚类ID
	private String fyq_pd_name;// 风险点名称
	/**
	 * Held as a String, so comparing raw values goes wrong: "100" sorts before "20" as text; parse
	 * it before ranking records.
	 */
	private String fyq_zz_heat;// 总传热度
	private String fyq_pz_pesron;// 评准员
	private String fyq_xz_date;// 入库时间
	private String fyq_yq_element;// 关注元素
	private String fyq_xw_keyword;// 新闻关键词
	private String fyq_qy_entname;// 企业名称
	private String fyq_xg_element;// 涉及单位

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

	/**
	 * Accessor names copy the field spelling exactly, as in getFyq_xw_soruce, so renaming the
	 * field means renaming both accessors and whatever binds to the property name.
	 */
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
	 * Prints nineteen of the twenty fields, starting at fyq_ts_date; fyq_id is not included, so
	 * two records that differ only in fyq_id produce the same text. Null fields appear as null,
	 * and fyq_xw_content is printed in full.
	 */
	@Override
	public String toString() {
		return "FQyPublicOpinion [fyq_ts_date=" + fyq_ts_date + ", fyq_yw_dom=" + fyq_yw_dom + ", fyq_xw_soruce="
				+ fyq_xw_soruce + ", fyq_xw_title=" + fyq_xw_title + ", fyq_xw_wirter=" + fyq_xw_wirter
				+ ", fyq_xw_content=" + fyq_xw_content + ", fyq_fb_date=" + fyq_fb_date + ", fyq_xw_outline="
				+ fyq_xw_outline + ", fyq_cj_keyword=" + fyq_cj_keyword + ", fyq_yq_type=" + fyq_yq_type
				+ ", fyq_jl_id=" + fyq_jl_id + ", fyq_pd_name=" + fyq_pd_name + ", fyq_zz_heat=" + fyq_zz_heat
				+ ", fyq_pz_pesron=" + fyq_pz_pesron + ", fyq_xz_date=" + fyq_xz_date + ", fyq_yq_element="
				+ fyq_yq_element + ", fyq_xw_keyword=" + fyq_xw_keyword + ", fyq_qy_entname=" + fyq_qy_entname
				+ ", fyq_xg_element=" + fyq_xg_element + "]";
	}

}
