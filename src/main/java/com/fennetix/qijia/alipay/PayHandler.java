/*
 * Main-thread handler that turns the Alipay SDK result string posted by PayTask into UI feedback.
 * On success it shows a toast and opens PaySuccessFragment; while pending it shows a toast;
 * otherwise it shows a retry dialog. It reads fee, order id, lc id and body from the shared
 * AlipayPayment.
 */
package com.fennetix.qijia.alipay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.fennetix.qijia.business.qijia.fragment.PaySuccessFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

class PayHandler extends Handler {
	final AlipayPayment payment;

	 PayHandler(AlipayPayment alipayPayment) {
		super();
		this.payment = alipayPayment;
	}

	@Override
    public void handleMessage(Message msg) {
        // Only what 1, the value PayTask sets, is handled; other messages are ignored.
        switch (msg.what) {
        // 支付结果消息
        case 1: {
            PayResult payResult = new PayResult((String) msg.obj);

            // 9000 支付成功，8000 支付结果确认中，其他为支付失败
            payResult.getResult();
            String resultInfo = payResult.getResultStatus();
            if (TextUtils.equals(resultInfo, "9000")) {
                Toast.makeText(payment.context, "支付成功", Toast.LENGTH_SHORT).show();
                Bundle bundle = new Bundle();
                bundle.putString("money", payment.totalFee);
                bundle.putString("orderId", payment.orderId);
                bundle.putString("lcid", payment.lcId);
                // body is expected as person name, " - ", company name: "A - B" gives personname A
                // and entname B. Any other number of parts leaves both keys out of the bundle.
                String[] split = payment.body.split(" - ");
                if (split.length == 2) {
                    bundle.putString("entname", split[1]);
                    bundle.putString("personname", split[0]);
                }
                payment.orderFragment
                        .openPage(PaySuccessFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim, true);
            } else if (TextUtils.equals(resultInfo, "8000")) {
                Toast.makeText(payment.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
            } else {
                payment.orderFragment.showSingleDialog("确定", "支付失败，请重新支付", new RetryPayClickListener(this), true, 1);
            }
            break;
        }
        default:
            break;
        }
    }
}
