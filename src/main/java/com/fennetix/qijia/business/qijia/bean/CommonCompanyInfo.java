/*
 * Serializable company record that extends SimpleCompnayInfo with nineteen more String fields and
 * their accessors. Four of these accessors, for epp_name and fei_regcapcurname, override
 * superclass methods and keep the value in this class's own fields, so calls through either type's
 * reference reach the same storage. Coordinates, codes and addresses are kept as text, with no
 * parsing or checks.
 */
package com.fennetix.qijia.business.qijia.bean;

import java.io.Serializable;

public class CommonCompanyInfo extends SimpleCompnayInfo implements
		Serializable 
{

	private static final long serialVersionUID = 4149822663880265172L;

	private String fei_regno;
	private String zzjgdm;
	/**
	 * Private field that the overriding epp_name accessors below use in place of any storage in
	 * SimpleCompnayInfo.
	 */
	private String epp_name;
	private String fei_regcapcurname;
	private String fei_enttypename;
	private String fei_industryphy;
	private String fei_industryphyname;
	private String fei_industryco;
	private String fei_industryconame;
	private String fei_dom;
	/**
	 * Latitude and longitude are Strings, so they must be parsed, for example with
	 * Double.parseDouble, before any numeric use; a null or unparsable value then throws.
	 */
	private String fgg_googlelat;
	private String fgg_googlelon;
	private String fei_abuitem;
	private String fei_cbuitem;
	private String fei_opscope;
	private String fei_regorgname;
	private String fei_oploc;
	private String pripid;
	private String s_ext_nodenum;
	
    /**
     * Every accessor in this class copies the reference only, so an empty string and null stay
     * distinct values.
     */
    public void setZzjgdm(String zzjgdm) {
        this.zzjgdm = zzjgdm;
    }
    public String getZzjgdm() {
        return zzjgdm;
    }
	public void setFei_regno(String fei_regno) {
		this.fei_regno = fei_regno;
	}
	public String getFei_regno() {
		return fei_regno;
	}

	/**
	 * Because this overrides the superclass method, a call through a SimpleCompnayInfo reference
	 * also writes this class's field.
	 */
	@Override
	public void setEpp_name(String epp_name) {
		this.epp_name = epp_name;
	}

	@Override
	public String getEpp_name() {
		return epp_name;
	}

	/**
	 * 
	 * setFei_regcapcurname(币种). 
	 */
	@Override
	public void setFei_regcapcurname(String fei_regcapcurname) {
		this.fei_regcapcurname = fei_regcapcurname;
	}

	/**
	 * Returns this class's field, which only the overriding setter above writes.
	 */
	@Override
	public String getFei_regcapcurname() {
		return fei_regcapcurname;
	}

	/**
	 * 
	 * setFei_enttypename(企业类型). 
	 */
	public void setFei_enttypename(String fei_enttypename) {
		this.fei_enttypename = fei_enttypename;
	}

	public String getFei_enttypename() {
		return fei_enttypename;
	}

	/**
	 * 
	 * setFei_industryphy(国标行业（大类）). 
	 */
	public void setFei_industryphy(String fei_industryphy) {
		this.fei_industryphy = fei_industryphy;
	}

	public String getFei_industryphy() {
		return fei_industryphy;
	}

	/**
	 * 
	 * setFei_industryphyname(国标行业(具体)). 
	 */
	public void setFei_industryphyname(String fei_industryphyname) {
		this.fei_industryphyname = fei_industryphyname;
	}

	public String getFei_industryphyname() {
		return fei_industryphyname;
	}

	/**
	 * 
	 * setFei_industryco(工商行业代码). 
	 */
	public void setFei_industryco(String fei_industryco) {
		this.fei_industryco = fei_industryco;
	}

	public String getFei_industryco() {
		return fei_industryco;
	}

	/**
	 * 
	 * setFei_industryconame(工商行业名称). 
	 */
	public void setFei_industryconame(String fei_industryconame) {
		this.fei_industryconame = fei_industryconame;
	}

	public String getFei_industryconame() {
		return fei_industryconame;
	}

	/**
	 * 
	 * setFei_dom(注册地址).
	 */
	public void setFei_dom(String fei_dom) {
		this.fei_dom = fei_dom;
	}

	public String getFei_dom() {
		return fei_dom;
	}

	/**
	 * 
	 * setFgg_googlelat(地址纬度).
	 */
	public void setFgg_googlelat(String fgg_googlelat) {
		this.fgg_googlelat = fgg_googlelat;
	}

	public String getFgg_googlelat() {
		return fgg_googlelat;
	}

	/**
	 * 
	 * setFgg_googlelon(地址经度).
	 */
	public void setFgg_googlelon(String fgg_googlelon) {
		this.fgg_googlelon = fgg_googlelon;
	}

	public String getFgg_googlelon() {
		return fgg_googlelon;
	}

	/**
	 * 
	 * setFei_abuitem(许可经营项目).
	 */
	public void setFei_abuitem(String fei_abuitem) {
		this.fei_abuitem = fei_abuitem;
	}

	public String getFei_abuitem() {
		return fei_abuitem;
	}

	/**
	 * 
	 * setFei_cbuitem(一般经营项目).
	 */
	public void setFei_cbuitem(String fei_cbuitem) {
		this.fei_cbuitem = fei_cbuitem;
	}

	public String getFei_cbuitem() {
		return fei_cbuitem;
	}

	/**
	 * 
	 * setFei_opscope(经营范围).
	 */
	public void setFei_opscope(String fei_opscope) {
		this.fei_opscope = fei_opscope;
	}

	public String getFei_opscope() {
		return fei_opscope;
	}

	/**
	 * 
	 * setFei_regorgname(登记机关).
	 */
	public void setFei_regorgname(String fei_regorgname) {
		this.fei_regorgname = fei_regorgname;
	}

	public String getFei_regorgname() {
		return fei_regorgname;
	}

	/**
	 * 
	 * setFei_oploc(经营场所).
	 */
	public void setFei_oploc(String fei_oploc) {
		this.fei_oploc = fei_oploc;
	}

	public String getFei_oploc() {
		return fei_oploc;
	}

	/**
	 * Stores the value as given; no format or null check is made here.
	 */
	public void setPripid(String pripid) {
		this.pripid = pripid;
	}

	public String getPripid() {
		return pripid;
	}

	public void setS_ext_nodenum(String s_ext_nodenum) {
		this.s_ext_nodenum = s_ext_nodenum;
	}

	/**
	 * Returns null until setS_ext_nodenum is called.
	 */
	public String getS_ext_nodenum() {
		return s_ext_nodenum;
	}
}
