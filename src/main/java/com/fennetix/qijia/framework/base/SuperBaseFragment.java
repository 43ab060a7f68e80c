/*
 * Base class for the app's page fragments: it builds each page's view, runs a fixed set of setup
 * hooks, and offers shared helpers for page navigation, result passing, header bars,
 * empty/error/loading states, toasts and dialogs. onCreateView inflates the subclass layout with a
 * themed inflater and can wrap it in a swipe-back container. onViewCreated then calls
 * dealLogicBeforeInitView, initView and dealLogicAfterInitView in that order. Navigation goes
 * through a lazily resolved JumpHandler, and a page opened for result reports back through a
 * FragmentFinishListener that the opener installs. The header setters need initConnonHeadView to
 * have run first, and the state methods need initEmptyLayout first.
 */
package com.fennetix.qijia.framework.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.access.PageAccessManager;
import com.fennetix.qijia.business.main.fragment.MainFragment;
import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.fennetix.qijia.utils.DialogHelper;
import com.fennetix.qijia.utils.KeyboardUtil;
import com.fennetix.qijia.utils.Logger;
import com.fennetix.qijia.utils.ToastUtil;
import com.fennetix.qijia.utils.Utils;
import com.fennetix.qijia.widget.SwipeBackLayout;
import com.fennetix.qijia.widget.StateLayoutManager;
import com.lidroid.xutils.exception.DbException;

/**
 * Implements the click and touch listener interfaces itself: header buttons register this fragment
 * as their click listener, and the root view registers it as its touch listener.
 */
public abstract class SuperBaseFragment extends Fragment implements
        View.OnClickListener, View.OnTouchListener {
    private static final String TAG = SuperBaseFragment.class.getSimpleName();
    /**
     * Navigation handler cached by getIJumpListerner; setIJumpListerner can replace it, and it can
     * stay null if neither the host activity nor the top activity supplies one.
     */
    private JumpHandler mIJumpListerner;
    /**
     * Host activity captured in onAttach; toasts, dialogs, keyboard hiding and the visit logger
     * all use it, so it is null before attach.
     */
    public Activity mAct;
    /**
     * The inflated content layout, kept even when onCreateView returns a swipe-back wrapper;
     * showVisitor reads resources through it.
     */
    public View view;

    /**
     * Header views are looked up by initConnonHeadView and stay null until then, which is why
     * every header setter checks for null.
     */
    protected RelativeLayout rl_head_bg;
    protected ImageButton ib_common_head_right_more;
    private TextView tv_common_head_title;

    /**
     * Created only by initEmptyLayout; each show/set state method throws a RuntimeException while
     * it is still null.
     */
    private StateLayoutManager emptyLayout;
    /**
     * Page name reported to the analytics agent; resolved in onCreate.
     */
    protected String mPageName;
	protected View bottomLine;

    private ImageButton ib_common_head_left_nav;

    private ImageButton ib_common_head_right_function_icon;

    /**
     * Set by whichever page opened this one for result; setFragmentResult does nothing while it is
     * null.
     */
    private FragmentFinishListener mFragmentFinishListener;

    /**
     * Request code stored by the opener and echoed back unchanged by setFragmentResult.
     */
    private int mRequireCode;

    private TextView tv_no_msg;

    /**
     * onResume logs a visit only when getTargetId() is positive, so with this default of -1
     * nothing is logged unless a subclass overrides the getter.
     */
    private int targetId = -1;

    /**
     * Callback through which a page opened for result hands its request code, result code and data
     * back to the opener.
     */
    public interface FragmentFinishListener {
        public void onFragmentFinish(int requestCode, int resultCode,
                                     Intent data);
    }

    /**
     * Transition kinds understood by getAnimations; none and zoom_out map to no custom animation
     * there.
     */
    public enum Anim {
        none, default_anim, present, slide, fade, zoom_out
    }

    /**
     * Overwritten by checkGapTime with the time of the latest gotoPage call, together with
     * mOpenPageName.
     */
    private long mOperationTime = System.currentTimeMillis();
    private final int mGapTime = 2000;
    private String mOpenPageName = null;

    /**
     * Resolves the handler once under this object's lock, so concurrent callers see a single
     * cached value. The host activity wins if it implements JumpHandler; otherwise the stub
     * activity's current top activity is used. The value stays cached, so a later change of
     * activity is not picked up unless setIJumpListerner is called. Callers must handle a null
     * return.
     */
    public JumpHandler getIJumpListerner() {
        synchronized (this) {
            if (mIJumpListerner == null) {
                if (mAct instanceof JumpHandler) {
                    mIJumpListerner = (JumpHandler) (mAct);
                }
                // 如果Act不是，那么就直接使用顶层act
                if (mIJumpListerner == null) {
                    mIJumpListerner = SuperStubActivity.getTopActivity();
                }
            }
        }
        return mIJumpListerner;
    }

    /**
     * Replaces the cached handler directly, which also bypasses the lazy lookup in
     * getIJumpListerner.
     */
    public void setIJumpListerner(JumpHandler listerner) {
        mIJumpListerner = listerner;
    }

    public void setFragmentFinishListener(FragmentFinishListener listener) {
        mFragmentFinishListener = listener;
    }

    /**
     * Read only in onCreateView, so changing it after the view exists has no effect on the current
     * view.
     */
    public boolean isNeedBackTofinish() {
        return isNeedBackTofinish;
    }

    public void setNeedBackTofinish(boolean isNeedBackTofinish) {
        this.isNeedBackTofinish = isNeedBackTofinish;
    }

    /**
     * When true, onCreateView wraps the content in a swipe-back layout whose gesture calls
     * onBackfinish.
     */
    protected boolean isNeedBackTofinish = false;

    /**
     * Called by openPageForResult and openPageForResultWithNewFragmentManager on the newly opened
     * page.
     */
    public void setRequireCode(int requireCode) {
        mRequireCode = requireCode;
    }

    public int getRequireCode() {
        return mRequireCode;
    }

    protected int getTargetId() {
        return targetId;
    }


    /**
     * Hook on the opener side; the listener installed by openPageForResult calls it when the
     * opened page reports a result.
     */
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Sends the stored mRequireCode, not a caller-supplied code, together with the result; it does
     * not close the page itself.
     */
    public void setFragmentResult(int resultCode, Intent data) {
        if (mFragmentFinishListener != null) {
            mFragmentFinishListener.onFragmentFinish(mRequireCode, resultCode,
                    data);
        }
    }

    /**
     * Uses the application instance as context, so it does not depend on mAct being set.
     */
    public void showToast(String msg) {
        Toast.makeText(FenneTixApplication.instance, msg, Toast.LENGTH_SHORT)
                .show();
    }


    /**
     * 返回到指定页面
     *
     * @param pageName
     * @param bundle
     */
    public final void popToBack(String pageName, Bundle bundle) {
        // Unlike the no-argument popToBack, this skips the fast-click check and names a target
        // page, letting the handler decide how far back to go.
        JumpHandler listener = getIJumpListerner();
        if (listener != null) {
            JumpBean jumpBean = new JumpBean();
            jumpBean.setPageName(pageName);
            jumpBean.setBundle(bundle);
            listener.navigateTo(jumpBean);
        }
    }

    /**
     * Pops with the fast-click check on, so a double tap does not pop two pages.
     */
    public void popToBack() {
        // 弹出当前Fragment
        final boolean fastCheck = true;
        popToBack(fastCheck);
    }

    public void popToBack(boolean fastCheck) {
        // Navigation is skipped only when fastCheck is true and Utils.isFastClick() reports a
        // repeat; with fastCheck false it always proceeds. A null JumpBean asks the handler to
        // leave the current page.
        if (!(fastCheck && Utils.isFastClick())) {
            JumpHandler listener = getIJumpListerner();
            if (listener != null) {
                listener.navigateTo(null);
            }
        }
    }

    /**
     * 在指定的FragmentManager中打开页面
     *
     * @param fragmentManager
     * @param targetFragment  目标界面
     * @param bundle          参数
     * @param animations      动画
     */
    public Fragment openPageWithNewFragmentManager(FragmentManager fragmentManager, String targetFragment,
                                                   Bundle bundle, int[] animations, boolean addToBackStack) {
        // Delegates to the FragmentNavigator singleton with a leading false, adding the page into
        // the caller's chosen manager rather than going through the JumpHandler, so no access
        // check runs here.
        return FragmentNavigator.getInstance().addFragment(false, fragmentManager, targetFragment,
                bundle, animations, addToBackStack);
    }

    public final Fragment openPageForResultWithNewFragmentManager(FragmentManager fragmentManager, String targetStub, String targetFragment,
                                                                  Bundle bundle, Anim anim, boolean addToBackStack, int requestCode) {
        // The opened page is cast to SuperBaseFragment, so the target class must extend it. If the
        // navigator returns null, no request code or listener is set and null is returned.
        SuperBaseFragment fragment = (SuperBaseFragment) openPageWithNewFragmentManager(fragmentManager, targetFragment, bundle, getAnimations(anim), addToBackStack);
        if (fragment != null) {
            fragment.setRequireCode(requestCode);
            // The anonymous listener captures this fragment, so a child's setFragmentResult lands
            // in this fragment's onFragmentResult with the child's stored request code.
            fragment.setFragmentFinishListener(new FragmentFinishListener() {

                @Override
                public void onFragmentFinish(int requestCode, int resultCode,
                                             Intent data) {
                    onFragmentResult(requestCode, resultCode, data);
                }
            });
        }

        return fragment;
    }

    /**
     * fragment跳转
     *
     * @param targetFragment
     * @param arguments      可null
     * @param anim           可null
     * @return
     */
    public final Fragment openPage(String targetFragment, Bundle arguments,
                                   Anim anim, boolean addToBackStack) {
        // Shorthand for the full openPage with ignoreTab set to false.
        return openPage(false, targetFragment, arguments, anim, addToBackStack);
    }

    public final Fragment openPage(String targetFragment, Bundle arguments,
                                   Anim anim) {
        // Shorthand that also adds the page to the back stack.
        return openPage(false, targetFragment, arguments, anim, true);
    }

    public final Fragment openPage(boolean ignoreTab, String targetFragment,
                                   Bundle arguments, Anim anim) {
        // Shorthand that keeps ignoreTab but always adds to the back stack.
        return openPage(ignoreTab, targetFragment, arguments, anim, true);
    }

    /**
     * 打开内部fragmnet
     *
     * @param parentFragment
     * @param targetFragment
     * @param arguments
     * @param anim
     * @return
     */
    public final Fragment openPageInside(MainFragment parentFragment,
                                         String targetFragment, Bundle arguments, Anim anim) {
        // Builds the target by reflection, so it needs a public no-argument constructor and must
        // extend SuperBaseFragment. It is added into the parent's child manager at
        // R.id.fragment_container. Any failure (unknown class, instantiation, cast) is caught and
        // returns null. The instanceof test only rejects a null parent.
        Fragment fragment = null;
        if (parentFragment instanceof MainFragment) {
            try {
                fragment = (SuperBaseFragment) Class.forName(targetFragment).newInstance();
                fragment.setArguments(arguments);
                FragmentManager fm = parentFragment.getChildFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                int[] animations = getAnimations(anim);
                if (animations != null) {
                    transaction.setCustomAnimations(animations[0], animations[1],
                            animations[2], animations[3]);
                    // The previous child is hidden only when the exit slots hold the slide-out
                    // animations; of the mapped kinds only default_anim puts slide_out_left at
                    // index 1, so present, fade and slide leave it visible underneath.
                    Fragment lastFragment = fm.findFragmentById(R.id.fragment_container);
                    if (lastFragment != null) {
                        if (R.anim.slide_out_left == animations[1] || R.anim.slide_out_right == animations[3]) {
                            transaction.hide(lastFragment);
                        }
                    }
                }
                // Tagged with the class name so it can later be found with findFragmentByTag.
                transaction.add(R.id.fragment_container, fragment,
                        fragment.getClass().getName());
                // commitAllowingStateLoss lets this run even after the host saved its state, at
                // the cost of the change possibly being lost if the activity is restored.
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                fragment = null;
            }
        }
        return fragment;
    }

    /**
     * 打开内部fragmnet
     *
     * @param parentFragment
     * @param containerId
     * @param targetFragment
     * @param arguments
     * @param anim
     * @return
     */
    public final Fragment openPageInside(SuperBaseFragment parentFragment, int containerId,
                                         String targetFragment, Bundle arguments, Anim anim) {
        // Unlike the MainFragment variant, this replaces whatever is in containerId instead of
        // adding on top, and nothing is put on the back stack. Reflection failures return null the
        // same way.
        Fragment fragment = null;
        if (parentFragment instanceof SuperBaseFragment) {
            try {
                fragment = (SuperBaseFragment) Class.forName(targetFragment).newInstance();
                fragment.setArguments(arguments);
                FragmentManager fm = parentFragment.getChildFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                int[] animations = getAnimations(anim);
                if (animations != null) {
                    transaction.setCustomAnimations(animations[0], animations[1],
                            animations[2], animations[3]);
                }
                transaction.replace(containerId, fragment, fragment.getClass().getName());
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                fragment = null;
            }
        }
        return fragment;
    }


    /**
     * Core openPage: returns null when PageAccessManager refuses the target or no JumpHandler is
     * found. Null arguments become an empty Bundle and a null anim becomes Anim.none before the
     * JumpBean is built, so the handler never receives nulls for these.
     */
    public final Fragment openPage(boolean ignoreTab, String targetFragment,
                                   Bundle arguments, Anim anim, boolean addToBackStack) {
        Fragment targetPage = null;
        if (PageAccessManager.getInstance().canAccess(getApplication(), targetFragment)) {
            JumpHandler listerner = getIJumpListerner();
            if (listerner != null) {
                if (arguments == null) {
                    arguments = new Bundle();
                }
                if (anim == null) {
                    anim = Anim.none;
                }
                JumpBean jumpBean = new JumpBean(targetFragment, arguments,
                        anim, addToBackStack, ignoreTab);
                targetPage = listerner.openFragment(jumpBean);
            }
        }
        return targetPage;
    }

    /**
     * Returns false when no handler is available, the same as when the page is not on top.
     */
    public boolean isFragmentTop(String pageFragmentName) {
        JumpHandler listerner = getIJumpListerner();
        if (listerner != null) {
            return listerner.isTopFragment(pageFragmentName);

        }
        return false;
    }

    /**
     * Opens through the access-checked openPage, so a denied page returns null and gets no
     * listener. The result must be a SuperBaseFragment because of the cast.
     */
    public final Fragment openPageForResult(String targetFragment, Bundle bundle, Anim anim, int requestCode) {
        SuperBaseFragment fragment = (SuperBaseFragment) openPage(false, targetFragment, bundle, anim, true);
        if (fragment != null) {
            fragment.setRequireCode(requestCode);
            fragment.setFragmentFinishListener(new FragmentFinishListener() {

                @Override
                public void onFragmentFinish(int requestCode, int resultCode,
                                             Intent data) {

                    onFragmentResult(requestCode, resultCode, data);
                }
            });
        }

        return fragment;
    }

    /**
     * fragment跳转
     *
     * @param targetFragment
     * @param arguments      可null
     * @param anim           可null
     * @return
     */
    public Fragment gotoPage(boolean ignoreTab, String targetFragment,
                                String pageTag, Bundle arguments, Anim anim) {
        // Differs from openPage in two ways: there is no access check, and it calls
        // openFragmentInStack with addToBackStack always true. pageTag only goes to checkGapTime
        // and is not put into the JumpBean.
        Fragment targetPage = null;
        if (checkGapTime(pageTag)) {
            JumpHandler listerner = getIJumpListerner();
            if (listerner != null) {
                if (arguments == null) {
                    arguments = new Bundle();
                }
                if (anim == null) {
                    anim = Anim.none;
                }
                JumpBean jumpBean = new JumpBean(targetFragment, arguments,
                        anim, true, ignoreTab);
                targetPage = listerner.openFragmentInStack(jumpBean);
            }
        }

        return targetPage;
    }

    public Fragment gotoPage(String targetFragment, Bundle arguments,
                                Anim anim) {
        Fragment targetPage = null;
        // This overload passes the target class name as the tag for checkGapTime.
        if (checkGapTime(targetFragment)) {
            JumpHandler listerner = getIJumpListerner();
            if (listerner != null) {
                if (arguments == null) {
                    arguments = new Bundle();
                }
                if (anim == null) {
                    anim = Anim.none;
                }
                JumpBean jumpBean = new JumpBean(targetFragment, arguments, anim, true, false);
                targetPage = listerner.openFragmentInStack(jumpBean);
            }
        }
        return targetPage;
    }

    /**
     * 查找当前页面中是否有该内容的fragment
     *
     * @param targetFragment
     * @return true为有，false为没有
     */

    public boolean findPage(String targetFragment) {
        // Returns false when no handler is available, the same as when the page is absent.
        JumpHandler listerner = getIJumpListerner();
        boolean isFind = false;
        if (listerner != null) {
            isFind = listerner.hasFragment(targetFragment);
        }
        return isFind;
    }

    public void popOrFinishActivity() {
        // Checks the activity's own support manager, not this fragment's child manager. With 2
        // entries it pops to 1; with 1 entry it finishes the activity instead of leaving an empty
        // container. getActivity() must be non-null, so this only works while attached.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
            if (isMainThread()) {
                getActivity().getSupportFragmentManager()
                        .popBackStack();
            } else {
                // The Handler is bound to the main Looper, so the pop runs on the main thread.
                Handler handler = new Handler(Looper.getMainLooper());
                // PopBackRunnable receives this fragment, so the pop waits for the main looper and
                // runs after the current caller returns.
                handler.post(new PopBackRunnable(this));
            }
        } else {
            getActivity().finish();
        }
    }

    private boolean isMainThread() {
        // Compares the calling thread with the thread of the activity's main looper.
        return Thread.currentThread() == getActivity().getMainLooper().getThread();
    }

    private boolean checkGapTime(String targetFragment) {
        // Records the tag and the current time, then returns true, so gotoPage is never held back
        // by this call.
        final long currentTime = System.currentTimeMillis();
        mOpenPageName = targetFragment;
        mOperationTime = currentTime;
        return true;
    }

    /**
     * 根据anim 动画类型去取对应的动画效果
     *
     * @param anim
     * @return
     */
    protected int[] getAnimations(Anim anim) {
        // Returns slots in the order enter, exit, popEnter, popExit, which matches
        // FragmentTransaction.setCustomAnimations. none and zoom_out return null, and callers skip
        // custom animations on null. For fade, popExit is 0, meaning that slot gets no animation.
        int[] anims = null;
        if (anim == Anim.default_anim) {
            anims = new int[4];
            anims[0] = R.anim.slide_in_right;
            anims[1] = R.anim.slide_out_left;
            anims[2] = R.anim.slide_in_left;
            anims[3] = R.anim.slide_out_right;

        } else if (anim == Anim.present) {
            anims = new int[4];
            anims[0] = R.anim.push_in_down;
            anims[1] = R.anim.push_out_down;
            anims[2] = R.anim.push_in_down;
            anims[3] = R.anim.push_out_down;
        } else if (anim == Anim.fade) {
            anims = new int[4];
            anims[0] = R.anim.alpha_in;
            anims[1] = R.anim.alpha_out;
            anims[2] = R.anim.alpha_in;
            anims[3] = 0;
        } else if (anim == Anim.slide) {
            anims = new int[4];
            anims[0] = R.anim.slide_in_right;
            anims[1] = R.anim.slide_in_right;
            anims[2] = R.anim.slide_in_right;
            anims[3] = R.anim.slide_in_right;
        }
        return anims;

    }

    public void switchContent(final Fragment from, final Fragment to,
                              final FragmentManager fm, int container, String tag) {
        // Keeps both fragments alive by hiding and showing instead of replacing: with from null it
        // just adds, if to is not yet added it hides from and adds to, otherwise it hides from and
        // shows to. commit() is used, so this must run before the host saves its state.
        FragmentTransaction transaction = fm.beginTransaction();
        if (from == null) {
            transaction.add(container, to, tag).commit();
        } else if (!to.isAdded()) { // 先判断是否被add过
            transaction
                    .hide(from).add(container, to, tag).commit();
        } else {
            transaction.hide(from).show(to).commit();
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity == null) {
            mAct = getActivity();
        } else {
            mAct = activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates through a clone with the StyledIndicators theme, so the subclass layout picks
        // up that theme's attributes. Passing a null parent means the layout root's XML layout
        // params are not applied.
        LayoutInflater themedInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.StyledIndicators));
        view = themedInflater.inflate(getContentResouceId(), null);
        // Runs after inflation but before any swipe-back wrapping, so the hook can reach the raw
        // content through the view field.
        dealLogicBeforeCreateView();
        View newView = view;
        if (isNeedBackTofinish) {
            // The wrapper comes from a plain inflater without the theme clone. When used,
            // onViewCreated receives the wrapper while the view field still holds the inner
            // content.
            SwipeBackLayout swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(getActivity()).inflate(R.layout.base, null);
            newView = swipeBackLayout;
            swipeBackLayout.attachToView(view);

            swipeBackLayout.setOnBackTofinish(new SwipeBackLayout.OnBackToFinishListener() {

                @Override
                public void onBack() {
                    onBackfinish();
                }
            });
        }
        return newView;
    }

    /**
     * 在cresteView之前初始化之前可以做的一些操作
     */
    protected void dealLogicBeforeCreateView() {


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Resolves the analytics name. The sentinel value DELAY_SET_PAGE_NAME is kept as is; an
        // empty name falls back to the class name. For example, a subclass that does not override
        // getPageName gets null here (the field is unset) and ends up with its simple class name.
        super.onCreate(savedInstanceState);
        mPageName = getPageName();
        if (!"DELAY_SET_PAGE_NAME".equals(mPageName)) {
            if (TextUtils.isEmpty(mPageName)) {
                mPageName = getClass().getSimpleName();
            }
        }
    }

    /**
     * 子类可以覆盖以改变页面统计时的页面名字
     *
     * @return
     */
    protected String getPageName() {
        // The default returns the field, which is null when onCreate calls it unless a subclass
        // set it earlier.
        return mPageName;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // The root's touch listener is this fragment, whose onTouch returns true, so the root
        // consumes every touch that reaches it.
        view.setOnTouchListener(this);
        super.onViewCreated(view, savedInstanceState);
        // Fixed setup order for subclasses: pre-init hook, then initView, then post-init hook, all
        // with the view returned by onCreateView.
        dealLogicBeforeInitView();
        initView(view);
        dealLogicAfterInitView(view);
    }

    /**
     * 在初始化之前可以做的一些操作
     */
    public abstract void dealLogicBeforeInitView();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Flag is public and reset to false in onResume, so it reads true only after destruction
        // starts.
        mIsFragmentFinish = true;
        super.onDestroy();

    }

    public boolean mIsFragmentFinish = false;


    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume; getPageName must return the same value both times
        // for the page span to match.
        com.umeng.analytics.MobclickAgent.onPageEnd(getPageName());

    }

    @Override
    public void onResume() {
        // Cleared before the super call so the flag is false by the time any resume logic runs.
        mIsFragmentFinish = false;
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart(getPageName());
        // Logs a visit only for positive ids; a DbException from the DAO is printed and swallowed,
        // so resume goes on.
        if (getTargetId() > 0) {
            try {
                new LogUserBehaviorDao(mAct).logVisit(getTargetId());
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empty hook with no call in this class; subclasses override it.
     */
    public void onPageResume() {
    }

    /**
     * Returns false by default, leaving the key event to the caller.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    /**
     * Only reacts to an ACTION_DOWN back key, reading the key code from the event rather than the
     * keyCode parameter. It hides the keyboard first, then returns whatever onSystemBackKeyDown
     * returns; every other key returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isState = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    KeyboardUtil.hideKeyboard(mAct);
                    isState = onSystemBackKeyDown();
                    break;
            }
        }
        return isState;
    }

    /**
     * Returning false tells the caller the back key was not handled here.
     */
    public boolean onSystemBackKeyDown() {
        return false;
    }

    public void onFragmentDataReset(Bundle arguments) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Routes the action-bar home press to the fast-click-guarded pop.
     */
    public void onActionbarHomeBack() {
        popToBack();
    }

    public void onPageRefresh() {
        // Default only logs under the class's simple name.
        Logger.logInfo(getClass().getSimpleName(), "tab changed");
    }
    public void onUpdateData() {
        // Do nothing
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void onClick(View v) {
        // The three header buttons go to their own hooks; every other clicked view, including ones
        // that registered this fragment themselves, goes to the abstract onClickEvent.
        switch (v.getId()) {
            case R.id.ib_common_head_left_nav:
                onLeftNavClick();
                break;

            case R.id.ib_common_head_right_function_icon:
                onRightFunctionClick();
                break;

            case R.id.ib_common_head_right_more:
                onRightMoreClick();
                break;

            default:
                onClickEvent(v);
                break;
        }
    }

    protected void onRightMoreClick() {
        // subclass implements
    }

    protected void onRightFunctionClick() {
        // subclass implements
    }

    /**
     * Only hides the keyboard and does not navigate; leaving the page on a left-nav tap has to
     * come from an override.
     */
    protected void onLeftNavClick() {
        KeyboardUtil.hideKeyboard(mAct);

    }

    public void showToastCry(String msg) {
        // All the toast helpers below use mAct, so they need the fragment to be attached.
        ToastUtil.showCry(mAct, msg);
    }

    public void showToastError(String msg) {
        ToastUtil.showCry(mAct, msg);
    }

    public void showToastLongCry(String msg) {
        ToastUtil.showLongCry(mAct, msg);
    }

    public void showToastCry(int resId) {
        ToastUtil.showCry(mAct, resId);
    }

    public void showToastLongCry(int resId) {
        ToastUtil.showLongCry(mAct, resId);
    }

    public void showToastSmile(String msg) {
        ToastUtil.showSmile(mAct, msg);
    }

    public void showToastLongSmile(String msg) {
        ToastUtil.showLongSmile(mAct, msg);
    }

    public void showToastSmile(int resId) {
        ToastUtil.showSmile(mAct, resId);
    }

    public void showToastLongSmile(int resId) {
        ToastUtil.showSmile(mAct, resId);
    }

    /**
     * Layout resource inflated in onCreateView.
     */
    public abstract int getContentResouceId();

    // 初始化View之后可以做的一些操作
    public abstract void dealLogicAfterInitView(View view);

    /**
     * Called from onViewCreated with the view that onCreateView returned.
     */
    public abstract void initView(View view);

    /**
     * Receives every click that onClick does not route to a header hook.
     */
    public abstract void onClickEvent(View v);

    protected void initConnonHeadView(View view) {

        // The three image buttons must exist in the given view because their listeners are set
        // without null checks; rl_head_bg, the title and bottom_line may be missing, and the
        // setters that use them then do nothing.
        rl_head_bg = (RelativeLayout) view.findViewById(R.id.rl_head_bg);
        ib_common_head_right_function_icon = (ImageButton) view.findViewById(R.id.ib_common_head_right_function_icon);
        ib_common_head_right_function_icon.setOnClickListener(this);

        ib_common_head_right_more = (ImageButton) view.findViewById(R.id.ib_common_head_right_more);
        ib_common_head_right_more.setOnClickListener(this);

        ib_common_head_left_nav = (ImageButton) view.findViewById(R.id.ib_common_head_left_nav);
        ib_common_head_left_nav.setOnClickListener(this);

        tv_common_head_title = (TextView) view.findViewById(R.id.tv_common_head_title);
        bottomLine = view.findViewById(R.id.bottom_line);

    }

    /**
     * 初始化空页面，该方法必须在VIEW中inflate之后调用
     *
     * @param view
     * @param textNoData
     */

    protected void initCommonEmptyLayoutView(View view, String textNoData) {
        // tv_no_msg must exist in the view, since its text is set without a null check.
        tv_no_msg = (TextView) view.findViewById(R.id.tv_no_msg);
        tv_no_msg.setText(textNoData);
    }

    protected void initEmptyLayout(AdapterView contentView) {
        // Wraps the given AdapterView in a StateLayoutManager; it must be called before any of the
        // show or set state methods below.
        emptyLayout = new StateLayoutManager(mAct, contentView);
    }

    protected void showEmpty(View.OnClickListener listener) {
        // Turns on empty-view clicks and installs the listener before showing, so the empty view
        // responds immediately.
        if (emptyLayout == null) {
            throw new RuntimeException("请先调用initEmptyLayout初始化");
        }
        emptyLayout.setEmptyClickEnabled(true);
        emptyLayout.setEmptyClickListener(listener);
        emptyLayout.showEmpty();
    }

    public void showEmpty() {
        if (emptyLayout == null) {
            throw new RuntimeException("请先调用initEmptyLayout初始化");
        }
        emptyLayout.showEmpty();
    }

    protected void setEmptyLayout(int emptyLayoutResId) {
        // Only inflates a custom empty view; it does not show it.
        if (emptyLayout == null) {
            throw new RuntimeException("请先调用initEmptyLayout初始化");
        }
        emptyLayout.inflateEmptyView(emptyLayoutResId);
    }

    protected void setEmptyLayout(int iconResId, String empty_text) {
        // Passes the text and icon on through setErrorText.
        if (emptyLayout == null) {
            throw new RuntimeException("请先调用initEmptyLayout初始化");
        }
        emptyLayout.setErrorText(empty_text, iconResId);
    }

    /**
     * 显示错误界面
     */
    public void showError() {
        // Shows whatever error view the manager currently holds.
        if (emptyLayout == null) {
            throw new RuntimeException("请先调用initEmptyLayout初始化");
        }
        emptyLayout.showError();
    }

    /**
     * 设置错误界面，同时显示错误界面
     *
     * @param layoutId
     */
    protected void showError(int layoutId) {
        // Replaces the error view with the given layout, then shows it.
        if (emptyLayout == null) {
            throw new RuntimeException("请先调用initEmptyLayout初始化");
        }
        emptyLayout.inflateErrorView(layoutId);
        emptyLayout.showError();
    }

    protected void showError(View.OnClickListener listener) {
        // Turns on error-view clicks with the listener, then shows the error view.
        if (emptyLayout == null) {
            throw new RuntimeException("请先调用initEmptyLayout初始化");
        }
        emptyLayout.setErrorClickEnabled(true);
        emptyLayout.setErrorClickListener(listener);
        emptyLayout.showError();
    }

    protected void showLoading() {
        // Shows the manager's current loading view.
        if (emptyLayout == null) {
            throw new RuntimeException("请先调用initEmptyLayout初始化");
        }
        emptyLayout.showLoading();
    }

    /**
     * 设置加载界面，同时显示加载界面
     *
     * @param layoutId
     */
    protected void showLoading(int layoutId) {
        // Replaces the loading view with the given layout, then shows it.
        if (emptyLayout == null) {
            throw new RuntimeException("请先调用initEmptyLayout初始化");
        }
        emptyLayout.inflateLoadingView(layoutId);
        emptyLayout.showLoading();
    }

    protected void setHeadBg(int resId) {
        // The header setters from here on do nothing until initConnonHeadView has found the
        // matching view.
        if (rl_head_bg != null)
            rl_head_bg.setBackgroundResource(resId);
    }

    protected void setHeadTitleTextColor(int color) {
        if (tv_common_head_title != null) {
            tv_common_head_title.setTextColor(color);
        }
    }

    protected void setHeadBgColor(int color) {
        if (rl_head_bg != null)
            rl_head_bg.setBackgroundColor(color);
    }

    protected void setHeadLeftNavIconVisiable(boolean show) {
        if (ib_common_head_left_nav != null) {
            ib_common_head_left_nav.setVisibility(show ? View.VISIBLE
                    : View.GONE);
        }
    }

    public void setHeadRightFuctionIcon(int resId) {
        // Setting an icon also makes the button visible, so no separate visibility call is needed.
        if (ib_common_head_right_function_icon != null) {
            ib_common_head_right_function_icon.setVisibility(View.VISIBLE);
            ib_common_head_right_function_icon.setBackgroundResource(resId);
        }
    }

    public void setHeadRightFuctionIconVisiable(boolean show) {
        if (ib_common_head_right_function_icon != null) {
            ib_common_head_right_function_icon.setVisibility(show ? View.VISIBLE
                    : View.GONE);
        }
    }


    public void setHeadRightFuctionIconClickListener(boolean clickable) {
        // Changes only clickability; the button's visibility and listener stay as they were.
        if (ib_common_head_right_function_icon != null) {
            ib_common_head_right_function_icon.setClickable(clickable);
        }
    }

    public void setHeadRightFuctionEnable(boolean clickable) {
        // Same effect as setHeadRightFuctionIconClickListener: only clickability changes.
        if (ib_common_head_right_function_icon != null) {
            ib_common_head_right_function_icon.setClickable(clickable);
        }
    }

    protected void setHeadRightMoreIcon(int resId) {
        // Setting the icon also makes the button visible.
        if (ib_common_head_right_more != null) {
            ib_common_head_right_more.setVisibility(View.VISIBLE);
            ib_common_head_right_more.setBackgroundResource(resId);
        }
    }

    protected void setHeadRightMoreIconVisiable(boolean show) {
        if (ib_common_head_right_more != null) {
            ib_common_head_right_more.setVisibility(show ? View.VISIBLE
                    : View.GONE);

        }
    }

    protected void setHeadLeftNavIcon(int resId) {
        // Sets the background, then forces the button visible.
        if (ib_common_head_left_nav != null) {
            ib_common_head_left_nav.setBackgroundResource(resId);
            ib_common_head_left_nav.setVisibility(View.VISIBLE);
        }

    }

    public void setHeadTitle(CharSequence title) {
        if (tv_common_head_title != null) {
            tv_common_head_title.setText(title);
        }
    }

    protected void setHeadTitleColor(int color) {
        if (tv_common_head_title != null) {
            tv_common_head_title.setTextColor(color);
        }
    }

    protected void setHeadTitle(int titlteResId) {
        if (tv_common_head_title != null) {
            // getString needs the fragment attached to a context.
            tv_common_head_title.setText(getString(titlteResId));
        }
    }

    public FenneTixApplication getApplication() {
        // Returns the static application instance rather than one looked up through the activity.
        return FenneTixApplication.instance;
    }

    public int getScreenWidth() {

        // Reads the activity's default display each call, so getActivity() must be non-null.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;

    }

    public int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public void showSingleDialog(String content, View.OnClickListener singleListener) {
        // Does nothing without an activity; any exception while building or showing the dialog is
        // printed and swallowed.
        if (mAct != null) {
            try {
                DialogHelper.CustomDialogBuilder dialogBuilder = new DialogHelper.CustomDialogBuilder(true,
                        mAct);
                dialogBuilder
                        .setSingleButton("确定", singleListener);
                dialogBuilder.setContent(content);
                dialogBuilder.create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    public void showSingleDialog(String content, View.OnClickListener singleListener, boolean cancelOutSide) {
        if (mAct != null) {
            // Unlike the overload above, this one uses the single-argument builder constructor and
            // lets exceptions propagate.
            DialogHelper.CustomDialogBuilder dialogBuilder = new DialogHelper.CustomDialogBuilder
                    (mAct);
            dialogBuilder
                    .setSingleButton("确定", singleListener);
            dialogBuilder.setContent(content);
            dialogBuilder.setCancelOutSide(cancelOutSide);
            dialogBuilder.create().show();
        }
    }

    /**
     * 只有一个按钮的dialog
     *
     * @param singleTitle
     * @param singleContent
     * @param singleListener
     */
    public void showSingleDialog(String singleTitle, String singleContent, View.OnClickListener singleListener) {


        // Has no null check on mAct or try block; singleTitle becomes the button label rather than
        // a dialog title.
        DialogHelper.CustomDialogBuilder dialogBuilder = new DialogHelper.CustomDialogBuilder(true,
                mAct);
        dialogBuilder
                .setSingleButton(singleTitle, singleListener);
        dialogBuilder.setContent(singleContent);
        dialogBuilder.create().show();
    }


    /**
     * 只有一个按钮的dialog
     *
     * @param singleTitle
     * @param singleContent
     * @param singleListener
     * @param cancelOutSide
     */
    public void showSingleDialog(String singleTitle, String singleContent, View.OnClickListener singleListener, boolean cancelOutSide) {

        // Like the overload above, also passing cancelOutSide to the builder.
        DialogHelper.CustomDialogBuilder dialogBuilder = new DialogHelper.CustomDialogBuilder(true,
                mAct);
        dialogBuilder
                .setSingleButton(singleTitle, singleListener);
        dialogBuilder.setContent(singleContent);
        dialogBuilder.setCancelOutSide(cancelOutSide);
        dialogBuilder.create().show();
    }


    /**
     * 只有一个按钮的dialog
     *
     * @param singleTitle
     * @param singleContent
     * @param singleListener
     * @param cancelOutSide
     * @param warn
     */
    public void showSingleDialog(String singleTitle, String singleContent, View.OnClickListener singleListener, boolean cancelOutSide, int warn) {

        // Passes warn to the builder's three-argument constructor, unlike the overload that takes
        // content and a listener.
        DialogHelper.CustomDialogBuilder dialogBuilder = new DialogHelper.CustomDialogBuilder(true,
                mAct, warn);
        dialogBuilder
                .setSingleButton(singleTitle, singleListener);
        dialogBuilder.setContent(singleContent);
        dialogBuilder.setCancelOutSide(cancelOutSide);
        dialogBuilder.create().show();
    }


    /**
     * The dialog is always built as DialogHelper.TYPE_WARN; the warn argument is not used.
     */
    public void showSingleDialog(String content, View.OnClickListener singleListener, int warn) {
        if (SuperBaseFragment.this != null) {
            try {
                DialogHelper.CustomDialogBuilder dialogBuilder = new DialogHelper.CustomDialogBuilder(true,
                        mAct, DialogHelper.TYPE_WARN);
                dialogBuilder.setSingleButton("确定", singleListener);
                dialogBuilder.setContent(content);
                dialogBuilder.create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void showMutiDialog(String content, DialogHelper.ConfirmCallback confirmCallback) {
        // Two-button dialog with fixed labels; confirmCallback receives the result.
        DialogHelper.CustomDialogBuilder dialogBuilder = new DialogHelper.CustomDialogBuilder(mAct);
        dialogBuilder
                .setButtons("确定", "取消", confirmCallback);
        dialogBuilder.setContent(content);
        dialogBuilder.create().show();
    }

    public void showMutiDialog(String content, DialogHelper.ConfirmCallback confirmCallback, boolean cancelOutSide) {
        // Same as above, also passing cancelOutSide to the builder.
        DialogHelper.CustomDialogBuilder dialogBuilder = new DialogHelper.CustomDialogBuilder(
                mAct);
        dialogBuilder
                .setButtons("确定", "取消", confirmCallback);
        dialogBuilder.setContent(content);
        dialogBuilder.setCancelOutSide(cancelOutSide);
        dialogBuilder.create().show();
    }


    public void showMutiDialog(DialogHelper.ConfirmCallback confirmCallback, boolean cancelOutSide, int warn) {
        // Builds with false and the warn value, and sets no content text.
        DialogHelper.CustomDialogBuilder dialogBuilder = new DialogHelper.CustomDialogBuilder(false,
                mAct, warn);
        dialogBuilder.setButtons("确定", "取消",
                confirmCallback);
        dialogBuilder.setCancelOutSide(cancelOutSide);
        dialogBuilder.create().show();
    }

    public void showMutiDialogAboutConnect(String content, DialogHelper.ConfirmCallback confirmCallback, boolean cancelOutSide) {
        // Same layout as the fixed-label dialog but with its own pair of button labels.
        DialogHelper.CustomDialogBuilder dialogBuilder = new DialogHelper.CustomDialogBuilder(
                mAct);
        dialogBuilder.setButtons("不用了", "去关联",
                confirmCallback);
        dialogBuilder.setContent(content);
        dialogBuilder.setCancelOutSide(cancelOutSide);
        dialogBuilder.create().show();
    }

    /**
     * okText and cancelText are the two button labels, and content is the dialog content.
     */
    public void showMutiDialog(String okText, String cancelText, String content, DialogHelper.ConfirmCallback confirmCallback) {
        // Caller-supplied labels; the content is the only text.
        DialogHelper.CustomDialogBuilder dialogBuilder = new DialogHelper.CustomDialogBuilder(
                mAct);
        dialogBuilder
                .setButtons(okText, cancelText, confirmCallback);
        dialogBuilder.setContent(content);
        dialogBuilder.create().show();
    }

    /**
     * 可自定义title 和内容的dialog
     *
     * @param dialogTitle
     * @param okText
     * @param cancelText
     * @param content
     * @param confirmCallback
     */

    public void showMutiDialog(String dialogTitle, String okText, String cancelText, String content, DialogHelper.ConfirmCallback confirmCallback) {
        // Like the overload above, with an added title line.
        DialogHelper.CustomDialogBuilder dialogBuilder = new DialogHelper.CustomDialogBuilder(
                mAct);
        dialogBuilder
                .setButtons(okText, cancelText, confirmCallback);
        dialogBuilder.setContent(content);
        dialogBuilder.setTitle(dialogTitle);
        dialogBuilder.create().show();
    }

    public void showMyMutiDialog(String okText, String cancelText, String content, DialogHelper.ConfirmCallback confirmCallback) {
        // Builds the same dialog as showMutiDialog(okText, cancelText, content, confirmCallback).
        DialogHelper.CustomDialogBuilder dialogBuilder = new DialogHelper.CustomDialogBuilder(
                mAct);
        dialogBuilder
                .setButtons(okText, cancelText, confirmCallback);
        dialogBuilder.setContent(content);
        dialogBuilder.create().show();
    }

    public void showMutiDialog(String okText, String cancelText, String content, DialogHelper.ConfirmCallback confirmCallback, boolean cancelOutSide) {
        // Caller-supplied labels with outside-tap cancellation controlled by cancelOutSide.
        DialogHelper.CustomDialogBuilder dialogBuilder = new DialogHelper.CustomDialogBuilder(
                mAct);
        dialogBuilder
                .setButtons(okText, cancelText, confirmCallback);
        dialogBuilder.setContent(content);
        dialogBuilder.setCancelOutSide(cancelOutSide);
        dialogBuilder.create().show();
    }


    public void showMutiDialog(DialogHelper.DialogItemCallback confirmCallback, boolean cancelOutSide, int warn) {
        // Same as the ConfirmCallback variant with warn, but takes a DialogItemCallback.
        DialogHelper.CustomDialogBuilder dialogBuilder = new DialogHelper.CustomDialogBuilder(false,
                mAct, warn);
        dialogBuilder.setButtons("确定", "取消",
                confirmCallback);
        dialogBuilder.setCancelOutSide(cancelOutSide);
        dialogBuilder.create().show();

    }


    public void showMutiDialog(String okText, String cancelText, DialogHelper.ConfirmCallback confirmCallback, boolean cancelOutSide, int warn) {
        // Caller labels, no content, built with false and warn.
        DialogHelper.CustomDialogBuilder dialogBuilder = new DialogHelper.CustomDialogBuilder(false,
                mAct, warn);
        dialogBuilder
                .setButtons(okText, cancelText, confirmCallback);
        dialogBuilder.setCancelOutSide(cancelOutSide);
        dialogBuilder.create().show();
    }

    /**
     * 未登录用户的提示弹窗。
     *
     * @return
     */
    public boolean showVisitor() {
        // Returns the blocked flag so the caller can stop its action when true. The dialog cannot
        // be cancelled by an outside tap, and its strings are read through view, so onCreateView
        // must have run.
        boolean showVisitor = PageAccessManager.getInstance().isUserBlocked(getApplication());
        if (showVisitor) {
            showMutiDialog(view.getResources().getString(R.string.tourist_positive),view.getResources().getString(R.string.tourist_cancle), view.getResources().getString(R.string.tourist_content), new VisitorLoginListener(this), false);
        }
        return showVisitor;
    }

    /**
     * 企业房游客登陆提示框
     *
     * @return
     */
    public boolean showVisitor_Company() {
        // Same check and dialog as showVisitor; only the button callback differs,
        // VisitorCompanyListener instead of VisitorLoginListener.
        boolean showVisitor = PageAccessManager.getInstance().isUserBlocked(getApplication());
        if (showVisitor) {
            showMutiDialog(view.getResources().getString(R.string.tourist_positive),view.getResources().getString(R.string.tourist_cancle), view.getResources().getString(R.string.tourist_content), new VisitorCompanyListener(this), false);
        }
        return showVisitor;
    }

    protected void onBackfinish() {
        // Called from the swipe-back gesture; it pops with the fast-click check, so rapid repeats
        // are ignored.
        popToBack();
    }
}
