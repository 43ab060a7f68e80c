/*
 * Click handler that dismisses the search fragment's popupWindow, holding nothing but a reference
 * to that fragment.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

class SearchEntPopupCloseListener implements View.OnClickListener {

    final SearchEntFragment fragment;

    SearchEntPopupCloseListener(SearchEntFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View view) {
        fragment.popupWindow.dismiss();
    }
}
