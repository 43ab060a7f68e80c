/*
 * Serializable holder of seventeen String fields, lcid and fei_entname plus fifteen short-named
 * entries, each with a getter and setter that pass values through unchanged; new instances start
 * with every field null.
 */
package com.fennetix.qijia.business.qijia.bean;

import java.io.Serializable;

public class CompanyDetailMenuInfo implements Serializable{
	/**
	 * Fixed so serialized instances keep their id when accessors are reordered or added.
	 */
	private static final long serialVersionUID = -4316189729144924432L;
	private String lcid;
	private String fei_entname;
	private String patent;
	private String software;
	private String investment;
	private String maininvest;
	private String works;
	private String ipo;
	private String zp;
	private String fzjg;
	private String rz;
	private String wrsd;
	private String flss;
	/**
	 * year is a String like the rest, so any numeric comparison needs parsing first.
	 */
	private String year;
	private String zyglry;
	private String sxr;
	private String sb;
	
	

	/**
	 * The accessors are not in field order, which has no effect on behavior.
	 */
	public String getSxr() {
		return sxr;
	}

	public void setSxr(String sxr) {
		this.sxr = sxr;
	}

	public String getFlss() {
		return flss;
	}

	public void setFlss(String flss) {
		this.flss = flss;
	}

	public String getSb() {
		return sb;
	}

	public void setSb(String sb) {
		this.sb = sb;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getZyglry() {
		return zyglry;
	}

	public void setZyglry(String zyglry) {
		this.zyglry = zyglry;
	}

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

	public String getPatent() {
		return patent;
	}

	public void setPatent(String patent) {
		this.patent = patent;
	}

	public String getSoftware() {
		return software;
	}

	public void setSoftware(String software) {
		this.software = software;
	}

	public String getInvestment() {
		return investment;
	}

	public void setInvestment(String investment) {
		this.investment = investment;
	}

	public String getMaininvest() {
		return maininvest;
	}

	public void setMaininvest(String maininvest) {
		this.maininvest = maininvest;
	}

	public String getWorks() {
		return works;
	}

	public void setWorks(String works) {
		this.works = works;
	}

	public String getIpo() {
		return ipo;
	}

	public void setIpo(String ipo) {
		this.ipo = ipo;
	}

	public String getZp() {
		return zp;
	}

	public void setZp(String zp) {
		this.zp = zp;
	}

	public String getFzjg() {
		return fzjg;
	}

	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}

	public String getRz() {
		return rz;
	}

	public void setRz(String rz) {
		this.rz = rz;
	}

	public String getWrsd() {
		return wrsd;
	}

	/**
	 * Like every setter here, it stores the reference as given, with no validation.
	 */
	public void setWrsd(String wrsd) {
		this.wrsd = wrsd;
	}
	

}
