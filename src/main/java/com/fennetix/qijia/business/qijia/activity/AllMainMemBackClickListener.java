/*
 * Closes the AllMainMemActivity reached through the given load callback when clicked;
 * AllMainMemLoadCallback attaches it to the alert shown for response code 203.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

class AllMainMemBackClickListener implements View.OnClickListener {
    final AllMainMemLoadCallback callback;

    AllMainMemBackClickListener(AllMainMemLoadCallback allMainMemLoadCallback) {
        this.callback = allMainMemLoadCallback;
    }

    @Override
    public void onClick(View view) {
        this.callback.activity.finish();
    }
}
