/*
 * Click handler that closes the search fragment's shared popupWindow; it keeps no state besides
 * the owning fragment.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

class SearchEntPopupCancelListener implements View.OnClickListener {

    final SearchEntFragment fragment;

    SearchEntPopupCancelListener(SearchEntFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View view) {
        fragment.popupWindow.dismiss();
    }

}
