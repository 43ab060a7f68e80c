/*
 * Response extending BaseResponse whose data pairs one HomeTag with a list of RelateCompany
 * entries, all defined as nested types here. RelateCompany can turn itself, or any other
 * RelateCompany, into a SimpleCompnayInfo, copying lcid, fei_entname and companyLogo directly and
 * putting relateWords into fei_entname_py. HomeTag and HomeTagResponseBody are static nested
 * classes with fixed serialVersionUID values, while RelateCompany is an inner class tied to an
 * enclosing response.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class BiaoqianTagCompanyResponse extends BaseResponse {


    private HomeTagResponseBody data;

    public HomeTagResponseBody getData() {
        return data;
    }

    public void setData(HomeTagResponseBody data) {
        this.data = data;
    }

    /**
     * id: 标签id，
     *  name: 标签名称，
     *  userId:用户id，
     *  time: 时间，
     *  status: 标签状态，
     */
    public static class HomeTag implements Serializable{
        /**
         * Fixed so Java does not derive the id from the class shape; editing fields then does not
         * by itself change the id.
         */
        private static final long serialVersionUID = 1L;
        String id;
        String name;
        String userId;
        String time;
        String status;
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public String getUserId() {
            return userId;
        }
        public void setUserId(String userId) {
            this.userId = userId;
        }
        public String getTime() {
            return time;
        }
        public void setTime(String time) {
            this.time = time;
        }
        public String getStatus() {
            return status;
        }
        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Prints every field, with unset ones shown as the text null.
         */
        @Override
        public String toString() {
            return "HomeTag [id=" + id + ", name=" + name + ", userId="
                    + userId + ", time=" + time + ", status=" + status + "]";
        }

    }

    /*
     * fei_entname 企业名称
     * lcid 公司id
     */
    public class RelateCompany implements Serializable{
        /**
         * RelateCompany is declared without static, so each instance carries a reference to an
         * enclosing BiaoqianTagCompanyResponse, and code outside the class needs outer.new
         * RelateCompany() to build one.
         */
        String lcid;
        String fei_entname;
        String companyLogo;
        String relateWords;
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

        public String getCompanyLogo() {
            return companyLogo;
        }
        public void setCompanyLogo(String companyLogo) {
            this.companyLogo = companyLogo;
        }
        public String getRelateWords() {
            return relateWords;
        }
        public void setRelateWords(String relateWords) {
            this.relateWords = relateWords;
        }
        @Override
        public String toString() {
            return "RelateCompany [lcid=" + lcid + ", fei_entname="
                    + fei_entname + ", companyLogo=" + companyLogo
                    + ", relateWords=" + relateWords + "]";
        }
        /**
         * Reads only from the argument, never from this instance, and returns a new
         * SimpleCompnayInfo; setters with no RelateCompany counterpart are not called, so those
         * fields keep SimpleCompnayInfo's defaults. A null argument throws NullPointerException at
         * the first getter call.
         */
        public  SimpleCompnayInfo RelateCompanytoSimpleCompnayInfo(RelateCompany company){
            SimpleCompnayInfo simpleCompnayInfo = new SimpleCompnayInfo();
            simpleCompnayInfo.setLcid(company.getLcid());
            simpleCompnayInfo.setFei_entname(company.getFei_entname());
            simpleCompnayInfo.setCompanyLogo(company.getCompanyLogo());
            // relateWords is stored as fei_entname_py, so a RelateCompany with relateWords "abc"
            // yields a SimpleCompnayInfo whose fei_entname_py was set to "abc"; there is no field
            // of that name to copy from.
            simpleCompnayInfo.setFei_entname_py(company.getRelateWords());
            return  simpleCompnayInfo;
        }

    }


    public static class HomeTagResponseBody implements Serializable {
        private static final long serialVersionUID = 1L;



        /**
         * Either member may be null when not set; toString then prints null instead of failing.
         */
        List<RelateCompany> relateCompany;
        HomeTag tag;



        public List<RelateCompany> getRelateCompany() {
            return relateCompany;
        }
        public void setRelateCompany(List<RelateCompany> relateCompany) {
            this.relateCompany = relateCompany;
        }
        public HomeTag getTag() {
            return tag;
        }
        public void setTag(HomeTag tag) {
            this.tag = tag;
        }
        @Override
        public String toString() {
            return "HomeTagResponseBody [relateCompany=" + relateCompany
                    + ", tag=" + tag + "]";
        }

    }
}
