/*
 * Shows a trademark count for each class for one lcid, taken from one signed POST with type "F_SB"
 * to the REGLOGOList action. BrandBytypeLoadCallback receives the reply. The request is sent the
 * first time the page becomes visible, and firstLoad then blocks any repeat. The adapter draws
 * from the shared types list, one row per class.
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
import com.fennetix.qijia.business.qijia.bean.RegisterLogoByType;
import com.fennetix.qijia.business.qijia.callback.TwoStringCallback;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.ApiDefinition;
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
 * 商标信息
 */
public class BrandBytypeFragment extends SuperBaseLoadingFragment implements
    XListView.XListViewListener {
    private RelativeLayout noDataLayout;
    private XListView listView;
    BrandTypeAdapter adapter2;
    String lcid;
    /**
     * The adapter reads this same list, so whatever the callback puts here is what gets drawn.
     */
    List<RegisterLogoByType> types = new ArrayList<>();
    private boolean firstLoad = true;

    /**
     * Passed to loadPage but never changed here, so it stays 1.
     */
    private int pageNumber = 1;

    /**
     * Not used by any method.
     */
    private TwoStringCallback listHelper;

    public void setLcid(String lcid) {
        this.lcid = lcid;
    }

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_all_brand_by_type;
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView(View view) {
        listView = (XListView) view.findViewById(R.id.xListView_brand_by_type);
        listView.setDividerHeight(0);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        adapter2 = new BrandTypeAdapter(types);
        listView.setAdapter(adapter2);
        listView.setOnItemClickListener(new BrandBytypeItemClickListener(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The request touches no views, so it can be sent before initView. firstLoad keeps it to
        // one request.
        if (firstLoad && isVisibleToUser) {
            loadPage(pageNumber);
            firstLoad = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The page argument is not put into the request. Only lcid, type and the signed base
     * parameters are sent.
     */
    private void loadPage(int i) {
        RequestParams params = new RequestParams();
        HashMap<String, String> bodyParams = FenneTixApplication.instance.buildSignedParams();
        for (String key : bodyParams.keySet()) {
            params.addBodyParameter(key, bodyParams.get(key));
        }
        params.addBodyParameter("lcid", lcid);
        params.addBodyParameter("type", "F_SB");

        HttpUtils http = new HttpUtils();
        http.configUserAgent(FenneTixApplication.buildUserAgent());
        http.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL + ApiDefinition.REGLOGOList.getAction(), params,
            new BrandBytypeLoadCallback(this));
    }

    @Override
    public void dealLogicAfterInitView(View view) {

    }

    @Override
    public void onClickEvent(View v) {

    }

    class BrandTypeAdapter extends BaseAdapter {
        private List<RegisterLogoByType> items;
        /**
         * Scratch field, overwritten by each getView call with the row being drawn.
         */
        private RegisterLogoByType current;

        public BrandTypeAdapter(List<RegisterLogoByType> items) {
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
            BrandTypeViewHolder holder;
            if (convertView == null) {
                // Uses the same row layout as the area lists, with name, count and bottom divider
                // cached in a holder on first inflation.
                convertView = LayoutInflater.from(mAct).inflate(R.layout.item_arealist, null);
                holder = new BrandTypeViewHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.area_name);
                holder.numberText = (TextView) convertView.findViewById(R.id.area_num);
                holder.divider = convertView.findViewById(R.id.view_bottom);
                convertView.setTag(holder);
            } else {
                holder = (BrandTypeViewHolder) convertView.getTag();
            }
            current = items.get(position);

            // The divider is hidden only when the list has exactly one row. No branch sets it back
            // to visible, so a recycled row view keeps it hidden.
            if (items.size() == 1) {
                holder.divider.setVisibility(View.GONE);
            }

            // The text is built as two spaces, type_content, "类", then class_name. Only
            // type_content decides whether the "暂无数据" placeholder is used.
            holder.nameText.setText(StringUtils.isEmpty(current.getType_content()) ? "暂无数据" : "  " + current.getType_content() + "类" + current.getClass_name());
            holder.numberText.setText(StringUtils.isEmpty(current.getClass_sum()) ? "暂无数据": current.getClass_sum());

            return convertView;
        }


    }

    private class BrandTypeViewHolder {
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
