/*
 * Holds four int counters named for paging (page, totalPages, rows, total), a date string and a
 * list of ListEntity rows, each row a flat set of String and Object fields. Values enter only
 * through the setters and leave unchanged through the getters. No method checks, derives or links
 * any value, so keeping the counters consistent with the list length is left to whoever fills the
 * object. Both the outer class and ListEntity implement Serializable, so a whole page can be
 * written as one object graph.
 */
package com.fennetix.qijia.business.qijia.bean;

import java.io.Serializable;
import java.util.List;

public class CompanyDetailOpinions implements Serializable{

    /**
     * Pinned so the serialized form stays readable after edits to the class as long as this number
     * is kept; changing it makes previously written instances fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The four counters read 0 until their setters run. The setters accept any int, negatives
     * included, and nothing checks that page stays within totalPages or that rows matches the list
     * size.
     */
    private int page;
    private int totalPages;
    private int rows;
    private int total;
    /**
     * Stored exactly as given, null included; no parsing or format check happens here.
     */
    private String date;

    /**
     * Holds nested ListEntity objects; ListEntity implements Serializable, so a non-empty list
     * serializes along with its entries, and a null or empty list serializes fine.
     */
    private List<ListEntity> list;

    public void setPage(int page) {
        this.page = page;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes made through that
     * reference, or through the list returned by getList, show up in this object.
     */
    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public int getPage() {
        return page;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public Object getDate() {
        return date;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Static, so an entry holds no hidden reference to an enclosing CompanyDetailOpinions and can
     * be built, stored or serialized on its own.
     */
    public static class ListEntity implements Serializable {
        /**
         * insteadId, fyq_qy_entname and fyq_xg_element are typed Object and accept a value of any
         * type. For Java serialization to succeed, each must hold null or a Serializable value;
         * otherwise writeObject throws NotSerializableException.
         */
        private Object insteadId;
        /**
         * Each String field is stored and returned unchanged, and none is parsed, trimmed or
         * checked, so date-named fields such as fyq_xz_date stay plain text.
         */
        private String fyq_zz_heat;
        private String fyq_yw_dom;
        private String fyq_xw_soruce;
        private String fyq_yq_element;
        private String fyq_xz_date;
        private String fyq_cj_keyword;
        private String fyq_xw_wirter;
        private String fyq_yq_type;
        private String fyq_pd_name;
        private String fyq_xw_outline;
        private String fyq_ts_date;
        private String fyq_xw_content;
        private String fyq_id;
        private String fyq_fb_date;
        private String fyq_pz_pesron;
        private String fyq_xw_title;
        private String fyq_jl_id;
        private Object fyq_qy_entname;
        private String fyq_xw_keyword;
        private Object fyq_xg_element;

        /**
         * Each setter overwrites its field without a null check, so passing null clears a value
         * that was set earlier.
         */
        public void setInsteadId(Object insteadId) {
            this.insteadId = insteadId;
        }

        public void setFyq_zz_heat(String fyq_zz_heat) {
            this.fyq_zz_heat = fyq_zz_heat;
        }

        public void setFyq_yw_dom(String fyq_yw_dom) {
            this.fyq_yw_dom = fyq_yw_dom;
        }

        public void setFyq_xw_soruce(String fyq_xw_soruce) {
            this.fyq_xw_soruce = fyq_xw_soruce;
        }

        public void setFyq_yq_element(String fyq_yq_element) {
            this.fyq_yq_element = fyq_yq_element;
        }

        public void setFyq_xz_date(String fyq_xz_date) {
            this.fyq_xz_date = fyq_xz_date;
        }

        public void setFyq_cj_keyword(String fyq_cj_keyword) {
            this.fyq_cj_keyword = fyq_cj_keyword;
        }

        public void setFyq_xw_wirter(String fyq_xw_wirter) {
            this.fyq_xw_wirter = fyq_xw_wirter;
        }

        public void setFyq_yq_type(String fyq_yq_type) {
            this.fyq_yq_type = fyq_yq_type;
        }

        public void setFyq_pd_name(String fyq_pd_name) {
            this.fyq_pd_name = fyq_pd_name;
        }

        public void setFyq_xw_outline(String fyq_xw_outline) {
            this.fyq_xw_outline = fyq_xw_outline;
        }

        public void setFyq_ts_date(String fyq_ts_date) {
            this.fyq_ts_date = fyq_ts_date;
        }

        public void setFyq_xw_content(String fyq_xw_content) {
            this.fyq_xw_content = fyq_xw_content;
        }

        public void setFyq_id(String fyq_id) {
            this.fyq_id = fyq_id;
        }

        public void setFyq_fb_date(String fyq_fb_date) {
            this.fyq_fb_date = fyq_fb_date;
        }

        public void setFyq_pz_pesron(String fyq_pz_pesron) {
            this.fyq_pz_pesron = fyq_pz_pesron;
        }

        public void setFyq_xw_title(String fyq_xw_title) {
            this.fyq_xw_title = fyq_xw_title;
        }

        public void setFyq_jl_id(String fyq_jl_id) {
            this.fyq_jl_id = fyq_jl_id;
        }

        public void setFyq_qy_entname(Object fyq_qy_entname) {
            this.fyq_qy_entname = fyq_qy_entname;
        }

        public void setFyq_xw_keyword(String fyq_xw_keyword) {
            this.fyq_xw_keyword = fyq_xw_keyword;
        }

        public void setFyq_xg_element(Object fyq_xg_element) {
            this.fyq_xg_element = fyq_xg_element;
        }

        /**
         * The Object-typed getters (getInsteadId, getFyq_qy_entname, getFyq_xg_element) return
         * whatever was stored, so callers must check the runtime type before casting or risk a
         * ClassCastException.
         */
        public Object getInsteadId() {
            return insteadId;
        }

        public String getFyq_zz_heat() {
            return fyq_zz_heat;
        }

        public String getFyq_yw_dom() {
            return fyq_yw_dom;
        }

        public String getFyq_xw_soruce() {
            return fyq_xw_soruce;
        }

        public String getFyq_yq_element() {
            return fyq_yq_element;
        }

        public String getFyq_xz_date() {
            return fyq_xz_date;
        }

        public String getFyq_cj_keyword() {
            return fyq_cj_keyword;
        }

        public String getFyq_xw_wirter() {
            return fyq_xw_wirter;
        }

        public String getFyq_yq_type() {
            return fyq_yq_type;
        }

        public String getFyq_pd_name() {
            return fyq_pd_name;
        }

        public String getFyq_xw_outline() {
            return fyq_xw_outline;
        }

        public String getFyq_ts_date() {
            return fyq_ts_date;
        }

        public String getFyq_xw_content() {
            return fyq_xw_content;
        }

        public String getFyq_id() {
            return fyq_id;
        }

        public String getFyq_fb_date() {
            return fyq_fb_date;
        }

        public String getFyq_pz_pesron() {
            return fyq_pz_pesron;
        }

        public String getFyq_xw_title() {
            return fyq_xw_title;
        }

        public String getFyq_jl_id() {
            return fyq_jl_id;
        }

        public Object getFyq_qy_entname() {
            return fyq_qy_entname;
        }

        public String getFyq_xw_keyword() {
            return fyq_xw_keyword;
        }

        public Object getFyq_xg_element() {
            return fyq_xg_element;
        }
    }
}
