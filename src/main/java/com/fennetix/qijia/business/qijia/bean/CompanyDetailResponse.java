/*
 * Defines a response type that inherits everything but its payload from BaseResponse and adds one
 * data field, a nested body made of dozens of String fields, an int type, an opinions page and a
 * menu object. Values go in through the setters and come back out unchanged through the getters;
 * no method computes, converts or validates anything. The body keeps an explicit serialVersionUID
 * and holds a CompanyDetailOpinions. A whole body can therefore be written with Java serialization
 * when menuinfo and every Object-typed value inside opinions are null or Serializable. Ten
 * uppercase String flags are the only instance fields with a preset value, "2".
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.io.Serializable;

/**
 * Only fixes the payload's type to CompanyDetailResponseBody, so callers read the body without a
 * cast; all other state comes from BaseResponse.
 */
public class CompanyDetailResponse extends BaseResponse {

    /**
     * Null until setData is called, so callers must check getData before reading the body.
     */
    private CompanyDetailResponseBody data;

    public CompanyDetailResponseBody getData() {
        return data;
    }

    public void setData(CompanyDetailResponseBody data) {
        this.data = data;
    }

    /**
     * Static nested, so a body can be created and serialized without a surrounding
     * CompanyDetailResponse. Here only the body, not the outer response, declares Serializable.
     */
    public static class CompanyDetailResponseBody implements Serializable  {
        /**
         * Fixed so that bodies written earlier still deserialize after edits to the class;
         * changing the number makes them fail with InvalidClassException.
         */
        private static final long serialVersionUID = 8443160739081995282L;

        /**
         * Every instance field starts as null, or 0 for type, except the ten uppercase flags
         * below. No setter validates its argument.
         */
        private String workAddress;
        /**
         * The nested opinions object serializes with its list, since ListEntity is Serializable.
         */
        private CompanyDetailOpinions opinions;
        /**
         * A primitive int, so a value never set reads as 0 and cannot be told apart from an
         * explicit 0.
         */
        private int type;
        private String sub_lcid;
        private String fei_enname;
        private String eii_inv;
        private String collect_time;
        private String companyLogo;
        private String createTimeStr;
        private String moneyRange;
        private String rygm;
        /**
         * attentionNumber and visitNumber are counts kept as text. Nothing here converts them, so
         * any arithmetic needs a parse by the caller, and Integer.parseInt throws
         * NumberFormatException on non-numeric text.
         */
        private String attentionNumber;
        private String visitNumber;
        private String companyDescription;

        private String shortAddress;
        private String entTelphone;

        private String fei_totalscpoe;
        private String fei_indcodename_lv2;
        private String collectid;

        private String fei_weburl;
        /**
         * For Java serialization of the body to succeed, this object must be null or a
         * Serializable instance at runtime; otherwise writeObject fails with
         * NotSerializableException.
         */
        private CompanyDetailMenuInfo menuinfo;
        private String lcid;

        private String fei_entname;

        private String zzjgdm;

        private String fei_regno;

        private String epp_name;

        private String fei_regcap;

        private String fei_regcapcurname;

        private String fei_entstatusname;

        /**
         * This getter and setter sit above the entstatus field they use. Java allows that because
         * declaration order does not matter inside method bodies. entstatus and fei_entstatusname
         * are separate fields, each set on its own.
         */
        public String getEntstatus() {
            return entstatus;
        }

        public void setEntstatus(String entstatus) {
            this.entstatus = entstatus;
        }

        private String entstatus;

        private String fei_enttypename;

        private String fei_industryphy;

        private String fei_industryphyname;

        private String fei_industryco;

        private String fei_industryconame;

        /**
         * Kept as the raw string received; no date type or format is enforced.
         */
        private String fei_esdate;

        private String fei_dom;

        /**
         * fgg_googlelat and fgg_googlelon are two independent String fields. Nothing ties them
         * together, so one can be set while the other stays null, and neither is parsed or
         * range-checked.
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
         * Unlike every other instance field, these ten flags start as "2" when a body is built
         * with new, and a setter can replace the value, null included. Java deserialization
         * restores the written values instead of rerunning these initializers, because the nearest
         * non-serializable superclass is Object.
         */
        private String INVESTMENT = "2";
        private String MANAGERINFO = "2";
        private String FENZHHIJIGOU = "2";
        private String OTHERINFO = "2";
        private String MAININVEST = "2";
        private String TALENTDEMANDINFO = "2";
        private String IPODETAILINFO = "2";
        private String SOFTWARE_COPYRIGHT = "2";
        private String PATENTDETAILINFO = "2";
        private String ENTERQULIFICATION = "2";

        /**
         * The accessors below are plain field reads and writes. Setters neither copy nor check
         * their argument, so a null passed in comes back as null.
         */
        public String getWorkAddress() {
            return workAddress;
        }

        public void setWorkAddress(String workAddress) {
            this.workAddress = workAddress;
        }

        /**
         * Returns the stored CompanyDetailOpinions itself, not a copy, so changes made through
         * this reference, including to its list, alter the body.
         */
        public CompanyDetailOpinions getOpinions() {
            return opinions;
        }

        public void setOpinions(CompanyDetailOpinions opinions) {
            this.opinions = opinions;
        }

        public int getType() {
            return type;
        }

        /**
         * Takes any int, negatives included; no allowed range is enforced here.
         */
        public void setType(int type) {
            this.type = type;
        }

        public String getSub_lcid() {
            return sub_lcid;
        }

        public void setSub_lcid(String sub_lcid) {
            this.sub_lcid = sub_lcid;
        }

        public String getFei_enname() {
            return fei_enname;
        }

        public void setFei_enname(String fei_enname) {
            this.fei_enname = fei_enname;
        }

        public String getEii_inv() {
            return eii_inv;
        }

        public void setEii_inv(String eii_inv) {
            this.eii_inv = eii_inv;
        }

        public String getCollect_time() {
            return collect_time;
        }

        public void setCollect_time(String collect_time) {
            this.collect_time = collect_time;
        }

        public String getCompanyLogo() {
            return companyLogo;
        }

        public void setCompanyLogo(String companyLogo) {
            this.companyLogo = companyLogo;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public String getMoneyRange() {
            return moneyRange;
        }

        public void setMoneyRange(String moneyRange) {
            this.moneyRange = moneyRange;
        }

        public String getRygm() {
            return rygm;
        }

        public void setRygm(String rygm) {
            this.rygm = rygm;
        }

        public String getAttentionNumber() {
            return attentionNumber;
        }

        public void setAttentionNumber(String attentionNumber) {
            this.attentionNumber = attentionNumber;
        }

        public String getVisitNumber() {
            return visitNumber;
        }

        public void setVisitNumber(String visitNumber) {
            this.visitNumber = visitNumber;
        }

        public String getCompanyDescription() {
            return companyDescription;
        }

        public void setCompanyDescription(String companyDescription) {
            this.companyDescription = companyDescription;
        }

        public String getShortAddress() {
            return shortAddress;
        }

        public void setShortAddress(String shortAddress) {
            this.shortAddress = shortAddress;
        }

        public String getEntTelphone() {
            return entTelphone;
        }

        public void setEntTelphone(String entTelphone) {
            this.entTelphone = entTelphone;
        }
        public String getFei_totalscpoe() {
            return fei_totalscpoe;
        }

        public void setFei_totalscpoe(String fei_totalscpoe) {
            this.fei_totalscpoe = fei_totalscpoe;
        }

        public String getFei_indcodename_lv2() {
            return fei_indcodename_lv2;
        }

        public void setFei_indcodename_lv2(String fei_indcodename_lv2) {
            this.fei_indcodename_lv2 = fei_indcodename_lv2;
        }

        public String getCollectid() {
            return collectid;
        }

        public void setCollectid(String collectid) {
            this.collectid = collectid;
        }

        public String getFei_weburl() {
            return fei_weburl;
        }

        public void setFei_weburl(String fei_weburl) {
            this.fei_weburl = fei_weburl;
        }

        /**
         * Returns the stored menu object itself, or null if setMenuinfo was never called.
         */
        public CompanyDetailMenuInfo getMenuinfo() {
            return menuinfo;
        }

        public void setMenuinfo(CompanyDetailMenuInfo menuinfo) {
            this.menuinfo = menuinfo;
        }

        public void setLcid(String lcid) { this.lcid = lcid; }

        public String getLcid() {
            return lcid;
        }

        public void setFei_entname(String fei_entname) { this.fei_entname = fei_entname; }

        public String getFei_entname() { return fei_entname; }

        public void setZzjgdm(String zzjgdm) { this.zzjgdm = zzjgdm; }

        public String getZzjgdm() { return zzjgdm; }

        public void setFei_regno(String fei_regno) {this.fei_regno = fei_regno;}

        public String getFei_regno() {
            return fei_regno;
        }

        public void setEpp_name(String epp_name) {this.epp_name = epp_name;}

        public String getEpp_name() {
            return epp_name;
        }

        public void setFei_regcap(String fei_regcap) {this.fei_regcap = fei_regcap;}

        public String getFei_regcap() {
            return fei_regcap;
        }

        public void setFei_regcapcurname(String fei_regcapcurname) {this.fei_regcapcurname = fei_regcapcurname;}

        public String getFei_regcapcurname() {
            return fei_regcapcurname;
        }

        public void setFei_entstatusname(String fei_entstatusname) {this.fei_entstatusname = fei_entstatusname;}

        public String getFei_entstatusname() {
            return fei_entstatusname;
        }

        public void setFei_enttypename(String fei_enttypename) {this.fei_enttypename = fei_enttypename;}

        public String getFei_enttypename() {
            return fei_enttypename;
        }

        public void setFei_industryphy(String fei_industryphy) {this.fei_industryphy = fei_industryphy;}

        public String getFei_industryphy() {
            return fei_industryphy;
        }

        public void setFei_industryphyname(String fei_industryphyname) {this.fei_industryphyname = fei_industryphyname;}

        public String getFei_industryphyname() {
            return fei_industryphyname;
        }

        public void setFei_industryco(String fei_industryco) {this.fei_industryco = fei_industryco;}

        public String getFei_industryco() {
            return fei_industryco;
        }

        public void setFei_industryconame(String fei_industryconame) {this.fei_industryconame = fei_industryconame;}

        public String getFei_industryconame() {
            return fei_industryconame;
        }

        public void setFei_esdate(String fei_esdate) {this.fei_esdate = fei_esdate;}

        public String getFei_esdate() {
            return fei_esdate;
        }

        public void setFei_dom(String fei_dom) {this.fei_dom = fei_dom;}

        public String getFei_dom() {
            return fei_dom;
        }

        public void setFgg_googlelat(String fgg_googlelat) {this.fgg_googlelat = fgg_googlelat;}

        public String getFgg_googlelat() {
            return fgg_googlelat;
        }

        public void setFgg_googlelon(String fgg_googlelon) {this.fgg_googlelon = fgg_googlelon;}

        public String getFgg_googlelon() {
            return fgg_googlelon;
        }

        public void setFei_abuitem(String fei_abuitem) {this.fei_abuitem = fei_abuitem;}

        public String getFei_abuitem() {
            return fei_abuitem;
        }

        public void setFei_cbuitem(String fei_cbuitem) {this.fei_cbuitem = fei_cbuitem;}

        public String getFei_cbuitem() {
            return fei_cbuitem;
        }

        public void setFei_opscope(String fei_opscope) { this.fei_opscope = fei_opscope; }

        public String getFei_opscope() { return fei_opscope; }

        public void setFei_regorgname(String fei_regorgname) {this.fei_regorgname = fei_regorgname;}

        public String getFei_regorgname() {
            return fei_regorgname;
        }

        public void setFei_oploc(String fei_oploc) {this.fei_oploc = fei_oploc;}

        public String getFei_oploc() {
            return fei_oploc;
        }

        public void setPripid(String pripid) {this.pripid = pripid;}

        public String getPripid() {
            return pripid;
        }

        public void setS_ext_nodenum(String s_ext_nodenum) {this.s_ext_nodenum = s_ext_nodenum;}

        public String getS_ext_nodenum() {
            return s_ext_nodenum;
        }

        /**
         * Returns "2" on a body built with new if setINVESTMENT was never called; otherwise
         * returns whatever the last setter call stored.
         */
        public String getINVESTMENT() {
            return INVESTMENT;
        }

        /**
         * Like the other flag setters, this one overwrites the preset outright, so passing null
         * leaves the getter returning null rather than "2".
         */
        public void setINVESTMENT(String INVESTMENT) {
            this.INVESTMENT = INVESTMENT;
        }

        public String getMANAGERINFO() {
            return MANAGERINFO;
        }

        public void setMANAGERINFO(String MANAGERINFO) {
            this.MANAGERINFO = MANAGERINFO;
        }

        public String getFENZHHIJIGOU() {
            return FENZHHIJIGOU;
        }

        public void setFENZHHIJIGOU(String FENZHHIJIGOU) {
            this.FENZHHIJIGOU = FENZHHIJIGOU;
        }

        public String getOTHERINFO() {
            return OTHERINFO;
        }

        public void setOTHERINFO(String OTHERINFO) {
            this.OTHERINFO = OTHERINFO;
        }

        public String getMAININVEST() {
            return MAININVEST;
        }

        public void setMAININVEST(String MAININVEST) {
            this.MAININVEST = MAININVEST;
        }

        public String getTALENTDEMANDINFO() {
            return TALENTDEMANDINFO;
        }

        public void setTALENTDEMANDINFO(String TALENTDEMANDINFO) {
            this.TALENTDEMANDINFO = TALENTDEMANDINFO;
        }

        public String getIPODETAILINFO() {
            return IPODETAILINFO;
        }

        public void setIPODETAILINFO(String IPODETAILINFO) {
            this.IPODETAILINFO = IPODETAILINFO;
        }

        public String getSOFTWARE_COPYRIGHT() {
            return SOFTWARE_COPYRIGHT;
        }

        public void setSOFTWARE_COPYRIGHT(String SOFTWARE_COPYRIGHT) {
            this.SOFTWARE_COPYRIGHT = SOFTWARE_COPYRIGHT;
        }

        public String getPATENTDETAILINFO() {
            return PATENTDETAILINFO;
        }

        public void setPATENTDETAILINFO(String PATENTDETAILINFO) {
            this.PATENTDETAILINFO = PATENTDETAILINFO;
        }

        /**
         * ENTERQULIFICATION follows the same rule as the other nine flags: it reads "2" until a
         * setter replaces it.
         */
        public String getENTERQULIFICATION() {
            return ENTERQULIFICATION;
        }

        public void setENTERQULIFICATION(String ENTERQULIFICATION) {
            this.ENTERQULIFICATION = ENTERQULIFICATION;
        }
    }
}
