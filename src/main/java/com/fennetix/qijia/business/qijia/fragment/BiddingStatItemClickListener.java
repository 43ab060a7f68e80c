package com.fennetix.qijia.business.qijia.fragment;

/**
 * Opens the bids of the tapped year.
 */
class BiddingStatItemClickListener extends GroupItemClickListener {

    BiddingStatItemClickListener(BiddingStatisticFragment fragment) {
        // Passes recordId, where the authentication page passes id.
        super(fragment, fragment.recordId, "年份", BiddingListFragment.class);
    }
}
