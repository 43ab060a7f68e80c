/*
 * Button handler for the single-button dialog shown on response code 203 in the branch-by-date
 * list; it pops the fragment back.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

class BranchDateDialogClickListener implements View.OnClickListener {
    final BranchDateResponseCallback callback;

    BranchDateDialogClickListener(BranchDateResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.fragment.popToBack();
    }
}
