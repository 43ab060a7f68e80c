/*
 * Serializable record of one branch entry holding six String fields with plain accessors; lcid and
 * sub_lcid are kept as independent values.
 */
package com.fennetix.qijia.business.qijia.bean;

import java.io.Serializable;

public class BranchInfo implements Serializable {
    private static final long serialVersionUID = 379316718082186635L;
    private String main_pripid;
    private String sub_lcid;
    private String sub_entname;
    /**
     * Kept as a String, so any date handling is left to callers.
     */
    private String esdate;
    private String sub_nodenum;
    private String lcid;


    /**
     * These single-line accessors behave the same as the multi-line ones below: they store or
     * return the reference unchanged.
     */
    public String getSub_nodenum() {return sub_nodenum; }

    public void setSub_nodenum(String sub_nodenum) {this.sub_nodenum = sub_nodenum;}

    public void setLcid(String lcid) {
        this.lcid = lcid;
    }
    public String getLcid() {
        return lcid;
    }
    public String getSub_lcid() {
        return sub_lcid;
    }
    public void setSub_lcid(String sub_lcid) {
        this.sub_lcid = sub_lcid;
    }
    public String getSub_entname() {
        return sub_entname;
    }
    public void setSub_entname(String sub_entname) {
        this.sub_entname = sub_entname;
    }
    public String getMain_pripid() {
        return main_pripid;
    }
    public void setMain_pripid(String main_pripid) {
        this.main_pripid = main_pripid;
    }
    public String getEsdate() {
        return esdate;
    }
    public void setEsdate(String esdate) {
        this.esdate = esdate;
    }
}
