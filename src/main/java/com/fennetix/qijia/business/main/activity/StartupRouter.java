/*
 * Runs after the splash delay to choose the first real screen. A first-open version of 0 or 2
 * shows the guide with isFromMine false. Otherwise a logged-in user with a non-empty user id goes
 * to home and any other user goes to the guide with isFromMine true. Both of those later branches
 * finish the activity after opening.
 */
package com.fennetix.qijia.business.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.main.fragment.GuideFragment;
import com.fennetix.qijia.business.main.fragment.HomeFragment;
import com.fennetix.qijia.framework.base.JumpBean;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.utils.AppSettings;

class StartupRouter implements Runnable {
    final MainActivity activity;
    final Intent intent;

    StartupRouter(MainActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        // getFirstOpenVersion is read up to twice. Values other than 0 and 2 count as a returning
        // launch.
        if (AppSettings.getFirstOpenVersion() == 0 || AppSettings.getFirstOpenVersion() == 2) {
            Bundle args = new Bundle();
            args.putBoolean("isFromMine", false);
            JumpBean bean = new JumpBean(GuideFragment.class.getName(), args, SuperBaseFragment.Anim.default_anim, true, true);
            activity.openFragment(bean);
        } else {
            //根据userID判断是否登入
            if (FenneTixApplication.instance.isLoggedIn() && FenneTixApplication.getUserInfo() != null &&
                    !TextUtils.isEmpty(FenneTixApplication.getUserInfo().getUserId())) {
                // A push launch, which reaches here only through routeOnLaunch with contentType 2,
                // hands its lcid and fei_entname to home together with tab 2 and contentType 2. A
                // plain launch opens home with no arguments.
                boolean isFromPush = intent.getBooleanExtra("isFromPush", false);
                if (isFromPush) {
                    String lcid = intent.getStringExtra("lcid");
                    String entName = intent.getStringExtra("fei_entname");
                    Bundle arg = new Bundle();
                    arg.putString("lcid", lcid);
                    arg.putString("fei_entname", entName);
                    arg.putInt("tab", 2);
                    arg.putInt("contentType", 2);
                    JumpBean bean = new JumpBean(HomeFragment.class.getName(), arg, SuperBaseFragment.Anim.default_anim, true, true);
                    activity.openFragment(bean);
                } else {
                    JumpBean bean = new JumpBean(HomeFragment.class.getName(), null, SuperBaseFragment.Anim.default_anim, true, true);
                    activity.openFragment(bean);
                }
                activity.finish();
            } else {
                Bundle args = new Bundle();
                args.putBoolean("isFromMine", true);
                JumpBean bean = new JumpBean(GuideFragment.class.getName(), args, SuperBaseFragment.Anim.default_anim, true, true);
                activity.openFragment(bean);
                activity.finish();
            }
        }
    }
}
