/*
 * Click listener that reads branchPager's current item and passes it, with 1 as the first
 * argument, to StructureFragment.openBranchEntDetail.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

class StructureNextPageClickListener implements View.OnClickListener {
    final StructureFragment fragment;

    StructureNextPageClickListener(StructureFragment structureFragment) {
        fragment = structureFragment;
    }

    @Override
    public void onClick(View v) {
        int curPosition = fragment.branchPager.getCurrentItem();
        fragment.openBranchEntDetail(1, curPosition);
    }
}
