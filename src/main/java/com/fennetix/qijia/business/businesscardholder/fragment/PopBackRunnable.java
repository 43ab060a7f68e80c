/*
 * Runnable that calls popToBack on the fragment held by its BatchImportListener, which posts it
 * after a successful import.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

class PopBackRunnable implements Runnable {
    final BatchImportListener listener;

    PopBackRunnable(BatchImportListener batchImportListener) {
        listener = batchImportListener;
    }

    @Override
    public void run() {
        listener.fragment.popToBack();
    }
}
