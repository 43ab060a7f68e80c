/*
 * Runnable that calls the blocking Alipay SDK pay method off the main thread and posts its result
 * string to the payment's handler as message what 1.
 */
package com.fennetix.qijia.alipay;

import android.app.Activity;
import android.os.Message;

class PayTask implements Runnable {
	final OrderInfoLoadListener loader;
	final String payInfo;

	PayTask(OrderInfoLoadListener loader, String service) {
		this.loader = loader;
		this.payInfo = service;
	}
	
	@Override
	public void run() {
		// 构造支付宝支付对象
		com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask((Activity) loader.payment.context);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(payInfo, true);
		
		Message msg = new Message();
		// 支付结果消息
		msg.what = 1;
		msg.obj = result;
		loader.payment.payHandler.sendMessage(msg);
	}
	
}
