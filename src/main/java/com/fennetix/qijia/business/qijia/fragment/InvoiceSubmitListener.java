package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.utils.Utils;

/**
 * Once the invoice is saved, the order list is told to reload and the form closes.
 */
class InvoiceSubmitListener extends ErrorSubmitCallback {

    InvoiceSubmitListener(InvoiceDetailFragment fragment) {
        super(fragment);
    }

    @Override
    void onAccepted() {
        // Called on an accepted save; the broadcast tells the order list to reload.
        Utils.sendComplementInvoiceRefresh();
    }
}
