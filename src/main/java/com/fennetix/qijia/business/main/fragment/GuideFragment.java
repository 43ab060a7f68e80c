/*
 * Shows the entry guide and sends the user onward. dealLogicBeforeInitView reads the isFromMine
 * and isLogin arguments and derives the logged-in state and the tourist switch. initView inflates
 * a single page, guide4 when logged in and guide2 otherwise, into a ViewPager with a matching dot,
 * and wires the login, register, tourist or enter buttons to GuideClickListener. After the view is
 * built, a CHECK_IS_FIRST request is sent with the channel read from manifest meta-data. The back
 * key asks for confirmation.
 */
package com.fennetix.qijia.business.main.fragment;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.login.flow.LoginHelper;
import com.fennetix.qijia.business.login.fragment.LoginFragment;
import com.fennetix.qijia.business.regist.bean.RegisterResponse;
import com.fennetix.qijia.business.regist.fragment.RegistFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.utils.AppSettings;
import com.fennetix.qijia.utils.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 引导页
 * 
 * @fileName GuideFragment.java
 */
public class GuideFragment extends SuperBaseLoadingFragment {

	/**
	 * Set from the "isFromMine" argument; when it is true, dealLogicAfterInitView moves the pager
	 * to another page.
	 */
	private boolean isFromMine = false;

	/**
	 * Holds the pager's pages. initView adds exactly one page, so dotViews also ends up with one
	 * entry.
	 */
	private ArrayList<View> guideViews;// content 数据集合

	Button loginButton;
	Button registerButton;
	Button touristButton;
	Button enterButton;

	private ViewPager guidePager;
	private ImageView[] dotViews;
	private ViewGroup dotContainer;
	/**
	 * Reused loop variable: after initView it refers to the last dot created.
	 */
	private ImageView dotView;

	// 是否在登录状态
	private boolean isLoggedIn;

	private boolean isLogin;
	//游客登录开关（包括体验功能按钮）touristEnabled
	private boolean touristEnabled;
	
	
	@Override
	protected int getTargetId() {
		return 39;
	}

	@Override
	public void dealLogicBeforeInitView() {
		// getArguments is dereferenced directly, so this fragment must be opened with a Bundle, or
		// a NullPointerException is thrown.
		isFromMine = getArguments().getBoolean("isFromMine");
		// isLoggedIn below is true only when the app reports a login, user info exists and its
		// user id is non-empty; if any of these is missing, the logged-out page is shown.
		isLogin = getArguments().getBoolean("isLogin");
		// 判断是否是登录状态
		if (FenneTixApplication.instance.isLoggedIn() && FenneTixApplication.getUserInfo() != null
				&& !TextUtils.isEmpty(FenneTixApplication.getUserInfo().getUserId()))
			isLoggedIn = true;
		else
			isLoggedIn = false;
		//是否开启游客登录，根据系统设置
		if (AppSettings.isVisitor()) {
			touristEnabled=true;
		}else{
			touristEnabled=false;
		}

	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public int getContentResouceId() {

		return R.layout.activity_guide;
	}

	@Override
	public void initView(View view) {

		LayoutInflater inflater = mAct.getLayoutInflater();
		guideViews = new ArrayList<View>();
		// 初始化引导页视图列表
		View guidePage;

		// The layout is chosen once here. The lookups below follow the same split: button1 on
		// activity_guide4, and the login, register and tourist buttons on activity_guide2.
		if (isLoggedIn) {
			guidePage = inflater.inflate(R.layout.activity_guide4, null);
		} else {
			guidePage = inflater.inflate(R.layout.activity_guide2, null);
		}

		guideViews.add(guidePage);

		// 添加小圆点
		dotViews = new ImageView[guideViews.size()];
		// 显示点的那个viewGroup
		dotContainer = (ViewGroup) view.findViewById(R.id.viewGroup);
		guidePager = (ViewPager) view.findViewById(R.id.guidePages);
		for (int i = 0; i < guideViews.size(); i++) {
			dotView = new ImageView(mAct);
			LinearLayout.LayoutParams dotParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			dotParam.leftMargin = getResources().getDimensionPixelOffset(
					R.dimen.margin_8);
			dotView.setLayoutParams(dotParam);
			// Dots get ids 1 to n, so onPageSelected can find them again with
			// dotContainer.findViewById(i + 1).
			dotView.setId(i + 1);
			dotViews[i] = dotView;
			// The first dot starts out selected because the pager opens on page 0.
			if (i == 0) {
				// 默认选中第一张
				dotViews[i].setBackgroundResource(R.drawable.guide_dot_selector);
			} else {
				dotViews[i]
						.setBackgroundResource(R.drawable.guide_dot_unselector);
			}
			dotContainer.addView(dotViews[i]);
		}

		guidePager.setAdapter(new GuidePagerAdapter(guideViews));
		guidePager.setOnPageChangeListener(new GuidePageChangeListener());// 关键是设置页面改变的监听器
		// 初始化登录/注册/体验功能按钮
		if (!isLoggedIn) {
			loginButton = (Button) guideViews.get(0).findViewById(
					R.id.btn_guide_login);
			registerButton = (Button) guideViews.get(0).findViewById(
					R.id.btn_guide_register);
			touristButton = (Button) guideViews.get(0).findViewById(
					R.id.btn_guide_tourist);
			//游客登录开关touristEnabled
			if(!touristEnabled){
				// When the tourist switch is off, the button is hidden and gets no listener, so
				// enterAsTourist cannot be reached from it.
				touristButton.setVisibility(View.GONE);
			}else{
				touristButton.setVisibility(View.VISIBLE);
				touristButton.setOnClickListener(new GuideClickListener());
			}
			
			loginButton.setOnClickListener(new GuideClickListener());
			registerButton.setOnClickListener(new GuideClickListener());
		}

		// 进入首页_Btn
		if (isLoggedIn) {
			enterButton = (Button) guideViews.get(0).findViewById(R.id.button1);
			enterButton.setOnClickListener(new GuideClickListener());

		}

	}

	/**
	 * A single listener handles every guide button by view id. Login and register open their page
	 * and record first-open version 3. Tourist goes through enterAsTourist. button1 records
	 * version 3, opens HomeFragment and finishes the hosting activity.
	 */
	class GuideClickListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.btn_guide_login:
				// 跳转到登录页面
				openPage(LoginFragment.class.getName(), null, Anim.default_anim);
				AppSettings.setFirstOpenVersion(3);
				break;
			case R.id.btn_guide_register:
				// 跳转到注册页面
				openPage(RegistFragment.class.getName(), null,
						Anim.default_anim);
				AppSettings.setFirstOpenVersion(3);
				break;
			case R.id.btn_guide_tourist:
				enterAsTourist();
				break;
			case R.id.button1:
				// 把标志 设置为3 相当于显示完新版本引导
				AppSettings.setFirstOpenVersion(3);
				openPage(true, HomeFragment.class.getName(), null,
						Anim.default_anim);
				getActivity().finish();
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 指引页面Adapter
	 * 
	 * 
	 */
	public class GuidePagerAdapter extends PagerAdapter {

		List<View> pageViews;

		public GuidePagerAdapter(List<View> pageViews) {
			this.pageViews = pageViews;
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View page, Object object) {
			// instantiateItem returns the page view itself as the key, so an identity comparison
			// is enough.
			return page == object;
		}

		@Override
		public void destroyItem(View container, int position, Object arg2) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// The view is added at index 0 and returned as its own key. destroyItem removes the
			// list entry at the same position, so the list must not change while the pager shows
			// it.
			View view = pageViews.get(position);
			((ViewPager) container).addView(view, 0);
			return view;
		}

		/**
		 * Same steps as the login button case: opens LoginFragment and records first-open version
		 * 3.
		 */
		protected void openLoginPage() {
			openPage(LoginFragment.class.getName(), null, Anim.default_anim);
			AppSettings.setFirstOpenVersion(3);
		}

	}

	/**
	 * 指引页面改变事件监听器
	 * 
	 * 
	 */
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		// 当新的页面被选中时调用
		@Override
		public void onPageSelected(int position) {

			// Each pass marks the selected dot again and clears dot i when it is not the selected
			// one, so after the loop only the dot at position shows the selected drawable.
			for (int i = 0; i < dotViews.length; i++) {
				// 设置被选中的圆点图片为highlighted
				dotViews[position]
						.setBackgroundResource(R.drawable.guide_dot_selector);
				if (position != i) {
					dotViews[i]
							.setBackgroundResource(R.drawable.guide_dot_unselector);
				}
			}
			// On page 0 every dot is hidden and the page's buttons are looked up and wired again,
			// repeating initView's steps; on any other page the dots are shown.
			if (position == 0) {
				// 隐藏小圆点
				for (int i = 0; i < dotViews.length; i++) {
					View dot = dotContainer.findViewById(i + 1);
					dot.setVisibility(View.GONE);
				}

				if (!isLoggedIn) {
					// 初始化登录/注册/游客按钮
					loginButton = (Button) guideViews.get(position).findViewById(
							R.id.btn_guide_login);
					registerButton = (Button) guideViews.get(position).findViewById(
							R.id.btn_guide_register);
					touristButton = (Button) guideViews.get(position).findViewById(
							R.id.btn_guide_tourist);
					
					//游客登录开关touristEnabled
					if(!touristEnabled){
						touristButton.setVisibility(View.GONE);
					}else{
						touristButton.setVisibility(View.VISIBLE);
						touristButton.setOnClickListener(new GuideClickListener());
					}
					loginButton.setOnClickListener(new GuideClickListener());
					registerButton.setOnClickListener(new GuideClickListener());
				}
				// 进入系统
				if (isLoggedIn) {
					enterButton = (Button) guideViews.get(position).findViewById(
							R.id.button1);
					enterButton.setOnClickListener(new GuideClickListener());
				}

			} else {
				// 显示小圆点
				for (int i = 0; i < dotViews.length; i++) {
					View dot = dotContainer.findViewById(i + 1);
					dot.setVisibility(View.VISIBLE);
				}
			}
		}

	}

	/**
	 * Returns null when the activity or name is missing, when the package lookup fails or when
	 * there is no meta-data. Otherwise it returns the string stored under metaName, which is null
	 * if that key is absent or not a string.
	 */
	private String readMetaData(Activity context, String metaName) {
		if (context == null || TextUtils.isEmpty(metaName)) {
			return null;
		}
		String value = null;
		try {
			PackageManager packageManager = context.getPackageManager();
			if (packageManager != null) {
				ApplicationInfo applicationInfo = packageManager
						.getApplicationInfo(context.getPackageName(),
								PackageManager.GET_META_DATA);
				if ((applicationInfo != null)
						&& (applicationInfo.metaData != null)) {
					value = applicationInfo.metaData.getString(metaName);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public void dealLogicAfterInitView(View view) {

		// The channel may be null; it is sent as the appChannel parameter either way.
		String channel = readMetaData(mAct, "UMENG_CHANNEL");

		Map<String, String> params = new HashMap<String, String>();
		params.put("appChannel", channel);
		Request request = new Request(ApiDefinition.CHECK_IS_FIRST, params,
				RegisterResponse.class);

		// The reply is parsed as a RegisterResponse and handed to GuideRequestListener.
		getNetWorkData(request, new GuideRequestListener(this));

		// 如果引导页是从我的界面进入的
		if (isFromMine)
			if (isLoggedIn) {
				// 设置当前页面
				guidePager.setCurrentItem(1);
			} else {
				guidePager.setCurrentItem(2);
			}
	}

	/**
	 * 游客登录
	 */
	private void enterAsTourist() {
		// 检查网络
		if (!NetUtil.isNetworkAvailable(FenneTixApplication.instance)) {
			showToastCry(R.string.network_is_not_available);
			return;
		}

		LoginHelper.prepareLogin(mAct, new GuideLoginListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back key-down shows the exit dialog and consumes the event; every other event goes to
		// super.dispatchKeyEvent.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	private void confirmExit() {
		// GuideUpdateCallback receives the confirm or cancel choice.
		showMutiDialog("确定", "取消", "您确定退出吗？",
				new GuideUpdateCallback(this));
	}
}
