/*
 * Response extending BaseResponse that carries one CardInfoNew as data; it has the same shape as
 * CardInfoNewResponse but is a distinct type with its own serialVersionUID.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.framework.network.bean.BaseResponse;

/**
 * 保存用户名片
 */

public class CardInfoSaveResponse extends BaseResponse
{

    
    private static final long serialVersionUID = -6002646966053168346L;
    
    private CardInfoNew data;

    public CardInfoNew getData()
    {
        return data;
    }

    public void setData(CardInfoNew data)
    {
        this.data = data;
    }

}
