/*
 * Click handler for the cancelled-payment alert; it only closes the payment result activity.
 */
package com.fennetix.qijia.wxapi;

import android.view.View;

class PayCancelListener implements View.OnClickListener {
	final WXPayEntryActivity activity;
	PayCancelListener(WXPayEntryActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
