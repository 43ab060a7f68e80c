/*
 * Entry activity that picks the first screen from its launch intent and handles later intents
 * while running. onCreate reads the push flag and contentType: 0 shows the message list, 1 goes to
 * focus detail through jumpToFocusDetail, and 3 opens home with button titles. Type 2 and non-push
 * launches go through routeOnLaunch, which shows a splash and posts StartupRouter. onNewIntent
 * handles ACTION_VIEW links and "MSGRECEIVED" pushes. The feedback receiver is registered in
 * onCreate and unregistered in onDestroy, so the two calls must stay paired.
 */
package com.fennetix.qijia.business.main.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.main.fragment.GuideFragment;
import com.fennetix.qijia.business.main.fragment.HomeFragment;
import com.fennetix.qijia.business.main.fragment.SplashFragment;
import com.fennetix.qijia.business.msg.fragment.MsgFragment;
import com.fennetix.qijia.business.qijia.fragment.H5FocusDetailFragment;
import com.fennetix.qijia.framework.base.JumpBean;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.fennetix.qijia.utils.AppSettings;
import com.fennetix.qijia.utils.Logger;
import com.umeng.analytics.MobclickAgent;

/**
 * app入口activity
 */

public class MainActivity extends SuperStubActivity {

    private static final String PUSH_TAG = "JPush";
    /**
     * Built with this activity so the receiver can call openFragment. It is registered at the end
     * of onCreate and removed in onDestroy.
     */
    private BroadcastReceiver jumpFeedBackReceiver = new JumpFeedBackReceiver(this);

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //友盟统计
        MobclickAgent.updateOnlineConfig(this);
        Logger.logInfo("MainActivity", "onCreate");


        Intent intent = getIntent();

        // A missing contentType counts as 0. A push whose contentType is outside 0 to 3 matches no
        // branch, so nothing is shown from here.
        boolean isFromPush = intent.getBooleanExtra("isFromPush", false);
        if (isFromPush) {
            int contentType = intent.getIntExtra("contentType", 0);
            if (contentType == 0) {
                Bundle arg = new Bundle();
                arg.putBoolean("isFromPush", true);
                // isBack is false, so the message list replaces the container without a back stack
                // entry.
                showFragmentWithArgs(MsgFragment.class, false, arg);
            } else if (contentType == 1) {
                jumpToFocusDetail(intent);
            } else if (contentType == 2) {
                // Type 2 shares the normal launch path. StartupRouter then sees isFromPush and
                // opens home on tab 2 with the push's lcid and fei_entname.
                routeOnLaunch(getIntent());
            } else if (contentType == 3) {
                handleJumpIntent(intent);
            }
        } else {
            routeOnLaunch(getIntent());
        }
        // Only "jumpFeedBack" broadcasts sent through the application's local broadcast manager
        // reach this receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("jumpFeedBack");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().registerReceiver(jumpFeedBackReceiver, filter);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Handles contentType 3. It opens home with the push's two titles, three button labels and a
     * push flag, and passes null as the JumpBean animation.
     */
    private void handleJumpIntent(Intent intent) {
        String title1 = intent.getStringExtra("title1");
        String title2 = intent.getStringExtra("title2");
        String oneTitle = intent.getStringExtra("buttonOne");
        String twoTitle = intent.getStringExtra("buttonTwo");
        String threeTitle = intent.getStringExtra("buttonThree");
        Bundle args = new Bundle();
        args.putString("title1", title1);
        args.putString("title1", title1);
        args.putString("title2", title2);
        args.putBoolean("Constants.PUSH_FROM_KEY", true);
        args.putString("buttonOne", oneTitle);
        args.putString("buttonTwo", twoTitle);
        args.putString("buttonThree", threeTitle);
        JumpBean bean = new JumpBean(HomeFragment.class.getName(), args, null, true, true);
        openFragment(bean);
    }

    /**
     * For a logged-in user with a non-empty user id, it opens home first. When focusId is not
     * empty, it then posts FocusDetailJumper 500 ms later so the detail page opens afterwards. Any
     * other user gets the guide, added to the back stack.
     */
    private void jumpToFocusDetail(Intent intent) {
        String focusId = intent.getStringExtra("focusId");
        String description = intent.getStringExtra("description");
        String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");
        //跳转到H5
        if (FenneTixApplication.instance.isLoggedIn() && FenneTixApplication.getUserInfo() != null &&
                !TextUtils.isEmpty(FenneTixApplication.getUserInfo().getUserId())) {
            Bundle args = new Bundle();
            JumpBean bean = new JumpBean(HomeFragment.class.getName(), args, SuperBaseFragment.Anim.default_anim, true, false);
            openFragment(bean);
            if (!TextUtils.isEmpty(focusId)) {
                new Handler().postDelayed(new FocusDetailJumper(this, focusId, description, title, url), 500L);
            }
        } else {
            showFragment(GuideFragment.class, true);
        }
    }

    /**
     * Keeps the app to a single launch. A MAIN launch while getStackSize() reports 2 or more
     * finishes this instance. Otherwise the splash shows and StartupRouter runs 1000 ms later with
     * the same intent. A null action fails the check.
     */
    private void routeOnLaunch(Intent intent) {
        //只允许 启动一次app
        if (Intent.ACTION_MAIN.equalsIgnoreCase(intent.getAction()) && getStackSize() >= 2) {
            finish();
        } else {
            showFragment(SplashFragment.class, false);
            Handler handler = new Handler();
            handler.postDelayed(new StartupRouter(this, intent), 1000L);
        }
    }

    /**
     * Creates the fragment through its no-argument constructor. Any failure is only printed and
     * leaves the container as it was.
     */
    protected void showFragment(Class<? extends Fragment> clazz, boolean isBack) {
        try {
            Fragment fragment = clazz.newInstance();
            commitFragment(fragment, clazz.getName(), isBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as showFragment, but the bundle is attached before the commit so the fragment can read
     * it.
     */
    protected void showFragmentWithArgs(Class<? extends Fragment> clazz, boolean isBack, Bundle args) {
        try {
            Fragment fragment = clazz.newInstance();
            fragment.setArguments(args);
            commitFragment(fragment, clazz.getName(), isBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces whatever is in fragment_container and tags the new fragment with tag; callers pass
     * the class name. With isBack, the entry is named after the fragment class.
     */
    protected void commitFragment(Fragment fragment, String tag, boolean isBack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment, tag);
        if (isBack) {
            transaction.addToBackStack(fragment.getClass().getName());
        }
        // commitAllowingStateLoss still commits after the state has been saved. The change can be
        // lost if the activity is later restored from that saved state.
        transaction.commitAllowingStateLoss();
    }


    @Override
    protected void onDestroy() {
        FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(jumpFeedBackReceiver);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Handles intents delivered to the running instance. For ACTION_VIEW with data
     * ?jumpFrom=1&cardid=42, card "42" is stored through AppSettings.addSharedCard. "MSGRECEIVED"
     * dispatches on contentType much like onCreate does.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.logInfo("MainActivity", "onNewIntent");
        if (intent != null) {
            String action = intent.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri data = intent.getData();
                if (data != null) {
                    String jumpFrom = data.getQueryParameter("jumpFrom");
                    String cardid = data.getQueryParameter("cardid");
                    if ("1".equals(jumpFrom)) {
                        AppSettings.addSharedCard(cardid);
                    }
                }
                // The switch to tab 1 runs for every VIEW intent, with or without data, but only
                // if a HomeFragment is found under its class-name tag.
                HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
                if (homeFragment != null) {
                    Bundle args = new Bundle();
                    args.putInt("tab", 1);
                    homeFragment.onFragmentDataReset(args);
                }
            } else if ("MSGRECEIVED".equals(action)) {
                int contentType = intent.getIntExtra("contentType", 0);
                if (contentType == 0) {
                    Bundle arg = new Bundle();
                    arg.putBoolean("isFromPush", true);
                    JumpBean bean = new JumpBean(MsgFragment.class.getName(), arg, SuperBaseFragment.Anim.default_anim, true, true);
                    openFragment(bean);
                } else if (contentType == 1) {
                    // Unlike onCreate, there is no login check or delay here. Home is flagged with
                    // pushFocus if present, and the detail page is opened at once.
                    HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
                    if (homeFragment != null) {
                        Bundle arg = new Bundle();
                        arg.putBoolean("pushFocus", true);
                        homeFragment.onFragmentDataReset(arg);
                    }
                    Bundle args = new Bundle();
                    args.putBoolean("isFromPush", true);
                    args.putString("focusId", intent.getStringExtra("focusId"));
                    args.putString("description", intent.getStringExtra("description"));
                    args.putString("title", intent.getStringExtra("title"));
                    args.putString("url", intent.getStringExtra("url"));
                    args.putString("visitType", "2");//表示从推送跳转
                    JumpBean bean = new JumpBean(H5FocusDetailFragment.class.getName(), args, SuperBaseFragment.Anim.default_anim, true, true);
                    openFragment(bean);
                } else if (contentType == 2) {
                    // Type 2 only flags an existing home with pushUpdate; no screen is opened.
                    HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
                    if (homeFragment != null) {
                        Bundle arg = new Bundle();
                        arg.putBoolean("pushUpdate", true);
                        homeFragment.onFragmentDataReset(arg);
                    }
                }
            }
        }
    }
}
