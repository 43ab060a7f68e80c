package com.fennetix.qijia.business.businesscardholder.bean;

import java.io.Serializable;

/**
 * 名片上的一家企业: 企业名称, 关联企业的 lcid(未关联为空), 职位, 部门, 地址, 网址, 邮编.
 */
public class CardCompanyInfo implements Serializable {
    /**
     * Serializable so that a CardInfoNew holding these in entList can be serialized whole.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    /**
     * Separate from the card's own lcid in CardInfoNew.
     */
    private String lcid;
    private String companyName;
    private String companyLogo;
    private String position;
    private String dept;
    private String address;
    private String website;
    private String zip_code;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLcid() {
        return lcid;
    }

    public void setLcid(String lcid) {
        this.lcid = lcid;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getZip_code() {
        return zip_code;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }
}
