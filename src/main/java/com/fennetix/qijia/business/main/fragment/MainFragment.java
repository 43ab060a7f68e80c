/*
 * Main screen built around a SlidingMenu: initView finds the menu, and setupSlidingMenu puts
 * QijiaHomeFragment in the content area and LeftFragment in the left menu. Once the views exist it
 * asks the server for update info; UpdateCheckListener may call showUpdateDialog, whose
 * DownloadDialogListener may call startDownload. Back closes an open menu, otherwise it shows an
 * exit prompt wired to CancelClickListener and ExitConfirmListener.
 */
package com.fennetix.qijia.business.main.fragment;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.fragment.QijiaHomeFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.AppSettings;
import com.fennetix.qijia.widget.slidingmenu.SlidingMenu;

/**
 * 应用程序主页面
 * 
 */
public class MainFragment extends SuperBaseLoadingFragment {
	
	/*********************** 控件 ***********************/
	
	private SlidingMenu slidingMenu;

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}
	
	@Override
	public int getContentResouceId() {
		return R.layout.fragment_main;
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView(View container) {

		// Must run before setupSlidingMenu, which dereferences slidingMenu on its first line.
		slidingMenu = (SlidingMenu) container.findViewById(R.id.slidingmenu);	

		setupSlidingMenu();
		
	}
	

	private void setupSlidingMenu() {	
		slidingMenu.setMode(SlidingMenu.LEFT);//从左侧滑出
		// The offset comes from a dimension resource, so it scales with screen density.
		slidingMenu.setBehindOffset(getResources().getDimensionPixelSize(R.dimen.slidingmenu_offset));
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);//手势触摸,限于边界才生效
		slidingMenu.setTouchModeBehind(SlidingMenu.TOUCHMODE_FULLSCREEN);//手势触摸,全屏才可用
		slidingMenu.setShadowDrawable( R.drawable.slidingmenu_shadow);//滑动边界用的阴影
		slidingMenu.setFadeEnabled(true);//滑动时菜单的是否淡入淡出
		slidingMenu.setBehindScrollScale(0.0f);//设置content的滑动大小。如果不滑动菜单，就是0
		
		// Content and menu layouts are set before the transactions commit, so the
		// main_content_fragment and main_left_fragment containers exist when the replaces run;
		// each area uses its own transaction.
		FragmentTransaction mFragmentTransaction = getChildFragmentManager().beginTransaction();
		slidingMenu.setContent(R.layout.slidingmenu_content);
		slidingMenu.setMenu(R.layout.slidingmenu_left);
		QijiaHomeFragment mContent = new QijiaHomeFragment();
		mFragmentTransaction.replace(R.id.main_content_fragment, mContent, "");//放入内容区
		mFragmentTransaction.commit();
		
		FragmentTransaction mFragTransaction = getChildFragmentManager().beginTransaction();
		mFragTransaction.replace(R.id.main_left_fragment, new LeftFragment());//放入菜单区
		mFragTransaction.commit();

	}

	@Override
	public void dealLogicAfterInitView(View container) {
		checkAutoUpdate();
	}

	/**
	 * 向服务器请求 版本自动升级 信息
	 */
	private void checkAutoUpdate() {		
		// UpdateCheckListener parses the reply and calls back into showUpdateDialog.
		getNetWorkData(RequestMaker.getInstance().getAutoUpdateRequest(mAct), new UpdateCheckListener(this));
	}
	
	/**
	 * 版本升级对话框
	 * @param title 对话框标题
	 * @param confirmBtnText  确认按钮文字
	 * @param msg  对话框内容
	 * @param forced  是否强制升级
	 * @param url  下载地址
	 */
	protected void showUpdateDialog(String title,String confirmBtnText, String msg,boolean forced, String url) {
		// The last argument is !forced: forced updates pass false and optional ones true.
		showMutiDialog(title, confirmBtnText, msg, new DownloadDialogListener(this, url, forced),!forced);
	}
	
	
	/**
	 * 根据URL下载新的客户端
	 * @param url  客户端下载地址
	 */
	protected void startDownload(String url)
	{
		mAct.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");

		// A non-zero stored id means a download is already recorded, so nothing is queued;
		// DownloadDialogListener.onCancel resets it to 0.
		if (AppSettings.getDownloadId() == 0)
		{
				DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
				Uri downloadUri = Uri.parse(url);
				DownloadManager.Request request = new DownloadManager.Request(downloadUri);
				// 允许使用的网络类型Wifi和移动网络
				 request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                         | DownloadManager.Request.NETWORK_MOBILE);
				// 在系统下载列表中显示
                request.setVisibleInDownloadsUi(true);
				// On enqueue failure a toast appears and 0 is stored, leaving the next attempt
				// open; unlike HomeFragment, this path never exits the app.
				long downloadId = 0;
                try
				    {
				      downloadId = downloadManager.enqueue(request);
				    }
                catch (Exception e)
				    {
				      showToast("下载文件异常");
				    }
				 AppSettings.setDownloadId(downloadId);
		} 
	}  
	
    @Override
    public void onClickEvent(View v)
    {
        switch (v.getId())
        {
        default:
            break;
        }
    }
    
    public void toggleMenu() {
    	slidingMenu.toggle();
	}
	
    public void showMainContent(){
		slidingMenu.showContent();
	}
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// Back on key-down closes an open menu or otherwise asks to exit, and is consumed either
		// way; other events return the result of dispatchKeyEvent.
		if(event.getAction() == KeyEvent.ACTION_DOWN)
	    {
	        switch (event.getKeyCode())
	        {
	        case KeyEvent.KEYCODE_BACK:

	        	if (slidingMenu.isMenuShowing()) {
	        		slidingMenu.toggle(true);
	        	} else {
	        		showExitConfirm();
	        	}
	        	return handled;
	        }
	    }
		handled = super.dispatchKeyEvent(event);
		return handled;
	}
    
	/**
	  * 显示退出系统对话框
	  */
	private void showExitConfirm() {

         // Title and button labels are empty strings; the negative button only dismisses, and the
         // positive one exits through ExitConfirmListener.
         AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
         builder.setMessage("您确定退出吗？").setTitle("")
               .setNegativeButton("", new CancelClickListener(this))
               .setPositiveButton("", new ExitConfirmListener(this));
         builder.create().show();
	}
}
