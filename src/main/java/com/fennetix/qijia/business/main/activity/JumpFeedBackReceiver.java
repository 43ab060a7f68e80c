/*
 * Broadcast receiver that MainActivity registers on the application's local broadcast manager; on
 * the "jumpFeedBack" action it opens the feedback fragment through the activity's openFragment.
 */
package com.fennetix.qijia.business.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fennetix.qijia.business.setting.fragment.FeedBackFragment;
import com.fennetix.qijia.framework.base.JumpBean;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

class JumpFeedBackReceiver extends BroadcastReceiver {

    final MainActivity activity;

    JumpFeedBackReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Matches the single action in MainActivity's filter.
        if (action.equals("jumpFeedBack")) {
            // No arguments are passed to the feedback fragment.
            JumpBean bean = new JumpBean(FeedBackFragment.class.getName(), null, SuperBaseFragment.Anim.default_anim, true, true);
            activity.openFragment(bean);
        }
    }
}
