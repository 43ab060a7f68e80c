/*
 * Shows, for one company lcid, a paged list of related companies, each row with a logo, name,
 * date, capital range and a follow button. Page 1 is requested the first time the fragment becomes
 * visible, and CompanyListCallBack receives each response. onLoadMore asks for further pages until
 * currentPage passes maxPage. addFavorite and cancelFavorite send follow requests for an lcid,
 * with listeners that also get the row's button ImageView. The two save methods write a reduced
 * copy of a company to AttentionCompanyCache on a new thread. A local broadcast receiver is
 * registered in dealLogicBeforeInitView and removed in onDestroy.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse.CompanyDetailResponseBody;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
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
import java.util.Map;

/**
 * 全部关联企业页面-按时间排序Fragment
 *
 */
public class AllLinkEntByDate extends SuperBaseLoadingFragment implements XListView.XListViewListener {
    XListView listView;
    EntAdapter adapter;
    /**
     * 1-based number of the last page requested or attempted; onLoadMore advances it before
     * comparing it with maxPage.
     */
    int currentPage = 1;
    /**
     * Not assigned in this class. While it is 0, the first onLoadMore moves currentPage to 2,
     * which is above 0, so it only shows the all-loaded toast.
     */
    int maxPage;
    private String lcid;
    /**
     * Created lazily by startScaleAnimation and then reused for every view it animates.
     */
    private ScaleAnimation scaleAnim;

    private TextView titleText;
    View noDataLayout;// 无数据布局
    private TextView noDataText;
    String totalText;

    public void setLcid(String lcid) {
        this.lcid = lcid;
    }

    @Override
    public int getContentResouceId() {
        return R.layout.activity_all_linkents;
    }

    /**
     * Shared by reference with EntAdapter, so it must be changed in place for the rows to follow
     * it.
     */
    List<CompanyDetailResponseBody> companies = new ArrayList<CompanyDetailResponseBody>();


    @Override
    public void dealLogicBeforeInitView() {
        // 注册关注刷新广播
        IntentFilter intentFilter = new IntentFilter();
        // Only these two actions, with the default category, reach refreshReceiver. The receiver
        // is a field initializer, so it already exists here, before initView, and onDestroy
        // removes it again.
        intentFilter.addAction("action_refresh_attention_list_data");
        intentFilter.addAction("action_refresh_attention_viewpager_data");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().registerReceiver(refreshReceiver, intentFilter);
    }

    /**
     * 关注数据刷新的广播接收器
     */
    private BroadcastReceiver refreshReceiver = new AttentionRefreshReceiver2(this);

    @Override
    public void initView(View view) {
        titleText = (TextView)view.findViewById(R.id.tv_common_head_title);
        listView = (XListView)view.findViewById(R.id.all_linkents_member);
        adapter = new EntAdapter(companies);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(false);// 隐藏下拉刷新组件
        listView.setPullLoadEnable(false);// 隐藏上滑加载更多
        // onLoadMore is wired to the list here even though pull-to-load is turned off just above.
        listView.setXListViewListener(this);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new DateItemClickListener(this));

        noDataLayout = view.findViewById(R.id.layout_nodata_branch);// 无数据布局
        noDataText = (TextView)view.findViewById(R.id.tv_no_data);
        noDataText.setText("暂无数据");
    }


    private boolean firstVisible = true;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Page 1 is loaded on the first visible call only; later visibility changes do not reload.
        if (firstVisible && isVisibleToUser) {
            loadPage(1, "");
            firstVisible = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void dealLogicAfterInitView(View view) {

    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * 加载数据
     *
     * @param index 页码
     * @param fjlx 未使用
     */
    private void loadPage(int index, String fjlx) {
        RequestParams params = new RequestParams();
        HashMap<String, String> maps = FenneTixApplication.instance.buildRequestParams();
        for (String key : maps.keySet()) {
            params.addBodyParameter(key, maps.get(key));
        }
        params.addBodyParameter("lcid", lcid);
        // The page number is sent as a decimal string, e.g. index 2 becomes "2".
        params.addBodyParameter("page", index + "");
        HttpUtils utils = new HttpUtils();
        utils.configUserAgent(FenneTixApplication.buildUserAgent());
        // CompanyListCallBack is given this fragment and handles the response.
        utils.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL + ApiDefinition.ALLINVESTLIST.getAction(), params,
                new CompanyListCallBack(this));
    }

    class EntAdapter extends BaseAdapter {
        List<CompanyDetailResponseBody> companies;
        final AllLinkEntByDate outer = AllLinkEntByDate.this;
        /**
         * Each row View is built once per position and kept here, so rows are never recycled and
         * the cache grows to the size of the list; a cached row re-binds only its follow button.
         */
        Map<Integer, View> viewCache = new HashMap<Integer, View>();

        public EntAdapter(List<CompanyDetailResponseBody> companies) {
            this.companies = companies;
        }

        /**
         * Returns the live map, not a copy, so removing an entry makes the next getView for that
         * position inflate and bind a fresh row.
         */
        public Map<Integer, View> getViewCache() {
            return viewCache;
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

        /**
         * Kept as a field rather than a local, so after each getView it refers to the holder of
         * the row just returned.
         */
        private EntViewHolder holder;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = null;
            // A row is built in this branch only the first time its position is requested;
            // convertView is ignored in both branches.
            if (viewCache.get(position) == null) {
                view = View.inflate(getActivity(), R.layout.item_search_and_search, null);
                holder = new EntViewHolder();
                holder.logo = (ImageView)view.findViewById(R.id.iv_search_logo);
                holder.entName = (TextView)view.findViewById(R.id.iv_search_ent_name);
                holder.money = (TextView)view.findViewById(R.id.iv_search_ent_money);
                holder.createTime = (TextView)view.findViewById(R.id.iv_search_ent_time);
                holder.nameTimeMoneyLayout = (LinearLayout)view.findViewById(R.id.ll_name_time_money);
                holder.attentionButton = (ImageView)view.findViewById(R.id.iv_search_guanzhu);
                // This Integer tag is replaced later in the branch by a String. For example,
                // position 3 becomes "3btnGuanzhuButton", which findViewWithTag below matches.
                holder.attentionButton.setTag(position);
                viewCache.put(position, view);
                view.setTag(holder);
                holder.attentionButton.setTag(position + TAG_GUANZHU_BUTTON);
                CompanyDetailResponseBody company = companies.get(position);
                // A null company leaves the newly inflated row with the layout's default texts and
                // no click listener, and the row is still cached.
                if (company != null) {
                    holder.entName.setText(StringUtils.isEmpty(company.getFei_entname()) ? "暂无数据" : company.getFei_entname());
                    holder.createTime.setText(StringUtils.isEmpty(company.getCreateTimeStr()) ? "暂无数据" : company.getCreateTimeStr());
                    holder.money.setText(StringUtils.isEmpty(company.getMoneyRange()) ? "暂无数据" : company.getMoneyRange());
                    // Without an lcid the button is hidden. Otherwise an empty collectid shows the
                    // unfollowed icon and a non-empty one shows the followed icon.
                    if (StringUtils.isEmpty(company.getLcid())) {
                        holder.attentionButton.setVisibility(View.INVISIBLE);
                    } else if (StringUtils.isEmpty(company.getCollectid())) {

                        holder.attentionButton.setImageResource(R.drawable.guanzhu);
                    } else {
                        holder.attentionButton.setImageResource(R.drawable.yiguanzhu_2x);
                    }


                    ImageLoader2.displayImage(mAct, company.getCompanyLogo(), holder.logo, R.drawable.qyxq_logo);
                    // Looks up the row's follow button by the String tag set earlier in this
                    // branch. The listener gets the adapter, the position and that view.
                    final ImageView followButton = (ImageView)view.findViewWithTag(position + TAG_GUANZHU_BUTTON);
                    holder.attentionButton.setOnClickListener(new FollowClickListener(this, position, followButton));
                }
            } else {
                // Because only the follow icon is refreshed here, later changes to name, date,
                // capital or logo in companies do not reach a row that is already cached.
                view = viewCache.get(position);
                holder = (EntViewHolder)view.getTag();
                CompanyDetailResponseBody company = companies.get(position);
                if (company != null && !StringUtils.isEmpty(company.getLcid())) {
                    holder.attentionButton.setImageResource(StringUtils.isEmpty(company
                            .getCollectid()) ? R.drawable.guanzhu : R.drawable.yiguanzhu_2x);
                }
                // Resets the tag to the Integer position, so after a cached re-bind this button no
                // longer carries the String tag used by findViewWithTag.
                holder.attentionButton.setTag(position);
            }
            return view;
        }
    }

    /**
     * 字符串，关注按钮TAG
     */
    private String TAG_GUANZHU_BUTTON = "btnGuanzhuButton";

    class EntViewHolder {
        ImageView logo;
        TextView entName, createTime, money;
        LinearLayout nameTimeMoneyLayout;
        ImageView attentionButton;
        ImageView extraIcon;
        View divider;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Example: with maxPage 3 and currentPage 3, this makes 4, shows the all-loaded toast and
        // stops the footer. currentPage keeps growing on each later call and stays above maxPage.
        currentPage++;
        if (currentPage > maxPage) {
            showToastSmile("已加载完全部数据");
            listView.stopLoadMore();
        } else {
            loadPage(currentPage, "");
        }
    }

    void startScaleAnimation(ImageView view) {
        if (scaleAnim == null) {
            // Scales from zero to full size around the view's centre over 1000 ms, and
            // setFillAfter keeps the full size after the animation ends.
            scaleAnim = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            scaleAnim.setDuration(1000);
            scaleAnim.setFillAfter(true);
        }
        view.startAnimation(scaleAnim);
    }

    /**
     * 保存关注的企业的信息
     *
     * @param company
     * @param responseJson
     */
    protected void saveAttentionCompany(CompanyDetailResponseBody company, String responseJson) {
        // A null company is ignored. Otherwise the write through AttentionCompanyCache runs on a
        // new thread, and CompanyInfoUpdateTask also receives responseJson.
        if (company != null) {
            SimpleCompnayInfo info = toSimpleInfo(company);
            AttentionCompanyCache cache = new AttentionCompanyCache(mAct);
            new Thread(new CompanyInfoUpdateTask(this,cache, info, responseJson)).start();
        }
    }

    /**
     * 将企业详情转换为简单企业信息
     *
     * @param company
     */
    private SimpleCompnayInfo toSimpleInfo(CompanyDetailResponseBody company) {
        SimpleCompnayInfo info = new SimpleCompnayInfo();
        // The copy always has a blank collectid and isRead set to "0", whatever the source holds;
        // the other fields are copied straight from the company.
        info.setCollectid("");
        info.setEntstatus(company.getEntstatus());
        info.setFei_entname(company.getFei_entname());
        info.setFei_entstatusname(company.getFei_entstatusname());
        info.setFei_esdate(company.getFei_esdate());
        info.setFei_regcap(company.getFei_regcap());
        info.setLcid(company.getLcid());
        info.setIsRead("0");
        return info;
    }

    protected void saveAttentionCompanyDefault(CompanyDetailResponseBody company) {
        if (company != null) {
            SimpleCompnayInfo info = toSimpleInfo(company);
            AttentionCompanyCache cache = new AttentionCompanyCache(mAct);
            // Same conversion as saveAttentionCompany, but it uses AttentionSaveTask and passes no
            // response JSON.
            new Thread(new AttentionSaveTask(this, cache, info)).start();
        }
    }

    /**
     * 添加关注。 addFavorite 添加关注
     *
     * @param lcid
     * @param imageView
     */
    final void addFavorite(String lcid, ImageView imageView) {
        // The network is checked first, then login. Either failure shows a toast and sends
        // nothing.
        if (!NetUtil.isNetworkAvailable(getApplication())) {
            showToastCry(R.string.network_is_not_available);
            return;
        }
        if (FenneTixApplication.getUserInfo() == null) {
            showToastCry("请先登录");
            return;
        }

        getNetWorkData(RequestMaker.getInstance().getAddFavoriteRequest(lcid), new AddFavoriteListener2(this,
                lcid, imageView));
    }

    /**
     * 取消关注 cancelFavorite 取消关注
     *
     * @param lcid
     * @param imageView
     */
    protected void cancelFavorite(String lcid, ImageView imageView) {
        // Unlike addFavorite, only the login check runs before the request.
        if (FenneTixApplication.getUserInfo() == null) {
            showToastCry("请先登录");
            return;
        }
        // CancelFollowListener receives the lcid and the row's ImageView, as AddFavoriteListener2
        // does for following.
        getNetWorkData(RequestMaker.getInstance().getCancelFavoriteRequest(lcid), new CancelFollowListener(this,
                lcid, imageView));
    }

    @Override
    public void onDestroy() {
        // 取消注册
        FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }
}
