/*
 * Lists areas with their counts for an enterprise, loading them the first time the fragment
 * becomes visible to the user. setUserVisibleHint triggers a single POST request built from the
 * application's common parameters plus lcid and a type value. The request is sent with xUtils
 * HttpUtils, and the response goes to AreaListCallBack2, which holds this fragment. The adapter
 * wraps the areas field itself, so it shares that list with whatever the callback writes into it.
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
 * 关联企业按地区分类
 *
 */
public class AllLinkEntByArea extends SuperBaseLoadingFragment {

    /**
     * Made visible when no network is available at load time.
     */
    RelativeLayout emptyLayout;
    private TextView emptyText;

    String lcid;

    public void setLcid(String lcid) {
        this.lcid = lcid;
    }

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_employ_sorted_by_area;
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void initView(View view) {
        emptyLayout = (RelativeLayout) view.findViewById(R.id.layout_nodata);
        emptyText = (TextView) view.findViewById(R.id.tv_no_data);
        emptyText.setText("暂无数据");
        listView = (XListView) view.findViewById(R.id.employ_sortedbyarea_list);
        // Both pull gestures are off, so the list only shows what loadAreas brings back.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        // The adapter holds the areas field itself, not a copy, so later changes to that list
        // appear once the adapter is notified.
        adapter = new AreaAdapter(areas);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AreaItemClickListener2(this));
    }

    @Override
    public void dealLogicAfterInitView(View view) {

    }

    XListView listView;

    private boolean needsLoad = true;

    @Override
    public void onClickEvent(View view) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is cleared even when loadAreas returned early for lack of network, so a load is
        // tried at most once per fragment instance. The super call runs after the load has
        // started.
        if (needsLoad && isVisibleToUser) {
            loadAreas();
            needsLoad = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    List<AreaInfo> areas = new ArrayList<AreaInfo>();

    AreaAdapter adapter;
    int totalCount = -1;

    private void loadAreas() {
        // Without a network, the empty layout is shown and no request is sent.
        if (!NetUtil.isNetworkAvailable(mAct)) {
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        RequestParams params = new RequestParams();
        // The application's common parameters go in first, then lcid and type are added as POST
        // body fields.
        HashMap<String, String> baseParams = FenneTixApplication.instance.buildRequestParams();
        for (String key : baseParams.keySet()) {
            params.addBodyParameter(key, baseParams.get(key));
        }
        params.addBodyParameter("lcid", lcid);
        params.addBodyParameter("type", "F_QY_MAININVEST");
        HttpUtils h = new HttpUtils();
        h.configUserAgent(FenneTixApplication.buildUserAgent());
        // The URL joins the server base with the action of BRANCH_STRUCT_BY_ESTABLISH_DATE.
        h.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL + ApiDefinition.BRANCH_STRUCT_BY_ESTABLISH_DATE.getAction(), params, new AreaListCallBack2(AllLinkEntByArea.this));
    }

    /**
     * Adapter over the shared area list. Item ids are simply positions.
     */
    class AreaAdapter extends BaseAdapter {

        private List<AreaInfo> areas;

        public AreaAdapter(List<AreaInfo> areas) {
            this.areas = areas;
        }

        @Override
        public int getCount() {
            return areas.size();
        }

        @Override
        public Object getItem(int position) {
            return areas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AreaViewHolder holder = null;
            // Recycles row views. A new row is inflated and its two text views are cached in a
            // holder stored as the view tag. A reused row gets its holder back from that tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mAct).inflate(R.layout.item_arealist, null);
                holder = new AreaViewHolder();
                holder.areaName = (TextView) convertView.findViewById(R.id.area_name);
                holder.areaNum = (TextView) convertView.findViewById(R.id.area_num);
                convertView.setTag(holder);
            } else {
                holder = (AreaViewHolder) convertView.getTag();
            }
            AreaInfo areaInfo = areas.get(position);

            // The name is indented with three leading spaces, and the count is set straight from
            // the area's class_sum.
            holder.areaName.setText("   " + areaInfo.getClass_name());
            holder.areaNum.setText(areaInfo.getClass_sum());

            return convertView;
        }
    }

    /**
     * Caches a row's two text views so getView does not look them up again for reused rows.
     */
    private class AreaViewHolder {
        private TextView areaName;
        private TextView areaNum;
    }

}
