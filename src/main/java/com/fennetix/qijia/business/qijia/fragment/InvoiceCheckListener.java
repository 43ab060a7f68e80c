package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;
import android.widget.CheckBox;

/**
 * 开具发票页面 全选的监听
 */
class InvoiceCheckListener implements View.OnClickListener {

    final InvoiceFragment invoiceFragment;

    InvoiceCheckListener(InvoiceFragment invoiceFragment) {
        this.invoiceFragment = invoiceFragment;
    }

    @Override
    public void onClick(View v) {
        CheckBox checkBox = (CheckBox) v;
        // Every row takes the header box's new state, so unchecking clears all rows and checking
        // selects all.
        invoiceFragment.adapter.selectAll(checkBox.isChecked());
        // The button follows the box at once; the summary broadcast that selectAll sends then
        // enables it only from 200 yuan on.
        invoiceFragment.btnNextStep.setEnabled(checkBox.isChecked());
    }
}
