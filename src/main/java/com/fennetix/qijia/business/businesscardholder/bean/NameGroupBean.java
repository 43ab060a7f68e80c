package com.fennetix.qijia.business.businesscardholder.bean;

/**
 * 分组标题: 组名和组内条数.
 */
public class NameGroupBean {
    private int total;
    private String title;

    /**
     * Leaves total at 0 and title null.
     */
    public NameGroupBean() {
    }

    public NameGroupBean(int total, String title) {
        this.total = total;
        this.title = title;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
