/*
 * Shows a paged list of the companies linked to the company whose lcid arrives in the launching
 * intent, and lets the user follow or unfollow each one. Each page is requested by POST with the
 * app's base parameters plus lcid and page number, and the reply goes to an AllLinkEntLoadCallback
 * built with this activity. CompanyAdapter draws rows from the companies list it shares with the
 * activity, and each row's follow button gets an AllLinkEntCollectClickListener. addFavorite and
 * cancelFavorite send the follow requests, while saveAttention and saveAttentionInBackground write
 * to the local attention cache on a new thread per call.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.ImageLoader2;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.widget.xswipelistview.XListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 全部关联企业VC
 */
public class AllLinkEntActivity extends SuperStubActivity implements XListView.XListViewListener {


    private TextView titleView;
    XListView listView;
    CompanyAdapter companyAdapter;

    /**
     * totalPages caps onLoadMore and page holds the last page asked for, starting at 1; like
     * companies they are package-private, so same-package classes handed this activity can read or
     * set them.
     */
    int totalPages;
    int page = 1;
    /**
     * One list object shared with CompanyAdapter, which keeps this same reference. getView reads
     * it through this field and getCount through the adapter's reference, so reassigning this
     * field instead of changing its contents would make the two disagree.
     */
    List<CompanyDetailResponse.CompanyDetailResponseBody> companies = new ArrayList<>();
    private String searchKey, searchName;

    /**
     * 缩放动画
     */
    private ScaleAnimation scaleAnimation;

    /**
     * Company id read from the launching intent in initStubData and sent as the lcid parameter of
     * every page request, so it has to be set before loadPage runs.
     */
    private String lcid;

    /**
     * Created once with the activity, so the same instance is registered in initStubData and
     * unregistered in onDestroy. Replacing this field between those calls would leave the first
     * receiver registered.
     */
    private BroadcastReceiver favoriteReceiver = new AttentionRefreshReceiver3(AllLinkEntActivity.this);

    /**
     * Registers the receiver, reads lcid and only then hands over to the superclass. The filter
     * also lists the default category, so broadcasts with this action match whether they carry no
     * category or only that one.
     */
    @Override
    protected void initStubData() {
        // 注册广播接收器：监听关注列表刷新
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_refresh_attention_list_data");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().registerReceiver(favoriteReceiver, filter);

        Intent intent = getIntent();
        lcid = intent.getStringExtra("lcid");
        super.initStubData();
    }

    /**
     * Builds the title bar and the list. Both pull refresh and pull load are switched off on the
     * XListView, though this activity is still set as its listener.
     */
    @Override
    protected void initStubViews() {
        setContentView(R.layout.activity_all_linkents);

        // 标题栏设置
        ImageButton backButton = (ImageButton) findViewById(R.id.title_back); // 返回按钮
        backButton.setOnClickListener(new AllLinkEntBackListener(this));
        titleView = (TextView) findViewById(R.id.tv_common_head_title);
        titleView.setText("全部关联企业");

        // 内容部分
        listView = (XListView) findViewById(R.id.all_linkents_member);
        companyAdapter = new CompanyAdapter(companies);
        listView.setAdapter(companyAdapter);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setDividerHeight(0);
        super.initStubViews();
    }


    @Override
    protected void initStubListeners() {
        // Row taps go to an AllLinkEntItemClickListener that is given this activity.
        listView.setOnItemClickListener(new AllLinkEntItemClickListener(this));
        super.initStubListeners();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // page is raised before the check and is not lowered afterwards. With page 3 and
        // totalPages 3 it becomes 4, which exceeds 3, so only the prompt shows, loading stops and
        // no request is sent; a further call makes it 5 with the same outcome.
        page = page + 1;
        if (page > totalPages) {
            showPrompt("已加载完全部数据");
            listView.stopLoadMore();
        } else {
            loadPage(page, "");
        }
    }

    @Override
    protected void initExtras() {
        // Always fetches page 1, which matches the start value of the page field.
        loadPage(1, "");
        super.initExtras();
    }

    /**
     * Left empty; pull refresh is disabled in initStubViews.
     */
    @Override
    public void onRefresh() {

    }


    @Override
    protected void onDestroy() {
        // Pairs with the registration in initStubData so the receiver does not outlive the activity.
        FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(favoriteReceiver);
        super.onDestroy();
    }

    /**
     * 加载数据 page从1开始
     */
    private void loadPage(int page, String loadingText) {

        // Copies every base parameter from the application into the POST body, then adds lcid and
        // the page as a decimal string. The page argument is sent, not the field. Each call uses a
        // new HttpUtils with the app's user agent, and the reply goes to an AllLinkEntLoadCallback
        // built with this activity.
        RequestParams params = new RequestParams();
        HashMap<String, String> paramsMap = FenneTixApplication.instance.buildRequestParams();
        for (String key : paramsMap.keySet()) {
            params.addBodyParameter(key, paramsMap.get(key));
        }
        params.addBodyParameter("lcid", lcid);
        params.addBodyParameter("page", page + "");
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configUserAgent(FenneTixApplication.buildUserAgent());
        httpUtils.send(HttpRequest.HttpMethod.POST
                , ServerConfig.BASE_URL + ApiDefinition.ALLINVESTLIST.getAction()
                , params, new AllLinkEntLoadCallback(this));
    }

    /**
     * 开始缩放动画
     *
     * @param imageView
     */
    void startScaleAnimation(ImageView imageView) {
        // Built once on first use and then reused, so every image shares one animation. It scales
        // from 0 to full size on both axes about the view's centre over 1000 ms, and fillAfter
        // keeps the final size after it ends.
        if (scaleAnimation == null) {
            scaleAnimation = new ScaleAnimation(0, 1, 0, 1,
                    Animation.RELATIVE_TO_SELF, 0.5f,  //X轴的中心点
                    Animation.RELATIVE_TO_SELF, 0.5f);  //Y轴的中心点

            scaleAnimation.setDuration(1000);

            scaleAnimation.setFillAfter(true);
        }
        imageView.startAnimation(scaleAnimation); // 开始动画
    }

    /**
     * Adapter over the list passed to its constructor; the activity passes its own companies list.
     */
    class CompanyAdapter extends BaseAdapter {
        final AllLinkEntActivity activity = AllLinkEntActivity.this;

        List<CompanyDetailResponse.CompanyDetailResponseBody> companies;
        private ScaleAnimation scaleAnimation; // 缩放动画

        public CompanyAdapter(List<CompanyDetailResponse.CompanyDetailResponseBody> companies) {
            this.companies = companies;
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
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            CompanyViewHolder holder; // 设置viewHoder处理

            // A new row inflates the layout once and caches its views in a CompanyViewHolder
            // through setTag; a recycled row takes that holder back instead of looking the views
            // up again.
            if (view == null) {
                view = View.inflate(AllLinkEntActivity.this, R.layout.item_search_and_search, null);
                holder = new CompanyViewHolder();

                holder.logoView = (ImageView) view.findViewById(R.id.iv_search_logo);
                holder.nameView = (TextView) view.findViewById(R.id.iv_search_ent_name);
                holder.moneyView = (TextView) view.findViewById(R.id.iv_search_ent_money);
                holder.timeView = (TextView) view.findViewById(R.id.iv_search_ent_time);
                holder.nameTimeMoneyLayout = (LinearLayout) view.findViewById(R.id.ll_name_time_money);
                holder.attentionButton = (ImageView) view.findViewById(R.id.iv_search_guanzhu);
                holder.attentionButton.setTag(position); // button设置tag
                view.setTag(holder); // 初始化holder
            } else {
                holder = (CompanyViewHolder) view.getTag();
                holder.attentionButton.setTag(position);
            }

            // Tags are set on every call because recycled rows still carry their previous
            // position. The follow button's integer tag set above is replaced here by a string,
            // for example "3btnGuanzhuButton" at position 3, which the lookup further down
            // matches.
            holder.nameTimeMoneyLayout.setTag(position);
            holder.logoView.setTag(position);
            holder.attentionButton.setTag(position + "btnGuanzhuButton");

            CompanyDetailResponse.CompanyDetailResponseBody companyDetail = AllLinkEntActivity.this.companies.get(position);
            // For a null entry nothing below runs, so a recycled row keeps its previous texts,
            // icon and click listener.
            if (null != companyDetail) {

                // Empty values show the placeholder text 暂无数据 instead.
                holder.nameView.setText(StringUtils.isEmpty(companyDetail.getFei_entname()) ? "暂无数据" : companyDetail.getFei_entname());
                holder.timeView.setText(StringUtils.isEmpty(companyDetail.getCreateTimeStr()) ? "暂无数据" : companyDetail.getCreateTimeStr());
                holder.moneyView.setText(StringUtils.isEmpty(companyDetail.getMoneyRange()) ? "暂无数据" : companyDetail.getMoneyRange());

                // The follow icon is set only when the company has an lcid: an empty collectid
                // shows the not-followed icon and any other value the followed one. Without an
                // lcid the icon stays as the recycled row had it.
                if (!StringUtils.isEmpty(companyDetail.getLcid())) {
                    if (StringUtils.isEmpty(companyDetail.getCollectid())) { // 未关注
                        holder.attentionButton.setImageResource(R.drawable.guanzhu);// 关注
                    } else { // 已关注
                        holder.attentionButton.setImageResource(R.drawable.yiguanzhu_2x); // 已关注
                    }
                }

                ImageLoader2.displayImage(AllLinkEntActivity.this, companyDetail.getCompanyLogo(), holder.logoView, R.drawable.qyxq_logo);
                // findViewWithTag searches this row for the string tag set above, which finds the
                // follow button itself. The listener receives the adapter, the position and that
                // button.
                ImageView btnGuanzhuButton = (ImageView) view.findViewWithTag(position + "btnGuanzhuButton");
                holder.attentionButton.setOnClickListener(new AllLinkEntCollectClickListener(this, position, btnGuanzhuButton));
            }
            return view;
        }
    }

    // item条目中控件的handler
    class CompanyViewHolder {
        View itemView;
        ImageView attentionButton;
        ImageView secondImageView;
        ImageView logoView;
        TextView nameView;
        TextView timeView;
        TextView moneyView;
        LinearLayout nameTimeMoneyLayout;
    }


    /**
     * 添加关注
     */
    void addFavorite(String lcid, ImageView btnGuanzhuButton) {
        // Checks the network first, then the login, and only then sends the add request. Each
        // failed check shows a message and sends nothing. The lcid and button go to an
        // AddFavoriteListener together with this activity.
        if (!NetUtil.isNetworkAvailable(this.getApplication())) {
            this.showToastRes(R.string.network_is_not_available);
        } else {
            if (FenneTixApplication.getUserInfo() == null) {
                this.showToast("请先登录");
            } else {
                this.sendRequest(RequestMaker.getInstance().getAddFavoriteRequest(lcid), new AddFavoriteListener(AllLinkEntActivity.this, lcid, btnGuanzhuButton));
            }
        }
    }


    /**
     * 将新增的关注缓存到本地
     *
     * @param selectedCompanyData
     * @param responseJson
     */
    protected void saveAttentionInBackground(CompanyDetailResponse.CompanyDetailResponseBody selectedCompanyData, String responseJson) {
        // A null company does nothing. Otherwise each call starts its own thread running
        // AttentionInfoUpdateTask with a new cache and the response JSON, so two calls have no set
        // order between them.
        if (selectedCompanyData != null) {
            SimpleCompnayInfo simple = toSimpleInfo(selectedCompanyData);
            AttentionCompanyCache cache = new AttentionCompanyCache(this);
            Runnable updateTask = new AttentionInfoUpdateTask(this, cache, simple, responseJson);
            Thread thread = new Thread(updateTask);
            thread.start();
        }
    }


    /**
     * 转换为简单信息
     *
     * @param selectedCompanyData
     * @return
     */
    private SimpleCompnayInfo toSimpleInfo(CompanyDetailResponse.CompanyDetailResponseBody selectedCompanyData) {
        // Copies entstatus, fei_entname, fei_entstatusname, fei_esdate, fei_regcap and lcid.
        // collectid is not copied from the source but set to a fixed value.
        SimpleCompnayInfo simple = new SimpleCompnayInfo();
        simple.setCollectid("");
        simple.setEntstatus(selectedCompanyData.getEntstatus());
        simple.setFei_entname(selectedCompanyData.getFei_entname());
        simple.setFei_entstatusname(selectedCompanyData.getFei_entstatusname());
        simple.setFei_esdate(selectedCompanyData.getFei_esdate());
        simple.setFei_regcap(selectedCompanyData.getFei_regcap());
        simple.setLcid(selectedCompanyData.getLcid());
        return simple;
    }


    /**
     * 更新本地关注缓存
     *
     * @param selectedCompanyData
     */
    protected void saveAttention(CompanyDetailResponse.CompanyDetailResponseBody selectedCompanyData) {
        // Same null check, conversion and per-call thread as saveAttentionInBackground, but it
        // runs AttentionSaveTask and passes no response JSON.
        if (selectedCompanyData != null) {
            SimpleCompnayInfo simple = toSimpleInfo(selectedCompanyData);
            AttentionCompanyCache cache = new AttentionCompanyCache(this);
            Runnable updateTask = new AttentionSaveTask(this, cache, simple);
            Thread thread = new Thread(updateTask);
            thread.start();
        }
    }


    /**
     * 取消关注
     *
     * @param lcid
     */
    protected void cancelFavorite(String lcid, ImageView btnGuanzhuButton) {
        // Only the login is checked here, and unlike addFavorite no network check comes before the
        // request. The reply goes to a CancelFavoriteListener given this activity, the lcid and
        // the button.
        if (FenneTixApplication.getUserInfo() == null) {
            this.showToast("请先登录");
        } else {
            this.sendRequest(RequestMaker.getInstance().getCancelFavoriteRequest(lcid), new CancelFavoriteListener(this, lcid, btnGuanzhuButton));
        }
    }
}
