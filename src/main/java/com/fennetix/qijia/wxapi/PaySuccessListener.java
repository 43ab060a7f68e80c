/*
 * Click handler for the successful-payment alert: closes the payment result activity, then calls
 * Utils.sendOpenPaySuccess().
 */
package com.fennetix.qijia.wxapi;

import android.view.View;

import com.fennetix.qijia.utils.Utils;

class PaySuccessListener implements View.OnClickListener {
	final WXPayEntryActivity activity;

	PaySuccessListener(WXPayEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {

		activity.finish();
		Utils.sendOpenPaySuccess();

	}

}
