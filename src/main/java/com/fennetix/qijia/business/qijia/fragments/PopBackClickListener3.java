/*
 * Button handler for the dialog that CompanyDetailCallBack shows on response code 203; a click
 * pops DetailHomeFragment back.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

class PopBackClickListener3 implements View.OnClickListener {
    final CompanyDetailCallBack callback;

    PopBackClickListener3(CompanyDetailCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.fragment.popToBack();
    }
}
