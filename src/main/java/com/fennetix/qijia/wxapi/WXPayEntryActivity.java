/*
 * Shows a WeChat payment result: each launching or re-delivered intent goes to the WeChat API,
 * which calls back onResp. A pay response's error code picks an alert whose button listener closes
 * the activity; success also sends a follow-up notice.
 */
package com.fennetix.qijia.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 支付结果页面
 * 
 */
public class WXPayEntryActivity extends SuperStubActivity implements
		IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";

	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		wxApi = WXAPIFactory.createWXAPI(this,
				"YOUR_WECHAT_APP_ID");
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Keeps getIntent() current when the existing activity is reused, before the new intent is
		// handled.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG,
				"onPayFinish, errCode = "
						+ resp.errCode);

		// 5: pay response from WeChat
		if (resp.getType() == 5) {
			// Code 0 is success, -1 failure and -2 cancel; any other code shows no alert and
			// leaves the activity open.
			if (resp.errCode == 0) {
				showAlert("支付成功",new PaySuccessListener(this));
			} else if (resp.errCode == -1) {
				showAlert("支付失败，请重新支付",new PayFailListener(this));
			} else if (resp.errCode == -2) {
				showAlert("支付取消",new PayCancelListener(this));
			}
		}
	}

}
