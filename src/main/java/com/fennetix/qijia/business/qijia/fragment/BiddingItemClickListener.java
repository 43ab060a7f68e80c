package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.bean.BiddingInfo;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

/**
 * Opens the detail page of the tapped bid.
 */
class BiddingItemClickListener implements AdapterView.OnItemClickListener {
    final BiddingListFragment owner;

    BiddingItemClickListener(BiddingListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has a header row, so the item is taken from the parent, which counts it.
        BiddingInfo item = (BiddingInfo) parent.getItemAtPosition(position);
        // A row with no data, such as the header itself, gives null and opens nothing.
        if (item != null) {
            Bundle bundle = new Bundle();
            // Only the bid id goes into the bundle, under the key id.
            bundle.putString("id", item.getId());
            this.owner.openPage(BidDetailFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
        }
    }
}
