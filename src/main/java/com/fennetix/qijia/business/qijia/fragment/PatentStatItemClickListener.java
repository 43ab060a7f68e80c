package com.fennetix.qijia.business.qijia.fragment;

/**
 * Opens the patents of the tapped class.
 */
class PatentStatItemClickListener extends GroupItemClickListener {

    PatentStatItemClickListener(PatentStatisticFragment fragment) {
        // Groups here are by 分类, not region, and are keyed by ownerId.
        super(fragment, fragment.ownerId, "分类", PatentListFragment.class);
    }
}
