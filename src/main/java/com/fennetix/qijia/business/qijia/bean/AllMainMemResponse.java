/*
 * Plain serializable record of six String fields, each with a getter and setter that store or
 * return the value as given, with no validation, defaults or derived values; a new instance has
 * every field null.
 */
package com.fennetix.qijia.business.qijia.bean;

import java.io.Serializable;

public class AllMainMemResponse  implements Serializable{
    private static final long serialVersionUID = 1L;
    
    private String entname;
    private String lcid;
    private String pripid;
    private String epp_name;
    private String epp_positionname;
    /**
     * Because the flag is a String, callers must compare it as text, for example
     * "1".equals(getLerepsign()), rather than as a number.
     */
    private String lerepsign;//0是非法人，1是法人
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
    public String getLerepsign() {
        return lerepsign;
    }
    public void setLerepsign(String lerepsign) {
        this.lerepsign = lerepsign;
    }

}
