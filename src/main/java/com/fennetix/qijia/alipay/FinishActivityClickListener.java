/*
 * Click handler that finishes the screen whose context the loader's payment holds.
 */
package com.fennetix.qijia.alipay;

import android.app.Activity;
import android.view.View;

/** 点击关闭当前的Activity。*/
class FinishActivityClickListener implements View.OnClickListener {

	final OrderInfoLoadListener loader;

	FinishActivityClickListener(OrderInfoLoadListener orderInfoLoader) {
		loader = orderInfoLoader;
	}

	/**
	 * The payment context must be an Activity, or the cast throws ClassCastException when clicked.
	 */
	@Override
	public void onClick(View v) {
		((Activity) loader.payment.context).finish();
	}

}
