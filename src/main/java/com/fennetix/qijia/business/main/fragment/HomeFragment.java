/*
 * Main tab screen hosting QijiaHomeFragment, CardInfoMainFragment, AttentionConpanyFragment and
 * PersonalCenterFragment1 in a CustomFragmentTabHost. onCreate builds a statistics thread id from
 * the logged-in user id plus a random digit and posts it with type 1, and onDestroyView posts it
 * again with type 2. onCreateView wires the tabs, starts FennetixService, requests red-dot and
 * encrypted-info data and restores tab state. initView then picks the starting tab, and
 * dealLogicAfterInitView checks for an update. A local broadcast receiver registered in onCreate
 * is removed in onDestroy.
 */
package com.fennetix.qijia.business.main.fragment;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.application.FennetixService;
import com.fennetix.qijia.application.ThreadIdProvider;
import com.fennetix.qijia.business.access.PageAccessManager;
import com.fennetix.qijia.business.attentioncompany.fragment.AttentionConpanyFragment;
import com.fennetix.qijia.business.businesscardholder.fragment.CardInfoMainFragment;
import com.fennetix.qijia.business.mine.fragment.PersonalCenterFragment1;
import com.fennetix.qijia.business.qijia.bean.HyResponse;
import com.fennetix.qijia.business.qijia.fragment.CompanyDetailFragment;
import com.fennetix.qijia.business.qijia.fragment.QijiaHomeFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.AppSettings;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.utils.SharedPrefsUtil;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.widget.tabhost.CustomFragmentTabHost;
import com.ralvazo.aes.utils.AESUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * @desc 首页fragment (主界面)
 */
public class HomeFragment extends SuperBaseLoadingFragment{

    /**
     * Bundle key whose Parcelable is handed to the tab host's onRestoreInstanceState when the view
     * is re-created.
     */
    private final static String CURRENT_TAB_KEY = "CurrentTab";

    /*********************** 控件 ***********************/
    // 选项卡
    CustomFragmentTabHost tabHost;
    /**
     * Shared with the third tab's addTab call; selectTabWithUpdate writes its isupdata entry
     * before switching tabs.
     */
    Bundle tabBundle;
    Button leftButton;
    Button rightButton;

    RelativeLayout topBarLayout;
    // 引导父控件
    RelativeLayout guideLayout;
    LinearLayout bottomBarLayout;
    /*********************** 变量数据 ***********************/
    int pendingCount;
    List<HyResponse.HyResponseBody> responseBodies;
    private Drawable tabIcon;
    public boolean initialized = false;

    /**
     * Id posted by sendThreadId; it keeps the ThreadIdProvider text unless updateThreadDigest
     * replaces it for a logged-in user.
     */
    private String threadDigest = ThreadIdProvider.getText();
    private String digestSource;
    /**
     * Random digit from 0 to 6, since nextInt(7) excludes 7.
     */
    private int randomSeed;
    public String accountId;
    public String sessionToken;
    public String nickName;
    public String avatarUrl;
    public String signature;

    /**
     * 关注页刷新的广播接收者
     */
    private BroadcastReceiver attentionRefreshReceiver = new AttentionRefreshReceiver(this);


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // 随机7以内的数字
        randomSeed = new Random().nextInt(7);
        // 已登录时用用户id生成统计ID
        if (FenneTixApplication.getUserInfo() != null)
        {
            // String concatenation appends the seed as one trailing digit, e.g. user id 42 with
            // seed 3 gives digest input "423".
            digestSource = FenneTixApplication.getUserInfo().getUserId() + ((randomSeed));


            //生成摘要
            updateThreadDigest(digestSource);
            //发送统计信息
            sendThreadId("1");
        }
        // 注册广播接收者
        IntentFilter filter = new IntentFilter();
        // Only broadcasts carrying this action and the default category reach
        // attentionRefreshReceiver.
        filter.addAction("attention__refresh_attention_tab");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().registerReceiver(attentionRefreshReceiver, filter);
    }


    /** 生成摘要	*/
    private void updateThreadDigest(String message)
    {
        // Empty or null input shows a toast and leaves the previous threadDigest in place.
        if(TextUtils.isEmpty(message))
        {
            Toast.makeText(mAct, "摘要数据不可为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // Either checked exception is only printed, so threadDigest keeps its earlier value.
        try
        {
            MessageDigest messageDigest = MessageDigest.getInstance("");

            byte[] digest = messageDigest.digest(message.getBytes("UTF-8"));

            StringBuilder builder = new StringBuilder();
            // 逐字节格式化
            for (byte b : digest)
            {
                // Masking with 0xFF turns each signed byte into 0..255 before formatting, so
                // negative bytes are not sign-extended.
                builder.append(String.format("", b & 0xFF));
            }
            // 生成摘要
            threadDigest = builder.toString().replace(' ', '0').toUpperCase();
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
    }


    /**
     * 发送统计ID
     * **/
    private void sendThreadId(String status)
    {
        // Builds a POST body from the application's common parameters plus threadId and type, and
        // hands the reply to HomeRequestCallBack.
        RequestParams params = new RequestParams();
        HashMap<String, String> baseMap = FenneTixApplication.instance.buildRequestParams();
        for (String key : baseMap.keySet())
        {
            params.addBodyParameter(key, baseMap.get(key));
        }
        params.addBodyParameter("threadId", threadDigest);
        // 1 开始时调用    2:关闭时调用
        params.addBodyParameter("type", status);

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configUserAgent(FenneTixApplication.buildUserAgent());
        httpUtils.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL
                        + ApiDefinition.OPT_POST_SEND_THREADID.getAction(),
                params, new HomeRequestCallBack(this));
    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Type 2 is posted whenever the view is destroyed, including when onCreate skipped the
        // type 1 post because no user was logged in.
        sendThreadId("2");
    }

    /**
     * Starts HomeUnreadMsgTask, which receives this fragment.
     */
    protected void startBackgroundLoad()
    {
        HomeUnreadMsgTask unreadMsgTask =  new HomeUnreadMsgTask(this);
        unreadMsgTask.execute();
    }

    /**
     * Toggles the dot on the fourth tab (index 3) and stores the count; nothing changes if that
     * tab view is null.
     */
    protected void updateMessageBadge(Integer msgCount)
    {
        View msgTabView = tabHost.getCustomTabWidgetChildView(3);
        if (msgTabView != null)
        {
            ImageView msgDot = (ImageView) msgTabView.findViewById(R.id.message);
            // Zero or negative hides the dot and stores 0, e.g. -2 stores 0 while 5 shows the dot
            // and stores 5.
            if (msgCount == 0 || msgCount <= 0)
            {
                msgDot.setVisibility(View.GONE);
                AppSettings.setUnreadMsgCount(0);
            }
            else
            {
                msgDot.setVisibility(View.VISIBLE);
                AppSettings.setUnreadMsgCount(msgCount);
            }
        }
    }

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_qijia_home;
    }

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		 // The base class inflates the layout, so every view lookup below uses its returned root.
		 View rootView = super.onCreateView(inflater, container,savedInstanceState);
		 guideLayout = (RelativeLayout) rootView.findViewById(R.id.include_yindao);
		 
		 leftButton = (Button) rootView.findViewById(R.id.button1);
		 rightButton = (Button) rootView.findViewById(R.id.button2);
         topBarLayout = (RelativeLayout) rootView.findViewById(R.id.r1);
         leftButton.setClickable(false);

		 leftButton.setOnClickListener(this);
		 rightButton.setOnClickListener(this);

         // FennetixService is started each time the view is created.
         getActivity().startService(new Intent(getActivity(), FennetixService.class));
		 tabHost = (CustomFragmentTabHost)rootView.findViewById(android.R.id.tabhost);
		 tabHost.setOnAnimationListener(new HomeTabListener(this));
		 // isupdata starts false; only the third tab receives this bundle.
		 tabBundle = new Bundle();
		 tabBundle.putBoolean("isupdata", false);
		 tabHost.setIJumpListerner(getIJumpListerner());
		 // Tabs are added after setup and in order, so tags tab1..tab4 map to indices 0..3, the
		 // indices used by selectTab, updateMessageBadge and onFragmentDataReset.
		 tabHost.setup(mAct, getChildFragmentManager(),R.id.realtabcontent, R.id.home_tabcontent);
		 tabIcon = getResources().getDrawable(R.drawable.tab_home);
		 tabHost.addTab(tabHost.newCustomTabSpec("tab1")
				 .setIndicator("",tabIcon),
				 QijiaHomeFragment.class, null);

		 tabIcon = getResources().getDrawable(R.drawable.tab_tongxunlu);
		 tabHost.addTab(tabHost.newCustomTabSpec("tab2")
				 .setIndicator("",tabIcon),
				 CardInfoMainFragment.class, null);

		 tabIcon = getResources().getDrawable(R.drawable.tab_favorite);
		 tabHost.addTab(tabHost.newCustomTabSpec("tab3")
				 .setIndicator("",tabIcon),
				 AttentionConpanyFragment .class, tabBundle);

		 tabIcon = getResources().getDrawable(R.drawable.tab_person);
		 tabHost.addTab(tabHost.newCustomTabSpec("tab4")
				 .setIndicator("",tabIcon),
				 PersonalCenterFragment1.class, null);
        // 检查小红点
        checkRedDot();
		 tabHost.setCustomTabChange(new HomeTabSelectListener(this));

		// Only on re-creation: restores the tab host and, if a tab other than the first is
		// current, clears the first tab widget's selected state.
		if (savedInstanceState != null) {
			Parcelable savedTabState = savedInstanceState.getParcelable(CURRENT_TAB_KEY);
			if (savedTabState != null) {
				tabHost.onRestoreInstanceState(savedTabState);
			}
			if (tabHost.getCurrentTab() > 0) {
				View customTabWidget = tabHost.getCustomTabWidgetChildView(0);
				if (customTabWidget != null) {
					customTabWidget.setSelected(false);
				}
			}
		}
        // Sends the native value for "comentplus" to the server; HomeAttentionDynamicListener
        // handles the reply.
        loadEncryptedInfo();
		 return rootView;
	}

    /**
     * 检查是够有小红点需要显示
     */
    final void checkRedDot()
    {
        // 检测小红点
    	getNetWorkData(RequestMaker.getInstance().isHaveRedDot(), new HomeAttentionCountListener(this));
    }

    /**
     * Same red-dot request as checkRedDot, but its listener also receives the tab index.
     */
    private void refreshRedDot(int index)
    {
        // 检测小红点
    	getNetWorkData(RequestMaker.getInstance().isHaveRedDot(), new HomeAttentionCompanyListener(this, index));
    }
	    
    /**
     * 上报小红点点击
     */
    final void reportRedDotClick()
    {
        // Reports a red-dot click; HomeDismissListener handles the reply.
        getNetWorkData(RequestMaker.getInstance().clickRedDot(), new HomeDismissListener(this));
    }

    @Override
    public void initView(View container)
    {
        new IntentFilter();
        // Later checks override earlier ones: the tab argument (with isupdata true), then shared
        // cards select index 1, shareCompanyFromJS selects 2 and shareFocusFromJS selects 0, so
        // with both JS values set the first tab wins.
        Bundle arguments=getArguments();
        if (arguments != null)
        {
            int tab = arguments.getInt("tab", -1);
            arguments.getBoolean("isupdata");
            if (tab != -1)
            {
            	selectTabWithUpdate(tab, true);
            }
        }
        ArrayList<String> sharedCards = AppSettings.getSharedCards();
        if (sharedCards != null && sharedCards.size()>0)
        {
			selectTab(1);
        }

        if (!StringUtils.isEmpty(SharedPrefsUtil.getStringOrDefault("shareCompanyFromJS", "")))
        {
            selectTab(2);
        }

		if (!StringUtils.isEmpty(SharedPrefsUtil.getStringOrDefault("shareFocusFromJS", "")))
		{
			selectTab(0);
		}
		
		// A nonzero initCount for a user who is not blocked overrides all earlier choices;
		// otherwise an initialized app opens a company detail page built from empty strings.
		if(FenneTixApplication.initCount != 0 && !PageAccessManager.getInstance().isUserBlocked(getApplication()))
		{
			tabHost.setSelectTab(FenneTixApplication.initCount);
		}
		else if(FenneTixApplication.initialized)
		{

			Bundle args = CompanyDetailFragment.createDefaultArguments("","","");
			openPage(false, CompanyDetailFragment.class.getName(),args,Anim.default_anim);
		}
    }

	/**
	 * 切换到指定选项卡
	 * @param tabPosition
	 */
	private void selectTab(int tabPosition)
	{
		tabHost.setSelectTab(tabPosition);
	}
	/**
	 * Writes isupdata into the third tab's bundle before switching, so the flag is set by the time
	 * the switch happens.
	 */
	private void selectTabWithUpdate(int tabPosition, boolean isUpdate)
	{
		tabBundle.putBoolean("isupdata", isUpdate);
		tabHost.setSelectTab(tabPosition);
	}

	@Override
	public void dealLogicAfterInitView(View container) {

		checkAutoUpdate();
	}

	/**
	 * 处理点击事件
	 */
	@Override
	public void onClickEvent(View v)
	{

		switch (v.getId())
		{

		}
	}

	@Override
	public void onFragmentDataReset(Bundle data)
	{
		super.onFragmentDataReset(data);
		if (data != null)
		{
			// -1 marks a missing tab value, which never triggers a tab switch below.
			int tabId = data.getInt("tab", -1);
			int currentTabId = tabHost.getCurrentTab();
			boolean isUpdate = data.getBoolean("pushUpdate", false);
			if (isUpdate)
			{
			}
			
			// pushFocus asks the first tab's child fragment (tag tab1) to reset its data, if that
			// child exists.
			boolean isAttention = data.getBoolean("pushFocus", false);
			if (isAttention)
			{
				SuperBaseFragment fragment = (SuperBaseFragment) getChildFragmentManager().findFragmentByTag("tab1");
				if (fragment != null)
				{
					fragment.onFragmentDataReset(null);
				}

			}
			
			// Re-sending the current tab refreshes the card tab (tag tab2) only when it is index
			// 1; any other new tab is selected.
			if (tabId == currentTabId)
			{
				if (tabId == 1)
				{
					SuperBaseFragment fragment = (SuperBaseFragment) getChildFragmentManager().findFragmentByTag("tab2");
					if (fragment != null)
					{
						fragment.onPageRefresh();
					}
				}
			}
			else
			{
				if (tabId != -1)
				{
					tabHost.setSelectTab(tabId);
				}
			}
		}
	}

	/**
	 * 监听实体按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back on key-down opens the exit prompt and consumes the event; every other event goes to
		// dispatchKeyEvent.
		if(event.getAction() == KeyEvent.ACTION_DOWN)
	    {
	        switch (event.getKeyCode())
	        {
	        case KeyEvent.KEYCODE_BACK:
	        	showExitDialog();
	        	return true;
	        	
	        }
	    }
		return super.dispatchKeyEvent(event);
	    
	}
	
	
	/**
	  * 显示退出系统对话框
	  *
	  */
	 private void showExitDialog() {
	     // HomeExitCallback receives the answer; title and button text are passed as empty
	     // strings.
	     showMutiDialog("", "", "您确定退出吗？", new HomeExitCallback(this));
	    }

	 /**
	  * 向服务器请求 版本自动升级 信息
	  */
	private void checkAutoUpdate()
	 {
        // The reply goes to HomeUpdateCheckListener.
        getNetWorkData(RequestMaker.getInstance().getAutoUpdateRequest(mAct), new HomeUpdateCheckListener(this));
	 }
	 
	 /**
	  * 版本升级对话框
	  * @param title 对话框标题
	  * @param confirmBtnText  确认按钮文字
	  * @param message  对话框内容
	  * @param forced  是否强制升级
	  * @param url  下载地址
	  */
	 protected void showUpdateDialog(String title,String confirmBtnText,String message,boolean forced,String url)
	 {
        // The last argument is !forced, so a forced upgrade passes false and an optional one true;
        // HomeUpgradeCallback gets the URL and the flag.
        showMutiDialog(title, confirmBtnText, message, new HomeUpgradeCallback(this, url, forced),!forced);
	 }
	 
	 
	 
	 /**
	  * 根据URL下载新的客户端
	  * @param url  客户端下载地址
	  */
	 protected void startDownload(String url,boolean isforced)
	 {
		 mAct.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
			// A stored id of 0 means no download is recorded; any other id skips the whole
			// request.
			if (AppSettings.getDownloadId() == 0)
			{
				DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
				Uri downloadUri = Uri.parse(url);
				DownloadManager.Request request = new DownloadManager.Request(downloadUri);
				// 允许使用的网络类型Wifi和移动网络
				 request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                         | DownloadManager.Request.NETWORK_MOBILE);
				// 不在系统下载列表中显示
                request.setVisibleInDownloadsUi(false);
				// If enqueue throws, a toast is shown and 0 is stored, so a later call can queue
				// again.
				long downloadId = 0;
                try
				    {
				      downloadId = downloadManager.enqueue(request);
				    } catch (Exception e) {
				      showToast("下载文件异常");
				    }
				 AppSettings.setDownloadId(downloadId);
				// The forced path exits right after the enqueue attempt, including when enqueue
				// failed.
				if(isforced)
				{
			       FenneTixApplication.onAppExit();
				}
			}

	 }

	@Override
	public void onDestroy() {
        // Unregisters before super.onDestroy, matching the registration in onCreate.
        FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(attentionRefreshReceiver);
        super.onDestroy();
    }

    private void loadEncryptedInfo()
    {
        String params = getImportantInfo("comentplus");
        getNetWorkDataNotHideKeyBoard(RequestMaker.getInstance().sengAse(params), new HomeAttentionDynamicListener(this));
    }

    /**
     * Returns whatever the native AESUtils call yields for the key.
     */
    String getImportantInfo(String key)
    {
        return AESUtils.getImportantInfoByJNI(key);
    }
}
