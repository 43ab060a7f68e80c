/*
 * Started from notification taps with a contentType extra. Types 1, 2 and 0 are handled on the
 * current top SuperStubActivity when one exists: type 1 opens the focus detail page or, when
 * signed out, the login page; type 2 shows an upgrade dialog; type 0 opens the message list. When
 * no top activity exists, these types relaunch MainActivity with the same extras so it can handle
 * the push. Type 3 always forwards the rating texts to MainActivity. Each of these branches calls
 * finish(), so this activity closes after handing the push on.
 */
package com.fennetix.qijia.business.receive;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.login.fragment.LoginFragment;
import com.fennetix.qijia.business.main.activity.MainActivity;
import com.fennetix.qijia.business.main.fragment.HomeFragment;
import com.fennetix.qijia.business.msg.fragment.MsgFragment;
import com.fennetix.qijia.business.qijia.fragment.H5FocusDetailFragment;
import com.fennetix.qijia.business.qijia.fragment.QijiaHomeFragment;
import com.fennetix.qijia.framework.base.JumpBean;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.fennetix.qijia.utils.Utils;

/**
 * 点击推送时打开
 */
public class PushActivity extends SuperStubActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle = getIntent().getExtras();
        // A null result means no page of the app is showing, which sends types 1, 2 and 0 to the
        // MainActivity relaunch paths.
        final SuperStubActivity spa = (SuperStubActivity) getTopActivity();
        //contentType 为 0消息列表,1关注详情,2升级提醒,3评分

        int contentType = getIntent().getIntExtra("contentType", 0);
        if (contentType == 1) { //关注

            if (spa != null) {
                Bundle fgbundle = new Bundle();
                // These are the arguments for the fragment that gets opened. The login page
                // receives them too, which keeps the focus fields with the login page.
                fgbundle.putBoolean("isFromPush", true);
                //关注详情
                fgbundle.putString("focusId", getIntent().getStringExtra("focusId"));//关注ID
                fgbundle.putString("description", getIntent().getStringExtra("description"));//内容
                fgbundle.putString("title", getIntent().getStringExtra("title"));//标题
                fgbundle.putString("url", getIntent().getStringExtra("url"));//链接
                fgbundle.putString("visitType", "2");

                if (FenneTixApplication.getInstance().isLoggedIn()) {
                    // Compares the full class name of the top activity as a string; any other
                    // activity gets a fresh MainActivity that carries the focus fields.
                    if ("com.fennetix.qijia.business.main.activity.MainActivity".equals(spa.getComponentName().getClassName())) {//如果页面在main页面
                        H5FocusDetailFragment focusDetailFragment = (H5FocusDetailFragment) spa.openFragment(new JumpBean(H5FocusDetailFragment.class
                                .getName(), fgbundle, SuperBaseFragment.Anim.default_anim, true, false));
                        // Takes the first child fragment of the top fragment. When it is the Qijia
                        // home page, that page becomes the finish listener of the new detail page.
                        Fragment currentFragment = spa.getTopFragment().getChildFragmentManager().getFragments().get(0);
                        if (currentFragment instanceof QijiaHomeFragment) {
                            QijiaHomeFragment qijiaHomeFragment = (QijiaHomeFragment) currentFragment;
                            focusDetailFragment.setPreFragmentFinishListener(qijiaHomeFragment);
                        }
                        // Runs after the detail page is opened, whether or not a finish listener
                        // was attached.
                        Utils.sendRefreshFocus();
                    } else {//否则 在main 之上再加一个main
                        // Carries the original extras plus the focus fields, so MainActivity gets
                        // the same contentType 1 data this activity received.
                        Intent i = new Intent(this, MainActivity.class);
                        i.putExtras(bundle);
                        i.setAction("MSGRECEIVED");
                        i.putExtra("contentType", contentType);
                        //关注详情
                        i.putExtra("focusId", getIntent().getStringExtra("focusId"));//关注ID
                        i.putExtra("description", getIntent().getStringExtra("description"));//内容
                        i.putExtra("title", getIntent().getStringExtra("title"));//标题
                        i.putExtra("url", getIntent().getStringExtra("url"));//链接
                        startActivity(i);
                    }


                } else {// 未登录，先去登录
                    showToast("请先登录！");
                    // Opens the login page on top of the current activity instead of the detail
                    // page.
                    spa.openFragment(new JumpBean(LoginFragment.class.getName(), fgbundle, SuperBaseFragment.Anim.default_anim, true, false));
                }
            } else {
                Intent i = new Intent(this, MainActivity.class);
                i.putExtras(bundle);
                i.setAction("MSGRECEIVED");
                i.putExtra("contentType", contentType);
                //关注详情
                i.putExtra("focusId", getIntent().getStringExtra("focusId"));//关注ID
                i.putExtra("description", getIntent().getStringExtra("description"));//内容
                i.putExtra("title", getIntent().getStringExtra("title"));//标题
                i.putExtra("url", getIntent().getStringExtra("url"));//链接
                startActivity(i);
            }

            // Closes in every type-1 case, after the fragment or activity has been started.
            finish();

        } else if (contentType == 2) {//升级
            if (spa != null) {
                boolean isMust = getIntent().getBooleanExtra("isMust", false);// 强制标识
                String downloadUrl = getIntent().getStringExtra("downloadUrl");// 下载地址
                // The dialog text is the notification's alert string, taken from the forwarded
                // JPush extras.
                String message = bundle
                        .getString("cn.jpush.android.ALERT");
                // A forced upgrade offers "upgrade now" or "exit app"; otherwise the user can
                // postpone. Both dialogs are shown on the top activity, not on this one.
                if (isMust) {
                    spa.showTwoButtonDialog("马上升级", "退出应用", message,
                            new MustUpgradeListener(this, downloadUrl, isMust),false);

                } else {
                    spa.showTwoButtonDialog("现在升级", "下次再说", message,
                            new LaterUpgradeListener(this, downloadUrl),false);
                }
            } else {
                // Without a top activity, MainActivity receives only the original extras and
                // contentType 2; isMust and downloadUrl are not added here.
                Intent i = new Intent(this, MainActivity.class);
                i.putExtras(bundle);
                i.setAction("MSGRECEIVED");
                i.putExtra("contentType", contentType);
                startActivity(i);
            }

            // The upgrade dialog belongs to the top activity, so this activity can close right
            // after showing it.
            finish();

        } else if (contentType == 0) {//消息列表
            if (spa != null) {
                Bundle fgbundle = new Bundle();
                // Marks the message-list fragment as opened from a push.
                fgbundle.putBoolean("isFromPush", true);
                JumpBean jumpBean = new JumpBean(
                        MsgFragment.class.getName(),
                        fgbundle, SuperBaseFragment.Anim.default_anim, true, true);
                spa.openFragment(jumpBean);
            } else {
                Intent i = new Intent(this, MainActivity.class);
                i.putExtras(bundle);
                i.setAction("MSGRECEIVED");
                i.putExtra("contentType", contentType);
                startActivity(i);

            }

            // Closes after the message list is opened or MainActivity is launched.
            finish();

        }
        //评分

        else if (contentType==3){
            // The rating case does not look at the top activity. It always starts MainActivity,
            // which receives the three button texts and the two titles.
            Intent i = new Intent(this, MainActivity.class);
            Bundle fgbundle = new Bundle();
            i.putExtra("isFromPush", true);
            i.putExtra("title1",getIntent().getStringExtra("title1"));
            i.putExtra("contentType", 3);//类型
            System.out.println("在app外面接收数据"+getIntent().getStringExtra("title1"));
            i.putExtra("title2", getIntent().getStringExtra("title2"));
            i.putExtra("buttonOne", getIntent().getStringExtra("buttonOne"));
            i.putExtra("buttonTwo", getIntent().getStringExtra("buttonTwo"));
            i.putExtra("buttonThree", getIntent().getStringExtra("buttonThree"));
            i.putExtra("visitType", "2");
            new JumpBean(HomeFragment.class.getName(), fgbundle, null, true, false);
            i.putExtra("key", fgbundle);
            startActivity(i);
            finish();


        }

    }


}
