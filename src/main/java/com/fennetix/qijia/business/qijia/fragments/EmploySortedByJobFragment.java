/*
 * Shows job categories for one lcid with their counts, fetched by a single signed POST the first
 * time the fragment becomes visible. Categories whose count is above zero are appended to the
 * areas list, which the adapter holds by reference; a missing or empty result shows the empty
 * layout. Tapping a category opens the job list activity for that lcid and category key.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.activity.EmployJobListActivity;
import com.fennetix.qijia.business.qijia.bean.AreaInfo;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.widget.xswipelistview.XListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registered as the XListView listener, but both of its callbacks are empty and both pull gestures
 * are switched off.
 */
public class EmploySortedByJobFragment extends SuperBaseLoadingFragment implements XListView.XListViewListener {
    private String lcId;

    /**
     * Holds the two text views of a category row so that recycled rows skip findViewById.
     */
    private class AreaViewHolder {
        private TextView nameView;
        private TextView countView;
    }

    RelativeLayout emptyLayout;
    private XListView listView;
    /**
     * Owned here and shared with AreaListAdapter; rows are only appended, never cleared.
     */
    List<AreaInfo> areas = new ArrayList<AreaInfo>();
    AreaListAdapter adapter;
    /**
     * Set to the response total by JobCategoryCallBack; nothing reads it.
     */
    int totalCount = -1;
    /**
     * Makes loadStatistics run only once, on the first visible hint.
     */
    private boolean firstLoad = true;

    public void setLcId(String lcId) {
        this.lcId = lcId;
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
        listView = (XListView) view.findViewById(R.id.employ_sortedbyarea_list);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        adapter = new AreaListAdapter(areas);
        listView.setAdapter(adapter);
        // Also registered as the list's empty view, so AdapterView shows it while the adapter has
        // no rows, besides the visibility the callback sets directly.
        listView.setEmptyView(emptyLayout);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Positions are offset by one from areas: position 1 is areas.get(0). A tap on the
                // header opens nothing.
                if (position < 1) {
                    return;
                }
                AreaInfo info = areas.get(position - 1);
                Intent intent = new Intent(mAct, EmployJobListActivity.class);
                // The extras carry the lcid plus the tapped category's key as "zw_type" and its
                // name as "zw_type_name".
                intent.putExtra("lcid", lcId);
                intent.putExtra("zw_type", info.getClass_key());
                intent.putExtra("zw_type_name", info.getClass_name());
                startActivity(intent);
            }
        });
    }

    @Override
    public void dealLogicAfterInitView(View view) {

    }

    @Override
    public void onClickEvent(View view) {

    }

    class AreaListAdapter extends BaseAdapter {
        private List<AreaInfo> areas;

        public AreaListAdapter(List<AreaInfo> areas) {
            this.areas = areas;
        }

        @Override
        public int getCount() {
            // Reads the size of the shared list, so rows appear only after notifyDataSetChanged.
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
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            AreaViewHolder viewHolder;
            // A row is inflated and its holder stored as the tag only when there is no view to
            // recycle; otherwise the tag gives the holder back.
            if (convertView == null) {
                convertView = LayoutInflater.from(mAct).inflate(R.layout.item_arealist, null);
                viewHolder = new AreaViewHolder();
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.area_name);
                viewHolder.countView = (TextView) convertView.findViewById(R.id.area_num);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (AreaViewHolder) convertView.getTag();
            }


            AreaInfo info = areas.get(position);
            // The name is drawn after three spaces of padding, and the count is shown exactly as
            // the received string.
            viewHolder.nameView.setText("   " + info.getClass_name());
            viewHolder.countView.setText(info.getClass_sum());
            return convertView;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is cleared right after the asynchronous call starts, so later hints never
        // request again, even if this one fails.
        if (isVisibleToUser && firstLoad) {
            loadStatistics();
            firstLoad = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void loadStatistics() {
        RequestParams params = new RequestParams();
        // The signed common parameters go in first, then lcid and a fixed type value.
        HashMap<String, String> sysmap = FenneTixApplication.instance.buildSignedParams();
        for (String key : sysmap.keySet()) {
            params.addBodyParameter(key, sysmap.get(key));
        }
        params.addBodyParameter("lcid", lcId);
        params.addBodyParameter("type", "F_ZP_TALENT");
        HttpUtils client = new HttpUtils();
        client.configUserAgent(FenneTixApplication.buildUserAgent());
        // Asynchronous POST; results arrive in onSuccess on completion.
        client.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL + ApiDefinition.COMPANY_STATICS.getAction(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    JSONArray array = jsonObject.optJSONArray("resultlist");
                    // A null or empty "resultlist" shows the empty layout and adds no rows.
                    if (array == null || array.length() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            if (object != null) {
                                AreaInfo areaInfo = new AreaInfo();
                                areaInfo.setClass_key(object.optString("class_key"));
                                areaInfo.setClass_name(object.optString("class_name"));
                                areaInfo.setClass_sum(object.optString("class_sum"));
                                // class_sum is parsed as a number only to filter rows: "12" gives
                                // 12.0 and the row is added, while "0" gives 0.0 and the row is
                                // dropped.
                                double count = Double.parseDouble(areaInfo.getClass_sum());
                                if (count > 0) {
                                    areas.add(areaInfo);
                                }

                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Notified after the try block, so rows added before a JSON error still appear.
                adapter.notifyDataSetChanged();
            }

            // Failures are ignored; the list and the empty layout stay as they were.
            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
