/*
 * Any click on a list item only sets PersonalCenterFragment1's isFirstLoad flag to true; the
 * position and view are ignored.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.view.View;
import android.widget.AdapterView;

class ItemClickFlagListener implements AdapterView.OnItemClickListener {
    final PersonalCenterFragment1 fragment;

    ItemClickFlagListener(PersonalCenterFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.isFirstLoad = true;
    }
}
