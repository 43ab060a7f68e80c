/*
 * Broadcast receiver owned by OrderSuccessFragment. On the action open_pay_success it opens
 * PaySuccessFragment with the company name, person name, amount, order id, lcid and source page
 * taken from the fragment's fields. Other actions are ignored.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fennetix.qijia.framework.base.SuperBaseFragment;

/**
 * 支付完成
 */
class OrderPaySuccessReceiver extends BroadcastReceiver {

    final OrderSuccessFragment orderSuccessFragment;

    OrderPaySuccessReceiver(OrderSuccessFragment orderSuccessFragment) {
        this.orderSuccessFragment = orderSuccessFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("open_pay_success")) {
            // The values are read from the fragment only when the broadcast arrives, so they must
            // already be set by then.
            Bundle bundle = new Bundle();
            bundle.putString("entname", orderSuccessFragment.entName);
            bundle.putString("personname", orderSuccessFragment.personName);
            bundle.putString("money",orderSuccessFragment.payMoney);
            bundle.putString("orderId", orderSuccessFragment.orderId);
            bundle.putString("lcid",orderSuccessFragment.lcid);
            bundle.putInt("page",orderSuccessFragment.sourcePage);
            orderSuccessFragment.openPage(PaySuccessFragment.class.getName(), bundle,
                    SuperBaseFragment.Anim.default_anim,true);
        }
    }
}
