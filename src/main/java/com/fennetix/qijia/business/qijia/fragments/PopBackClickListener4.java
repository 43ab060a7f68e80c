/*
 * Click listener that calls popToBack on the SheSuShiXinPersonFragment held by the stored
 * ShiXinPersonCallBack; that callback gives it to the single-button dialog it shows for respCode
 * 203.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

/**
 * 点击返回的监听事件
 */
class PopBackClickListener4 implements View.OnClickListener {
    final ShiXinPersonCallBack callBack;

    PopBackClickListener4(ShiXinPersonCallBack shiXinPersonCallBack) {
        callBack = shiXinPersonCallBack;
    }

    @Override
    public void onClick(View v) {
        callBack.fragment.popToBack();
    }
}
