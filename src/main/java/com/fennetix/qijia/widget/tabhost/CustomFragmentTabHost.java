/*
 * Tab host that switches fragments inside one container, hiding the previous tab's fragment and
 * showing or creating the next, with a CustomTabWidget row of indicator views used instead of the
 * base tab bar. The four-argument setup must run before tabs are added; each CustomTabSpec addTab
 * inflates an indicator, records a TabInfo (tag, fragment class, arguments) in mTabs and hands a
 * TabSpec to the base TabHost. A click on an indicator goes through onClick, an optional
 * interceptor and setSelectTab, which moves the highlight and calls setCurrentTab; the base class
 * then calls onTabChanged, which builds the fragment transaction in doTabChanged. mLastTab and
 * mLastTabIndex hold the shown tab and the highlighted indicator, and the current tag and index
 * are kept across state saving. An optional animation listener hears of the start when a switch
 * commits and of the end after a posted delay.
 */
package com.fennetix.qijia.widget.tabhost;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.JumpHandler;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

import java.util.ArrayList;

public class CustomFragmentTabHost extends TabHost implements View.OnClickListener,
		TabHost.OnTabChangeListener {
	/**
	 * When tabs are added only through the CustomTabSpec overloads, indexes here match the base
	 * tab indexes and the indicator children; setSelectTab and onTabChanged rely on that.
	 */
	private final ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();
	/**
	 * Fragment container; built in the constructor when no tabs view exists, otherwise looked up
	 * by id in ensureContent.
	 */
	private FrameLayout mRealTabContent;
	private Context mContext;
	private FragmentManager mFragmentManager;
	/**
	 * First read from the inflatedId attribute (0 if absent), then replaced by the id passed to
	 * setup.
	 */
	private int mContainerId;
	private int mLastTabIndex = 0; // 最后点击的Tab索引
	/**
	 * Tab whose fragment is shown; doTabChanged compares against it to skip a switch to the same
	 * tab and hides its fragment when moving away.
	 */
	private TabInfo mLastTab;
	/**
	 * onTabChanged builds fragment transactions only while this is true, and the deprecated addTab
	 * checks for stale fragments only then.
	 */
	private boolean mAttached; // 是否已附加到窗口
	private CustomTabWidget mCustomTabWidget;
	private OnTabChangeListener mOnTabChangeListener;
	/**
	 * Handed to each SuperBaseFragment in doTabChanged, so a new handler reaches a fragment only
	 * on its next switch.
	 */
	private JumpHandler mIJumpListerner;
	private TabClickInterceptor customTabChange; // Tab点击拦截者

	public interface AnimationListener {
		public abstract void onAnimationStart();

		public abstract void onAnimationEnd();
	}

	/**
	 * Package-private so the delayed end runnables can read it; it is read when they run, so a
	 * listener set in the meantime gets the end call.
	 */
	AnimationListener mAnimationListener;

	/**
	 * Interceptor consulted by onClick before a tab is selected; null lets every click through.
	 */
	public TabClickInterceptor getCustomTabChange() {
		return customTabChange;
	}

	public void setCustomTabChange(TabClickInterceptor customTabChange) {
		this.customTabChange = customTabChange;
	}

	public CustomTabWidget getmCustomTabWidget() {
		return mCustomTabWidget;
	}

	public void setmCustomTabWidget(CustomTabWidget mCustomTabWidget) {
		this.mCustomTabWidget = mCustomTabWidget;
	}

	/**
	 * Replaces the arguments used when this tab's fragment is next instantiated; a fragment
	 * already created keeps its old arguments, and an index out of range throws from
	 * ArrayList.get.
	 */
	public void updateTabInfoBundle(int index, Bundle bundle) {
		TabInfo tabInfo = mTabs.get(index);
		tabInfo.extras = bundle;
	}

	public JumpHandler getIJumpListerner() {
		return mIJumpListerner;
	}

	public void setIJumpListerner(JumpHandler jumpListerner) {
		mIJumpListerner = jumpListerner;
	}

	public CustomFragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFragmentTabHost(context, attrs);
	}

	public CustomFragmentTabHost(Context context) {
		super(context, null);
		initFragmentTabHost(context, null);
	}

	/**
	 * Per-tab record: the tag links it to the base tab and the fragment manager, clazz and extras
	 * create the fragment on first visit, and fragment caches the instance once created or found.
	 */
	static final class TabInfo {
		private final String tag;
		private final Class<?> clazz;
		private Bundle extras;
		private Fragment fragment;

		TabInfo(String _tag, Class<?> _class, Bundle _args) {
			tag = _tag;
			clazz = _class;
			extras = _args;
		}
	}

	/**
	 * Gives the base TabHost a zero-size placeholder view per tab, as the visible content lives in
	 * fragments in the container.
	 */
	static class EmptyTabContentFactory implements TabContentFactory {
		private final Context context;

		public EmptyTabContentFactory(Context context) {
			this.context = context;
		}

		@Override
		public View createTabContent(String tag) {
			View v = new View(context);
			v.setMinimumWidth(0);
			v.setMinimumHeight(0);
			return v;
		}
	}

	/**
	 * Carries the current tab tag and the highlighted indicator index next to the base state so
	 * both come back on restore.
	 */
	static class SavedState extends BaseSavedState {
		String currentTabTag;
		int lastTabIndex;

		SavedState(Parcelable superState) {
			super(superState);
		}

		/**
		 * Reads in the same order writeToParcel writes: the tag string, then the index.
		 */
		SavedState(Parcel in) {
			super(in);
			currentTabTag = in.readString();
			lastTabIndex = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeString(currentTabTag);
			out.writeInt(lastTabIndex);
		}

		@Override
		public String toString() {
			return "FragmentTabHost.SavedState{"
					+ Integer.toHexString(System.identityHashCode(this))
					+ " curTab=" + currentTabTag + " , lastTabIndex="
					+ lastTabIndex + "}";
		}

		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
	}

	@Override
	@Deprecated
	public TabSpec newTabSpec(String tag) {
		return super.newTabSpec(tag);
	}

	private void initFragmentTabHost(Context context, AttributeSet attrs) {
		// With null attrs no value is found and the container id stays 0.
		TypedArray a = context.obtainStyledAttributes(attrs,
				new int[] { android.R.attr.inflatedId }, 0, 0);
		mContainerId = a.getResourceId(0, 0);
		a.recycle();

		// Registers this as the base listener; the public setOnTabChangedListener is overridden to
		// keep the caller's listener apart, so onTabChanged runs its own work and then forwards.
		super.setOnTabChangedListener(this);
		final View tabs = findViewById(android.R.id.tabs);
		// When the layout supplies no tabs view, builds the hierarchy TabHost needs: a hidden
		// TabWidget, a zero-size tabcontent frame, and the weighted fragment container filling the
		// rest.
		if (tabs == null) {
			// Create the tab list.
			// 垂直线性布局，放置tabWidget、tabContent和真正的内容容器
			final LinearLayout ll = new LinearLayout(context);
			ll.setOrientation(LinearLayout.VERTICAL);
			addView(ll, new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));

			TabWidget tw = new TabWidget(context);
			tw.setVisibility(View.GONE);// 去掉系统底部导航栏
			tw.setId(android.R.id.tabs);
			tw.setOrientation(TabWidget.HORIZONTAL);
			ll.addView(tw, new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0));

			FrameLayout fl = new FrameLayout(context);
			fl.setId(android.R.id.tabcontent);
			ll.addView(fl, new LinearLayout.LayoutParams(0, 0, 0));

			mRealTabContent = new FrameLayout(context);
			mRealTabContent.setId(mContainerId);
			ll.addView(mRealTabContent, new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, 0, 1.0f));
		}
	}

	@Override
	@Deprecated
	public void setup() {
		// Only the four-argument setup provides the fragment manager and container this class
		// needs.
		throw new IllegalStateException(
				"Must call setup() that takes a Context and FragmentManager");
	}

	/**
	 * Sets the context, fragment manager and container id and finds the indicator row by
	 * tab_widget_id, all of which addTab and doTabChanged use.
	 */
	public void setup(Context context, FragmentManager manager,
			int containerId, int tab_widget_id) {
		super.setup();
		mContext = context;
		mFragmentManager = manager;
		mContainerId = containerId;
		// A container built in the constructor is kept and only given containerId on the next
		// line; otherwise it must be found under containerId or an IllegalStateException is
		// thrown.
		ensureContent();
		mRealTabContent.setId(containerId);
		// The view under tab_widget_id must be a CustomTabWidget, or the cast throws.
		mCustomTabWidget = (CustomTabWidget) findViewById(tab_widget_id);
		// We must have an ID to be able to save/restore our state.
		if (getId() == TabHost.NO_ID) {
			setId(android.R.id.tabhost);
		}
	}

	private void ensureContent() {
		if (mRealTabContent == null) {
			mRealTabContent = (FrameLayout) findViewById(mContainerId);
			if (mRealTabContent == null) {
				throw new IllegalStateException("No tab content FrameLayout "
						+ "found for id " + mContainerId);
			}
		}
	}

	@Override
	public void setOnTabChangedListener(OnTabChangeListener l) {
		mOnTabChangeListener = l;
	}

	/**
	 * 疑似废弃
	 * 
	 * @param tabSpec
	 * @param clazz
	 * @param args
	 */
	@Deprecated
	public void addTab(TabHost.TabSpec tabSpec, Class<?> clazz, Bundle args) {
		// Adds no indicator view; the CustomTabSpec overloads add the indicator first and then
		// call this method.
		tabSpec.setContent(new EmptyTabContentFactory(mContext));
		String tag = tabSpec.getTag();

		TabInfo info = new TabInfo(tag, clazz, args);

		if (mAttached) {
			// If we are already attached to the window, then check to make
			// sure this tab's fragment is inactive if it exists. This shouldn't
			// normally happen.
			info.fragment = mFragmentManager.findFragmentByTag(tag);
			if (info.fragment != null && !info.fragment.isDetached()) {
				FragmentTransaction ft = mFragmentManager.beginTransaction();
				ft.detach(info.fragment);
				ft.commitAllowingStateLoss();
			}
		}

		// Appended before the base addTab, because adding the first tab makes the base class
		// select it and call onTabChanged, and when attached doTabChanged throws for a tag not yet
		// in mTabs.
		mTabs.add(info);
		addTab(tabSpec);
	}

	/**
	 * 
	 * @param tagSpec
	 * @param fragmentClass
	 * @param args
	 * @param tabType
	 *            0为默认指示器布局，1为行程首页指示器布局
	 */
	public void addTab(CustomTabSpec tagSpec, Class<?> fragmentClass,
			Bundle args, int tabType) {
		// 系统的TabSpec无法去除TabWidget，自定义布局
		View tabIndicator = null;
		if (tabType == 0) {
			tabIndicator = inflate(getContext(), R.layout.tabwidget_indicator,
					null);
		} else if (tabType == 1) {
			tabIndicator = inflate(getContext(),
					R.layout.trip_home_tabwidget_indicator, null);
		}
		// Both indicator layouts must contain a label TextView and an icon ImageView.
		TextView title = (TextView) tabIndicator.findViewById(R.id.label);
		// An empty or null label leaves the layout's own text, and a null icon leaves its own
		// image.
		if (!TextUtils.isEmpty(tagSpec.getLabel())) {
			title.setText(tagSpec.getLabel());
		}
		ImageView icon = (ImageView) tabIndicator.findViewById(R.id.icon);
		if (tagSpec.getIcon() != null) {
			icon.setImageDrawable(tagSpec.getIcon());
		}
		// 设置tabWidget的监听
		tabIndicator.setOnClickListener(this);
		// 第一个tab默认选中
		if (mCustomTabWidget.getChildCount() == 0) {
			tabIndicator.setSelected(true);
		}
		// Equal weights with match_parent width share the row equally among the indicators.
		mCustomTabWidget.addView(tabIndicator, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f));
		// The base TabHost still needs a spec for each tab; when the constructor built the
		// TabWidget, that widget is GONE, so this indicator is never shown.
		CustomFragmentTabHost.TabSpec spec = newTabSpec(tagSpec.getTag());
		spec.setIndicator(tagSpec.getLabel(), tagSpec.getIcon());
		addTab(spec, fragmentClass, args);
	}
	
	// 添加tab进来, 添加到内部的列表中
		public void addTab(CustomTabSpec tagSpec, Class<?> fragmentClass,
				Bundle args) {

			// 系统的TabSpec无法去除TabWidget，自定义布局
			View tabIndicator = inflate(getContext(), R.layout.tabwidget_indicator, null);
			// Same steps as the four-argument overload with tabType 0.
			TextView title = (TextView) tabIndicator.findViewById(R.id.label);
			if (!TextUtils.isEmpty(tagSpec.getLabel())) {
				title.setText(tagSpec.getLabel());
			}
			ImageView icon = (ImageView) tabIndicator.findViewById(R.id.icon);
			if (tagSpec.getIcon() != null) {
				icon.setImageDrawable(tagSpec.getIcon());
			}
			// 设置tabWidget的监听
			tabIndicator.setOnClickListener(this);
			// 第一个tab默认选中
			if (mCustomTabWidget.getChildCount() == 0) {
				tabIndicator.setSelected(true);
			}
			mCustomTabWidget.addView(tabIndicator, new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f));
			CustomFragmentTabHost.TabSpec spec = newTabSpec(tagSpec.getTag());
			spec.setIndicator(tagSpec.getLabel(), tagSpec.getIcon());
			addTab(spec, fragmentClass, args);
		}


	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		String currentTab = getCurrentTabTag();

		// Go through all tabs and make sure their fragments match
		// the correct state.---判断当前的Fragment来设定显示未显示
		FragmentTransaction ft = null;
		for (int i = 0; i < mTabs.size(); i++) {
			TabInfo tab = mTabs.get(i);
			// Re-links fragments the fragment manager restored by tag, so after recreation they
			// are reused rather than instantiated again.
			tab.fragment = mFragmentManager.findFragmentByTag(tab.tag);
			if (tab.fragment != null && !tab.fragment.isDetached()) {
				if (tab.tag.equals(currentTab)) {
					// The fragment for this tab is already there and active, and
					// it is what we really want to have as the current tab.
					// Nothing to do.
					mLastTab = tab;
				} else {
					// This fragment was restored in the active state, but is
					// not the current tab. Deactivate it.
					if (ft == null) {
						ft = mFragmentManager.beginTransaction();
					}
					ft.detach(tab.fragment);
				}
			}
		}

		// We are now ready to go. Make sure we are switched to the
		// correct tab.
		mAttached = true;
		// Passes the transaction that may hold detaches so they and the switch to currentTab
		// commit together; throws if currentTab matches no tag in mTabs.
		ft = doTabChanged(currentTab, ft);
		if (ft != null) {
			ft.commitAllowingStateLoss();
			// Applies the transaction at once, unlike onTabChanged, so it has run before
			// onAnimationStart is called.
			mFragmentManager.executePendingTransactions();
			if (mAnimationListener != null) {
				mAnimationListener.onAnimationStart();
				// The end is reported after the medium animation time resource plus 50 ms.
				postDelayed(new AttachEndRunnable(this), getResources()
						.getInteger(R.integer.config_mediumAnimTime) + 50);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// mLastTab is kept, so after reattach doTabChanged skips a tab that is still shown.
		mAttached = false;
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState ss = new SavedState(superState);
		// onRestoreInstanceState casts the state back to SavedState, so any other Parcelable
		// passed there throws ClassCastException.
		ss.currentTabTag = getCurrentTabTag();
		ss.lastTabIndex = mLastTabIndex;
		return ss;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		// The base class calls onTabChanged when the index changes; before attach that only
		// forwards to the outer listener.
		setCurrentTabByTag(ss.currentTabTag);
		// Only the index is restored; the indicator views are not re-highlighted here, and the
		// index tells setSelectTab which indicator to clear next.
		mLastTabIndex = ss.lastTabIndex;
	}

	// 设置tab切换
	@Override
	public void onTabChanged(String tabId) {
		if (mAttached) {// 是否已附加到窗口
			// A null transaction means the tag is already the shown tab, so nothing is committed
			// and no animation callbacks fire.
			FragmentTransaction ft = doTabChanged(tabId, null);
			if (ft != null) {// 如果执行了Fragment的切换动作则提交事务
				ft.commitAllowingStateLoss();
				if (mAnimationListener != null) {
					mAnimationListener.onAnimationStart();
					postDelayed(new TabChangeEndRunnable(this), getResources()
							.getInteger(R.integer.config_mediumAnimTime) + 50);
				}
				// setSelectTab moves the selection from the previous indicator to this one.
				// Its setCurrentTab call returns early because the index is already current.
				for (int i = 0; i < mTabs.size(); i++) {
					if (mTabs.get(i).tag.equals(tabId)) {
						setSelectTab(i);
						break;
					}
				}
			}
		}
		// Called on every base tab change, attached or not, after the host's own handling.
		if (mOnTabChangeListener != null) {
			mOnTabChangeListener.onTabChanged(tabId);
		}
	}

	/**
	 * 重置TabData内部参数
	 * 
	 * @param tabTag
	 * @param bundle
	 */
	public void resetTabData(String tabTag, Bundle bundle) {
		// Updates only the first tab with this tag and ignores an unknown tag; the bundle is used
		// when that tab's fragment is next instantiated.
		for (int i = 0; i < mTabs.size(); i++) {
			TabInfo tab = mTabs.get(i);
			if (tab.tag.equals(tabTag)) {
				tab.extras = bundle;
				break;
			}
		}
	}

	/**
	 * Tab发生变化时，找到当前Tab的索引，触发Tab变化动作
	 * 
	 * @param tabId
	 * @param ft
	 * @return
	 */
	private FragmentTransaction doTabChanged(String tabId, FragmentTransaction ft) {
		TabInfo newTab = null;
		int newTabIndex = -1;
		for (int i = 0; i < mTabs.size(); i++) {
			TabInfo tab = mTabs.get(i);
			if (tab.tag.equals(tabId)) {
				newTab = tab;
				newTabIndex = i;
				break;
			}
		}
		// A tag missing from mTabs, such as a null tag before any tab exists, is an
		// IllegalStateException.
		if (newTab == null) {
			throw new IllegalStateException("No tab known for tag " + tabId);
		}
		// Switching to the tab already shown returns ft unchanged, which may be null.
		if (mLastTab != newTab) {
			if (ft == null) {
				ft = mFragmentManager.beginTransaction();
			}
			if (mLastTab != null) {// 隐藏上一个Fragment
				if (mLastTab.fragment != null) {
					// Hidden rather than detached, so its view and state stay in memory for a fast
					// return.
					ft.hide(mLastTab.fragment);
				}
			}
			if (newTab != null) {// 判断显示的Fragment
				if (newTab.fragment == null) {
					// First visit: creates the fragment from its class name with the tab's current
					// extras and adds it under the tab tag, which is how onAttachedToWindow finds
					// it later.
					newTab.fragment = Fragment.instantiate(mContext,
							newTab.clazz.getName(), newTab.extras);
					ft.add(mContainerId, newTab.fragment, newTab.tag);
					// Fragments of this base type get the jump handler and a refresh call on every
					// switch to them, new or reused, before the caller commits.
					if (newTab.fragment instanceof SuperBaseFragment) {
						((SuperBaseFragment) newTab.fragment)
								.setIJumpListerner(mIJumpListerner);
						((SuperBaseFragment) newTab.fragment).onPageRefresh();
					}
				} else {
					// A detached fragment, such as one detached in onAttachedToWindow, or one
					// without a view needs attach to build its view again; a hidden one only needs
					// show.
					if (newTab.fragment.isDetached()
							|| newTab.fragment.getView() == null) {
						ft.attach(newTab.fragment);
					} else {
						ft.show(newTab.fragment);
					}
					if (newTab.fragment instanceof SuperBaseFragment) {
						((SuperBaseFragment) newTab.fragment)
								.setIJumpListerner(mIJumpListerner);
						((SuperBaseFragment) newTab.fragment).onPageRefresh();
					}
				}
			}
			// This is updated before the caller commits the transaction.
			mLastTab = newTab;
		}
		return ft;
	}

	@Override
	public void onClick(View v) {
		// The indicator's child index is the tab index while tabs and indicators were added in
		// step; a view that is not a child gives -1, which setSelectTab ignores.
		int position = mCustomTabWidget.indexOfChild(v);
		// 是否拦截
		if (customTabChange != null && customTabChange.interceptClick(position)) {
			return;
		}
		// 没有拦截
		setSelectTab(position);
	}

	// 设置选择的tab
	public void setSelectTab(int position) {
		//注意判断边界值
		if (position < 0 || position >= mCustomTabWidget.getChildCount()) {
			return;
		}

		// Clears the old highlight before setting the new one; selecting the current tab clears
		// and then sets the same view.
		if (mLastTabIndex != -1) {
			View lastTabBg = mCustomTabWidget.getChildAt(mLastTabIndex);
			if (lastTabBg != null) {
				lastTabBg.setSelected(false);
			}
		}
		View curTabBg = mCustomTabWidget.getChildAt(position);
		if (curTabBg != null) {
			curTabBg.setSelected(true);
		}
		// Stored before setCurrentTab, because setCurrentTab can re-enter onTabChanged, which
		// calls setSelectTab again with this same position.
		mLastTabIndex = position;
		// 切换到对应的tab
		setCurrentTab(position);
	}

	// 重置为第一个tab选中
	public void reSetSelectTab() {
		// Only changes highlights; the current tab and mLastTabIndex stay as they were, so a later
		// setSelectTab still clears the old index.
		if (mCustomTabWidget != null) {
			for (int i = 0; i < mCustomTabWidget.getChildCount(); i++) {
				View view = mCustomTabWidget.getChildAt(i);
				if (view != null) {
					if (i == 0) {
						view.setSelected(true);
					} else {
						view.setSelected(false);
					}
				}
			}
		}
	}

	/**
	 * 根据Tag查找Fragment
	 * 
	 * @param tag
	 * @return
	 */
	public SuperBaseFragment findFragmentByTag(String tag) {
		// Returns null if no fragment has this tag; a fragment of another type makes the cast
		// throw ClassCastException.
		return (SuperBaseFragment) mFragmentManager.findFragmentByTag(tag);
	}

	public void setOnAnimationListener(AnimationListener animationListener) {
		this.mAnimationListener = animationListener;
	}

	public View getCustomTabWidgetChildView(int index) {
		// Returns null instead of throwing for an index outside the indicator row.
		if (index < 0 || index >= mCustomTabWidget.getChildCount()) {
			return null;
		}
		return mCustomTabWidget.getChildAt(index);
	}


	/**
	 * tab点击的时候，事件拦截者。
	 */
	public static interface TabClickInterceptor {
		/**
		 * 是否拦截这次点击
		 * 
		 * @param whichIndex
		 * @return 返回false表示不拦截
		 */
		public boolean interceptClick(int whichIndex);
	}

	/**
	 * Holder for the tag, label and icon read by the CustomTabSpec addTab overloads; setIndicator
	 * returns this for chaining.
	 */
	public static class CustomTabSpec {
		private String tag;
		private CharSequence label;
		private Drawable icon;

		public CustomTabSpec(String tag) {
			this.tag = tag;
		}

		public String getTag() {
			return tag;
		}

		public void setTag(String tag) {
			this.tag = tag;
		}

		public CharSequence getLabel() {
			return label;
		}

		public void setLabel(CharSequence label) {
			this.label = label;
		}

		public Drawable getIcon() {
			return icon;
		}

		public void setIcon(Drawable icon) {
			this.icon = icon;
		}

		public CustomTabSpec setIndicator(CharSequence label, Drawable icon) {
			this.label = label;
			this.icon = icon;
			return this;
		}
	}

	/**
	 * Creates a spec without involving the base TabHost, unlike newTabSpec.
	 */
	public CustomTabSpec newCustomTabSpec(String tag) {
		return new CustomTabSpec(tag);
	}
}
