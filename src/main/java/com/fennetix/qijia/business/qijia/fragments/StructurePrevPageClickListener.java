/*
 * Click listener that reads branchPager's current item and passes it, with 0 as the first
 * argument, to StructureFragment.openBranchEntDetail.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

class StructurePrevPageClickListener implements View.OnClickListener {
    final StructureFragment fragment;

    StructurePrevPageClickListener(StructureFragment structureFragment) {
        fragment = structureFragment;
    }

    @Override
    public void onClick(View v) {
        int curPosition = fragment.branchPager.getCurrentItem();
        fragment.openBranchEntDetail(0, curPosition);
    }
}
