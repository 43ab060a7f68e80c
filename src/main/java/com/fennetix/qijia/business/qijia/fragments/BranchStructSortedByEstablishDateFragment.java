/*
 * Lists branch-office rows (name and count) for one lcid. The rows come from one signed POST with
 * type "F_QY_FENZHHIJIGOU" to the branch-by-establish-date action, whose reply goes to
 * EstablishDateLoadCallback. The first load waits for two things, the page being shown and
 * initView having run, and starts as soon as the later of the two happens. firstLoad makes sure
 * that load is sent at most once per instance. The adapter, the list and the callback all share
 * the areas list.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.bean.AreaInfo;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.widget.xswipelistview.XListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 企业--分支机构--注册时间排序
 */
public class BranchStructSortedByEstablishDateFragment extends SuperBaseLoadingFragment implements XListView.XListViewListener {
    /**
     * Built over the same areas list object, so the rows show whatever areas holds when the list
     * redraws.
     */
    AreaAdapter adapter;
    private TextView noDataText;
    List<AreaInfo> areas = new ArrayList<>();
    String lcid;
    XListView listView;
    RelativeLayout noDataLayout;

    int totalCount = -1;

    /**
     * Checked and cleared by both setUserVisibleHint and initView, so only one of them ever sends
     * the first request.
     */
    private boolean firstLoad = true;

    /**
     * Set when the page is shown before initView, which then does the first load.
     */
    private boolean shownBeforeView;

    /**
     * lcid is only read inside loadData, so it must be set before the page is first shown.
     */
    public void setLcid(String lcid) {
        this.lcid = lcid;
    }

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_employ_sorted_by_area;
    }

    /**
     * 在调用initView之前需要准备的逻辑
     */
    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView(View contentView) {
        noDataLayout = (RelativeLayout) contentView.findViewById(R.id.layout_nodata);
        // Hidden at start; only loadData shows it, when there is no network.
        noDataLayout.setVisibility(View.GONE);
        noDataText = (TextView) contentView.findViewById(R.id.tv_no_data);
        noDataText.setText("暂无数据");
        listView = (XListView) contentView.findViewById(R.id.employ_sortedbyarea_list);
        listView.setPullRefreshEnable(false);   // 下拉刷新
        listView.setPullLoadEnable(false);      // 上拉加载
        adapter = new AreaAdapter(areas);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new EstablishDateItemClickListener(this));
        // Handles the case where the page was shown before the view existed: setUserVisibleHint
        // only set shownBeforeView, so the load happens here once noDataLayout is ready.
        if (firstLoad && shownBeforeView) {
            loadData();
            firstLoad = false;
        }

    }

    /**
     * 在调用initView之后需要处理的逻辑
     */
    @Override
    public void dealLogicAfterInitView(View contentView) {

    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * setUserVisibleHint can arrive before initView, so loading waits until noDataLayout exists;
     * initView then loads if the page was shown before it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

            // noDataLayout is still null until initView runs, so it tells whether loadData, which
            // touches that layout, can run yet.
            if (firstLoad && isVisibleToUser) {
                if (noDataLayout == null) {
                    shownBeforeView = true;
                } else {
                    loadData();
                    firstLoad = false;
                }
            }

        // Runs on every call, after the first-load check.
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void loadData() {
        // With no network, only the no-data layout is shown and nothing is sent. The caller still
        // clears firstLoad, so showing the page again does not retry.
        if (!NetUtil.isNetworkAvailable(mAct)) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            RequestParams params = new RequestParams();
            // The signed base parameters go into the body first, then lcid and type are added to
            // them.
            HashMap<String, String> bodyParams = FenneTixApplication.instance.buildSignedParams();
            for (String key : bodyParams.keySet()) {
                params.addBodyParameter(key, bodyParams.get(key));
            }
            params.addBodyParameter("lcid", lcid);
            params.addBodyParameter("type", "F_QY_FENZHHIJIGOU");
            HttpUtils http = new HttpUtils();
            http.configUserAgent(FenneTixApplication.buildUserAgent());
            // The URL is BASE_URL followed by the action string of
            // BRANCH_STRUCT_BY_ESTABLISH_DATE.
            http.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL + ApiDefinition.BRANCH_STRUCT_BY_ESTABLISH_DATE.getAction(), params,
                    new EstablishDateLoadCallback(this));
        }
    }


    class AreaAdapter extends BaseAdapter {
        private List<AreaInfo> items;

        public AreaAdapter(List<AreaInfo> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is used as the id, so ids follow list order, not data identity.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AreaViewHolder holder;
            // Inflates a row and caches its two TextViews in a holder only when no recycled view
            // is passed in. Otherwise the holder stored in the recycled view's tag is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(mAct).inflate(R.layout.item_arealist, null);
                holder = new AreaViewHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.area_name);
                holder.numberText = (TextView) convertView.findViewById(R.id.area_num);
                convertView.setTag(holder);
            } else {
                holder = (AreaViewHolder) convertView.getTag();
            }
            AreaInfo current = items.get(position);
            // The three leading spaces indent the name inside the row.
            holder.nameText.setText("   " + current.getClass_name());
            holder.numberText.setText(current.getClass_sum());
            return convertView;
        }
    }

    private class AreaViewHolder {
        private TextView nameText;
        private TextView numberText;
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
