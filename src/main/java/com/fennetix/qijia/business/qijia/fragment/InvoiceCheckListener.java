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
        invoiceFragment.adapter.setAllChecked(checkBox.isChecked());
        // The next step is only possible while everything is selected, so the button follows the
        // same checked state.
        invoiceFragment.btnNextStep.setEnabled(checkBox.isChecked());
    }
}
