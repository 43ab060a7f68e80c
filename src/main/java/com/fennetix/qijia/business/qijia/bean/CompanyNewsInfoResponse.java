/*
 * Gives BaseResponse a single typed data field holding a CompanyNewsInfoResponseBody; getData
 * returns null until setData stores one.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

public class CompanyNewsInfoResponse extends BaseResponse{

    private CompanyNewsInfoResponseBody data;

    public CompanyNewsInfoResponseBody getData() {
        return data;
    }

    public void setData(CompanyNewsInfoResponseBody data) {
        this.data = data;
    }
}
