/*
 * Handles the action button of an order row. For status 0 it opens OrderSuccessFragment with the
 * order's id, failure time, names and amount. For every other status it opens GuanXiZuPuFragment
 * with the company and person names. Both are opened through the adapter's MyOrderFragment with
 * the default animation.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.os.Bundle;
import android.view.View;

import com.fennetix.qijia.business.qijia.bean.MyOrderResponse;
import com.fennetix.qijia.business.qijia.fragment.GuanXiZuPuFragment;
import com.fennetix.qijia.business.qijia.fragment.OrderSuccessFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

/**
 * 订单，条目里的'去支付'按钮的点击事件
 */

class PayButtonClickListener implements View.OnClickListener{

    final OrderAdapter adapter;
    /**
     * Fixed at bind time, while the order is looked up by position at click time. If the list
     * changes in between, the data comes from whichever order now sits there.
     */
    final int payStatus;
    final int position;

    PayButtonClickListener(OrderAdapter adapter, int payStatus, int position) {
        this.adapter = adapter;
        this.payStatus = payStatus;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (payStatus){
            case 0://待支付状态，去支付按钮要跳转到订单支付页
                Bundle params0=new Bundle();
                params0.putString("orderId",adapter.orders.get(position).getOrderId());
                params0.putString("payFailuretimestr",adapter.orders.get(position).getPayFailuretimestr());
                params0.putString("personname",adapter.orders.get(position).getPersonname());
                params0.putString("entname",adapter.orders.get(position).getEntname());
                params0.putString("paymoney",adapter.orders.get(position).getTotalMoney());
                params0.putInt("page", 1);
                adapter.fragment.openPage(OrderSuccessFragment.class.getName(), params0, SuperBaseFragment.Anim.default_anim,true);
                break;
            // getView and CountdownTimer.onFinish disable the button for expired rows, so taps
            // reaching this branch come from paid orders.
            default: //查看图谱
                Bundle params1=new Bundle();
                params1.putString("entname",adapter.orders.get(position).getEntname());
                params1.putString("personname",adapter.orders.get(position).getPersonname());
                params1.putInt("isPerson",1);
                adapter.fragment.openPage(GuanXiZuPuFragment.class.getName(), params1, SuperBaseFragment.Anim.default_anim,true);
        }

    }
}
