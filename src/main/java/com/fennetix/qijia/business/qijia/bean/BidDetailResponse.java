/*
 * Response extending BaseResponse whose data is a single BiddingInfo, reached through getData and
 * replaced through setData.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

public class BidDetailResponse extends BaseResponse
{
    private BiddingInfo data;

    public BiddingInfo getData()
    {
        return data;
    }

    public void setData(BiddingInfo data)
    {
        this.data = data;
    }
}
