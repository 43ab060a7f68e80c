/*
 * Builds the settings menu and routes row taps to the password change, update check, guide,
 * feedback and about pages. Which rows appear depends on whether the account manager reports the
 * user as blocked. A log-out footer opens a confirmation dialog. initView wires the list, posts a
 * delayed runnable and registers a receiver for REFRESH_SETTING, which onDestroy unregisters. The
 * update helpers show a confirm dialog and queue an APK download through DownloadManager.
 */
package com.fennetix.qijia.business.setting.fragment;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.access.PageAccessManager;
import com.fennetix.qijia.business.login.flow.LoginHelper;
import com.fennetix.qijia.business.main.fragment.GuideFragment;
import com.fennetix.qijia.business.setting.adapter.SettingAdapter;
import com.fennetix.qijia.business.setting.bean.SettingItem;
import com.fennetix.qijia.business.share.fragment.ShareNewFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment.Anim;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.AppSettings;
import com.fennetix.qijia.utils.NetUtil;

import java.util.ArrayList;

/**
 * 设置界面
 * 
 */
public class SettingFragment extends SuperBaseLoadingFragment {
	private Button logOutButton; // 退出登录按钮
	private ListView settingList;
	private ArrayList<SettingItem> settingItems;
	private PageAccessManager accountManager;
	public static final int RESULT_CODE_SHARE = 400;
	/**
	 * Both menu variants share this one row object, which sits at index 1 for normal users and
	 * index 0 otherwise. Its value is "V " followed by the app version name.
	 */
	private SettingItem versionItem = new SettingItem("检查版本",
			R.drawable.setting_beta, "V " + getApplication().getVersionName());
	SettingAdapter settingAdapter;
	boolean updateAvailable;
	String downloadUrl;
	String newVersion;
	boolean forceUpdate;
	private BroadcastReceiver refreshReceiver = new SettingRefreshReceiver(this);
	private View logOutFooter;


	@Override
	protected int getTargetId() {

		return 37;
	}

	@Override
	public int getContentResouceId() {
		isNeedBackTofinish = true;
		return R.layout.fragment_setting;
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Items are built and the footer is inflated before initView, which attaches the footer to
		// the list.
		buildSettingItems();
		logOutFooter = LayoutInflater.from(this.getActivity()).inflate(
				R.layout.log_out_layout, null);
		logOutButton = (Button) logOutFooter.findViewById(R.id.log_out);
		logOutButton.setOnClickListener(this);
	}

	final void buildSettingItems() {
		accountManager = PageAccessManager.getInstance();
		// A new list is created on each call, so refreshAdapter must run again for the adapter to
		// see it.
		settingItems = new ArrayList<SettingItem>();
		boolean visitorMode = accountManager.isUserBlocked(getApplication());
		// A blocked user gets the same menu without the password row: four items instead of five.
		if (!visitorMode) {
			
			settingItems.clear();
			settingItems.add(new SettingItem("修改密码",
					R.drawable.set_left_password));
			settingItems.add(versionItem);
			settingItems.add(new SettingItem("查看欢迎页",
					R.drawable.set_left_welecome));
			settingItems.add(new SettingItem("意见反馈",
					R.drawable.set_left_feelback));
			settingItems.add(new SettingItem("关于我们",
					R.drawable.set_left_about_us));
		}else {
			settingItems.clear();
			settingItems.add(versionItem);
			settingItems.add(new SettingItem("查看欢迎页",
					R.drawable.set_left_welecome));
			settingItems.add(new SettingItem("意见反馈",
					R.drawable.set_left_feelback));
			settingItems.add(new SettingItem("关于我们",
					R.drawable.set_left_about_us));
			
		}

	}

	@Override
	public void initView(View parentView) {
		initConnonHeadView(parentView);
		setHeadLeftNavIconVisiable(true);
		setHeadLeftNavIcon(R.drawable.common_head_back);
		setHeadRightFuctionIconVisiable(false);
		setHeadRightMoreIconVisiable(false);
		setHeadTitle("设置");
		setHeadTitleColor(Color.BLACK);

		settingList = (ListView) parentView.findViewById(R.id.lv_setting);

		settingList.setOnItemClickListener(new SettingItemClickListener(this));
		settingList.postDelayed(new SettingRefreshRunnable(this), 300);
		settingList.addFooterView(logOutFooter);
		IntentFilter filter = new IntentFilter();
		filter.addAction("REFRESH_SETTING");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// Registered through the application's local broadcast manager for action REFRESH_SETTING
		// with the default category; onDestroy unregisters it.
		FenneTixApplication.getLocalBroadcastManager().registerReceiver(refreshReceiver, filter);
	}

	protected void onSettingItemClick(int position) {
		// Positions follow the order built in buildSettingItems, and the blocked check is
		// evaluated again here. For a blocked user every row shifts up by one, so position 0 is
		// the version check instead of the password change.
		boolean visitorMode = accountManager.isUserBlocked(getApplication());
		if (!visitorMode) {
			switch (position) {
			case 0:
				// 密码修改
				openPageForResult(ChangePwdFragment.class.getName(), null,
						Anim.default_anim, 0);
				break;
			case 1:
				// 检查版本
				if (NetUtil.isNetworkAvailable(getApplication())) {
					com.umeng.update.UmengUpdateAgent.forceUpdate(getApplication());
				}
				break;
			case 2:
				// 查看欢迎页
				Bundle bundle = new Bundle();
				bundle.putBoolean("isShowFunction", false);
				openPage(GuideFragment.class.getName(), bundle,Anim.default_anim);
				break;
			case 3:
				// 意见反馈
				openPage(FeedBackFragment.class.getName(), null,Anim.default_anim);
				break;
			case 4:
				// 关于我们
				openPage(AboutUsFragment.class.getName(), null, Anim.default_anim);
				break;
			}
		} else {
			switch (position) {
			case 0:
				// 检查版本
				if (NetUtil.isNetworkAvailable(getApplication())) {
					com.umeng.update.UmengUpdateAgent.forceUpdate(getApplication());
				}
				break;
			case 1:
				// 查看欢迎页
				Bundle bundle = new Bundle();
				bundle.putBoolean("isShowFunction", false);
				openPage(GuideFragment.class.getName(), bundle, Anim.default_anim);
				break;
			case 2:
				// 意见反馈
				openPage(FeedBackFragment.class.getName(), null,Anim.default_anim);
				break;
				
			case 3:
				// 关于我们
				openPage(AboutUsFragment.class.getName(), null, Anim.default_anim);
				break;
			}
		
		}
	}



	final void checkUpdate() {
		
		getNetWorkData(RequestMaker.getInstance().getAutoUpdateRequest(mAct), new UpdateCheckListener(this));
	}

	protected void showConfirmDialog(String positiveStr, String negetiveStr,
			String confirmMsg, boolean isForceUpdate, String downloadurl) {
		// The final argument is the inverse of isForceUpdate, so a forced update passes false.
		// SettingCallback carries the URL and the force flag to act on the user's choice.
		showMutiDialog(positiveStr, negetiveStr, confirmMsg, new SettingCallback(this,downloadurl,isForceUpdate), !isForceUpdate);
	}

	protected void downloadApk(String downloadurl) {

		// A stored download id of 0 means no download is recorded; any other value skips queueing,
		// so repeated calls don't queue the APK twice.
		if (AppSettings.getDownloadId() == 0) {
			DownloadManager downloadManager = (DownloadManager) getActivity()
					.getSystemService(getActivity().DOWNLOAD_SERVICE);

			Uri uri = Uri.parse(downloadurl);
			// The request may use mobile or Wi-Fi networks, combined as a bit mask, and it appears
			// in the system downloads UI.
			DownloadManager.Request request = new DownloadManager.Request(uri);
			// 设置什么网络情况下可以下载
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
					| DownloadManager.Request.NETWORK_WIFI);
			// 在系统下载管理界面中显示
			request.setVisibleInDownloadsUi(true);
			// Storing the id returned by enqueue is what makes later calls skip the download.
			long id = downloadManager.enqueue(request);
			// 保存id
			AppSettings.setDownloadId(id);
		}
	}

	private void showLogoutDialog() {

		new AlertDialog.Builder(mAct).setMessage("您确定退出登录吗？").setTitle("退出登录")
				.setNegativeButton("取消",new DialogDismissListener(this))
				.setPositiveButton("确定",new LogoutDialogListener(this)).create().show();
	}

	final void refreshAdapter() {
		// The first call creates the adapter and attaches it to the list, and later calls swap in
		// the current items and notify. onDetach clears the field, so the next call after
		// reattaching builds a fresh adapter.
		if (settingAdapter == null) {
			settingAdapter = new SettingAdapter(mAct);
			settingAdapter.setItems(settingItems);
			settingList.setAdapter(settingAdapter);
		} else {
			settingAdapter.setItems(settingItems);
			settingAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void dealLogicAfterInitView(View parentView) {
		
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.log_out:
			// 显示退出登录的提示框
			showLogoutDialog();
			break;
		}
	}

	
	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		popToBack();
	}

	@Override
	public void onDetach() {

		super.onDetach();
		settingAdapter = null;

	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		super.onFragmentResult(requestCode, resultCode, data);
		// Result code 100 from a child page sends the user to login and finishes the hosting
		// activity.
		if (resultCode == 100) {
			LoginHelper.openLoginPage(this);
			getActivity().finish();
		} else if (resultCode == ShareNewFragment.TYPE_TEXT) {
			
		}
	}

	private void openShare() {
		// Fills the short share text from resources with a value from AppSettings, then opens the
		// share page for a result with no animation.
		String shareContent = String.format(getString(R.string.share_content_short),AppSettings.getEmptyKeyValue());
		Bundle bundle = ShareNewFragment.createContentArgs(shareContent ,4);
		openPageForResult(ShareNewFragment.class.getName(), bundle , Anim.none, 0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(refreshReceiver);
	}
}
