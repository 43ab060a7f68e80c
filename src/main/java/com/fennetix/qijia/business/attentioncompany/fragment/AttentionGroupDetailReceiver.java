package com.fennetix.qijia.business.attentioncompany.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class AttentionGroupDetailReceiver extends BroadcastReceiver {

    final AttentionGroupDetailFragment fragment;

    AttentionGroupDetailReceiver(AttentionGroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Uses == so this matches only if the sender used the identical interned String instance.
        // An equal but separately built action string falls through both branches.
        if(action == "action_refresh_attention_list"){
            fragment.loadGroupById(fragment.groupId);
        }else if(action == "CLEAR_CONTENT"){
            fragment.searchNoDataLayout.setVisibility(View.GONE);
            fragment.showListText.setVisibility(View.VISIBLE);
            fragment.searchIcon.setVisibility(View.VISIBLE);
            fragment.searchText.setVisibility(View.VISIBLE);
            fragment.searchEdit.setVisibility(View.GONE);
            fragment.cancelSearchText.setVisibility(View.GONE);
        }
    }
}
