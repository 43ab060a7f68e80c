/*
 * Network response extending BaseResponse whose payload is a nested list: each outer element is
 * itself a list of AuthenticationItemInfo, so data.get(0).get(0) reaches the first item of the
 * first group.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.util.ArrayList;

public class AuthenticationInfoListResponse extends BaseResponse
{
    private ArrayList<ArrayList<AuthenticationItemInfo>> data;

    public ArrayList<ArrayList<AuthenticationItemInfo>> getData()
    {
        return data;
    }

    public void setData(ArrayList<ArrayList<AuthenticationItemInfo>> data)
    {
        this.data = data;
    }

}
