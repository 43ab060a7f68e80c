/*
 * Dismisses the search fragment's popupWindow on click; it is the same action as the cancel and
 * close handlers.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

class SearchEntPopupDismissClickListener implements View.OnClickListener {

    final SearchEntFragment fragment;

    SearchEntPopupDismissClickListener(SearchEntFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View v) {
        fragment.popupWindow.dismiss();
    }

}
