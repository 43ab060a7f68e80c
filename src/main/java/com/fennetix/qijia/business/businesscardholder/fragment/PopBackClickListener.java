/*
 * Click listener that calls popToBack on the given CardInfoBatchEditFragmentNew for any click,
 * without reading the clicked view.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;

class PopBackClickListener implements View.OnClickListener {
    final CardInfoBatchEditFragmentNew fragment;

    PopBackClickListener(CardInfoBatchEditFragmentNew cardInfoBatchEditFragmentNew) {
        fragment = cardInfoBatchEditFragmentNew;
    }

    @Override
    public void onClick(View v) {
        fragment.popToBack();
    }
}
