/*
 * Click handler for the failed-payment alert; it only closes the payment result activity.
 */
package com.fennetix.qijia.wxapi;

import android.view.View;

class PayFailListener implements View.OnClickListener {
	final WXPayEntryActivity activity;
	PayFailListener(WXPayEntryActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {

		activity.finish();

	}

}
