package com.fennetix.qijia.business.businesscardholder.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 名片. 服务器 JSON 的字段名与下列属性名相同; 本地数据库(CardInfoDao)按 id 存取, 列表字段在库中
 * 以 mobile, telephone, email, position, company 列的 JSON 文本保存.
 */
public class CardInfoNew implements Serializable {
    /**
     * Every list element type (String, CardCompanyInfo) is Serializable, so a card serializes
     * whole; the list fields start null and no getter creates them.
     */
    private static final long serialVersionUID = 1L;
    /** 名片id, 本地数据库主键 */
    private String id;
    /** 名片所属用户id */
    private String userId;
    /** 1 自己的名片, 2 他人的名片, 5 企+小秘书名片(不可删除和编辑) */
    private String type;
    /** 姓名 */
    private String name;
    /** 姓名拼音首字母(排序和索引用) */
    private String name_pinyin;
    /** 姓名全拼(搜索用) */
    private String name_quanpin;
    /** 首家企业名称的拼音首字母(按公司排序用) */
    private String companyCapital;
    /** 创建时间(毫秒) */
    private String create_time;
    /** 创建日期文字(按时间分组用) */
    private String create_time_str;
    /** 头像地址 */
    private String personImg;
    /** 名片图片地址(服务器地址或本地路径) */
    private String img_path;
    /** 备注 */
    private String notes;
    /** 关联企业的 lcid */
    private String lcid;
    /** 手机号, 本地库中为 mobileList 的 JSON 文本 */
    private String mobile;
    /** 座机, 本地库中为 telephoneList 的 JSON 文本 */
    private String telephone;
    /** 邮箱, 本地库中为 emailList 的 JSON 文本 */
    private String email;
    /** 职位, 本地库中为 positionList 的 JSON 文本 */
    private String position;
    /** 企业, 本地库中为 entList 的 JSON 文本 */
    private String company;
    /** 地址 */
    private String address;
    /** 部门 */
    private String dept;
    /** 网址 */
    private String website;
    /** 邮编 */
    private String zip_code;
    /** QQ */
    private String qq;
    /** 手机号列表 */
    private ArrayList<String> mobileList;
    /** 座机列表 */
    private ArrayList<String> telephoneList;
    /** 邮箱列表 */
    private ArrayList<String> emailList;
    /** 职位列表 */
    private ArrayList<String> positionList;
    /** QQ 列表 */
    private ArrayList<String> qqList;
    /** 微信列表 */
    private ArrayList<String> weiXinList;
    /** 备注列表 */
    private ArrayList<String> notesList;
    /** 地址列表 */
    private ArrayList<String> addressList;
    /** 网址列表 */
    private ArrayList<String> websiteList;
    /** 名片上的企业列表 */
    private ArrayList<CardCompanyInfo> entList;
    /** 列表中是否选中(只在内存中使用) */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * type is text, so compare it as text, e.g. "5".equals(type), not as a number.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_pinyin() {
        return name_pinyin;
    }

    public void setName_pinyin(String name_pinyin) {
        this.name_pinyin = name_pinyin;
    }

    public String getName_quanpin() {
        return name_quanpin;
    }

    public void setName_quanpin(String name_quanpin) {
        this.name_quanpin = name_quanpin;
    }

    public String getCompanyCapital() {
        return companyCapital;
    }

    public void setCompanyCapital(String companyCapital) {
        this.companyCapital = companyCapital;
    }

    /**
     * Milliseconds as text: parse to long before comparing, since as text "999" sorts after
     * "1000".
     */
    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_time_str() {
        return create_time_str;
    }

    public void setCreate_time_str(String create_time_str) {
        this.create_time_str = create_time_str;
    }

    public String getPersonImg() {
        return personImg;
    }

    public void setPersonImg(String personImg) {
        this.personImg = personImg;
    }

    /**
     * Code that loads this must accept both a server address and a local path.
     */
    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * The card's own link; each CardCompanyInfo in entList has a separate lcid.
     */
    public String getLcid() {
        return lcid;
    }

    public void setLcid(String lcid) {
        this.lcid = lcid;
    }

    /**
     * In the database this holds mobileList as JSON, so saving and loading must keep the two in
     * step.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Pairs with telephoneList in the same way; email, position and company pair with emailList,
     * positionList and entList.
     */
    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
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

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it change this card.
     */
    public ArrayList<String> getMobileList() {
        return mobileList;
    }

    /**
     * Keeps the caller's list, so the caller's later changes show here.
     */
    public void setMobileList(ArrayList<String> mobileList) {
        this.mobileList = mobileList;
    }

    public ArrayList<String> getTelephoneList() {
        return telephoneList;
    }

    public void setTelephoneList(ArrayList<String> telephoneList) {
        this.telephoneList = telephoneList;
    }

    public ArrayList<String> getEmailList() {
        return emailList;
    }

    public void setEmailList(ArrayList<String> emailList) {
        this.emailList = emailList;
    }

    public ArrayList<String> getPositionList() {
        return positionList;
    }

    public void setPositionList(ArrayList<String> positionList) {
        this.positionList = positionList;
    }

    public ArrayList<String> getQQList() {
        return qqList;
    }

    public void setQQList(ArrayList<String> qqList) {
        this.qqList = qqList;
    }

    public ArrayList<String> getWeiXinList() {
        return weiXinList;
    }

    public void setWeiXinList(ArrayList<String> weiXinList) {
        this.weiXinList = weiXinList;
    }

    public ArrayList<String> getNotesList() {
        return notesList;
    }

    public void setNotesList(ArrayList<String> notesList) {
        this.notesList = notesList;
    }

    public ArrayList<String> getAddressList() {
        return addressList;
    }

    public void setAddressList(ArrayList<String> addressList) {
        this.addressList = addressList;
    }

    public ArrayList<String> getWebsiteList() {
        return websiteList;
    }

    public void setWebsiteList(ArrayList<String> websiteList) {
        this.websiteList = websiteList;
    }

    public ArrayList<CardCompanyInfo> getEntList() {
        return entList;
    }

    public void setEntList(ArrayList<CardCompanyInfo> entList) {
        this.entList = entList;
    }

    /**
     * Not transient, so a serialized card carries the selection too.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
