/*
 * Handles the server's reply to a payment-order request. A reply with respCode 0 has its fields
 * decrypted with AesUtil into a WeChat PayReq. A WeChat API handle is then created and stored on
 * the owning WxPayHelper. The request is sent only when WeChat is installed and new enough;
 * otherwise a toast is shown on the helper's fragment.
 */
package com.fennetix.qijia.wxpay;

import com.aes.AesUtil;
import com.fennetix.qijia.business.qijia.bean.WXPayResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;

class WxPayCallback implements HttpRequestAsyncTask.OnLoadingListener {
	final WxPayHelper owner;

	WxPayCallback(WxPayHelper wxPayHelper) {
		owner = wxPayHelper;
	}

	@Override
	public void onPreExecute() {

	}

	@Override
	public void onComplete(Object result, String tag) {
		WXPayResponse resp = (WXPayResponse) result;
		handleResponse(resp, tag);
	}

	public void handleResponse(WXPayResponse response, String tag) {
		// A null reply or any non-zero respCode returns quietly, with no toast.
		if (response == null || response.getRespCode() != 0) {
			return;
		}
		WXPayResponse.WXPayResponseBody body = response.getData();
		PayReq re = new PayReq();
		try {
			// Every field except timeStamp is decrypted before use; timeStamp is copied as
			// received.
			re.appId = AesUtil.decrypt(body.getAppid());
			re.partnerId = AesUtil.decrypt(body.getPartnerid());
			re.prepayId = AesUtil.decrypt((String) body.getPrepayid());
			re.nonceStr = AesUtil.decrypt(body.getNoncestr());
			re.timeStamp = body.getTimestamp();
			re.packageValue = AesUtil.decrypt(body.getPackageX());
			re.sign = AesUtil.decrypt(body.getSign());
			re.extData = "app data";
			
			// The handle is created and registered with the decrypted app id on every reply,
			// replacing any handle already on the owner.
			owner.wxApi = WXAPIFactory.createWXAPI(owner.context,
					AesUtil.decrypt(body.getAppid()));

			owner.wxApi.registerApp(AesUtil.decrypt(body.getAppid()));
			// 判断微信版本是否支持支付
			boolean isPaySupported = owner.wxApi.getWXAppSupportAPI() >= 0x22000001;
			// The install check runs before the version result is used, so a missing app shows
			// only the install message.
			if (!owner.wxApi.isWXAppInstalled()) {
				owner.fragment.showToastCry("未安装微信");
				return;
			}
			if (isPaySupported) {
				// 调用接口
				owner.wxApi.sendReq(re);
			} else {
				owner.fragment.showToastCry("微信版本过低，不支持微信支付");
			}

		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
	}

}
