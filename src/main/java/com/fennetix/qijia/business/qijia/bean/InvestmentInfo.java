/*
 * Holds seven String values behind getters and setters that store and return them unchanged, and
 * serves as the element type of the list in InvestmentListResponseBody.
 */
package com.fennetix.qijia.business.qijia.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or renaming members changes it and stops earlier serialized forms from reading back.
 */
public class InvestmentInfo implements Serializable {
	
	private String s_ext_nodenum;
	private String industryco;
	private String sub_lcid;
	private String lcid;
	private String entname;
	private String regcap;
	private String esdate;
	public String getS_ext_nodenum() {
		return s_ext_nodenum;
	}
	public void setS_ext_nodenum(String s_ext_nodenum) {
		this.s_ext_nodenum = s_ext_nodenum;
	}
	public String getIndustryco() {
		return industryco;
	}
	public void setIndustryco(String industryco) {
		this.industryco = industryco;
	}
	public String getSub_lcid() {
		return sub_lcid;
	}
	public void setSub_lcid(String sub_lcid) {
		this.sub_lcid = sub_lcid;
	}
	public String getEntname() {
		return entname;
	}
	public void setEntname(String entname) {
		this.entname = entname;
	}
	public String getRegcap() {
		return regcap;
	}
	public void setRegcap(String regcap) {
		this.regcap = regcap;
	}
	public String getEsdate() {
		return esdate;
	}
	public void setEsdate(String esdate) {
		this.esdate = esdate;
	}
	public String getLcid() {
		return lcid;
	}
	public void setLcid(String lcid) {
		this.lcid = lcid;
	}
	
}
