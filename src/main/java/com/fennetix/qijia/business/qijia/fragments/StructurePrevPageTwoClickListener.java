/*
 * Does the same as StructurePrevPageClickListener: branchPager's current item goes with 0 to
 * StructureFragment.openBranchEntDetail.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

class StructurePrevPageTwoClickListener implements View.OnClickListener {
    final StructureFragment fragment;

    StructurePrevPageTwoClickListener(StructureFragment structureFragment) {
        fragment = structureFragment;
    }

    @Override
    public void onClick(View v) {
        int curPosition = fragment.branchPager.getCurrentItem();
        fragment.openBranchEntDetail(0, curPosition);
    }
}
