/*
 * Drives the sliding left navigation menu. It builds five menu entries, shows the signed-in user's
 * name, and maps a tapped row position to a content page. That page is created on first use and
 * resumed and refreshed on later taps. The row position is the shared key between navMenus, the
 * adapter rows and the fragments sparse array, so the order in initNavMenus must stay aligned with
 * the switch in createFragment. A local MSGCOUNTCHANGE broadcast pushes unread counts into the
 * adapter; the receiver is registered in initNavMenus and unregistered in onDestroy.
 */
package com.fennetix.qijia.business.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.businesscardholder.fragment.CardInfoMainFragment;
import com.fennetix.qijia.business.login.bean.LoginResponse;
import com.fennetix.qijia.business.main.menu.LeftNavAdapter;
import com.fennetix.qijia.utils.DensityUtil;
import com.fennetix.qijia.business.main.bean.LeftNavMenu;
import com.fennetix.qijia.business.mine.fragment.PersonalCenterFragment;
import com.fennetix.qijia.business.msg.fragment.MsgFragment;
import com.fennetix.qijia.business.qijia.fragment.QijiaHomeFragment;
import com.fennetix.qijia.business.setting.fragment.SettingFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class LeftFragment extends SuperBaseLoadingFragment
{

	private ListView navListView;
	private ImageButton personIconButton;
	private TextView personNameView;
	/**
	 * Menu entries in display order; an entry's index is the row position later passed to
	 * selectMenu and createFragment.
	 */
	ArrayList<LeftNavMenu> navMenus;
	/**
	 * Page cache keyed by row position; a missing key means the page at that position has not been
	 * created yet.
	 */
	SparseArray<SuperBaseLoadingFragment> fragments;

	public SparseArray<SuperBaseLoadingFragment> getFragments()
	{
		return fragments;
	}
	public void setFragments(SparseArray<SuperBaseLoadingFragment> fragments)
	{
		this.fragments = fragments;
	}
	LeftNavAdapter navAdapter = null;
	SuperBaseFragment activePage;
	private DisplayImageOptions avatarOptions;
	/**
	 * Kept as its own field so the message entry can still be reached after it is added to
	 * navMenus; it sits at index 2, which matches MsgFragment in createFragment.
	 */
	LeftNavMenu messageMenu;
	
	@Override
	public int getContentResouceId()
	{
		return R.layout.fragment_slidingmenu_left;
	}

	@Override
	public void dealLogicBeforeInitView()
	{
		// The menus and the page cache are built here, ahead of initView, because the row click
		// handler and updateNavAdapter read them.
		initNavMenus();
		// 头像处理为圆角逻辑
		avatarOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_person_img)
				.showImageOnFail(R.drawable.default_person_img)
				.resetViewBeforeLoading(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(DensityUtil.dip2px(mAct, 20.0F), 20))
				.build();
	}

	// 初始化导航菜单并注册消息数量广播
	private void initNavMenus()
	{
		navMenus = new ArrayList<LeftNavMenu>();
		navMenus.add(new LeftNavMenu("首页", true, R.drawable.left_nav_qijia,
				R.drawable.left_nav_qijia_seclted));
		navMenus.add(new LeftNavMenu("名片夹", false,
				R.drawable.left_nav_business_card,
				R.drawable.left_nav_business_card_seclted));
		messageMenu = (new LeftNavMenu("消息", false,
				R.drawable.left_nav_message,
				R.drawable.left_nav_message_selector));
		navMenus.add(messageMenu);
		navMenus.add(new LeftNavMenu("个人中心", false, R.drawable.left_nav_geren,
				R.drawable.left_nav_geren_selector));
		// Turns off the count display on the message row when the menu is first built.
		messageMenu.setNeedShowCount(false);

		navMenus.add(new LeftNavMenu("设置", false, R.drawable.left_nav_setting,
				R.drawable.left_nav_setting_selector));

		// Capacity 5 matches the five menu entries and the five cases in createFragment.
		fragments = new SparseArray<SuperBaseLoadingFragment>(5);
		SuperBaseLoadingFragment qijiaFragment = (SuperBaseLoadingFragment) getFragmentManager()
				.findFragmentByTag("qijia");
		// The home page may already be attached under the tag qijia; if this lookup returns null,
		// the first tap on row 0 creates it through createFragment.
		fragments.put(0, qijiaFragment);

		// Only the MSGCOUNTCHANGE action reaches msgCountReceiver, and onDestroy must unregister
		// this same receiver instance.
		IntentFilter filter = new IntentFilter();
		filter.addAction("MSGCOUNTCHANGE");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// 注册广播
		FenneTixApplication.getLocalBroadcastManager().registerReceiver(msgCountReceiver, filter);

	}

	@Override
	public void initView(View pView)
	{
		personIconButton = (ImageButton) pView
				.findViewById(R.id.iv_nav_person_icon_sm);
		personIconButton.setOnClickListener(this);

		personNameView = (TextView) pView.findViewById(R.id.tv_nav_person_name);
		FenneTixApplication app = getApplication();
		LoginResponse.UserInfo userInfo = app.getUserInfo();

		String username;
		// Without login info a fixed placeholder name is shown; with login info, an empty name
		// falls back to the mobile number.
		if (userInfo == null)
		{
			username = "测试用户";
		} else {
			username = userInfo.getName();
			if (TextUtils.isEmpty(username))
			{
				username = userInfo.getMobile();
			}
		}
		personNameView.setText(username);

		// The list is added to the parent's sliding menu as an ignored view so touches on it are
		// not taken by the menu; this cast requires the parent fragment to be a MainFragment.
		navListView = (ListView) pView.findViewById(R.id.lv_nav_content);
		((MainFragment) getParentFragment()).getSlidingMenu().addIgnoredView(navListView);

		navListView.setOnItemClickListener(new OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3)
			{
				// Order on a tap: mark the row checked, create or resume the page at that
				// position, then ask the parent to show the main content.
				selectMenu(position);

				SuperBaseLoadingFragment fragment = fragments
						.get(position);
				// The first tap on a position only creates and caches the page; later taps call
				// its resume and refresh hooks instead.
				if (fragment == null)
				{
					createFragment(position);
				} else {
					resumeFragment(position , fragment);
				}

				MainFragment mFragment = (MainFragment) getParentFragment();
				mFragment.showMainContent();
			}

		});
	}

	/**
	 * Clears every entry and then checks one, so exactly one entry ends up checked; position must
	 * be a valid index into navMenus or get throws.
	 */
	final void selectMenu(int position)
	{
		for (int i = 0; i < navMenus.size(); i++)
		{
			navMenus.get(i).setChecked(false);// 全部设为非选中，再重新设置选中
		}
		navMenus.get(position).setChecked(true);// 设置点击的item位置选中
		updateNavAdapter();
	}

	/**
	 * Runs the page's resume hook before its refresh hook.
	 */
	protected void resumeFragment(int position, SuperBaseLoadingFragment fragment)
	{
		fragment.onPageResume();
		fragment.onPageRefresh();
	}
	/**
	 * Example: position 2 creates a MsgFragment and stores it under key 2; a position outside 0 to
	 * 4 leaves fragments unchanged.
	 */
	protected void createFragment(int position)
	{
		SuperBaseLoadingFragment fragment = null;
		switch (position)
		{
		case 0:
			fragment = new QijiaHomeFragment();
			break;
		case 1:
			fragment = new CardInfoMainFragment();
			break;
		case 2:
			fragment = new MsgFragment();
			break;
		case 3:
			fragment = new PersonalCenterFragment();
			break;
		case 4:
			fragment = new SettingFragment();
			break;
		default:
			break;
		}
		if (fragment != null)
		{
			fragments.put(position, fragment);
		}
	}

	@Override
	public void dealLogicAfterInitView(View pView)
	{
		updateNavAdapter();
	}

	/**
	 * The first call creates the adapter and attaches it to the list; later calls reuse it and
	 * only notify it of the change. navListView must already be set by initView before the first
	 * call.
	 */
	private void updateNavAdapter()
	{
		
		if (navAdapter == null)
		{
			navAdapter = new LeftNavAdapter(mAct);
			navAdapter.setMenus(navMenus);
			navListView.setAdapter(navAdapter);
		} else {
			navAdapter.setMenus(navMenus);
			navAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClickEvent(View v)
	{
		switch (v.getId())
		{
		// Tapping the avatar opens the personal center as a separate page and then toggles the
		// sliding menu.
		case R.id.iv_nav_person_icon_sm:
		{
			openPage(true, PersonalCenterFragment.class.getName(), null,
					Anim.default_anim);
			((MainFragment) getParentFragment()).toggleMenu();
		}
			break;

		default:
			break;
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Pairs with the registration in initNavMenus.
		FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(msgCountReceiver);
	}

	/** 消息数量变化广播 */
	private BroadcastReceiver msgCountReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// The count is read from the msgCount extra, stored on the adapter, and the list is
			// then redrawn through updateNavAdapter.
			int count = intent.getExtras().getInt("msgCount");
			navAdapter.setMsgCount(count);
			updateNavAdapter();
		}
	};


}
