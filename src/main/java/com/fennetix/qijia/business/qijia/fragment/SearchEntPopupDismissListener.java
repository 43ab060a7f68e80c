/*
 * Popup dismiss listener for the search fragment whose onDismiss does nothing, so closing the
 * popup triggers no further work.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.widget.PopupWindow;

class SearchEntPopupDismissListener implements PopupWindow.OnDismissListener {

    final SearchEntFragment fragment;

    SearchEntPopupDismissListener(SearchEntFragment owner) {
        fragment = owner;
    }

    @Override
    public void onDismiss() {
    }


}
