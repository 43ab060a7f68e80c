/*
 * Closes the AllBranchStructEntActivity it was given by calling finish on it whenever its view is
 * clicked, acting as a back action.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

/**
 * 返回监听
 */
class AllBranchStructBackListener implements View.OnClickListener {
    final AllBranchStructEntActivity activity;

    AllBranchStructBackListener(AllBranchStructEntActivity allBranchStructEntActivity) {
        this.activity = allBranchStructEntActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
