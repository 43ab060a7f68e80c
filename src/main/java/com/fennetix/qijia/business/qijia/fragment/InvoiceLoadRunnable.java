/*
 * Runnable that asks InvoiceFragment to load page 1 of its invoices, using the fragment's pageSize
 * as it stands when the runnable runs.
 */
package com.fennetix.qijia.business.qijia.fragment;

/**
 * 开具发票列表页面
 * 加载数据
 */
class InvoiceLoadRunnable implements Runnable {

    final InvoiceFragment invoiceFragment;

    InvoiceLoadRunnable(InvoiceFragment invoiceFragment) {
        this.invoiceFragment = invoiceFragment;
    }

    @Override
    public void run() {
        invoiceFragment.loadInvoices(invoiceFragment.pageSize, 1);
    }
}
