/*
 * Handles the order-submission result for EnsureOrderInfoFragment. On a zero code with a body, it
 * builds a bundle from the returned order id and pay deadline plus the fragment's person, company,
 * lcid and page. It then navigates by payType and broadcasts that an order was added. The progress
 * dialog is dismissed at the end in every case; nonzero codes and a null body show no message.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;

import com.fennetix.qijia.business.qijia.bean.OrderSuccessResponse;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.Utils;

/**
 * 提交订单之后的回调
 * 
 */
class OrderSuccessCallback implements HttpRequestAsyncTask.OnLoadingListener {

	private final EnsureOrderInfoFragment fragment;

	OrderSuccessCallback(EnsureOrderInfoFragment frag) {
		this.fragment = frag;
	}

	@Override
	public void onPreExecute() {
		fragment.showProgressDialog(false);
	}

	@Override
	public void onComplete(Object result, String resultString) {
		handleOrderSuccess((OrderSuccessResponse) result, resultString);
	}

	public void handleOrderSuccess(OrderSuccessResponse response, String resultString) {
		if (response != null) {
			if (response.getRespCode() == 0) {
				OrderSuccessResponse.OrderSuccessResponseBody data = response.getData();
				if (data != null) {
					String orderId = data.getOrderId();
					String payFailuretimestr = data.getPayFailuretimestr();
					Bundle bundle = new Bundle();
					bundle.putString("orderId", orderId);
					bundle.putString("payFailuretimestr", payFailuretimestr);
					bundle.putString("personname", fragment.personName);
					bundle.putString("entname", fragment.entName);
					bundle.putString("lcid", fragment.lcid);
					bundle.putInt("page", fragment.page);
					// payType "0" forwards the fragment's payMoney; any other type, including
					// null, sends "0.00".
					if ("0".equals(fragment.payType)) {
						bundle.putString("paymoney", fragment.payMoney);
					} else {
						bundle.putString("paymoney", "0.00");
					}
					// Type "0" opens OrderSuccessFragment; any other type pops back to
					// GuanXiZuPuFragment with isPerson set to 1.
					if ("0".equals(fragment.payType)) {
						fragment.openPage(OrderSuccessFragment.class.getName(),
								bundle, SuperBaseFragment.Anim.default_anim, true);
					} else {
						bundle.putString("lcid", fragment.lcid);
						bundle.putString("entname", fragment.entName);
						bundle.putString("personname", fragment.personName);
						bundle.putInt("isPerson", 1);
						fragment.popToBack(
								GuanXiZuPuFragment.class.getName(), bundle);
					}
					Utils.sendAddOrderBroadcast();
				}
			}
		}

		fragment.dismissProgressDialog();
	}

}
