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
        // Uses equals so this matches any action string with the same content.
        // An equal but separately built action string still matches its branch.
        if("action_refresh_attention_list".equals(action)){
            fragment.loadGroupById(fragment.groupId);
        }else if("CLEAR_CONTENT".equals(action)){
            fragment.searchNoDataLayout.setVisibility(View.GONE);
            fragment.showListText.setVisibility(View.VISIBLE);
            fragment.searchIcon.setVisibility(View.VISIBLE);
            fragment.searchText.setVisibility(View.VISIBLE);
            fragment.searchEdit.setVisibility(View.GONE);
            fragment.cancelSearchText.setVisibility(View.GONE);
        }
    }
}
