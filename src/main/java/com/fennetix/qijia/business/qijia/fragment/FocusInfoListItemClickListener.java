/*
 * Opens the detail of the tapped focus item by looking it up at the click position in the
 * adapter's own list. This means positions must index that list directly, with no offset for extra
 * rows.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.bean.FocusInfo;

class FocusInfoListItemClickListener implements AdapterView.OnItemClickListener {
    final FocusInfoListFragment fragment;

    FocusInfoListItemClickListener(FocusInfoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FocusInfo focusInfo = this.fragment.focusAdapter.getFocusList().get(position);
        this.fragment.openFocusDetail(focusInfo);
    }
}
