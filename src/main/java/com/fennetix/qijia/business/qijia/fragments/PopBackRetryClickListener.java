/*
 * Button handler for the dialog that CompanyDetailCallBack shows on Constants.RESP_CODE_POP_BACK;
 * a click only calls popToBack on the fragment and makes no new request.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

class PopBackRetryClickListener implements View.OnClickListener {
    final CompanyDetailCallBack callback;

    PopBackRetryClickListener(CompanyDetailCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.fragment.popToBack();
    }
}
