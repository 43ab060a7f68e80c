/*
 * Runnable that reloads MyOrderFragment's orders from page 1, using the fragment's page size.
 */
package com.fennetix.qijia.business.mine.fragment;

class MyOrderRefreshTask implements Runnable {
    final MyOrderFragment fragment;

    MyOrderRefreshTask(MyOrderFragment f) {
        this.fragment = f;
    }

    @Override
    public void run() {
        fragment.loadOrders(fragment.pageSize, 1);
    }
}
