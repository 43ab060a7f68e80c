package com.fennetix.qijia.business.qijia.fragment;

/**
 * Opens the branches of the tapped region.
 */
class BranchStatItemClickListener extends GroupItemClickListener {

    BranchStatItemClickListener(BranchStatisticFragment fragment) {
        // Branches are grouped by region, so the label passed is 地区.
        super(fragment, fragment.recordId, "地区", BranchListFragment.class);
    }
}
