/*
 * Runnable that hides the fragment's tip layout, reaching the fragment through the
 * RelationWebViewClient it holds.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

class HideViewRunnable implements  Runnable{

    final GuanXiZuPuFragment.RelationWebViewClient host;

    HideViewRunnable(GuanXiZuPuFragment.RelationWebViewClient host) {
        this.host = host;
    }
    
    @Override
    public void run() {
        host.fragment.tipLayout.setVisibility(View.GONE);
    }
}
