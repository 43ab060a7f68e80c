/*
 * Does the same as StructureLinkNextClickListener: associatePager's current item goes with 1 to
 * StructureFragment.openAssociateEntDetail.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

class StructureLinkNextTwoClickListener implements View.OnClickListener {
    final StructureFragment fragment;

    StructureLinkNextTwoClickListener(StructureFragment structureFragment) {
        fragment = structureFragment;
    }

    @Override
    public void onClick(View v) {
        int curPosition = fragment.associatePager.getCurrentItem();
        fragment.openAssociateEntDetail(1, curPosition);
    }
}
