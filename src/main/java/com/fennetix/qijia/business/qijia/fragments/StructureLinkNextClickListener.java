/*
 * Click listener that reads associatePager's current item and passes it, with 1 as the first
 * argument, to StructureFragment.openAssociateEntDetail.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

class StructureLinkNextClickListener implements View.OnClickListener {
    final StructureFragment fragment;

    StructureLinkNextClickListener(StructureFragment structureFragment) {
        fragment = structureFragment;
    }

    @Override
    public void onClick(View v) {
        int curPosition = fragment.associatePager.getCurrentItem();
        fragment.openAssociateEntDetail(1, curPosition);
    }
}
