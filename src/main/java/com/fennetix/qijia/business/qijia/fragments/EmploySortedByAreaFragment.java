/*
 * Lists recruitment counts per work area for one lcid. The data comes from one signed POST with
 * type "F_ZP_TALENT" to the COMPANY_STATICS action, and AreaListCallBack receives the reply. The
 * request is sent the first time the page becomes visible, which the parent gives through showTab.
 * firstLoad prevents a repeat. While areas is empty, the list shows noDataLayout in place of rows.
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
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.widget.xswipelistview.XListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 企业--招聘信息--按地点排序
 */
public class EmploySortedByAreaFragment extends SuperBaseLoadingFragment implements XListView.XListViewListener {

    EmployAreaAdapter adapter;
    /**
     * Shared with the adapter, so rows match this list's contents on the next redraw.
     */
    List<AreaInfo> areas = new ArrayList<>();
    private String lcid;
    private XListView listView;
    RelativeLayout noDataLayout;
    int totalCount = -1;
    /**
     * Cleared right after the first request, whether or not that request succeeds.
     */
    private boolean firstLoad = true;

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
        listView = (XListView) contentView.findViewById(R.id.employ_sortedbyarea_list);
        listView.setPullRefreshEnable(false);   // 下拉刷新
        listView.setPullLoadEnable(false);      // 上拉加载
        listView.setXListViewListener(this);
        adapter = new EmployAreaAdapter(areas);
        listView.setAdapter(adapter);
        // AdapterView shows this layout in place of the list whenever the adapter count is 0, for
        // example before the reply arrives.
        listView.setEmptyView(noDataLayout);
        listView.setOnItemClickListener(new AreaItemClickListener(this));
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

            // loadData touches no views, so this can run before initView. It relies on lcid having
            // been set by the parent.
            if (firstLoad && isVisibleToUser) {
                loadData();
                firstLoad = false;
            }

        super.setUserVisibleHint(isVisibleToUser);
    }

    private void loadData() {
        RequestParams params = new RequestParams();
        HashMap<String, String> bodyParams = FenneTixApplication.instance.buildSignedParams();
        for (String key : bodyParams.keySet()) {
            params.addBodyParameter(key, bodyParams.get(key));
        }
        params.addBodyParameter("lcid", lcid);
        // Type "F_ZP_TALENT" is added after the signed base parameters and lcid.
        params.addBodyParameter("type", "F_ZP_TALENT");
        HttpUtils http = new HttpUtils();
        http.configUserAgent(FenneTixApplication.buildUserAgent());
        // The URL is BASE_URL followed by the COMPANY_STATICS action string.
        http.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL + ApiDefinition.COMPANY_STATICS.getAction(), params,
            new AreaListCallBack(this));
    }

    class EmployAreaAdapter extends BaseAdapter {
        private List<AreaInfo> items;

        public EmployAreaAdapter(List<AreaInfo> items) {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EmployAreaViewHolder holder;
            if (convertView == null) {
                // A new row inflates item_arealist and caches name, count and divider in a holder.
                // Recycled rows reuse the holder from the view tag.
                convertView = LayoutInflater.from(mAct).inflate(R.layout.item_arealist, null);
                holder = new EmployAreaViewHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.area_name);
                holder.numberText = (TextView) convertView.findViewById(R.id.area_num);
                holder.divider = convertView.findViewById(R.id.view_bottom);
                convertView.setTag(holder);
            } else {
                holder = (EmployAreaViewHolder) convertView.getTag();
            }
            AreaInfo current = items.get(position);
            // The three leading spaces indent the area name.
            holder.nameText.setText("   " + current.getClass_name());
            holder.numberText.setText(current.getClass_sum());
            // Hides the divider on the last row: with 5 areas, position 4 gives 4 + 1 = 5. No
            // branch shows it again, so a recycled row view keeps it hidden.
            if (items.size() == position + 1) {
                holder.divider.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    private class EmployAreaViewHolder {
        private TextView nameText;
        private TextView numberText;
        private View divider;
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
