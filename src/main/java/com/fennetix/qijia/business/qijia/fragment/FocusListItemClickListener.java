/*
 * Opens the focus detail page for the tapped row and passes the item's id as focusId and "1" as
 * visitType in the arguments bundle.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.framework.base.SuperBaseFragment;

class FocusListItemClickListener implements AdapterView.OnItemClickListener {
    final FocusListFragment fragment;

    FocusListItemClickListener(FocusListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is reduced by one, so one row must sit before the adapter's items: position
        // 1 maps to the first focus, and position 0 maps to none.
        String focusId = this.fragment.adapter.getFocusList().get(position - 1).getId();
        Bundle bundle = new Bundle();
        bundle.putSerializable("focusId", focusId);
        bundle.putString("visitType", "1");
        this.fragment.openPage(FocusDetailFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
    }
}
