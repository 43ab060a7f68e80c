/*
 * Reloads the company detail page when an "add_ren_mai" or "VistorRefresh" broadcast arrives. The
 * attention-list refresh action is matched separately and starts no reload.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AttentionRefreshReceiver extends BroadcastReceiver {
  final CompanyDetailFragment fragment;

  AttentionRefreshReceiver(CompanyDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if ("add_ren_mai".equals(intent.getAction())) {
      fragment.loadCompanyDetail();
    } else if ("action_refresh_attention_list_data".equals(intent.getAction())) {
    } else if ("VistorRefresh".equals(intent.getAction()))
    {
       fragment.loadCompanyDetail();
    }
  }

}
