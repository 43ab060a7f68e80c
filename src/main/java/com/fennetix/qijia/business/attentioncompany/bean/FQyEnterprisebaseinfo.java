/*
 * Holds one enterprise's registration and profile details as a plain mutable bean, together with
 * attention-list data such as collectid, collect_time, attentionId and isRead. Every one of its 43
 * fields is a String except collect_time, which is a java.util.Date. Each field has a getter that
 * returns it as stored and a setter that assigns its argument without checks, so null, empty or
 * malformed text passes straight through, and an unset field reads as null. Calls may come in any
 * order, nothing is derived from other fields, and toString prints every field as name=value
 * pairs.
 */
package com.fennetix.qijia.business.attentioncompany.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 企业注册信息实体类\ 公司概要、企业头部信息
 * 
 *
 */
public class FQyEnterprisebaseinfo implements Serializable {
	/**
	 * Java default serialization is used, so the serial version is computed from this class's
	 * shape; adding, removing or retyping a field makes instances serialized before the change
	 * unreadable afterwards.
	 */
	private String lcid;// 主键
	private String fei_entname;// 企业名称
	private String zzjgdm;

	// 营业执照号码
	private String fei_regno;

	private String epp_name;// 法人
	/**
	 * Kept as text rather than a number, so summing, comparing or formatting it needs the caller
	 * to parse it first, and a value that is not numeric is stored just as readily.
	 */
	private String fei_regcap;// 注册资本
	private String fei_regcapcurname;// 币种
	private String fei_entstatusname;// 运营状态
	private String fei_enttypename;// 企业类型描述
	private String fei_industryphy;// 国民经济行业代码
	private String fei_industryphyname;// 国民经济行业名称
	private String fei_totalscpoe;// 全部股东
	private String fei_indcodename_lv2;// 所属行业
	private String fei_industryco;// 企业行业门类代码
	private String fei_industryconame;// 企业行业门类名称
	/**
	 * A String, unlike collect_time which is a Date, so no date format is imposed and any date
	 * arithmetic needs parsing by the caller.
	 */
	private String fei_esdate;// 成立时间
	private String fei_dom;// 注册地址
	/**
	 * The two coordinates are separate strings with no numeric or range check; a consumer must
	 * parse both and handle either one being null, since they are set independently.
	 */
	private String fgg_googlelat;// 纬度
	private String fgg_googlelon;// 经度
	/**
	 * fei_abuitem, fei_cbuitem and fei_opscope are three independent strings; setting one never
	 * fills or updates the others.
	 */
	private String fei_abuitem;// 经营范围(许可)
	private String fei_cbuitem;// 经营范围(一般)
	private String fei_opscope;// 经营范围
	private String fei_regorgname;// 登记机关
	private String fei_oploc;// 经营场所
	private String pripid;// 业务主体标识号
	private String s_ext_nodenum;// 行政区划代码
	private String fei_weburl;// 企业网址
	/**
	 * Set independently of fei_entstatusname; no code here derives one from the other or keeps the
	 * two consistent.
	 */
	private String entstatus;// 企业状态
	private String fei_province;// 所属省份
	private String fei_city;// 所属城市
	// 关注记录id
	private String collectid;
	// 薪酬范围
	private String moneyRange;
	// 关注时间
	private Date collect_time;
	// 公司logo
	private String companyLogo;
	// 关注数
	private String attentionNumber;
	// 访问量
	private String visitNumber;
	// 人员规模
	private String rygm;
	// 简短的地址
	private String shortAddress;
	// 企业介绍
	private String companyDescription;
	// 电话
	private String entTelphone;
	// 关注列表最新报警时间
	private String updateTimeStr;
	// 数据表中真正的id
	private String attentionId;
	// 是否已经读取报警的标志位
	private String isRead;

	/**
	 * Accessor names repeat the field names exactly, underscores included, so getFei_entname
	 * exposes the JavaBeans property fei_entname; renaming a field or accessor changes that
	 * property name for any code that binds by it.
	 */
	public String getLcid() {
		return lcid;
	}

	public void setLcid(String lcid) {
		this.lcid = lcid;
	}

	public String getFei_entname() {
		return fei_entname;
	}

	public void setFei_entname(String fei_entname) {
		this.fei_entname = fei_entname;
	}

	public String getZzjgdm() {
		return zzjgdm;
	}

	public void setZzjgdm(String zzjgdm) {
		this.zzjgdm = zzjgdm;
	}

	public String getFei_regno() {
		return fei_regno;
	}

	public void setFei_regno(String fei_regno) {
		this.fei_regno = fei_regno;
	}

	public String getEpp_name() {
		return epp_name;
	}

	public void setEpp_name(String epp_name) {
		this.epp_name = epp_name;
	}

	public String getFei_regcap() {
		return fei_regcap;
	}

	public void setFei_regcap(String fei_regcap) {
		this.fei_regcap = fei_regcap;
	}

	public String getFei_regcapcurname() {
		return fei_regcapcurname;
	}

	public void setFei_regcapcurname(String fei_regcapcurname) {
		this.fei_regcapcurname = fei_regcapcurname;
	}

	public String getFei_entstatusname() {
		return fei_entstatusname;
	}

	public void setFei_entstatusname(String fei_entstatusname) {
		this.fei_entstatusname = fei_entstatusname;
	}

	public String getFei_enttypename() {
		return fei_enttypename;
	}

	public void setFei_enttypename(String fei_enttypename) {
		this.fei_enttypename = fei_enttypename;
	}

	public String getFei_industryphy() {
		return fei_industryphy;
	}

	public void setFei_industryphy(String fei_industryphy) {
		this.fei_industryphy = fei_industryphy;
	}

	public String getFei_industryphyname() {
		return fei_industryphyname;
	}

	public void setFei_industryphyname(String fei_industryphyname) {
		this.fei_industryphyname = fei_industryphyname;
	}

	public String getFei_totalscpoe() {
		return fei_totalscpoe;
	}

	public void setFei_totalscpoe(String fei_totalscpoe) {
		this.fei_totalscpoe = fei_totalscpoe;
	}

	public String getFei_indcodename_lv2() {
		return fei_indcodename_lv2;
	}

	public void setFei_indcodename_lv2(String fei_indcodename_lv2) {
		this.fei_indcodename_lv2 = fei_indcodename_lv2;
	}

	public String getFei_industryco() {
		return fei_industryco;
	}

	public void setFei_industryco(String fei_industryco) {
		this.fei_industryco = fei_industryco;
	}

	public String getFei_industryconame() {
		return fei_industryconame;
	}

	public void setFei_industryconame(String fei_industryconame) {
		this.fei_industryconame = fei_industryconame;
	}

	public String getFei_esdate() {
		return fei_esdate;
	}

	public void setFei_esdate(String fei_esdate) {
		this.fei_esdate = fei_esdate;
	}

	public String getFei_dom() {
		return fei_dom;
	}

	public void setFei_dom(String fei_dom) {
		this.fei_dom = fei_dom;
	}

	public String getFgg_googlelat() {
		return fgg_googlelat;
	}

	public void setFgg_googlelat(String fgg_googlelat) {
		this.fgg_googlelat = fgg_googlelat;
	}

	public String getFgg_googlelon() {
		return fgg_googlelon;
	}

	public void setFgg_googlelon(String fgg_googlelon) {
		this.fgg_googlelon = fgg_googlelon;
	}

	public String getFei_abuitem() {
		return fei_abuitem;
	}

	public void setFei_abuitem(String fei_abuitem) {
		this.fei_abuitem = fei_abuitem;
	}

	public String getFei_cbuitem() {
		return fei_cbuitem;
	}

	public void setFei_cbuitem(String fei_cbuitem) {
		this.fei_cbuitem = fei_cbuitem;
	}

	public String getFei_opscope() {
		return fei_opscope;
	}

	public void setFei_opscope(String fei_opscope) {
		this.fei_opscope = fei_opscope;
	}

	public String getFei_regorgname() {
		return fei_regorgname;
	}

	public void setFei_regorgname(String fei_regorgname) {
		this.fei_regorgname = fei_regorgname;
	}

	public String getFei_oploc() {
		return fei_oploc;
	}

	public void setFei_oploc(String fei_oploc) {
		this.fei_oploc = fei_oploc;
	}

	public String getPripid() {
		return pripid;
	}

	public void setPripid(String pripid) {
		this.pripid = pripid;
	}

	public String getS_ext_nodenum() {
		return s_ext_nodenum;
	}

	public void setS_ext_nodenum(String s_ext_nodenum) {
		this.s_ext_nodenum = s_ext_nodenum;
	}

	public String getFei_weburl() {
		return fei_weburl;
	}

	public void setFei_weburl(String fei_weburl) {
		this.fei_weburl = fei_weburl;
	}

	public String getEntstatus() {
		return entstatus;
	}

	public void setEntstatus(String entstatus) {
		this.entstatus = entstatus;
	}

	public String getFei_province() {
		return fei_province;
	}

	public void setFei_province(String fei_province) {
		this.fei_province = fei_province;
	}

	public String getFei_city() {
		return fei_city;
	}

	public void setFei_city(String fei_city) {
		this.fei_city = fei_city;
	}

	public String getCollectid() {
		return collectid;
	}

	public void setCollectid(String collectid) {
		this.collectid = collectid;
	}

	/**
	 * Returns the stored Date object itself, so a caller that changes it through setTime alters
	 * this bean's collect_time as well.
	 */
	public Date getCollect_time() {
		return collect_time;
	}

	/**
	 * Keeps the caller's Date reference rather than a copy, so later changes the caller makes to
	 * that Date show up here; passing null clears the value.
	 */
	public void setCollect_time(Date collect_time) {
		this.collect_time = collect_time;
	}

	public String getCompanyLogo() {
		return companyLogo;
	}

	public void setCompanyLogo(String companyLogo) {
		this.companyLogo = companyLogo;
	}

	/**
	 * Counts are held as text, so ordering them as strings gives wrong results: "12" compares
	 * before "9" because '1' sorts before '9'; parse to a number before comparing or adding.
	 */
	public String getAttentionNumber() {
		return attentionNumber;
	}

	public void setAttentionNumber(String attentionNumber) {
		this.attentionNumber = attentionNumber;
	}

	public String getVisitNumber() {
		return visitNumber;
	}

	public void setVisitNumber(String visitNumber) {
		this.visitNumber = visitNumber;
	}

	public String getMoneyRange() {
		return moneyRange;
	}

	public void setMoneyRange(String moneyRange) {
		this.moneyRange = moneyRange;
	}

	public String getRygm() {
		return rygm;
	}

	public void setRygm(String rygm) {
		this.rygm = rygm;
	}

	public String getShortAddress() {
		return shortAddress;
	}

	public void setShortAddress(String shortAddress) {
		this.shortAddress = shortAddress;
	}

	public String getCompanyDescription() {
		return companyDescription;
	}

	public void setCompanyDescription(String companyDescription) {
		this.companyDescription = companyDescription;
	}

	public String getEntTelphone() {
		return entTelphone;
	}

	public void setEntTelphone(String entTelphone) {
		this.entTelphone = entTelphone;
	}

	/**
	 * Held as a String, not a Date like collect_time, so it is returned exactly as supplied and
	 * must be parsed before any time comparison.
	 */
	public String getUpdateTimeStr() {
		return updateTimeStr;
	}

	public void setUpdateTimeStr(String updateTimeStr) {
		this.updateTimeStr = updateTimeStr;
	}

	/**
	 * attentionId, collectid and lcid are separate fields that this class never derives from one
	 * another, so each has to be set by whoever fills the bean.
	 */
	public String getAttentionId() {
		return attentionId;
	}

	public void setAttentionId(String attentionId) {
		this.attentionId = attentionId;
	}

	/**
	 * The flag is a String rather than a boolean, so callers compare its text and must treat null,
	 * the value before any set, as a distinct case.
	 */
	public String getIsRead() {
		return isRead;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	/**
	 * Concatenates all 43 fields as name=value pairs, printing null fields as null and
	 * collect_time through Date.toString; for example a bean with only lcid set to "7" starts
	 * "FQyEnterprisebaseinfo [lcid=7, fei_entname=null, zzjgdm=null". Long texts such as
	 * companyDescription and fei_opscope are included in full, so the result can be large.
	 */
	@Override
	public String toString() {
		return "FQyEnterprisebaseinfo [lcid=" + lcid + ", fei_entname=" + fei_entname + ", zzjgdm=" + zzjgdm
				+ ", fei_regno=" + fei_regno + ", epp_name=" + epp_name + ", fei_regcap=" + fei_regcap
				+ ", fei_regcapcurname=" + fei_regcapcurname + ", fei_entstatusname=" + fei_entstatusname
				+ ", fei_enttypename=" + fei_enttypename + ", fei_industryphy=" + fei_industryphy
				+ ", fei_industryphyname=" + fei_industryphyname + ", fei_totalscpoe=" + fei_totalscpoe
				+ ", fei_indcodename_lv2=" + fei_indcodename_lv2 + ", fei_industryco=" + fei_industryco
				+ ", fei_industryconame=" + fei_industryconame + ", fei_esdate=" + fei_esdate + ", fei_dom=" + fei_dom
				+ ", fgg_googlelat=" + fgg_googlelat + ", fgg_googlelon=" + fgg_googlelon + ", fei_abuitem="
				+ fei_abuitem + ", fei_cbuitem=" + fei_cbuitem + ", fei_opscope=" + fei_opscope + ", fei_regorgname="
				+ fei_regorgname + ", fei_oploc=" + fei_oploc + ", pripid=" + pripid + ", s_ext_nodenum="
				+ s_ext_nodenum + ", fei_weburl=" + fei_weburl + ", entstatus=" + entstatus + ", fei_province="
				+ fei_province + ", fei_city=" + fei_city + ", collectid=" + collectid + ", collect_time="
				+ collect_time + ", companyLogo=" + companyLogo + ", attentionNumber=" + attentionNumber
				+ ", visitNumber=" + visitNumber + ", moneyRange=" + moneyRange + ", rygm=" + rygm + ", shortAddress="
				+ shortAddress + ", companyDescription=" + companyDescription + ", entTelphone=" + entTelphone
				+ ", updateTimeStr=" + updateTimeStr + ", attentionId=" + attentionId + ", isRead=" + isRead + "]";
	}


}
