/*
 * Closes SearchAndSearchActivity by calling finish, whichever view was tapped.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

class SearchAndSearchCloseListener implements View.OnClickListener {
    final SearchAndSearchActivity activity;

    SearchAndSearchCloseListener(SearchAndSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
