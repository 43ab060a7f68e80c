/*
 * Bundles nine String attributes, among them address, phone, lcid and imgPath, behind getter and
 * setter pairs, with a toString that prints all nine. It is Serializable without a declared
 * serialVersionUID and defines no equals or hashCode, so instances compare by identity.
 */
package com.fennetix.qijia.business.attentioncompany.bean;

import java.io.Serializable;

/**
 * (地址 图片 电话 简称)bean
 */
public class EntInfo implements Serializable {

	/**
	 * Field names mix two styles, prefixed ones like f_qy_entname and bare ones like address. Each
	 * accessor follows its field name as written, so any mapping by name must use that exact
	 * spelling.
	 */
	private String f_qy_entname;   
    private String f_qy_entweb;    
    private String f_qy_jc;        
    private String f_qy_gmms;      
    private String f_entjs;        
    private String address;        
    private String phone;          
    private String lcid;
    /**
     * imgPath is stored as an ordinary string; nothing here checks, normalises or resolves it.
     */
    private String imgPath;
	public String getF_qy_entname() {
		return f_qy_entname;
	}
	public void setF_qy_entname(String f_qy_entname) {
		this.f_qy_entname = f_qy_entname;
	}
	public String getF_qy_entweb() {
		return f_qy_entweb;
	}
	public void setF_qy_entweb(String f_qy_entweb) {
		this.f_qy_entweb = f_qy_entweb;
	}
	public String getF_qy_jc() {
		return f_qy_jc;
	}
	public void setF_qy_jc(String f_qy_jc) {
		this.f_qy_jc = f_qy_jc;
	}
	public String getF_qy_gmms() {
		return f_qy_gmms;
	}
	public void setF_qy_gmms(String f_qy_gmms) {
		this.f_qy_gmms = f_qy_gmms;
	}
	public String getF_entjs() {
		return f_entjs;
	}
	public void setF_entjs(String f_entjs) {
		this.f_entjs = f_entjs;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getLcid() {
		return lcid;
	}
	public void setLcid(String lcid) {
		this.lcid = lcid;
	}
	public String getImgPath() {
		return imgPath;
	}
	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
	@Override
	public String toString() {
		// Null fields print as the text null, and every value is printed verbatim, with no
		// escaping of commas or brackets.
		return "EntInfo [f_qy_entname=" + f_qy_entname + ", f_qy_entweb="
				+ f_qy_entweb + ", f_qy_jc=" + f_qy_jc + ", f_qy_gmms="
				+ f_qy_gmms + ", f_entjs=" + f_entjs + ", address=" + address
				+ ", phone=" + phone + ", lcid=" + lcid + ", imgPath="
				+ imgPath + "]";
	}
    
}
