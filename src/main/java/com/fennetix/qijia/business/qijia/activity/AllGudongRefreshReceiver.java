/*
 * Broadcast receiver that makes AllGudongActivity call requestShareholders again when the
 * "action_refresh_attention_list" action arrives; other actions are ignored.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AllGudongRefreshReceiver extends BroadcastReceiver
{
    final AllGudongActivity gudongActivity;
    
    AllGudongRefreshReceiver(AllGudongActivity gudongActivity)
    {
        this.gudongActivity = gudongActivity;
    }
    
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent.getAction().equals("action_refresh_attention_list"))
        {
                // The literal "isFresh" is passed as the argument to requestShareholders.
                gudongActivity.requestShareholders("isFresh");
        }
    
    }

}
