/*
 * Holds one message: an id, title, alert text, a Date, an Integer status and eight extra string
 * fields, each with a getter and a setter. No method checks or converts its input. Setters store
 * exactly what they receive, including null, and getters return the stored reference. All fields
 * start as null until a setter runs.
 */
package com.fennetix.qijia.business.msg.bean;

import java.util.Date;

public class MsgInfo2 {
    private String id;
    private String title;
    private String alert;
    private String extraField1;
    private String extraField2;
    private String extraField3;
    private String extraField4;
    private String extraField5;
    /**
     * The Date is stored by reference. A caller that later mutates the Date it passed to setDate,
     * or the one it got from getDate, changes this object's value as well.
     */
    private Date date;
    /**
     * Status is boxed, so it can be null. Unboxing a null from getStatus into an int throws
     * NullPointerException.
     */
    private Integer status;

    private String extraField6;
    private String extraField7;
    private String extraField8;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getExtraField1() {
        return extraField1;
    }

    public void setExtraField1(String extraField1) {
        this.extraField1 = extraField1;
    }

    public String getExtraField2() {
        return extraField2;
    }

    public void setExtraField2(String extraField2) {
        this.extraField2 = extraField2;
    }

    public String getExtraField3() {
        return extraField3;
    }

    public void setExtraField3(String extraField3) {
        this.extraField3 = extraField3;
    }

    public String getExtraField4() {
        return extraField4;
    }

    public void setExtraField4(String extraField4) {
        this.extraField4 = extraField4;
    }

    public String getExtraField5() {
        return extraField5;
    }

    public void setExtraField5(String extraField5) {
        this.extraField5 = extraField5;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getExtraField6() {
        return extraField6;
    }

    public void setExtraField6(String extraField6) {
        this.extraField6 = extraField6;
    }

    public void setExtraField7(String extraField7) {
        this.extraField7 = extraField7;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getExtraField7() {
        return extraField7;
    }

    public String getExtraField8() {
        return extraField8;
    }

    public void setExtraField8(String extraField8) {
        this.extraField8 = extraField8;
    }
}
