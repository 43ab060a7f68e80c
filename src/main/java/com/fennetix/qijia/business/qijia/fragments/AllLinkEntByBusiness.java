/*
 * Shows, for one company lcid, a list of categories, each row holding a name and a count. The data
 * comes from a single POST sent the first time the fragment becomes visible to the user. loadData
 * merges the application's common request parameters with lcid and a fixed type, then passes this
 * fragment to BusinessListCallBack. AreaAdapter holds the same areas list object the fragment
 * owns. Filling that list and notifying the adapter changes the rows, but assigning a new list to
 * the field would not.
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
 * 全部关联企业页面-按行业分类fragment
 *
 */
public class AllLinkEntByBusiness extends SuperBaseLoadingFragment {
    XListView listView;
    AreaAdapter adapter;
    /**
     * Shared by reference with AreaAdapter, so change it in place rather than reassigning it, or
     * the adapter keeps showing the old list.
     */
    List<AreaInfo> areas = new ArrayList<AreaInfo>();
    int totalCount = -1;
    RelativeLayout noDataLayout;
    private TextView noDataText;
    /**
     * Must be set through setLcid before the fragment first becomes visible, because loadData
     * sends it as the lcid body parameter.
     */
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
        noDataLayout = (RelativeLayout)view.findViewById(R.id.layout_nodata);
        noDataText = (TextView)view.findViewById(R.id.tv_no_data);
        noDataText.setText("暂无数据");

        listView = (XListView)view.findViewById(R.id.employ_sortedbyarea_list);
        // Both pull-to-refresh and pull-to-load are switched off, so the one request this fragment
        // sends is the one from loadData.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        adapter = new AreaAdapter(areas);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BusinessItemClickListener(this));
    }

    @Override
    public void dealLogicAfterInitView(View view) {
    }

    @Override
    public void onClickEvent(View view) {
    }

    /**
     * Limits loadData to at most one call per fragment instance, made on the first call with
     * isVisibleToUser true.
     */
    private boolean needLoad = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // needLoad is cleared even when loadData finds no network and only shows the empty layout,
        // so later visibility changes do not retry.
        if (needLoad && isVisibleToUser) {
            loadData();
            needLoad = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Reads noDataLayout, so initView is expected to have run before the first visible call.
        if (!NetUtil.isNetworkAvailable(mAct)) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            RequestParams params = new RequestParams();
            // Common parameters are added first, then lcid and type as separate body parameters.
            HashMap<String, String> maps = FenneTixApplication.instance.buildRequestParams();
            for (String key : maps.keySet()) {
                params.addBodyParameter(key, maps.get(key));
            }
            params.addBodyParameter("lcid", lcid);
            params.addBodyParameter("type", "F_QY_MAININVEST");

            HttpUtils utils = new HttpUtils();
            utils.configUserAgent(FenneTixApplication.buildUserAgent());
            // The URL is ServerConfig.BASE_URL joined with the action of
            // BRANCH_STRUCT_BY_ESTABLISH_DATE, and the callback is given this fragment.
            utils.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL + ApiDefinition.BRANCH_STRUCT_BY_ESTABLISH_DATE.getAction(), params,
                    new BusinessListCallBack(this));
        }
    }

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
            // Ids are just positions, so an item's id changes if the list is reordered.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AreaViewHolder holder = null;
            // A recycled convertView already carries its AreaViewHolder as tag, so findViewById
            // runs only when a row is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(mAct).inflate(R.layout.item_arealist, null);
                holder = new AreaViewHolder();
                holder.nameText = (TextView)convertView.findViewById(R.id.area_name);
                holder.numText = (TextView)convertView.findViewById(R.id.area_num);
                convertView.setTag(holder);
            } else {
                holder = (AreaViewHolder)convertView.getTag();
            }
            AreaInfo info = areas.get(position);
            // The name is shown with three leading spaces, e.g. a class_name of X appears as "
            // X".
            holder.nameText.setText("   "+info.getClass_name() );
            holder.numText.setText(info.getClass_sum());
            return convertView;
        }
    }

    private class AreaViewHolder {
        private TextView nameText;
        private TextView numText;
    }
}
