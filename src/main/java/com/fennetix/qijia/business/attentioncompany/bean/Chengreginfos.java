/*
 * Pairs a list of ChangeInfoDetail records with one FQyEnterprisebaseinfo object so both travel
 * together as a single Serializable value. Both fields start null until set.
 */
package com.fennetix.qijia.business.attentioncompany.bean;

import java.io.Serializable;
import java.util.List;

public class Chengreginfos implements Serializable{
	List<ChangeInfoDetail> change;
	FQyEnterprisebaseinfo reginfo;
	public List<ChangeInfoDetail> getChange() {
		return change;
	}
	public void setChange(List<ChangeInfoDetail> change) {
		this.change = change;
	}
	public FQyEnterprisebaseinfo getReginfo() {
		return reginfo;
	}
	public void setReginfo(FQyEnterprisebaseinfo reginfo) {
		this.reginfo = reginfo;
	}
	@Override
	public String toString() {
		// An unset field prints as the text null.
		return "Chengreginfos [change=" + change + ", reginfo=" + reginfo + "]";
	}
	
}
