/*
 * Serializable record of a key person at a company. It holds a legal-representative flag, the lcid
 * and pripid identifiers, the company name, and the person's name and position. The fields
 * declared after the accessors are ordinary instance fields; where they are placed does not change
 * behaviour.
 */
package com.fennetix.qijia.business.businesscardholder.bean;

import java.io.Serializable;

public class KeyPeople implements Serializable {

	/**
	 * Kept fixed so that serialized instances stay readable after the class changes, as long as
	 * the fields remain compatible.
	 */
	private static final long serialVersionUID = -2434370747164218408L;
	
	/** 法定代表人标识*/
    private String lerepsign;

    private String lcid;

    public String getLerepsign() {
        return lerepsign;
    }

    public void setLerepsign(String lerepsign) {
        this.lerepsign = lerepsign;
    }

    public String getLcid() {
        return lcid;
    }

    public void setLcid(String lcid) {
        this.lcid = lcid;
    }

    public String getPripid() {
        return pripid;
    }

    public void setPripid(String pripid) {
        this.pripid = pripid;
    }

    public String getEntname() {
        return entname;
    }

    public void setEntname(String entname) {
        this.entname = entname;
    }

    public String getEpp_name() {
        return epp_name;
    }

    public void setEpp_name(String epp_name) {
        this.epp_name = epp_name;
    }

    public String getEpp_positionname() {
        return epp_positionname;
    }

    public void setEpp_positionname(String epp_positionname) {
        this.epp_positionname = epp_positionname;
    }

    private String pripid;

    private String entname;

    private String epp_name;

    private String epp_positionname;
}
