/*
 * Does the same as StructureNextPageClickListener: branchPager's current item goes with 1 to
 * StructureFragment.openBranchEntDetail.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

class StructureNextPageTwoClickListener implements View.OnClickListener {
    final StructureFragment fragment;

    StructureNextPageTwoClickListener(StructureFragment structureFragment) {
        fragment = structureFragment;
    }

    @Override
    public void onClick(View v) {
        int curPosition = fragment.branchPager.getCurrentItem();
        fragment.openBranchEntDetail(1, curPosition);
    }
}
