/*
 * Does the same as StructureLinkPrevClickListener: associatePager's current item goes with 0 to
 * StructureFragment.openAssociateEntDetail.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

class StructureLinkPrevTwoClickListener implements View.OnClickListener {
    final StructureFragment fragment;

    StructureLinkPrevTwoClickListener(StructureFragment structureFragment) {
        fragment = structureFragment;
    }

    @Override
    public void onClick(View v) {
        int curPosition = fragment.associatePager.getCurrentItem();
        fragment.openAssociateEntDetail(0, curPosition);
    }
}
