/*
 * Holds one record as 29 text fields, each with a plain getter and setter, plus a toString that
 * prints them all. Per the class note, the category field fsx_lb decides which other fields carry
 * meaning, but no method branches on it. Any field may therefore be set or null whatever the
 * category. Nothing is parsed or validated: codes, ages and timestamps are all Strings.
 */
package com.fennetix.qijia.business.qijia.bean;

import java.io.Serializable;

/**
 * fsx_id:失信主键 fsx_lb:人员类别，1-失信被执行人；2-被执行人；3-限制高消费 fsx_name：被执行人名称
 * fsx_sex：性别（中文名称）： 1-未知、2-男、3-女；（非必填） fsx_age：年龄 fsx_sfzh_all：被执行人身份证号（非必填）
 * fsx_frdb：法人或负责人（仅限fsx_lb=2）； fsx_zxfy： 执行法院 fsx_sf： 省份
 * fsx_zxyj： 执行依据文号（fsx_lb=1） fsx_lasj： 立案时间 fsx_ah： 案号 fsx_zczxdw：
 * 注册执行单位（fsx_lb=3）； fsx_lxqk： 联系情况（fsx_lb=2,3） fsx_sxjtqx：
 * 失信被执行人行为具体情形（fsx_lb=1） fsx_fbdate： 发布时间（fsx_lb=1） fsx_gzcs：
 * 工作单位（fsx_lb=2,3） fsx_sxws： 失信被执行人行动（fsx_lb=1） fsx_key： 搜索（查询）关键字
 * fsx_areacode： 失信被执行人网址（fsx_lb=1） fsx_idt： 入库时间 fsx_udt： 修改时间 fsx_status：
 * 状态：0未删除、1删除； fsx_sid： 对应具体cpws或zhix主键（根据fsx_lb被执行判断cpws还是zhix）
 * fsx_name_gllzd： 对应关联的哪个公司 fsx_enddate： 案件终结日期 fsx_ylx：被执行人--涉案情况
 * fsx_wlx：被执行人--未履行情况 qjid：当前企业
 * 
 * */
public class ShiXinPerson implements Serializable{
	/**
	 * No serialVersionUID is declared, so the runtime computes one from the class shape. Adding,
	 * removing or renaming any member makes earlier serialized instances unreadable.
	 */
	private String fsx_id;
	/**
	 * The category code is held as text, so checks must compare strings such as "1" with equals.
	 * An unexpected or null value is stored as given.
	 */
	private String fsx_lb ;
	private String fsx_name ;
	/**
	 * This is also a code in text form, and no mapping to a label happens here.
	 */
	private String fsx_sex ;
	/**
	 * Held as a String, so any numeric use needs parsing by the caller, which must also handle
	 * null and empty text.
	 */
	private String fsx_age ;
	private String fsx_sfzh_all ;
	private String fsx_frdb ;
	private String fsx_zxfy ;
	private String fsx_sf ;
	private String fsx_zxyj ;
	/**
	 * Like the other date and time fields (fsx_fbdate, fsx_idt, fsx_udt, fsx_enddate), this is
	 * kept as unparsed text with no format enforced.
	 */
	private String fsx_lasj ;
	private String fsx_ah ;
	private String fsx_zczxdw ;
	private String fsx_lxqk ;
	private String fsx_sxjtqx ;
	private String fsx_fbdate ;
	private String fsx_gzcs ;
	private String fsx_sxws ;
	private String fsx_key ;
	private String fsx_areacode ;
	private String fsx_idt ;
	private String fsx_udt ;
	/**
	 * This is a text flag, and records are not filtered on it here, so callers that list entries
	 * decide how to treat each status value.
	 */
	private String fsx_status ;
	/**
	 * The note says the record this points to depends on fsx_lb, but this class does not check
	 * that pairing.
	 */
	private String fsx_sid ;
	private String fsx_name_gllzd ;
	private String fsx_enddate ;
	private String fsx_ylx ;
	private String fsx_wlx ;
	/**
	 * This is the only field without the fsx_ prefix. It has its own accessor pair like the
	 * others, and toString prints it last.
	 */
	private String qjid ;

	public String getFsx_id() {
		return fsx_id;
	}

	/**
	 * Setters here store the argument as given and getters return it unchanged, with no trimming,
	 * null check or cross-field update.
	 */
	public void setFsx_id(String fsx_id) {
		this.fsx_id = fsx_id;
	}

	public String getFsx_lb() {
		return fsx_lb;
	}

	public void setFsx_lb(String fsx_lb) {
		this.fsx_lb = fsx_lb;
	}

	public String getFsx_name() {
		return fsx_name;
	}

	public void setFsx_name(String fsx_name) {
		this.fsx_name = fsx_name;
	}

	public String getFsx_sex() {
		return fsx_sex;
	}

	public void setFsx_sex(String fsx_sex) {
		this.fsx_sex = fsx_sex;
	}

	public String getFsx_age() {
		return fsx_age;
	}

	public void setFsx_age(String fsx_age) {
		this.fsx_age = fsx_age;
	}

	public String getFsx_sfzh_all() {
		return fsx_sfzh_all;
	}

	public void setFsx_sfzh_all(String fsx_sfzh_all) {
		this.fsx_sfzh_all = fsx_sfzh_all;
	}

	public String getFsx_frdb() {
		return fsx_frdb;
	}

	public void setFsx_frdb(String fsx_frdb) {
		this.fsx_frdb = fsx_frdb;
	}

	public String getFsx_zxfy() {
		return fsx_zxfy;
	}

	public void setFsx_zxfy(String fsx_zxfy) {
		this.fsx_zxfy = fsx_zxfy;
	}

	public String getFsx_sf() {
		return fsx_sf;
	}

	public void setFsx_sf(String fsx_sf) {
		this.fsx_sf = fsx_sf;
	}

	public String getFsx_zxyj() {
		return fsx_zxyj;
	}

	public void setFsx_zxyj(String fsx_zxyj) {
		this.fsx_zxyj = fsx_zxyj;
	}

	public String getFsx_lasj() {
		return fsx_lasj;
	}

	public void setFsx_lasj(String fsx_lasj) {
		this.fsx_lasj = fsx_lasj;
	}

	public String getFsx_ah() {
		return fsx_ah;
	}

	public void setFsx_ah(String fsx_ah) {
		this.fsx_ah = fsx_ah;
	}

	public String getFsx_zczxdw() {
		return fsx_zczxdw;
	}

	public void setFsx_zczxdw(String fsx_zczxdw) {
		this.fsx_zczxdw = fsx_zczxdw;
	}

	public String getFsx_lxqk() {
		return fsx_lxqk;
	}

	public void setFsx_lxqk(String fsx_lxqk) {
		this.fsx_lxqk = fsx_lxqk;
	}

	public String getFsx_sxjtqx() {
		return fsx_sxjtqx;
	}

	public void setFsx_sxjtqx(String fsx_sxjtqx) {
		this.fsx_sxjtqx = fsx_sxjtqx;
	}

	public String getFsx_fbdate() {
		return fsx_fbdate;
	}

	public void setFsx_fbdate(String fsx_fbdate) {
		this.fsx_fbdate = fsx_fbdate;
	}

	public String getFsx_gzcs() {
		return fsx_gzcs;
	}

	public void setFsx_gzcs(String fsx_gzcs) {
		this.fsx_gzcs = fsx_gzcs;
	}

	public String getFsx_sxws() {
		return fsx_sxws;
	}

	public void setFsx_sxws(String fsx_sxws) {
		this.fsx_sxws = fsx_sxws;
	}

	public String getFsx_key() {
		return fsx_key;
	}

	public void setFsx_key(String fsx_key) {
		this.fsx_key = fsx_key;
	}

	public String getFsx_areacode() {
		return fsx_areacode;
	}

	public void setFsx_areacode(String fsx_areacode) {
		this.fsx_areacode = fsx_areacode;
	}

	public String getFsx_idt() {
		return fsx_idt;
	}

	public void setFsx_idt(String fsx_idt) {
		this.fsx_idt = fsx_idt;
	}

	public String getFsx_udt() {
		return fsx_udt;
	}

	public void setFsx_udt(String fsx_udt) {
		this.fsx_udt = fsx_udt;
	}

	public String getFsx_status() {
		return fsx_status;
	}

	public void setFsx_status(String fsx_status) {
		this.fsx_status = fsx_status;
	}

	public String getFsx_sid() {
		return fsx_sid;
	}

	public void setFsx_sid(String fsx_sid) {
		this.fsx_sid = fsx_sid;
	}

	public String getFsx_name_gllzd() {
		return fsx_name_gllzd;
	}

	public void setFsx_name_gllzd(String fsx_name_gllzd) {
		this.fsx_name_gllzd = fsx_name_gllzd;
	}

	public String getFsx_enddate() {
		return fsx_enddate;
	}

	public void setFsx_enddate(String fsx_enddate) {
		this.fsx_enddate = fsx_enddate;
	}

	public String getFsx_ylx() {
		return fsx_ylx;
	}

	public void setFsx_ylx(String fsx_ylx) {
		this.fsx_ylx = fsx_ylx;
	}

	public String getFsx_wlx() {
		return fsx_wlx;
	}

	public void setFsx_wlx(String fsx_wlx) {
		this.fsx_wlx = fsx_wlx;
	}

	public String getQjid() {
		return qjid;
	}

	public void setQjid(String qjid) {
		this.qjid = qjid;
	}

	@Override
	public String toString() {
		// Concatenates all 29 fields in declaration order. Null fields print as the word null, and
		// every value appears in full in the result, fsx_sfzh_all and fsx_frdb included.
		return "ShiXinPerson [fsx_id=" + fsx_id + ", fsx_lb=" + fsx_lb
				+ ", fsx_name=" + fsx_name + ", fsx_sex=" + fsx_sex
				+ ", fsx_age=" + fsx_age + ", fsx_sfzh_all=" + fsx_sfzh_all
				+ ", fsx_frdb=" + fsx_frdb + ", fsx_zxfy=" + fsx_zxfy
				+ ", fsx_sf=" + fsx_sf + ", fsx_zxyj=" + fsx_zxyj
				+ ", fsx_lasj=" + fsx_lasj + ", fsx_ah=" + fsx_ah
				+ ", fsx_zczxdw=" + fsx_zczxdw + ", fsx_lxqk=" + fsx_lxqk
				+ ", fsx_sxjtqx=" + fsx_sxjtqx + ", fsx_fbdate=" + fsx_fbdate
				+ ", fsx_gzcs=" + fsx_gzcs + ", fsx_sxws=" + fsx_sxws
				+ ", fsx_key=" + fsx_key + ", fsx_areacode=" + fsx_areacode
				+ ", fsx_idt=" + fsx_idt + ", fsx_udt=" + fsx_udt
				+ ", fsx_status=" + fsx_status + ", fsx_sid=" + fsx_sid
				+ ", fsx_name_gllzd=" + fsx_name_gllzd + ", fsx_enddate="
				+ fsx_enddate + ", fsx_ylx=" + fsx_ylx + ", fsx_wlx=" + fsx_wlx
				+ ", qjid=" + qjid + "]";
	}

}
