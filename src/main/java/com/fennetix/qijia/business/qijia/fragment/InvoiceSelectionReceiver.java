package com.fennetix.qijia.business.qijia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;

/**
 * "invoice_refresh" carries the checked orders: the summary line is rewritten and the next step is
 * allowed from 200 yuan on. "complement_invoice_refresh" (an invoice was saved) reloads the list.
 */
class InvoiceSelectionReceiver extends BroadcastReceiver {
    /** The least amount that can be invoiced, as the summary line says. */
    private static final double MIN_INVOICE_AMOUNT = 200;

    final InvoiceFragment owner;

    InvoiceSelectionReceiver(InvoiceFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("invoice_refresh".equals(action)) {
            // Missing extras read as zero orders and a zero amount, which keeps next step
            // disabled.
            int orderNum = intent.getIntExtra("order_num", 0);
            this.owner.totalMoney = intent.getDoubleExtra("order_cost", 0);
            ArrayList<String> orderIds = intent.getStringArrayListExtra("orderListStr");
            // A missing id list becomes empty, so later reads need no null check.
            this.owner.selectedOrderIds = orderIds != null ? orderIds : new ArrayList<String>();
            showSummary(orderNum, this.owner.totalMoney);
        } else if ("complement_invoice_refresh".equals(action)) {
            this.owner.onRefresh();
        }
    }

    private void showSummary(int orderNum, double amount) {
        String count = String.valueOf(orderNum);
        // Two decimals: 199.5 shows as 199.50 and still gets the shortfall note.
        String money = String.format("%.2f", amount);
        // The minimum is checked against the raw double, not the rounded text.
        boolean enough = amount >= MIN_INVOICE_AMOUNT;
        String text = "已选中" + count + "个订单 共" + money + "元" + (enough ? "" : "（金额不足200元）");
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The count and the amount are coloured, as in the first summary that the page shows.
        int countStart = 3;
        // 已选中 is 3 characters and 个订单 共 is 5, so for 12 orders the count spans 3 to 5 and the
        // amount starts at 10.
        int moneyStart = countStart + count.length() + 5;
        builder.setSpan(new ForegroundColorSpan(Color.rgb(0xff, 0x8a, 0x8a)), countStart,
                countStart + count.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.rgb(0xff, 0x8a, 0x8a)), moneyStart,
                moneyStart + money.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        this.owner.tvCheckOrderNum.setText(builder);
        // Next step needs at least one order as well as the 200 yuan minimum.
        this.owner.btnNextStep.setEnabled(enough && orderNum > 0);
    }
}
