/*
 * Starts a payment for one order number. requestPay builds the order request and runs it through
 * the fragment's network loader. WxPayCallback then reads context, fragment and wxApi from this
 * helper to send the payment to WeChat.
 */
package com.fennetix.qijia.wxpay;

import android.content.Context;

import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class WxPayHelper {

	Context context;
	SuperBaseLoadingFragment fragment;
	private String orderNo;
	/**
	 * Set by WxPayCallback when a successful reply arrives, and null until then.
	 */
	IWXAPI wxApi;

	public WxPayHelper(Context context, SuperBaseLoadingFragment fragment,
			String orderNo) {
		this.context = context;
		this.fragment = fragment;
		this.orderNo = orderNo;
	}
	
	public void requestPay(){
		Request req = RequestMaker.getInstance().getWXPayOrder(orderNo);
		fragment.getNetWorkData(req, new WxPayCallback(WxPayHelper.this));
	}
}
