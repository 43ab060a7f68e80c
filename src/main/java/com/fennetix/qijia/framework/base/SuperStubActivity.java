/*
 * Hosts fragments in one container and drives navigation among them and among its own instances.
 * Each instance adds a weak reference to a shared static list on creation and removes it on
 * destroy, and cross-activity lookups walk that list from newest to oldest. The launching Intent
 * carries a JumpBean whose class name becomes the first fragment. Later jumps either add a
 * fragment here through FragmentNavigator or start a new stub activity carrying the bean. Back
 * navigation pops the fragment back stack and finishes the activity once one entry or fewer
 * remains.
 */
package com.fennetix.qijia.framework.base;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View.OnClickListener;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.constants.Constants;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask.OnLoadingListener;
import com.fennetix.qijia.framework.network.HttpRequestCacheManager;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.bean.BaseResponse;
import com.fennetix.qijia.utils.AppSettings;
import com.fennetix.qijia.utils.DialogHelper;
import com.fennetix.qijia.utils.KeyboardUtil;
import com.fennetix.qijia.utils.Logger;
import com.fennetix.qijia.utils.NetUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 承载Fragment的骨架Activity
 */
public class SuperStubActivity extends SuperBaseLoadingActivity implements JumpHandler{

    private final static String TAG = SuperStubActivity.class.getName();
    /**
     * Ordered by creation: index 0 is the oldest (root) instance and the last index is the newest
     * (top). Weak references let finished activities be collected, so get() can return null and
     * callers check for it.
     */
    private static ArrayList<WeakReference<SuperStubActivity>> activityStack = new ArrayList<WeakReference<SuperStubActivity>>();

    /**
     * The same reference object that goes into activityStack. onDestroy removes it by identity,
     * because WeakReference does not override equals.
     */
    protected WeakReference<SuperStubActivity> selfRef = null;
    /**
     * Posts fragment-manager work to the main thread when navigation is requested from another
     * thread.
     */
    protected Handler mainHandler = null;

    protected JumpBean jumpBean;

    private static final long DOUBLE_CLICK_INTERVAL = 500;
    /**
     * Static, so the double-click window is shared by every instance; -1 makes the first measured
     * interval large enough to never count as a double click.
     */
    private static long lastJumpTime = -1; //默认为-1

    private String lastJumpTarget = "";

    /**
     * True when the instance is recreated from saved state, because onSaveInstanceState always
     * stores true. This keeps handleJumpIntent from adding a second copy of the first fragment
     * that the fragment manager restores on its own.
     */
    private boolean activityKilled = false;
    private final String activityKilledKey = "mActivityKilled";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        mainHandler = new Handler(this.getMainLooper());


        // The layout must exist before the first fragment is added, since that transaction targets
        // fragment_container.
        setContentView(R.layout.stub_activity_layout);
        // Read before handleJumpIntent, which depends on activityKilled.
        if (savedInstanceState != null) {
            activityKilled = savedInstanceState.getBoolean(activityKilledKey);
        }

        selfRef = new WeakReference<SuperStubActivity>(SuperStubActivity.this);
        // Registered before the first fragment is added, so lookups made during start-up already
        // see this instance as the top.
        activityStack.add(selfRef);

        handleJumpIntent(intent);

        addBackStackListener(getSupportFragmentManager());

        logActivityStack();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.fennetix.qijia.exit");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        // Any instance receiving the local exit action finishes itself; onDestroy unregisters the
        // receiver.
        FenneTixApplication.getLocalBroadcastManager().registerReceiver(exitReceiver, intentFilter);

        // Subclass hooks run last, after the first fragment transaction has been queued.
        initStubData();
        initStubViews();
        initStubListeners();
        initExtras();
    }

    /**
     * Counts every registered reference, including ones whose activity has already been collected.
     */
    protected int getStackSize() {
        return activityStack != null ? activityStack.size() : -1;
    }

    protected SuperStubActivity getRootActivity() {
        if (activityStack != null && activityStack.size() > 0) {
            return activityStack.get(0).get();
        }
        return null;
    }


    /**
     * The second-newest entry. With three instances it returns index 1; with one or none it
     * returns null. It can also be null if that activity was collected.
     */
    protected SuperStubActivity getPreviousActivity() {
        if (activityStack != null && activityStack.size() != 1
                && activityStack.size()>=2) {
            return activityStack.get(activityStack.size() - 2).get();
        }
        return null;
    }

    private void logActivityStack() {
        for (WeakReference<SuperStubActivity> ref : activityStack) {
            if (ref != null) {
                SuperStubActivity activity = ref.get();
                if (activity != null) {
                    Logger.logError(activity.toString());
                }
            }
        }
    }


    /**
     * The OK/Cancel labels are fixed; cancle decides whether a touch outside closes the dialog.
     * showOptionDialog below does the same with an item callback.
     */
    public void showConfirmDialog(DialogHelper.ConfirmCallback cb, boolean cancle,
                                  int type) {
        DialogHelper.CustomDialogBuilder dialog = new DialogHelper.CustomDialogBuilder(false, this, type);
        dialog.setButtons("确定", "取消", cb);
        dialog.setCancelOutSide(cancle);
        dialog.create().show();
    }


    public void showOptionDialog(DialogHelper.DialogItemCallback cb,boolean cancle,
                                 int type){
        DialogHelper.CustomDialogBuilder dialog = new DialogHelper.CustomDialogBuilder(false, this, type);
        dialog.setButtons("确定", "取消", cb);
        dialog.setCancelOutSide(cancle);
        dialog.create().show();
    }



    public void showCustomDialog(String okText, String cancelText,
                                 DialogHelper.ConfirmCallback cb, boolean cancle, int type) {
        DialogHelper.CustomDialogBuilder dialog = new DialogHelper.CustomDialogBuilder(false, this,
                type);
        dialog.setButtons(okText, cancelText, cb);
        dialog.setCancelOutSide(cancle);
        dialog.create().show();
    }

    /**
     * Hides the keyboard first. When online, the request runs through the application with a
     * LoadingListenerWrapper. Offline, only requests marked cacheable are answered from the cache;
     * the others show a toast and the listener gets no callback.
     */
    public void sendRequest(Request request,
                            OnLoadingListener listener) {
        KeyboardUtil.hideKeyboard(this);
        if (NetUtil.isNetworkAvailable(FenneTixApplication.instance)) {
            FenneTixApplication.instance.executeRequest(request,new LoadingListenerWrapper(listener));
        } else {
            if(request.isCache()){
                HttpRequestCacheManager.getCacheManager(this).getResultFromCache(request, listener);
            }else {
                showToast("网络不可用，请检查网络连接");
            }
        }
    }

    /**
     * 与sendRequest相同，但不收起软键盘
     */
    public void sendRequestQuietly(Request requestBean,
                                   OnLoadingListener listener) {
        if (NetUtil.isNetworkAvailable(FenneTixApplication.instance)) {
            FenneTixApplication.instance.executeRequest(requestBean,new LoadingListenerWrapper(listener));
        } else {
            if(requestBean.isCache()){
                HttpRequestCacheManager.getCacheManager(this).getResultFromCache(requestBean, listener);
            }else {
                showToast("网络不可用，请检查网络连接");
            }
        }
    }

    /**
     * The bean arrives under the extra key "JumpBean", as written by startStubActivity. Without a
     * bean the container stays empty. The first fragment is added without animation and tagged
     * with its class name. Any exception finishes the activity.
     */
    private void handleJumpIntent(Intent intent) {
        try {
            //从getIntent中拿到跳转的bean
            jumpBean = intent.getParcelableExtra("JumpBean");
            Logger.logError("StubJumpActivity init----------" + ((jumpBean != null) ? jumpBean.toString() : ""));

            if (jumpBean != null) {
                //如果之前已经被杀死，则不重新初始化
                if (!activityKilled) {
                    pageName = jumpBean.getPageName();
                    FragmentNavigator.getInstance().addFragment(false, getSupportFragmentManager(), jumpBean.getClazz(), jumpBean.getBundle(),getEnterExitAnims(jumpBean.getAnim()),jumpBean.isAddToBackStack());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Set on every save, so any instance rebuilt from this bundle skips re-adding the first
        // fragment.
        outState.putBoolean(activityKilledKey, true);

    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Each attached fragment becomes the current one and gets this activity as its jump
        // listener, so it can navigate through JumpHandler. The cast requires every attached
        // fragment to be a SuperBaseFragment.
        this.currentFragment =  (SuperBaseFragment)fragment;
        if(this.currentFragment != null){
            this.currentFragment.setIJumpListerner(this);
        }
    }

    /**
     * Returns enter, exit, pop-enter and pop-exit resources for activity transitions: indexes 0
     * and 1 on start, 2 and 3 on finish. An unknown or null style returns null, which callers
     * treat as no animation.
     */
    protected int[] getEnterExitAnims(SuperBaseFragment.Anim anim) {
        if (anim == SuperBaseFragment.Anim.default_anim) {
            return (new int[]{R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right});
        } else if(anim == SuperBaseFragment.Anim.present){
            return (new int[]{R.anim.push_in_down, R.anim.push_no_ani, R.anim.push_no_ani,R.anim.push_out_down});
        } else if(anim == SuperBaseFragment.Anim.fade) {
            return (new int[]{R.anim.alpha_in, R.anim.alpha_out, R.anim.alpha_in,R.anim.alpha_out});
        } else if(anim == SuperBaseFragment.Anim.slide){
            return (new int[]{R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right});
        }
        return null;
    }

    /**
     * Used for fragment adds inside this activity. FragmentNavigator hides the old fragment only
     * when index 1 is slide_out_left or index 3 is slide_out_right. For example, default_anim
     * hides it, while slide (all slide_in_right) leaves it visible underneath.
     */
    protected int[] getPopAnims(SuperBaseFragment.Anim anim) {
        if (anim == SuperBaseFragment.Anim.default_anim) {
            return (new int[]{R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right});
        } else if(anim == SuperBaseFragment.Anim.present){
            return (new int[]{R.anim.push_in_down, R.anim.push_out_down, R.anim.push_in_down,R.anim.push_out_down});
        } else if(anim == SuperBaseFragment.Anim.fade) {
            return (new int[]{R.anim.alpha_in, R.anim.alpha_out, R.anim.alpha_in,R.anim.alpha_out});
        } else if(anim == SuperBaseFragment.Anim.slide){
            return (new int[]{R.anim.slide_in_right, R.anim.slide_in_right, R.anim.slide_in_right,R.anim.slide_in_right});
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the back-stack listener and this instance's stack entry before
        // super.onDestroy, so later lookups no longer reach a destroyed activity.
        removeBackStackListener(getSupportFragmentManager());

        if (selfRef != null) {
            activityStack.remove(selfRef);
        }
        logActivityStack();

        FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(exitReceiver);

        super.onDestroy();
    }

    /**
     * When the stack still has entries after a change, the fragment findFragmentById returns for
     * the container is told via onPageResume that it is showing, for example the page revealed by
     * a pop.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener  = new FragmentManager.OnBackStackChangedListener(){

        @Override
        public void onBackStackChanged() {

            FragmentManager fm = getSupportFragmentManager();

            if (fm != null && fm.getBackStackEntryCount() > 0) {
                SuperBaseFragment superBaseFragment = (SuperBaseFragment) fm
                        .findFragmentById(R.id.fragment_container);

                if (superBaseFragment != null) {

                    Logger.logError("BackStackChanged-----" + superBaseFragment.getTag());
                    superBaseFragment.onPageResume();
                }
            }
        }
    };

    /**
     * Null managers are ignored; each add is undone by the matching remove in onDestroy.
     */
    public void addBackStackListener(FragmentManager fm){
        if(fm != null){
            fm.addOnBackStackChangedListener(backStackListener);
        }
    }

    public void removeBackStackListener(FragmentManager fm){
        if(fm != null){
            fm.removeOnBackStackChangedListener(backStackListener);
        }
    }

    private BroadcastReceiver exitReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("cn.fennetix.qijia.exit".equals(action)) {
                finish();
            }

        }
    };

    /**
     * Returns the newest registered instance, or null when the list is empty or that activity was
     * collected.
     */
    public static JumpHandler getTopActivity() {
        if (activityStack != null) {
            int count = activityStack.size();
            if (count >= 1) {
                WeakReference<SuperStubActivity> ref = activityStack.get(count - 1);
                if (ref != null) {
                    return ref.get();
                }
            }
        }
        return null;
    }

    /**
     * Only empties the list without finishing any activity. Later onDestroy calls find nothing to
     * remove.
     */
    public static void clearActivityStack() {
        if (activityStack != null) {
            activityStack.clear();
        }
    }

    @Override
    public void onBackPressed() {
        // With one entry or none left, the activity finishes with its exit animation instead of
        // popping, so the first fragment is never popped out of an empty-looking screen. For
        // example, 1 entry finishes and 3 entries pop to 2.
        if(getSupportFragmentManager().getBackStackEntryCount() <= 1){
            finishActivity(SuperStubActivity.this,true);
        }else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode,event);
    }

    /**
     * Finishes the given activity, then applies pop animations 2 and 3 from that activity's
     * JumpBean. overridePendingTransition is called on this instance. anims starts empty, so
     * without a bean the length check skips the animation.
     */
    private void finishActivity(SuperStubActivity activity,boolean animated){
        if(activity != null){
            activity.finish();
        }
        if(animated){
            int[] anims = new int[0];
            if(activity.jumpBean != null){
                anims = getEnterExitAnims(activity.jumpBean.getAnim());
            }

            if(anims != null && anims.length >=4){ //设置出栈动画
                overridePendingTransition(anims[2], anims[3]);
            }
        }

    }

    private boolean isMainThread(){
        return (Thread.currentThread() == getMainLooper().getThread());
    }

    @Override
    public void navigateTo(JumpBean jumpBean) {
        if(jumpBean == null){
            popBackStackOrFinish();
        }else {
            String fragmentName = jumpBean.getPageName();
            Bundle bundle = jumpBean.getBundle();
            //1.按Fragment名称找到指定的Fragment，并弹栈
            if( !popFragmentIfExists(this, fragmentName, bundle) ){
                popToFragmentOrRoot(fragmentName, bundle,false);
            }

        }
    }


    /**
     * Pops when more than one entry remains, otherwise finishes. Off the main thread the pop is
     * posted through mainHandler, because the fragment manager must be used on the main thread.
     */
    private void popBackStackOrFinish() {
        if(getSupportFragmentManager().getBackStackEntryCount() > 1){
            if(isMainThread()){
                getSupportFragmentManager().popBackStack();
            }else{
                this.mainHandler.post(new StubPopBackStackTask(this));
            }
        }else {
            finishActivity(SuperStubActivity.this,true);
        }
    }

    class StubPopBackStackTask implements Runnable {
        final SuperStubActivity activity;

        StubPopBackStackTask(SuperStubActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Searches this activity's back-stack names from the top. For example, with names A, B, C and
     * target B, the match is at index 1; the pop removes C and keeps B. popBackStack is
     * asynchronous, so the data reset below runs before the pop executes.
     */
    private boolean popFragmentIfExists(SuperStubActivity activity,String fragmentName,Bundle bundle){

        boolean found = false;
        FragmentManager fm = activity.getSupportFragmentManager();
        //栈顶開始查詢是否包含此名稱的Fragment
        for(int i = fm.getBackStackEntryCount()-1;i>=0;i--){
            // Tags compare exactly, as the lookup by tag below needs; back stack names are the
            // class names passed to addFragment.
            if(fm.getBackStackEntryAt(i).getName().equals(fragmentName)){
                found = true;
                break;
            }
        }

        if(found){
            fm.popBackStack(fragmentName, 0);
            SuperBaseFragment fragment = null;
            if(fm != null){
                fragment = (SuperBaseFragment) fm.findFragmentByTag(fragmentName);
            }
            fragment.onFragmentDataReset(bundle);
        }
        return found;
    }

    /**
     * Like popFragmentIfExists but on another activity's manager. The pop is posted 100 ms later
     * through this activity's handler, and only when more than one entry exists. With a single
     * entry, that entry is the match and nothing sits above it. The data reset happens at once.
     */
    protected boolean popToFragmentWithDelay(String fragmentTag, Bundle bundle, SuperStubActivity activity) {

        FragmentManager fm = activity.getSupportFragmentManager();
        boolean found = false;
        int count = fm.getBackStackEntryCount();
        //栈顶开始查询是否包含该名称为fragmentTag的Fragment
        for (int i = count - 1; i >= 0; i--) {
            if (fm.getBackStackEntryAt(i).getName().equals(fragmentTag)) {
                found = true;
                break;
            }
        }
        if (found) {
            //返回栈中多于一个时，延迟弹栈至该Fragment
            if (count > 1 && this.mainHandler != null) {
                this.mainHandler.postDelayed(new StubPopToFragmentTask(this,fm, fragmentTag), 100L);
            }
            SuperBaseFragment fragment = null;
            if (fm != null) {
                fragment = (SuperBaseFragment) fm.findFragmentByTag(fragmentTag);
            }
            fragment.onFragmentDataReset(bundle);
        }
        return found;
    }

    class StubPopToFragmentTask implements Runnable {
        final SuperStubActivity activity;
        final FragmentManager fragmentManager;
        final String fragmentTag;

        StubPopToFragmentTask(SuperStubActivity activity,FragmentManager fragmentManager,String fragmentTag) {
            this.activity = activity;
            this.fragmentManager = fragmentManager;
            this.fragmentTag = fragmentTag;
        }


        @Override
        public void run() {
            this.fragmentManager.popBackStack(this.fragmentTag, 0);		// 弹栈，所有压在它上面的都弹出
        }
    }

    /**
     * Hands the bundle to the current fragment's onFragmentDataReset; does nothing without a
     * current fragment.
     */
    protected void restoreSavedFields(Bundle bundle) {
        if (this.currentFragment != null)
            this.currentFragment.onFragmentDataReset( bundle );
    }

    @Override
    public Fragment openFragmentInStack(JumpBean jumpBean) {

        if(jumpBean != null && jumpBean.getClazz() == null){

        }

        //如果包含，则弹栈至已经存在的Fragment，否则跳转
        if( !popFragmentIfExists(this, jumpBean.getClazz(), jumpBean.getBundle() ) ){
            jumpWithStackReset(jumpBean);
        }
        return null;
    }


    /**
     * 从栈顶Activity向下查找该名字的Fragment，找到则弹栈至它并重置数据，
     * 途中不包含它的Activity被关闭；若任何Activity中都没有，则回退
     */
    private void popToFragmentOrRoot(String fragmentTag, Bundle parameters,boolean animated) {

        // An empty tag does nothing. hasFragment is checked first, so the loop below only runs
        // when some registered activity holds the tag. For example, with activities X (holding F),
        // Y, Z from oldest to newest, Z and Y are finished with animation and X pops to F.
        if( !TextUtils.isEmpty(fragmentTag) ){
            //1.判断该名字的Fragment是否在返回栈中
            if( hasFragment(fragmentTag) == false ){ //不在栈中，则回退
                popBackStackOrFinish();
            } else{

                for(int i = activityStack.size()-1;i>=0;i--){
                    SuperStubActivity stubActivity;
                    WeakReference<SuperStubActivity> ref = activityStack.get(i);
                    if(ref != null){
                        if((stubActivity = ref.get()) != null){
                            //2.从最近的Activity开始，判断该Activity是否存在该Fragment
                            if( popToFragmentWithDelay(fragmentTag, parameters, stubActivity) ){
                                return;
                            }

                            //如果不存在，那么pop掉，准备向下一个Activity找
                            finishActivity(stubActivity,true);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean hasFragment(String tag){
        boolean result = false;
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            WeakReference<SuperStubActivity> ref = activityStack.get(i);
            if (ref != null) {
                SuperStubActivity stubActivity = ref.get();

                if (stubActivity != null) {
                    FragmentManager fm = stubActivity.getSupportFragmentManager();

                    //从最近的Activity开始，判断该Activity的返回栈是否存在该Fragment
                    for(int j=fm.getBackStackEntryCount()-1;j>=0;j--){
                        if(fm.getBackStackEntryAt(j).getName().equals(tag)){
                            result = true;
                            break;
                        }
                    }
                    if(result){
                        return result;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 检查是否完全不存在这个Fragment，如果不存在，则直接跳转过去
     * 如果存在，则弹栈至Fragment，并且重置数据
     */
    private void jumpWithStackReset(JumpBean jumpBean ){
        String fragmentTag = jumpBean.getClazz();
        Bundle bundle = jumpBean.getBundle();
        if( !TextUtils.isEmpty(fragmentTag) ){
            //1.判断该名字的Fragment是否在返回栈中
            if( hasFragment(fragmentTag) == false ){ //不在栈中，那么这个Fragment还没有被创建
                openFragment(jumpBean);
            } else{
                for(int i = activityStack.size()-1;i>=0;i--){
                    SuperStubActivity stubActivity;
                    WeakReference<SuperStubActivity> ref = activityStack.get(i);
                    if(ref != null){
                        if((stubActivity = ref.get()) != null){
                            //2.从最近的Activity开始，判断该Activity是否存在该Fragment
                            if( popToFragmentWithDelay(fragmentTag, bundle, stubActivity) ){
                                return;
                            }
                            finishActivity(stubActivity,false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public Fragment openFragment(JumpBean jumpbean) {

        if( jumpbean.isAnimated() ){
            if( isDoubleClick()
                    && lastJumpTarget != null
                    && lastJumpTarget.equalsIgnoreCase(jumpbean.getPageName()) ){
                return null;
            }
            lastJumpTarget = jumpbean.getPageName();
        }
        Fragment fragment = null;

        if( jumpbean.isNewActivity() ){ //需要开启新Activity来显示
            startStubActivity(jumpbean);
        }else{ //不需要新Activity，直接使用addFragment
            //4.开始Fragment切换
            fragment = FragmentNavigator.getInstance().addFragment( true,
                    getSupportFragmentManager(), jumpbean.getClazz(), jumpbean.getBundle() , getPopAnims(jumpbean.getAnim()),jumpbean.isAddToBackStack());
        }
        return fragment;
    }

    /**
     * Same as openFragment, except that a new activity can be a SuperAlphaStubActivity when alpha
     * is true.
     */
    public Fragment openFragmentOrActivity(JumpBean jumpbean,boolean alpha) {

        if( jumpbean.isAnimated() ){
            if( isDoubleClick()
                    && lastJumpTarget != null
                    && lastJumpTarget.equalsIgnoreCase(jumpbean.getPageName()) ){
                return null;
            }
            lastJumpTarget = jumpbean.getPageName();
        }
        Fragment fragment = null;

        if( jumpbean.isNewActivity()){ //需要开启新Activity来显示
            startAlphaOrStubActivity(jumpbean, alpha);
        }else{ //不需要新Activity，直接addFragment
            //4.开始Fragment切换
            fragment = FragmentNavigator.getInstance().addFragment( true,
                    getSupportFragmentManager(), jumpbean.getClazz(), jumpbean.getBundle() , getPopAnims(jumpbean.getAnim()),jumpbean.isAddToBackStack());
        }
        return fragment;
    }



    /**
     * The gap must be strictly between 0 and 500 ms. The time is recorded only when the click is
     * not a double, so rapid clicks are measured from the last accepted one. For example, clicks
     * at 1000 and 1300 give 300, a double; a click at 1600 gives 600, which is accepted and
     * recorded.
     */
    public static boolean isDoubleClick(){
        long current = System.currentTimeMillis();

        long timeD = current - lastJumpTime;
        boolean doubleClick = false;
        if(0 < timeD && timeD < DOUBLE_CLICK_INTERVAL){
            doubleClick = true;
        }else{
            lastJumpTime = current;
        }

        return doubleClick;
    }

    /**
     * The bean travels as the "JumpBean" extra that handleJumpIntent reads. Enter and exit
     * animations 0 and 1 are applied right after startActivity. Exceptions are printed and
     * swallowed.
     */
    public void startStubActivity(JumpBean jumpBean){
        try{
            Intent intent = new Intent(this, SuperStubActivity.class);
            intent.putExtra("JumpBean", jumpBean);
            startActivity(intent);
            int[] anims = getEnterExitAnims(jumpBean.getAnim());
            if(anims != null && anims.length >= 2){
                overridePendingTransition(anims[0], anims[1]);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void startAlphaOrStubActivity(JumpBean jumpBean,boolean alpha){
        try{

            Intent intent = null;
            if(alpha){
                intent = new Intent(this, SuperAlphaStubActivity.class);
            }else{
                intent = new Intent(this, SuperStubActivity.class);
            }
            intent.putExtra("JumpBean", jumpBean);
            startActivity(intent);
            int[] anims = getEnterExitAnims(jumpBean.getAnim());
            if(anims != null && anims.length >= 2){
                overridePendingTransition(anims[0], anims[1]);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean isTopFragment(String cmd) {

        //1.先找到最顶层的Activity
        JumpHandler jumpHandler = null;
        int size = activityStack.size();
        if(size > 0){
            //2.判断当前的Activity能否响应这条命令
            jumpHandler = activityStack.get(size-1).get();
            if(jumpHandler != null && jumpHandler == this){
                FragmentManager fm = ( (SuperStubActivity)jumpHandler).getSupportFragmentManager();
                int count;
                if(fm != null && (count = fm.getBackStackEntryCount()) >=1){
                    if(fm.getBackStackEntryAt(count-1).getName().equalsIgnoreCase(cmd)){
                        return true;
                    }
                }
            }
        }
        return false;
    }



    @Override
    public void removeFragments(ArrayList<String> fragments) {
        if(this instanceof FragmentActivity){
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = null;
            if(fragmentManager != null){
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                for(String fragmentTag : fragments){
                    fragment = fragmentManager.findFragmentByTag(fragmentTag);
                    if(null != fragment){
                        transaction.remove(fragment);
                    }
                }
                transaction.commitAllowingStateLoss();
            }
            if(currentFragment != null){
                if(fragments.contains(currentFragment.getTag())){
                    currentFragment = null;
                    resetCurrentFragment();
                }
            }
        }
    }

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
    public void showAlert(String msg,OnClickListener okListener) {
        SuperStubActivity instance = SuperStubActivity.this;

        if(instance != null){
            try{
                DialogHelper.CustomDialogBuilder dialog = new DialogHelper.CustomDialogBuilder(true,
                        instance);
                dialog.setSingleButton("确定", okListener);
                dialog.setContent(msg);
                dialog.create().show();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows message in a warning-style dialog with a single OK button; errors are printed and
     * swallowed.
     */
    public void showMessageDialogWithType(String message,OnClickListener listener,int type) {
        SuperStubActivity instance = SuperStubActivity.this;

        if(instance != null){
            try{
                DialogHelper.CustomDialogBuilder dialog = new DialogHelper.CustomDialogBuilder(true,
                        instance,DialogHelper.TYPE_WARN);
                dialog.setSingleButton("确定", listener);
                dialog.setContent(message);
                dialog.create().show();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Unlike the typed dialogs, it uses the builder's plain constructor with the given button
     * labels and message.
     */
    public void showTwoButtonDialog(String ok, String cancel, String message,DialogHelper.ConfirmCallback cb, boolean cancleable) {
        DialogHelper.CustomDialogBuilder dialog = new DialogHelper.CustomDialogBuilder(SuperStubActivity.this);
        dialog.setButtons(ok, cancel, cb);
        dialog.setContent(message);
        dialog.setCancelOutSide(cancleable);
        dialog.create().show();
    }


    /**
     * Forwards onPreExecute and onComplete to the wrapped listener. onComplete casts the result to
     * BaseResponse, so results must be BaseResponse or null.
     */
    public class LoadingListenerWrapper implements OnLoadingListener{

        private OnLoadingListener listener;

        public LoadingListenerWrapper(OnLoadingListener listener){
            this.listener = listener;
        }

        @Override
        public void onPreExecute() {
            this.listener.onPreExecute();
        }

        public void handleResponse(BaseResponse response,String resultString){
            if(response != null && response.getRespCode() == Constants.LOGIN_EXPIRED_CODE){
            }
            this.listener.onComplete(response, resultString);
        }

        @Override
        public void onComplete(Object result, String resultString) {
            handleResponse((BaseResponse)result, resultString);
        }
    }

    protected void downloadFile(final String url,boolean isAppUpdate) {
        try {
            // getApplicationEnabledSetting throws if the downloads provider package is missing,
            // which lands in the outer catch and shows a toast.
            getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            // A stored id of 0 means no download is recorded; any other id skips the new request.
            if (AppSettings.getDownloadId() == 0) {
                DownloadManager manager = (DownloadManager) this.getSystemService(DOWNLOAD_SERVICE);
                Uri resource = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(resource);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                request.setVisibleInDownloadsUi(true);
                long downloadId = 0;
                try {
                    downloadId = manager.enqueue(request);
                }catch (Exception e){
                    showToast("下载文件异常");
                }
                // If enqueue threw, 0 is stored, so a later call tries again. With isAppUpdate the
                // app exits whether or not the enqueue succeeded.
                AppSettings.setDownloadId(downloadId);
                if (isAppUpdate) {
                    FenneTixApplication.onAppExit();
                }
            }
        }catch (Exception e){
            showToast("下载文件异常");
        }
    }



    /**
     * Empty hooks that onCreate calls last, in this order: data, views, listeners, extras;
     * subclasses override them.
     */
    protected void initStubData() {

    }

    protected void initStubViews() {

    }

    protected void initStubListeners() {

    }

    protected void initExtras() {

    }
}
