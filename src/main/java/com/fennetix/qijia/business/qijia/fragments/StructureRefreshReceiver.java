/*
 * Routes three broadcast actions to StructureFragment's collect-change handlers and passes the
 * intent on. The list-data action updates associate and branch; the viewpager-data action updates
 * associate, shareholder and branch; the branch-data action updates branch and shareholder. Other
 * actions are ignored.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 刷新收藏监听
 */
class StructureRefreshReceiver extends BroadcastReceiver {
    final StructureFragment fragment;

    StructureRefreshReceiver(StructureFragment structureFragment) {
        fragment = structureFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Comparing against the literal first keeps a null action from throwing.
        if ("action_refresh_attention_list_data".equals(intent.getAction())) {
            fragment.handleAssociateCollectChange(intent);
            fragment.handleBranchCollectChange(intent);
        } else if ("action_refresh_attention_viewpager_data".equals(intent.getAction())) {
            fragment.handleAssociateCollectChange(intent);
            fragment.handleShareholderCollectChange(intent);
            fragment.handleBranchCollectChange(intent);
        } else if ("action_refresh_attention_branch_data".equals(intent.getAction())) {
            fragment.handleBranchCollectChange(intent);
            fragment.handleShareholderCollectChange(intent);
        }
    }
}
