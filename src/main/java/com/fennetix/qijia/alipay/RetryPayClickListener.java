/*
 * Click listener holding the PayHandler that showed the payment-failed dialog.
 */
package com.fennetix.qijia.alipay;

import android.view.View;

class RetryPayClickListener implements View.OnClickListener {
	final PayHandler payHandler;

	RetryPayClickListener(PayHandler payHandler) {
		this.payHandler = payHandler;
	}

	@Override
	public void onClick(View v) {
		
	}
}
