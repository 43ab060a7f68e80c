/*
 * Click listener holding the OrderAdapter it was created with. OrderAdapter.getView sets it on the
 * pay button before the row is bound.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.view.View;

/**
 * 订单 列表条目里的元素 的 点击事件
 */

class OrderItemClickListener implements View.OnClickListener{


    final OrderAdapter adapter;

    OrderItemClickListener(OrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

    }
}
