/*
 * Button handler for the dialog that CompanyDetailCallBack shows when a company has no name; a
 * click finishes the activity hosting the fragment.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {
    final CompanyDetailCallBack callback;

    FinishActivityClickListener(CompanyDetailCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.fragment.getActivity().finish();
    }
}
