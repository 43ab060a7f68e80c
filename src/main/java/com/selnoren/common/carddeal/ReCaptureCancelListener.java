/*
 * Passes a cancel of the dialog it is registered on to activity.reCapture(); the log line only
 * records the event.
 */
package com.selnoren.common.carddeal;

import android.content.DialogInterface;

import com.selnoren.common.util.L;

class ReCaptureCancelListener implements DialogInterface.OnCancelListener {

	final CardDealActivity activity;

	ReCaptureCancelListener(CardDealActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		L.d("CardDealActivity", "CardDealActivity.this, PreviewActivity.class");
		activity.reCapture();
	}

}
