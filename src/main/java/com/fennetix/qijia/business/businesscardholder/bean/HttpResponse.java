package com.fennetix.qijia.business.businesscardholder.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

/**
 * 通用接口返回: respCode 为 0 表示成功, respDesc 为提示文字(两者在 BaseResponse 中, 网络层的
 * 登录过期检查按 BaseResponse 读取每个返回), data 为未解析的 JSON 文本(对象或数组), 由调用方自行解析.
 */
public class HttpResponse extends BaseResponse {
    /**
     * Raw JSON text: parse it as JSONObject or JSONArray, whichever the endpoint returns.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
