/*
 * Hosts a stack of fragments in each activity instance and records every live instance in a static
 * list of weak references, so navigation can walk across activities from newest to oldest. On
 * creation the activity reads a JumpBean extra from its intent, adds the fragment that bean
 * describes, registers itself in the static list and registers a local exit receiver; onDestroy
 * undoes each of these. Navigation calls from fragments first try to pop to a named back-stack
 * entry in this activity. Failing that, they finish activities from the top until one holds the
 * entry, or they add a new fragment or start a new stub activity. Requests go through the
 * application when the network is up and fall back to a cache for cacheable requests, while a
 * static timestamp throttles repeated animated jumps.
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
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.constants.Constants;
import com.fennetix.qijia.framework.base.SuperBaseFragment.Anim;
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

public class SuperAlphaStubActivity extends SuperBaseLoadingActivity implements
		JumpHandler {

	private static final String LOG_TAG = SuperAlphaStubActivity.class
			.getName();
	/**
	 * Page name of the last animated jump; openFragment and createFragmentJump drop a jump whose
	 * page name equals it, ignoring case, while isRepeatedJump reports a repeat.
	 */
	private String lastJumpTarget = "";
	protected JumpBean jumpBean;
	/**
	 * Restored from the saved bundle. Because onSaveInstanceState always stores true, any instance
	 * recreated from saved state skips adding the intent's fragment a second time in
	 * handleJumpIntent.
	 */
	private boolean activityKilled = false;
	private final String killedStateKey = "mActivityKilled";
	/**
	 * This same wrapper object is added to activityStack and later removed from it. WeakReference
	 * does not override equals, so removal matches this exact wrapper.
	 */
	protected WeakReference<SuperAlphaStubActivity> selfRef = null;
	/**
	 * Bound to the main looper; used to post back-stack pops from other threads and the delayed
	 * pop in backToFragment.
	 */
	protected Handler handler = null;
	private BroadcastReceiver exitReceiver = new ExitReceiver(this);

	/**
	 * Shared by all instances in creation order: index 0 is the root and the last entry is the
	 * newest. Each walker skips entries whose referent has been cleared.
	 */
	private static ArrayList<WeakReference<SuperAlphaStubActivity>> activityStack = new ArrayList<WeakReference<SuperAlphaStubActivity>>();
	/**
	 * -1 means no jump has been recorded yet, so the first isRepeatedJump call sees a large
	 * positive difference and records the current time.
	 */
	private static long lastJumpTime = -1;
	private static final long DOUBLE_JUMP_INTERVAL = 500;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the init hooks, so overrides of initView and the later hooks already have
		// the content view, the handler and jumpBean.
		performTransformation(savedInstanceState);
		initView();
		initStubData();
		initEvent();
		initExtra();
	}

	private void performTransformation(Bundle savedInstanceState) {
		Intent intent = getIntent();
		handler = new Handler(getMainLooper());
		// The content view is set before handleJumpIntent adds the first fragment.
		setContentView(R.layout.stub_activity_layout);
		if (savedInstanceState != null) {
			// Must be read before handleJumpIntent, which checks it.
			activityKilled = savedInstanceState.getBoolean(killedStateKey);
		}
		selfRef = new WeakReference<SuperAlphaStubActivity>(this);
		// Registers before the intent is handled, so lookups made while the first fragment is
		// added already include this activity.
		activityStack.add(selfRef);
		handleJumpIntent(intent);

		addBackStackListener(getSupportFragmentManager());
		dumpActivityStack();
		IntentFilter filter = new IntentFilter();
		filter.addAction("cn.fennetix.qijia.exit");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		FenneTixApplication.getLocalBroadcastManager().registerReceiver(exitReceiver, filter);
	}

	protected int stackSize() {
		// Returns -1 only when the list reference is absent.
		return activityStack != null ? activityStack.size() : -1;
	}

	protected SuperAlphaStubActivity getRootActivity() {
		// The oldest still-registered instance. This is null if that instance's weak referent has
		// been cleared.
		if (activityStack != null && activityStack.size() > 0)
			return activityStack.get(0).get();
		else
			return null;
	}

	protected SuperAlphaStubActivity getPreviousActivity() {
		if (activityStack != null) {
			// Returns the entry just below the top, for example index 1 when three entries exist.
			// With fewer than two entries it returns null.
			if ((activityStack.size() == 1) || (activityStack.size() < 2)) {
				return null;
			} else {
				return activityStack.get(activityStack.size() - 2).get();
			}
		} else {
			return null;
		}

	}

	private void dumpActivityStack() {
		for (WeakReference<SuperAlphaStubActivity> ref : activityStack) {
			if (ref != null) {
				SuperAlphaStubActivity activity = ref.get();
				if (activity != null) {
					Logger.logError(activity.toString());
				}
			}
		}
	}

	/**
	 * Hides the keyboard first. When online, the listener is wrapped in LoadingCallback. When
	 * offline and the request is cacheable, the cache answers through the unwrapped listener.
	 * Otherwise only a toast is shown and the listener is never called.
	 */
	public void sendRequest(Request request, OnLoadingListener loadingListener) {
		KeyboardUtil.hideKeyboard(this);
		if (NetUtil.isNetworkAvailable(FenneTixApplication.instance)) {
			FenneTixApplication.instance.executeRequest(request, new LoadingCallback(
					loadingListener));
		} else if (request.isCache()) {
			HttpRequestCacheManager.getCacheManager(this).getResultFromCache(request,
					loadingListener);
		} else {
			showToast("网络不可用，请检查网络连接");
		}
	}

	/**
	 * Same routing as sendRequest, except that the keyboard is left as it is.
	 */
	public void sendRequestSilently(Request request,
			OnLoadingListener loadingListener) {
		if (NetUtil.isNetworkAvailable(FenneTixApplication.instance)) {
			FenneTixApplication.instance.executeRequest(request, new LoadingCallback(
					loadingListener));
		} else if (request.isCache()) {
			HttpRequestCacheManager.getCacheManager(this).getResultFromCache(request,
					loadingListener);
		} else {
			showToast("网络不可用，请检查网络连接");
		}
	}

	private void handleJumpIntent(Intent intent) {
		try {
			// Any exception while reading the bean or adding the fragment finishes the activity,
			// so a bad bean never leaves an empty stub on screen.
			jumpBean = intent.getParcelableExtra("JumpBean");
			Logger.logError("StubJumpActivity init----------"
					+ (jumpBean != null ? jumpBean.toString() : ""));
			if (jumpBean != null && !activityKilled) {
				// Copies the bean's page name into the inherited pageName field before the
				// fragment is added with the push animations.
				pageName = jumpBean.getPageName();
				FragmentNavigator.getInstance().addFragment(false,
						getSupportFragmentManager(), jumpBean.getClazz(),
						jumpBean.getBundle(),
						getPushAnim(jumpBean.getAnim()),
						jumpBean.isAddToBackStack());
			}
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Always true, so the next instance created from this bundle knows it is a recreation.
		outState.putBoolean(killedStateKey, true);
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		// Every attached fragment becomes the current one and receives this activity as its jump
		// listener. The cast requires each attached fragment to be a SuperBaseFragment, or a
		// ClassCastException is thrown.
		currentFragment = (SuperBaseFragment) fragment;
		if (currentFragment != null) {
			currentFragment.setIJumpListerner(this);
		}
	}

	/**
	 * Returns four animation ids; startActivityForJump and startStubActivity use entries 0 and 1
	 * when opening an activity, and finishActivity uses entries 2 and 3 when closing one. Any
	 * other value, including null, yields null and therefore no override.
	 */
	protected int[] getPushAnim(Anim anim) {
		final int[] pushAnim;
		if (anim == Anim.default_anim) {
			pushAnim = new int[] { R.anim.slide_in_right, R.anim.slide_out_left,
					R.anim.slide_in_left, R.anim.slide_out_right };
		} else if (anim == Anim.present) {
			pushAnim = new int[] { R.anim.push_in_down, R.anim.push_no_ani,
					R.anim.push_no_ani, R.anim.push_out_down };
		} else if (anim == Anim.fade) {
			pushAnim = new int[] { R.anim.alpha_in, R.anim.alpha_out,
					R.anim.alpha_in, R.anim.alpha_out };
		} else if (anim == Anim.slide) {
			pushAnim = new int[] { R.anim.slide_in_right, R.anim.slide_out_left,
					R.anim.slide_in_left, R.anim.slide_out_right };
		} else {
			pushAnim = null;
		}
		return pushAnim;
	}

	/**
	 * These arrays are passed to FragmentNavigator.addFragment when openFragment or
	 * createFragmentJump adds a fragment in place. Unknown values yield null.
	 */
	protected int[] getPopAnim(Anim anim) {
		final int[] popAnim;
		if (anim == Anim.default_anim) {
			popAnim = new int[] { R.anim.slide_in_right, R.anim.slide_out_left,
					R.anim.slide_in_left, R.anim.slide_out_right };
		} else if (anim == Anim.present) {
			popAnim = new int[] { R.anim.push_in_down, R.anim.push_out_down,
					R.anim.push_in_down, R.anim.push_out_down };
		} else if (anim == Anim.fade) {
			popAnim = new int[] { R.anim.alpha_in, R.anim.alpha_out,
					R.anim.alpha_in, R.anim.alpha_out };
		} else if (anim == Anim.slide) {
			popAnim = new int[] { R.anim.slide_in_right, R.anim.slide_in_right,
					R.anim.slide_in_right, R.anim.slide_in_right };
		} else {
			popAnim = null;
		}
		return popAnim;
	}

	@Override
	protected void onDestroy() {
		removeBackStackListener(getSupportFragmentManager());
		// Drops only this instance's own wrapper, then logs what remains.
		if (selfRef != null)
			activityStack.remove(selfRef);
		dumpActivityStack();
		FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(exitReceiver);
		super.onDestroy();
	}

	private FragmentManager.OnBackStackChangedListener fragmentCallbacks = new BackStackChangedListener(
			this);

	public void addBackStackListener(FragmentManager fragmentManager) {
		if (fragmentManager != null) {
			fragmentManager.addOnBackStackChangedListener(fragmentCallbacks);
		}
	}

	public void removeBackStackListener(FragmentManager fragmentManager) {
		if (fragmentManager != null) {
			fragmentManager.removeOnBackStackChangedListener(fragmentCallbacks);
		}
	}

	/**
	 * Returns the newest registered instance, or null when the list is empty or that instance's
	 * referent has been cleared.
	 */
	public static JumpHandler getTopActivity() {
		if (activityStack != null && activityStack.size() >= 1) {
			WeakReference<SuperAlphaStubActivity> ref = activityStack
					.get(activityStack.size() - 1);
			if (ref != null) {
				return ref.get();
			} else {
				return null;
			}
		}
		return null;
	}

	public static void clearStack() {
		// Drops every entry without finishing any activity. A live activity's later onDestroy then
		// finds nothing to remove.
		if (activityStack != null) {
			activityStack.clear();
		}
	}

	@Override
	public void onBackPressed() {
		// With zero or one back-stack entry, the activity is finished with its closing animation
		// instead of popping to an empty screen.
		if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
			finishActivity(this, true);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	private boolean isMainThread() {
		return Thread.currentThread() == getMainLooper().getThread();
	}

	private void finishActivity(SuperAlphaStubActivity stubActivity,
			boolean anim) {
		// overridePendingTransition below is called on this activity, whichever instance is being
		// finished. For example, a slide bean yields slide_in_left and slide_out_right.
		if (stubActivity != null) {
			stubActivity.finish();
		}
		if (anim) {
			int pushAnim[] = new int[] {};
			if (stubActivity.jumpBean != null) {
				pushAnim = getPushAnim(stubActivity.jumpBean.getAnim());
			}
			if (pushAnim != null && pushAnim.length >= 4) {
				overridePendingTransition(pushAnim[2], pushAnim[3]);
			}
		}
	}

	@Override
	public void navigateTo(JumpBean jumpBean) {
		if (jumpBean == null) {
			goBack();
		} else if (!popToFragmentWithData(this, jumpBean.getPageName(),
				jumpBean.getBundle())) {
			navigateBackTo(jumpBean.getPageName(), jumpBean.getBundle(), false);
		}
	}

	private void goBack() {
		// The pop must run on the main thread, so calls from other threads are posted through the
		// handler.
		if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
			finishActivity(this, true);
		} else {
			if (isMainThread())
				getSupportFragmentManager().popBackStack();
			else
				handler.post(new PopBackStackTask(this));
		}
	}

	/**
	 * Searches the back stack from the top for an entry whose name equals the tag.
	 * If found, it pops back to that entry and passes the bundle to the fragment. Returns false
	 * and changes nothing when no entry matches.
	 */
	private boolean popToFragmentWithData(
			SuperAlphaStubActivity parentActivity, String tag, Bundle bundle) {
		boolean result = false;
		FragmentManager fm = parentActivity.getSupportFragmentManager();
		int count = fm.getBackStackEntryCount();
		boolean found = false;
		for (int i = count - 1; i >= 0; i--) {
			FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(i);
			if (entry.getName().equals(tag)) {
				found = true;
				break;
			}
		}
		if (found) {
			// Flag 0 pops down to the named entry but keeps it on top. The lookup below requires
			// the entry name to equal the fragment's tag.
			fm.popBackStack(tag, 0);
			SuperBaseFragment fragment = fm != null ? (SuperBaseFragment) fm
					.findFragmentByTag(tag) : null;
			fragment.onFragmentDataReset(bundle);
			result = true;
		}
		return result;
	}

	protected boolean backToFragment(String tag, Bundle bundle,
			SuperAlphaStubActivity parentActivity) {
		boolean result = false;
		FragmentManager fm = parentActivity.getSupportFragmentManager();
		int count = fm.getBackStackEntryCount();
		boolean found = false;
		for (int i = count - 1; i >= 0; i--) {
			FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(i);
			if (entry.getName().equals(tag)) {
				found = true;
				break;
			}
		}
		if (found) {
			// the pop runs delayed; the fragment gets its new data right away
			if (count > 1 && handler != null) {
				handler.postDelayed(new PopToFragmentTask(parentActivity, fm,
						tag), 100);
			}
			SuperBaseFragment fragment = fm != null ? (SuperBaseFragment) fm
					.findFragmentByTag(tag) : null;
			fragment.onFragmentDataReset(bundle);
			result = true;
		}
		return result;
	}

	protected void restoreSavedFields(Bundle savedInstanceState) {
		// Feeds the bundle to the current fragment through the same reset hook used after a pop.
		if (currentFragment != null) {
			currentFragment.onFragmentDataReset(savedInstanceState);
		}
	}

	@Override
	public Fragment openFragmentInStack(JumpBean jumpBean) {
		if (jumpBean != null && jumpBean.getClazz() == null) {
		}
		if (!popToFragmentWithData(this, jumpBean.getClazz(),
				jumpBean.getBundle())) {
			jumpWithStackReset(jumpBean);
		}
		return null;
	}

	private void navigateBackTo(String pageName, Bundle bundle,
			boolean fromNotification) {
		// An empty page name does nothing. A name that no registered activity holds just goes one
		// step back.
		if (TextUtils.isEmpty(pageName)) {
			return;
		}
		if (!hasFragment(pageName)) {
			goBack();
			return;
		}
		// Walks from the newest activity down, finishing each one with animation until one pops to
		// the page. For example, with stack [A,B,C] and the page in A, C and B are finished and A
		// pops.
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			WeakReference<SuperAlphaStubActivity> ref = activityStack.get(i);
			if (ref != null) {
				SuperAlphaStubActivity activity = ref.get();
				if (activity != null) {
					if (backToFragment(pageName, bundle, activity)) {
						return;
					} else {
						finishActivity(activity, true);
					}
				}
			}
		}
	}

	@Override
	public boolean hasFragment(String pageName) {
		boolean found = false;
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			WeakReference<SuperAlphaStubActivity> ref = activityStack.get(i);
			if (ref != null) {
				SuperAlphaStubActivity activity = ref.get();
				if (activity != null) {
					FragmentManager fm = activity.getSupportFragmentManager();
					int count = fm.getBackStackEntryCount();
					for (int j = count - 1; j >= 0; j--) {
						FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(j);
						if (entry.getName().equals(pageName)) {
							found = true;
							break;
						}
					}
					if (found) {
						break;
					}
				}
			}
		}
		return found;
	}

	/**
	 * Uses the same top-down walk as navigateBackTo, but keyed by class name, finishing without
	 * animation. When no activity holds the entry, the bean is opened as a new jump instead.
	 */
	private void jumpWithStackReset(JumpBean jumpBean) {
		String pageName = jumpBean.getClazz();
		Bundle bundle = jumpBean.getBundle();
		if (TextUtils.isEmpty(pageName)) {
			return;
		}
		if (!hasFragment(pageName)) {
			openFragment(jumpBean);
			return;
		}
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			WeakReference<SuperAlphaStubActivity> ref = activityStack.get(i);
			if (ref != null) {
				SuperAlphaStubActivity activity = ref.get();
				if (activity != null) {
					if (backToFragment(pageName, bundle, activity)) {
						return;
					} else {
						finishActivity(activity, false);
					}
				}
			}
		}
	}

	@Override
	public Fragment openFragment(JumpBean jumpBean) {
		// Only animated jumps are throttled. isRepeatedJump runs before the null check and updates
		// the timestamp as a side effect.
		if (jumpBean.isAnimated()) {
			if (isRepeatedJump() && lastJumpTarget != null) {
				if (lastJumpTarget.equalsIgnoreCase(jumpBean.getPageName())) {
					return null;
				}
			}
			lastJumpTarget = jumpBean.getPageName();
		}

		Fragment fragment = null;
		// Starting a new activity returns null; an in-place jump returns the added fragment.
		if (jumpBean.isNewActivity()) {
			startActivityForJump(jumpBean);
		} else {
			fragment = FragmentNavigator.getInstance().addFragment(true,
					getSupportFragmentManager(), jumpBean.getClazz(),
					jumpBean.getBundle(),
					getPopAnim(jumpBean.getAnim()), jumpBean.isAddToBackStack());
		}

		return fragment;
	}

	/**
	 * Same as openFragment, except that curAlphaStub chooses which stub activity class a
	 * new-activity jump starts.
	 */
	public Fragment createFragmentJump(JumpBean jumpBean, boolean curAlphaStub) {
		if (jumpBean.isAnimated()) {
			if (isRepeatedJump() && lastJumpTarget != null) {
				if (lastJumpTarget.equalsIgnoreCase(jumpBean.getPageName())) {
					return null;
				}
			}
			lastJumpTarget = jumpBean.getPageName();
		}

		Fragment fragment = null;
		if (jumpBean.isNewActivity()) {
			startStubActivity(jumpBean, curAlphaStub);
		} else {
			fragment = FragmentNavigator.getInstance().addFragment(true,
					getSupportFragmentManager(), jumpBean.getClazz(),
					jumpBean.getBundle(),
					getPopAnim(jumpBean.getAnim()), jumpBean.isAddToBackStack());
		}

		return fragment;
	}

	// true when called again within DOUBLE_JUMP_INTERVAL ms of the last recorded jump
	public static boolean isRepeatedJump() {
		boolean repeated = false;
		long currentTime = System.currentTimeMillis();
		long diff = currentTime - lastJumpTime;
		// A repeat does not move the window. For example, with the last jump at 1000 ms, a call at
		// 1300 is a repeat and the time stays 1000, while a call at 1600 records 1600. A zero or
		// negative difference counts as a new jump.
		if (0 < diff && diff < DOUBLE_JUMP_INTERVAL) {
			repeated = true;
		} else {
			lastJumpTime = currentTime;
		}
		return repeated;
	}

	/**
	 * 开启新Activity跳转
	 */
	public void startActivityForJump(JumpBean jumpBean) {
		// The new instance reads the bean back in its own handleJumpIntent. Exceptions are printed
		// and swallowed, so a failed start changes nothing here.
		try {
			Intent intent = new Intent(this, SuperAlphaStubActivity.class);
			intent.putExtra("JumpBean", jumpBean);
			startActivity(intent);
			int[] pushAnim = getPushAnim(jumpBean.getAnim());
			if (pushAnim != null && pushAnim.length >= 2) {
				overridePendingTransition(pushAnim[0], pushAnim[1]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void startStubActivity(JumpBean jumpBean, boolean curAlphaStub) {
		try {
			Intent intent = null;
			// true starts another SuperAlphaStubActivity; false starts SuperStubActivity.
			if (curAlphaStub) {
				intent = new Intent(this, SuperAlphaStubActivity.class);
			} else {
				intent = new Intent(this, SuperStubActivity.class);
			}
			intent.putExtra("JumpBean", jumpBean);
			startActivity(intent);
			int[] pushAnim = getPushAnim(jumpBean.getAnim());
			if (pushAnim != null && pushAnim.length >= 2) {
				overridePendingTransition(pushAnim[0], pushAnim[1]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean isTopFragment(String tag) {
		int size = activityStack.size();
		// true only when this activity is the newest registered instance and its top back-stack
		// entry name equals the tag, ignoring case.
		if (size > 0) {
			SuperAlphaStubActivity activity = activityStack.get(size - 1).get();
			if (activity != null && activity == this) {
				FragmentManager fm = activity.getSupportFragmentManager();
				if (fm != null) {
					int count = fm.getBackStackEntryCount();
					if (count >= 1) {
						FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(count - 1);
						if (entry.getName().equalsIgnoreCase(tag)) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	@Override
	public void removeFragments(ArrayList<String> tags) {
		if (this instanceof FragmentActivity) {
			FragmentManager fm = getSupportFragmentManager();
			if (fm != null) {
				// Removes every found tag in a single transaction. Tags with no fragment are
				// skipped.
				FragmentTransaction transaction = fm.beginTransaction();
				for (String tag : tags) {
					Fragment fragment = fm.findFragmentByTag(tag);
					if (fragment != null) {
						transaction.remove(fragment);
					}
				}
				// Allows the commit after state has been saved, at the cost that the removal may
				// not be kept in that saved state.
				transaction.commitAllowingStateLoss();
			}
			// If the current fragment was among those removed, it is cleared before the inherited
			// reset picks a new one.
			if (currentFragment != null && tags.contains(currentFragment.getTag())) {
				currentFragment = null;
				resetCurrentFragment();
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

	/**
	 * The second button always has the fixed cancel label and shares the callback. The cancelable
	 * flag controls whether a touch outside the dialog cancels it.
	 */
	public void showDialog(String content, String title, String btnTxt,
                           DialogHelper.ConfirmCallback cb, boolean cancelable) {
		DialogHelper.CustomDialogBuilder customDialog = new DialogHelper.CustomDialogBuilder(this);
		customDialog.setContent(content).setTitle(title);
		customDialog.setButtons(btnTxt, "取消", cb);
		customDialog.setCancelOutSide(cancelable);
		customDialog.create().show();
	}

	protected void downloadFile(String url, boolean isForce) {
		try {
			// Throws if the downloads provider package is absent, which lands in the outer catch
			// and shows a toast.
			getPackageManager().getApplicationEnabledSetting(
					"com.android.providers.downloads");
			// A stored id of 0 means no download is pending. If enqueue fails, 0 is stored again,
			// so the next call retries.
			if (AppSettings.getDownloadId() == 0) {
				DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
				Uri uri = Uri.parse(url);
				DownloadManager.Request request = new DownloadManager.Request(uri);
				request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
						| DownloadManager.Request.NETWORK_WIFI);
				request.setVisibleInDownloadsUi(true);
				long downLoadRef = 0;
				try {
					downLoadRef = downloadManager.enqueue(request);
				} catch (Exception e) {
					showToast("下载文件异常");
				}
				AppSettings.setDownloadId(downLoadRef);
				// A forced download exits the app right after it is enqueued.
				if (isForce) {
					FenneTixApplication.onAppExit();
				}
			}
		} catch (Exception e) {
			showToast("下载文件异常");
		}
	}

	/**
	 * Empty hooks for subclasses, called from onCreate in the order initView, initStubData,
	 * initEvent, initExtra.
	 */
	protected void initView() {
	}

	protected void initStubData() {
	}

	protected void initEvent() {
	}

	protected void initExtra() {
	}

	/**
	 * Forwards onPreExecute unchanged and casts each completed response to BaseResponse before
	 * passing it on, so a response of another type throws ClassCastException.
	 */
	public class LoadingCallback implements OnLoadingListener {
		private OnLoadingListener listener;

		public LoadingCallback(OnLoadingListener listener) {
			super();
			this.listener = listener;
		}

		@Override
		public void onPreExecute() {
			listener.onPreExecute();
		}

		@Override
		public void onComplete(Object response, String responseInfo) {
			handleResponse((BaseResponse) response, responseInfo);
		}

		public void handleResponse(BaseResponse response, String responseInfo) {
			if (response != null && response.getRespCode() == Constants.LOGIN_EXPIRED_CODE) {
			}
			listener.onComplete(response, responseInfo);
		}

	}

}
