/*
 * Builds the home page: a flow layout of twenty city-name tags that a button can reshuffle at
 * random, a list of recently browsed companies read from a local database, and search and
 * clear-history actions. The work is split across the base-class hooks. dealLogicBeforeInitView
 * registers the scan-list receiver and loads the cities and the history. initView registers the
 * receiver for scan, focus, tag and banner actions and binds the views and adapters.
 * dealLogicAfterInitView uploads the stored user behaviors and opens any shared focus saved in
 * preferences. Network calls go through getNetWorkData with listener objects that hold this
 * fragment, and tagNames and companyList are shared by reference with their adapters, so they are
 * only ever changed in place.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autoscrollview.advert.adapter.BannerAdapter;
import com.autoscrollview.advert.view.AutoScrollViewPager;
import com.autoscrollview.advert.view.CirclePageIndicatorB;
import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.fragment.CardInfoEditFragment;
import com.fennetix.qijia.business.login.bean.LoginResponse;
import com.fennetix.qijia.business.qijia.adapter.ChannelPagerAdapter;
import com.fennetix.qijia.business.qijia.bean.BrowsingHistoryCompnayInfo;
import com.fennetix.qijia.business.qijia.bean.CityModel;
import com.fennetix.qijia.business.qijia.bean.FocusInfo;
import com.fennetix.qijia.business.qijia.bean.HomeTagResponse;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.business.qijia.db.BrowsingHistoryDao;
import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.base.StackCallback;
import com.fennetix.qijia.framework.appinfo.CityDataHelper;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.AppSettings;
import com.fennetix.qijia.utils.DensityUtil;
import com.fennetix.qijia.utils.JsonUtils;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.utils.SharedPrefsUtil;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.widget.flowlayout.TagAdapter;
import com.fennetix.qijia.widget.flowlayout.TagFlowLayout;
import com.google.zxing.client.android.SDKUtils;
import com.lidroid.xutils.exception.DbException;
import com.topnewgrid.bean.ChannelItem;
import com.topnewgrid.dao.ChannelDao;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 企加首页
 */
public class QijiaHomeFragment extends SuperBaseLoadingFragment implements StackCallback {

    private TextView txt_change_more;
    private TextView txt_clear;
    private TagFlowLayout resourceTagLayout;

    private TagAdapter<String> tagAdapter;
    private ListView liulanListView;
    private TextView txt_noData;
    private RelativeLayout layout_content;
    private int displayWidth;
    private ImageButton ibtn_search;
    private int pageWidth = 0;
    private int pageHeight = 0;

    private List<CityModel> cityList;

    private String defaultTagId = "QJQY_194369EFAE353B61E05311C711AC80E7";

    private String homeType = "2";
    public static final int REQUEST_CODE_SCAN = 1001;
    public static final int REQUEST_CODE_CARD = 301;
    HistoryAdapter historyAdapter;
    /**
     * 浏览历史Dao
     */
    BrowsingHistoryDao browsingDao;
    private List<BrowsingHistoryCompnayInfo> browsingList;

    /**
     * Created with the fragment as a field initializer and given this fragment. initView registers
     * it for the scan, focus, tag and banner actions, and onDestroy unregisters it.
     */
    private BroadcastReceiver scanReceiver = new HomeBroadcastReceiver(this);

    /**
     * This method and openCompanyDetailById build the same arguments (company id plus type "1"),
     * so a company object and its bare id lead to the same detail page.
     */
    protected void openCompanyDetail(SimpleCompnayInfo companyInfo) {
        Bundle b = CompanyDetailFragment.createTypeArguments(companyInfo.getLcid(), "1");
        openPage(CompanyDetailFragment.class.getName(), b, SuperBaseFragment.Anim.default_anim, true);
    }

    protected void openCompanyDetailById(String companyId) {
        Bundle b = CompanyDetailFragment.createTypeArguments(companyId, "1");
        openPage(CompanyDetailFragment.class.getName(), b, SuperBaseFragment.Anim.default_anim, true);
    }

    /**
     * 判断是否有分享的关注，若有则延迟跳转到关注详情
     */
    private void handleShareFocus() {
        // The stored value is a link whose query parameters carry the focus fields. An empty or
        // missing preference skips everything.
        String shareFocusInfoLinkUrl = SharedPrefsUtil.getStringOrDefault("shareFocusFromJS", "");
        if (!StringUtils.isEmpty(shareFocusInfoLinkUrl)) {
            Uri uri = Uri.parse(shareFocusInfoLinkUrl);
            // getQueryParameter returns null for an absent key, so a link carrying only cardid
            // puts null description, title and url into the bundle.
            FocusInfo info = new FocusInfo();
            info.setId(uri.getQueryParameter("cardid"));
            info.setFocusUrl(uri.getQueryParameter("focusUrl"));
            info.setFocusType(uri.getQueryParameter("focusType"));
            info.setTitle(uri.getQueryParameter("focusTitle"));
            info.setDescription(uri.getQueryParameter("focusDesc"));
            String focusId = info.getId();
            String description = "";
            String title = "";
            String focusUrl = "";

            Bundle b = new Bundle();
            description = info.getDescription();
            title = info.getTitle();
            focusUrl = info.getFocusUrl();

            b.putString("focusId", focusId);
            b.putString("description", description);
            b.putString("title", title);
            b.putString("url", focusUrl);
            b.putBoolean("isFromShare", true);
            b.putString("visitType", "0");
            // new Handler() binds to the calling thread's Looper; after 500 ms OpenFocusDetailTask
            // runs with this fragment and the bundle.
            new Handler().postDelayed(new OpenFocusDetailTask(this, b), 500);
        }
    }

    /***
     * 按屏幕宽度创建布局参数（宽度铺满，高度为屏幕宽度的0.45）
     */
    private void initLayoutParams() {
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (displayWidth * 0.45));
    }

    @Override
    public void dealLogicAfterInitView(View view) {

        logUserBehavior();

        handleShareFocus();
    }

    /**
     * 上传用户行为
     */
    private void logUserBehavior() {
        // Every stored behavior row is sent as one JSON payload together with the user id, and the
        // response listener receives this same dao.
        LogUserBehaviorDao dao =new LogUserBehaviorDao(mAct);
        String behaviorsJson =null;
        try {
            // If reading the stored behaviors fails, behaviorsJson stays null and the request is
            // still sent with a null payload.
            behaviorsJson =JsonUtils.toJson(dao.getAllBehaviors());
        } catch (DbException e) {
            e.printStackTrace();
        }
        // With no logged-in user the id stays an empty string, and the upload still goes out.
        String uid = "";//用户id
        LoginResponse.UserInfo info = AppSettings.getUserInfo();
        if(null != info){
            uid = info.getUserId();
        }
        Request url=RequestMaker.getInstance().getLogUserBehavior(uid,behaviorsJson);
        getNetWorkData(url, new HomeBaseResponseListener(this, dao));
    }

    /**
     * 获取 Home 标签排序
     */
    private void requestTagOrder() {
        // With no network the user sees a toast and no request is made. Otherwise
        // HomeTagOrderLoadListener handles the reply.
        if (!NetUtil.isNetworkAvailable(mAct)) {
            showToastCry("网络不可用,请检查网络连接");
            return;
        }
        Request url = RequestMaker.getInstance().getTagOrder();
        getNetWorkData(url, new HomeTagOrderLoadListener(this));
    }

    /**
     * 获取 所有选择 标签类型
     */
    final void requestSelectedTags() {
        // Same network guard as requestTagOrder; the selected-tag reply goes to
        // HomeTagLoadListener.
        if (!NetUtil.isNetworkAvailable(mAct)) {
            showToastCry("网络不可用,请检查网络连接");
            return;
        }
        Request url = RequestMaker.getInstance().getHomePageTagIsSelected();
        getNetWorkData(url, new HomeTagLoadListener(this));
    }

    /**
     * Home Banner图
     */
    private void requestHomeBanner() {
        // Same network guard; the banner reply goes to HomeBannerLoadListener.
        if (!NetUtil.isNetworkAvailable(mAct)) {
            showToastCry("网络不可用,请检查网络连接");
            return;
        }
        Request url = RequestMaker.getInstance().getHomeBannerData();
        getNetWorkData(url, new HomeBannerLoadListener(this));
    }


    ViewPager viewPager;
    private TabPageIndicator tabIndicator;
    private ChannelPagerAdapter entryAdapter;
    /**
     * Rebuilt by buildEntryFragments so that index i matches channelItems index i.
     */
    private List<EntryFragment> entryFragments = new ArrayList<>();

    /**
     * 入口tab的数据集
     */
    List<ChannelItem> channelItems = new ArrayList<>();

    /**
     * Every item gets tagId, type and tagName. When isFirst is true, tab 0 gets isfirst=true with
     * the passed isShowUpdateNum, and every other tab gets isfirst=false with
     * isshow_update_num=true. When isFirst is false, neither flag is written.
     */
    private void buildEntryFragments(boolean isFirst, boolean isShowUpdateNum) {
        if (channelItems == null) channelItems = new ArrayList<>();
        final ChannelItem yaoqing = new ChannelItem("1", "推荐", 0, 0, 0);
        final ChannelItem favoriteChannel = new ChannelItem("1", "我的关注", 0, 0, 3);
        // tab排序：[推荐，我的关注]---[其他tab]
        channelItems.add(0, favoriteChannel);
        // Inserting favoriteChannel at index 0 first, and then the recommended tab at index 0,
        // leaves the recommended tab first and the favorite tab second.
        channelItems.add(0, yaoqing);
        // Old fragments are dropped so the list mirrors channelItems instead of growing.
        entryFragments.clear();
        for (int i = 0; i < channelItems.size(); i++) {
            EntryFragment fragment = new EntryFragment();
            Bundle b = new Bundle();
            b.putString("tagId", channelItems.get(i).getTagid());
            // getType() returns an object here, so a null type would throw a NullPointerException.
            b.putString("type", channelItems.get(i).getType().toString());
            if (isFirst) {
                if (i == 0) {
                    b.putBoolean("isfirst", true);
                    b.putBoolean("isshow_update_num", isShowUpdateNum);
                } else {
                    b.putBoolean("isfirst", false);
                    b.putBoolean("isshow_update_num", true);
                }
            }
            b.putString("tagName", channelItems.get(i).getName());
            fragment.setArguments(b);
            entryFragments.add(fragment);
        }
    }

    TagFlowLayout tagFlowLayout;
    List<String> hotTagNames = new ArrayList<String>();
    /**
     * The same list object is handed to HomeTagFlowAdapter, which is why shuffleHotTags clears and
     * refills it rather than replacing it.
     */
    private List<String> tagNames = new ArrayList<String>();
    List<String> tagDisplayNames = new ArrayList<String>();
    List<HomeTagResponse.HomeTagResponseBody> bannerData = new ArrayList<HomeTagResponse.HomeTagResponseBody>();
    AutoScrollViewPager bannerPager;
    ArrayList<String> bannerUrls;
    BannerAdapter bannerAdapter;
    CirclePageIndicatorB bannerIndicator;
    List<SimpleCompnayInfo> companyList = new ArrayList<SimpleCompnayInfo>();
    TextView moreButton;

    String cityNameText;

    private LinearLayout searchLayout;
    @Override
    public int getContentResouceId() {
        return R.layout.fragment_qijia_home_page;
    }

    @Override
    public void dealLogicBeforeInitView() {
        IntentFilter intentFilter = new IntentFilter();
        // This receiver is registered here and unregistered in onDestroy.
        intentFilter.addAction("REFRESH_SCANNLIST");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().registerReceiver(linkReceiver, intentFilter);
        // The screen width is read here, before initView, which uses it through initLayoutParams.
        displayWidth = SDKUtils.getDisplaySize(mAct);
        bannerUrls = new ArrayList<>();

        // The first 20 cities seed both tag lists in list order. A null city list leaves both
        // lists empty; a non-null list is expected to hold at least 20 cities.
        cityList = CityDataHelper.getCityList(mAct);
        for (int i = 0; i < 20; i++) {
            if (cityList != null) {
                tagNames.add(cityList.get(i).getCityName());
                tagDisplayNames.add(cityList.get(i).getCityName());
            }
        }

        //创建浏览历史的Dao
        browsingDao = new BrowsingHistoryDao(mAct);
        // 加载浏览历史
        loadBrowsingHistory();
    }

    /**
     * Recent history of type "1" is copied into companyList in place, because HistoryAdapter holds
     * that same list. A null result keeps the old entries, the adapter is refreshed only if it
     * already exists, and a DbException is printed and leaves everything unchanged.
     */
    final void loadBrowsingHistory() {
        try {
            browsingList = browsingDao.getRecentHistoryByType("1");
            if (null != browsingList) {
                companyList.clear();
                companyList.addAll(browsingList);
                if (historyAdapter != null) {
                    historyAdapter.notifyDataSetChanged();
                }
            }
            updateEmptyView();
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides the whole history block when companyList is empty and shows it otherwise. Before
     * layout_content is bound, it does nothing.
     */
    private void updateEmptyView() {
        if (layout_content != null) {
            layout_content.setVisibility(View.VISIBLE);
            if (companyList == null || companyList.size() == 0) {
                layout_content.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected int getTargetId() {
        return 1;
    }

    @Override
    public void initView(View view) {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ScanQRFailWithMADD");
        intentFilter.addAction("VistorRefresh");
        intentFilter.addAction("ScanQRSucess");
        intentFilter.addAction("Scan_Result");
        intentFilter.addAction("refresh_focus");
        intentFilter.addAction("ENT_DETAIL");
        intentFilter.addAction("EditTagRefresh");
        intentFilter.addAction("update_num");
        intentFilter.addAction("refresh_home_banner");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().registerReceiver(scanReceiver, intentFilter);

        initLayoutParams();
        // 200 dp is converted to pixels for both values, so the page size is square at any screen
        // density.
        pageWidth = DensityUtil.dip2px(mAct, 200f);
        pageHeight = DensityUtil.dip2px(mAct, 200f);
        searchLayout = (LinearLayout) view.findViewById(R.id.rl_home_search);
        searchLayout.setOnClickListener(this);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        tagFlowLayout = (TagFlowLayout) view.findViewById(R.id.tag_flowlayout_resou);
        tagFlowLayout.setShowLineNum(2);
        tagFlowLayout.setIsShowLineNum(true);
        // The adapter receives tagNames itself, so the in-place changes made by shuffleHotTags
        // reach it.
        tagAdapter = new HomeTagFlowAdapter(this, tagNames, inflater);
        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnTagClickListener(new HomeTagClickListener(this));
        txt_noData = (TextView) view.findViewById(R.id.txt_no_data);
        layout_content = (RelativeLayout) view.findViewById(R.id.layout_content);

        liulanListView = (ListView) view.findViewById(R.id.liulan_listview);
        // txt_noData appears while the adapter has no rows; updateEmptyView separately hides the
        // surrounding layout_content.
        liulanListView.setEmptyView(txt_noData);

        // The adapter wraps companyList by reference, so loadBrowsingHistory only needs
        // notifyDataSetChanged.
        historyAdapter = new HistoryAdapter(mAct, companyList);

        liulanListView.setAdapter(historyAdapter);
        liulanListView.setOnItemClickListener(new HomeCompanyItemClickListener(this));
        updateEmptyView();
        txt_change_more = (TextView) view.findViewById(R.id.txt_change_more);
        txt_change_more.setOnClickListener(this);
        txt_clear = (TextView) view.findViewById(R.id.txt_clear);
        txt_clear.setOnClickListener(this);
    }

    /***
     * 换一批：随机选取20个不重复的城市标签
     */
    private void shuffleHotTags() {
        // Both lists are cleared in place so the adapter's reference stays valid; they end up
        // holding 20 distinct names drawn from cityList.
        tagNames.clear();
        tagDisplayNames.clear();
        // For example, with 300 cities a random value of 0.5 gives index 150, and that city's name
        // is added unless it is already among the tags.
        for (int i = 0; i < 20; i++) {
            // Picks a random index in [0, size); duplicates repeat the iteration by decrementing
            // i. Requires at least 20 distinct names, otherwise the loop never ends.
            int cityIndex = (int) (Math.random() * cityList.size());
            if (tagNames.contains(cityList.get(cityIndex).getCityName())) {
                i--;
            } else {
                tagNames.add(cityList.get(cityIndex).getCityName());
                tagDisplayNames.add(cityList.get(cityIndex).getCityName());
            }
        }
        // setTags followed by notifyDataChanged makes the flow layout redraw with the new names.
        tagAdapter.setTags(tagNames);
        tagAdapter.notifyDataChanged();
    }

    @Override
    public void onClickEvent(View view) {
        // Ids other than the three handled below are ignored.
        switch (view.getId()) {
            case R.id.rl_home_search:
                Bundle args = new Bundle();
                // The search page opens with the present animation and empty arguments.
                openPage(true, CompanySearchFragment.class.getName(), args, SuperBaseFragment.Anim.present);
                break;
            case R.id.txt_change_more:
                shuffleHotTags();
                break;
            case R.id.txt_clear:
                showClearHistoryDialog();
                break;
        }
    }

    private void showClearHistoryDialog() {
        // The clearing itself is left to HomeDataClearCallback, which receives this fragment.
        showMutiDialog("清除", "取消", "确定清空最近浏览吗", new HomeDataClearCallback(this));
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers are unregistered with the same LocalBroadcastManager they were registered
        // on.
        FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(scanReceiver);
        FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(linkReceiver);
    }

    /**
     * A focus detail opened over the home page (PushActivity) calls this when it closes: the
     * recent browsing list is read again.
     */
    @Override
    public void onStackEmpty() {
        loadBrowsingHistory();
    }

    @Override
    public void onFragmentSwitch(String fragmentTag) {

    }

    /**
     * channelItems is replaced by the stored list. When that list holds at least one item,
     * isShowUpdateNum is overridden with true; otherwise it is passed through. For example, an
     * empty list with isFirst=true and isShowUpdateNum=false gives tab 0 isshow_update_num=false.
     * A null list still yields the two fixed tabs, and a DbException rebuilds nothing.
     */
    void loadChannels(boolean isFirst, boolean isShowUpdateNum) {
        ChannelDao dao = new ChannelDao(mAct);
        try {
            channelItems = dao.getChannelList();
            if (null != channelItems && channelItems.size() > 0) {
                buildEntryFragments(isFirst, true);
            } else {
                buildEntryFragments(isFirst, isShowUpdateNum);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 手动添加名片
     */
    final void openManualCardAdd() {
        // An analytics event is logged first. Then the card editor opens on a blank card whose
        // company, mobile and position lists each hold one empty entry rather than being empty.
        Bundle b = new Bundle();
        com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "Card_ManuallyAdd");
        CardInfoNew searchCardInfo = new CardInfoNew();
        searchCardInfo.setName("");
        ArrayList<CardCompanyInfo> entListBeans = new ArrayList<CardCompanyInfo>();
        CardCompanyInfo cardCompanyInfo = new CardCompanyInfo();
        cardCompanyInfo.setCompanyName("");
        entListBeans.add(cardCompanyInfo);
        searchCardInfo.setEntList(entListBeans);

        ArrayList<String> mobileListBeans = new ArrayList<String>();
        mobileListBeans.add("");
        searchCardInfo.setMobileList(mobileListBeans);
        ArrayList<String> positionListBeans = new ArrayList<String>();
        positionListBeans.add("");
        searchCardInfo.setPositionList(positionListBeans);

        b.putSerializable("cardInfo", searchCardInfo);
        b.putInt("jumpFrom", 6);
        b.putInt("mode", 1);
        b.putString("type", "2");
        b.putString("createType", "3");
        openPage(true, CardInfoEditFragment.class.getName(), b, SuperBaseFragment.Anim.default_anim);
    }

    /**
     * As a field initializer it exists before dealLogicBeforeInitView registers it for
     * REFRESH_SCANNLIST; it holds this fragment.
     */
    private BroadcastReceiver linkReceiver = new ScanListRefreshReceiver(this);

    /**
     * Shows one row per company with its name. The list passed in is kept by reference, so changes
     * the fragment makes to companyList appear after notifyDataSetChanged.
     */
    public class HistoryAdapter extends BaseAdapter {
        private List<SimpleCompnayInfo> companies;
        private Context context;

        public HistoryAdapter(Context ctx, List<SimpleCompnayInfo> companies) {
            this.companies = companies;
            this.context = ctx;
        }

        @Override
        public int getCount() {
            return companies.size();
        }

        @Override
        public Object getItem(int position) {
            return companies.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so ids are not stable across data changes.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            // A new row is inflated only when there is no recycled view; recycled rows reuse the
            // ViewHolder kept in their tag.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_home_liulan, null);
                viewHolder.nameText = (TextView) view.findViewById(R.id.text1);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // All spaces are stripped, so "A B Co" shows as "ABCo". A null name would throw here.
            viewHolder.nameText.setText(companies.get(position).getFei_entname().replaceAll(" ", ""));
            return view;
        }

        /**
         * The new entries are copied into the held list in place, so the fragment's companyList
         * changes as well.
         */
        public void updateData(List<SimpleCompnayInfo> companies) {
            this.companies.clear();
            this.companies.addAll(companies);
            this.notifyDataSetChanged();
        }

        class ViewHolder {
            private TextView nameText;
        }

    }

}
