/*
 * Click listener that closes AllGudongActivity by calling its finish method.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final AllGudongActivity activity;

    BackClickListener2(AllGudongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
