/*
 * Broadcast receiver that reacts only to the REFRESH_ENT_SHARE_CONTENT action. It copies the
 * "date", "hyly" and "name" extras into EntDetailActivity's share fields, and a missing extra
 * arrives as null. Any other action is ignored.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShareContentReceiver extends BroadcastReceiver
{
    ShareContentReceiver(EntDetailActivity activity)
    {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent)
    {
        if("REFRESH_ENT_SHARE_CONTENT".equals(intent.getAction()))
        {
            activity.establishTime = intent.getStringExtra("date");
            activity.industryField = intent.getStringExtra("hyly");
            activity.companyName = intent.getStringExtra("name");
        }
    }

    private final EntDetailActivity activity;
}
