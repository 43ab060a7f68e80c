/*
 * Hosts the company detail screen: six tab pages for one company, a title-bar menu for sharing and
 * error reporting, and a receiver for refreshed share text. onCreate reads the company lcid and
 * type from the intent before building the pages, because the first three pages receive that lcid
 * when they are created. It then binds the pager to a tab indicator whose titles come from a fixed
 * array in the same order as the pages. Sharing needs a logged-in user; it opens a share page and
 * at the same time posts a JSON share record. The local broadcast receiver registered in onCreate
 * is removed in onDestroy, where any StackCallback that was set is also told the stack is empty.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.mine.fragment.ErrorRecoveryFragment;
import com.fennetix.qijia.business.qijia.adapter.TabFragmentPagerAdapter;
import com.fennetix.qijia.business.qijia.bean.ShareInfo;
import com.fennetix.qijia.business.qijia.fragments.BiddingFragment;
import com.fennetix.qijia.business.qijia.fragments.DetailHomeFragment;
import com.fennetix.qijia.business.qijia.fragments.EmployFragment;
import com.fennetix.qijia.business.qijia.fragments.InnovationFragment;
import com.fennetix.qijia.business.qijia.fragments.SheSuFragment;
import com.fennetix.qijia.business.qijia.fragments.StructureFragment;
import com.fennetix.qijia.business.share.fragment.ShareNewFragment;
import com.fennetix.qijia.framework.base.JumpBean;
import com.fennetix.qijia.framework.base.JumpHandler;
import com.fennetix.qijia.framework.base.StackCallback;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.JsonUtils;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.utils.SharedPrefsUtil;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.utils.Utils;
import com.viewpagerindicator.TabPageIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 企业详情页面
 */
public class EntDetailActivity extends SuperStubActivity implements
        View.OnClickListener, JumpHandler {

    ViewPager viewPager;
    /**
     * Filled once by initFragments; its order is the tab order and must line up with tabTitles.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    /* 查询详情参数 */
    private String companyLcid; // 企业LCID
    private String entType;
    private TabFragmentPagerAdapter pagerAdapter;
    private ImageView backButton;// 返回
    private ImageView morePopButton;//更多
    PopupWindow morePopupWindow;
    private RadioGroup moreRadioGroup;
    private RadioButton errorRadioButton;
    private Button refreshButton;//刷新按钮
    String titleNum;//页面标题
    /**
     * Indexed by pager position in getPageTitle, so it needs at least as many entries as
     * fragments; both hold six. Each title keeps a trailing space.
     */
    private static final String[] tabTitles = {"主页 ", "结构 ", "创新 ", "涉诉 ", "招聘 ", "招投标 "};
    private static final String BORADCAST_ACTION_REFRESH = "REFRESH_ENT_SHARE_CONTENT";
    String industryField; // 业务领域
    String establishTime; // 成立时间
    String companyName; // 企业名称
    private StackCallback callback;
    private boolean fromShare;
    private boolean showHome;
    RelativeLayout noDataLayout;
    private int tabIndex = 0;
    /**
     * Passed as "pageTitle" to the error-recovery page.
     */
    int pageTitleIndex = 1;

    /**
     * 刷新分享后的企业内容数据
     */
    public static void broadcastShareRefresh(String date, String industry,
                                             String name) {
        // The action and default category match the filter built in onCreate, so an open detail
        // screen's refreshReceiver gets the "date", "hyly" and "name" extras. Because this is a
        // local broadcast, it stays inside the app's process.
        Intent intent = new Intent();
        intent.setAction(BORADCAST_ACTION_REFRESH);
        intent.putExtra("date", date);
        intent.putExtra("hyly", industry);
        intent.putExtra("name", name);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ent_detail);
        companyLcid = getIntent().getStringExtra("lcid");
        entType = getIntent().getStringExtra("type");
        titleNum = getIntent().getStringExtra("titleNum");
        showHome = getIntent().getBooleanExtra("isShowHome",true);
        fromShare = getIntent().getBooleanExtra("isFromShare",false);
        // Opening from a share resets the stored "shareCompanyFromJS" value to an empty string.
        if (fromShare) {
            SharedPrefsUtil.putString("shareCompanyFromJS", "");
        }
        Utils.sendClearContent();
        // Must run after the extras are read, because the home, structure and innovation pages
        // take companyLcid (and the home page also takes entType) when they are built. It must
        // also fill fragments before the adapter below is constructed with that list.
        initFragments();

        backButton = (ImageView) findViewById(R.id.iv_back);
        morePopButton = (ImageView) findViewById(R.id.more_pop_window);
        morePopButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.pager);
        noDataLayout=  (RelativeLayout) findViewById(R.id.layout_nodata);
        refreshButton= (Button) findViewById(R.id.button_click_refresh);
        // Titles are looked up in tabTitles by position, so tab 0 reads "主页 " and tab 5 reads "招投标
        // ".
        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        };
        viewPager.setAdapter(pagerAdapter);
        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        View moreLayout = LayoutInflater.from(this).inflate(R.layout.popupwindow_ent_detail, null);
        moreRadioGroup = (RadioGroup) moreLayout.findViewById(R.id.ent_title_more);
        errorRadioButton = (RadioButton) moreLayout.findViewById(R.id.radio_error);
        RadioButton shareRadioButton = (RadioButton) moreLayout.findViewById(R.id.radio_share);
        shareRadioButton.setOnClickListener(this);
        errorRadioButton.setOnClickListener(this);
        // The menu layout is inflated once here and reused each time the more button shows it.
        morePopupWindow = new PopupWindow(moreLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 这里的设置是点击外部popup消失
        morePopupWindow.setOutsideTouchable(true);
        morePopupWindow.setFocusable(true);
        // The empty BitmapDrawable background lets outside touches dismiss the menu on platform
        // versions that ignore them for popups without a background.
        morePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        indicator.setOnPageChangeListener(new PageChangeListener(EntDetailActivity.this));
        // Being offline at startup only shows the no-data layout; the startup thread and the
        // receiver registration below still run.
        if(!NetUtil.isNetworkAvailable(EntDetailActivity.this)){
            noDataLayout.setVisibility(View.VISIBLE);
        }
       refreshButton.setOnClickListener(new NetworkRetryClickListener(EntDetailActivity.this));

        new StartupThread(EntDetailActivity.this).start();
        // 注册刷新内容广播
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction(BORADCAST_ACTION_REFRESH);
        localIntentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        // refreshReceiver is a field initializer, so it already exists here; the matching
        // unregister is in onDestroy.
        FenneTixApplication.getLocalBroadcastManager().registerReceiver(refreshReceiver, localIntentFilter);
    }

    public StackCallback getCallback() {
        return this.callback;
    }

    public void setCallback(StackCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the receiver would stay registered
        // after the activity is gone.
        FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(refreshReceiver);
        // The callback is notified only when one has been set through setCallback.
        if (callback != null) {
            callback.onStackEmpty();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.more_pop_window:
                // The popup drops down under the more button, and the check listener is set again
                // every time the popup opens.
                morePopupWindow.showAsDropDown(morePopButton);
                moreRadioGroup.setOnCheckedChangeListener(
                        new ShareMenuCheckListener(EntDetailActivity.this));
                break;
            case R.id.iv_back:
                finish();
                break;
            // Each menu choice dismisses the popup before opening its page.
            case R.id.radio_share:
                morePopupWindow.dismiss();
                shareCompany();
                break;
            case R.id.radio_error:
                morePopupWindow.dismiss();
                openErrorRecovery();
                break;

            default:
                break;
        }
    }

    /**
     * The error-recovery page gets the lcid, the company name (which may still be null) and
     * pageTitleIndex, and opens through openFragment with the default animation.
     */
    final void openErrorRecovery() {
        // 跳转到查错纠错页面
        Bundle data = new Bundle();
        data.putString("lcid", companyLcid);
        data.putString("companyName", companyName);
        data.putInt("pageTitle", pageTitleIndex);
        openFragment(new JumpBean(ErrorRecoveryFragment.class
                .getName(), data, SuperBaseFragment.Anim.default_anim, true,true));
    }

   /**
     * 打开分享页面并上报分享记录
     */
    final void shareCompany() {
        // Without a logged-in user, the method only shows "请先登录" and returns, so neither the share
        // page nor the record is sent.
        if (FenneTixApplication.getUserInfo() == null) {
            showAlert("请先登录");
            return;
        }
        // Blank values become "" so the text never shows "null". With establishTime unset and
        // industryField "软件", the content is "成立时间：\n业务领域：软件".
        if (TextUtils.isEmpty(industryField)) {
            industryField = "";
        }
        if (TextUtils.isEmpty(establishTime)) {
            establishTime = "";
        }
        String content = "成立时间：" + establishTime + "\n"
                + "业务领域：" + industryField;
        String shareImgUrl = ServerConfig.BASE_URL + ApiDefinition.SHARE_COMPANY_INFO.getAction();
        // Example: with user id "u1" and lcid "c9", the link is BASE_URL plus the share action
        // plus "?userId=u1&lcid=c9"; shareImgUrl holds the same base without the query.
        String shareUrl = shareImgUrl + "?userId="
                + FenneTixApplication.getUserInfo().getUserId() + "&lcid=" + companyLcid;
        // An empty or null company name falls back to the fixed "来自企+APP的分享" title.
        String shareTitle = !TextUtils.isEmpty(companyName)?companyName:"来自企+APP的分享";
        Bundle bundle = ShareNewFragment.createArgsWithTitleMode(content, shareUrl, shareTitle, 4, 3);
        bundle.putString("shareId",companyLcid);
        // The same "3" is used as the type both in the share arguments and in the ShareInfo record
        // below.
        bundle.putString("type","3");
        openFragmentOrActivity(new JumpBean(
                ShareNewFragment.class.getName(), bundle,
                SuperBaseFragment.Anim.present, true,true),true);

        // 更新分享时间
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        // The record is timestamped with the device clock in the default time zone, right after
        // the share page is opened rather than when a share completes.
        Date date = new Date(System.currentTimeMillis());
        String sharedate = formatter.format(date);
        ShareInfo shareInfo = new ShareInfo(shareTitle,
                FenneTixApplication.getUserInfo().getUserId(), companyLcid, "3",
                sharedate);
        // The payload is a JSON array holding this single record.
        List<ShareInfo> shareInfos = new ArrayList<ShareInfo>();
        shareInfos.add(shareInfo);
        String shareCompanyInfo = JsonUtils.toJson(shareInfos);
        sendShareRecord(shareCompanyInfo);
    }

    /**
     * Posts the record through the activity's sendRequest, using a request built by RequestMaker.
     */
    private void sendShareRecord(String shareCompanyInfo) {
        // 分享企业数据
        sendRequest(
                RequestMaker.getInstance().sendShareData(shareCompanyInfo),
                new HomeFocusLoadingListener(EntDetailActivity.this));
    }

    // 初始化Fragment并添加
    private void initFragments() {
        // 设置主页 参数
        DetailHomeFragment homeFragment = new DetailHomeFragment();
        // The home page is the only one given the type and marked user-visible from the start,
        // since it is tab 0, the page shown first. The last three pages receive no lcid here.
        homeFragment.setLcid(companyLcid);
        homeFragment.setType(entType);
        homeFragment.setUserVisibleHint(true);

        fragments.add(homeFragment);

        StructureFragment structureFragment = new StructureFragment();
        structureFragment.setCompanyLcid(companyLcid);

        fragments.add(structureFragment);

        InnovationFragment innovationFragment = new InnovationFragment();
        innovationFragment.setLcId(companyLcid);

        fragments.add(innovationFragment);

        SheSuFragment sheSuFragment = new SheSuFragment();

        fragments.add(sheSuFragment);

        EmployFragment employFragment = new EmployFragment();

        fragments.add(employFragment);

        BiddingFragment biddingFragment = new BiddingFragment();

        fragments.add(biddingFragment);
    }

    /**
     * Created along with the activity, before onCreate registers it.
     */
    private BroadcastReceiver refreshReceiver = new ShareContentReceiver(
            EntDetailActivity.this);

    Handler handler = new TabSwitchHandler(
            EntDetailActivity.this);

}
