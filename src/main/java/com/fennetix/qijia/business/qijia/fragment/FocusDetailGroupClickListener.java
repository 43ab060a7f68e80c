/*
 * Consumes every group click on the focus detail expandable list by returning true. Because of
 * this, tapping a group header does not trigger the list's default expand or collapse.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class FocusDetailGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final FocusDetailFragment fragment;

    FocusDetailGroupClickListener(FocusDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
