/*
 * Handles a tap on one invoice checkbox and keeps InvoiceAdapter's selection state in step. If
 * select-all is on, the tap turns it off and rebuilds the selection as every invoice except the
 * tapped one. Otherwise the tapped order is added or removed according to the box's new state, and
 * select-all is turned on once every invoice is checked. In both paths the total is rounded to two
 * decimals and sent with Utils.sendInvoiceRefresh.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.fennetix.qijia.utils.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

class InvoiceCheckListener implements View.OnClickListener {

    /**
     * These are the holder and position captured when the row was bound, so they describe the row
     * as it was last drawn.
     */
    final InvoiceAdapter.InvoiceViewHolder holder;
    final int position;

    final InvoiceAdapter adapter;

    InvoiceCheckListener(InvoiceAdapter adapter, InvoiceAdapter.InvoiceViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.holder = viewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //单个选择框选中事件
        //判断是否全部选中，改变全选按钮
        CheckBox currentCheckBox = (CheckBox) v;
        //订单价格
        String cost = holder.costText.getText().toString().substring(0, holder.costText.getText().toString().length() - 1);

        //已经全部选中
        if (adapter.isAllChecked()) {
            //设置不选中全部
            adapter.setAllChecked(false);
            //清除所有的选择缓存
            adapter.checkedStates.clear();
            //初始化checked数量与总金额，以及订单编号集合
            adapter.checkedCount = 0;
            adapter.totalAmount = 0;
            adapter.orderIds.clear();

            //除了选中的那个，其他都加入数据
            for (int i = 0; i < adapter.invoices.size(); i++) {
                // Skipping the tapped index leaves it out of checkedStates, so the redraw shows it
                // unchecked. With 3 invoices and a tap on index 1, indices 0 and 2 stay selected
                // and checkedCount becomes 2.
                if (i != this.position) {
                    //计算订单的数量、总金额，订单集合
                    String price = TextUtils.isEmpty(adapter.invoices.get(i).getTotalMoney()) ?
                            "0.00" : adapter.invoices.get(i).getTotalMoney();
                    adapter.checkedCount++;
                    adapter.totalAmount += Double.valueOf(price);
                    adapter.orderIds.add(adapter.invoices.get(i).getOrderId());
                    adapter.checkedStates.put(i, true);
                }
            }
            // Needed because the other rows' checkboxes must be redrawn from the rebuilt map.
            adapter.notifyDataSetChanged();
        } else {
            // A CheckBox toggles before its click listener runs, so isChecked already reflects
            // this tap.
            if (currentCheckBox.isChecked()) {
                adapter.selectOrder(cost, holder);
                adapter.checkedStates.put(((Integer) currentCheckBox.getTag()), true);
            } else {
                adapter.unselectOrder(cost, holder);
                adapter.checkedStates.remove(((Integer) currentCheckBox.getTag()));
            }

            // Equal sizes mean every index is present, since keys are indices below the list size.
            if (adapter.checkedStates.size() == adapter.invoices.size()) {
                adapter.setAllChecked(true);
            }
        }
        //保留两位数小数
        String temp = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.ROOT)).format(adapter.totalAmount);
        adapter.totalAmount = Double.valueOf(temp);
        //刷新checked的数量，以及总金额
        Utils.sendInvoiceRefresh(adapter.checkedCount, adapter.totalAmount, adapter.orderIds);
    }
}
