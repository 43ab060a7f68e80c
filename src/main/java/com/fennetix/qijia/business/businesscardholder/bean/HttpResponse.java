package com.fennetix.qijia.business.businesscardholder.bean;

/**
 * 通用接口返回: respCode 为 0 表示成功, respDesc 为提示文字, data 为未解析的 JSON 文本
 * (对象或数组), 由调用方自行解析.
 */
public class HttpResponse {
    private int respCode;
    private String respDesc;
    private String data;

    public int getRespCode() {
        return respCode;
    }

    public void setRespCode(int respCode) {
        this.respCode = respCode;
    }

    public String getRespDesc() {
        return respDesc;
    }

    public void setRespDesc(String respDesc) {
        this.respDesc = respDesc;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
