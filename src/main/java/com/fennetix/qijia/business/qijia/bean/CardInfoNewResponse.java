/*
 * Response extending BaseResponse whose data is one CardInfoNew, with a fixed serialVersionUID and
 * a plain getter and setter.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.framework.network.bean.BaseResponse;

public class CardInfoNewResponse extends BaseResponse
{

    private static final long serialVersionUID = -1755940986623641905L;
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
