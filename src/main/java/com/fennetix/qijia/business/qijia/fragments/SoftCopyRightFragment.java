package com.fennetix.qijia.business.qijia.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.bean.SoftCopyRight;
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
 * soft copy right fragment
 */
public class SoftCopyRightFragment extends SuperBaseLoadingFragment implements XListView.XListViewListener {
    XListView listView;
    SoftCopyRightAdapter adapter;
    private String lcid;
    /**
     * Makes setUserVisibleHint request page 1 once; it is cleared after the first true hint.
     */
    private boolean firstLoad = true;
    TwoStringCallback listener;
    int pageIndex = 1;
    /**
     * Starts at -1, so a load-more before this is set goes to page 2, finds it above -1 and stops.
     */
    int totalPages = -1;
    RelativeLayout noDataLayout;
    String subtitle = "";
    String remark = "";
    /**
     * The fragment owns this list and shares it by reference with the adapter.
     */
    List<SoftCopyRight> items = new ArrayList<SoftCopyRight>();

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void initView(View contentView) {
        noDataLayout = (RelativeLayout) contentView.findViewById(R.id.layout_nodata_by_soft);
        listView = (XListView) contentView.findViewById(R.id.xListView_soft_copy_right_list);
        listView.setDividerHeight(0);
        listView.setPullRefreshEnable(false);// 关闭下拉刷新
        listView.setPullLoadEnable(false);// 关闭上拉加载
        listView.setXListViewListener(this);
        adapter = new SoftCopyRightAdapter(items);
        listView.setAdapter(adapter);
    }

    @Override
    public void dealLogicAfterInitView(View contentView) {
    }

    @Override
    public void onClickEvent(View v) {
    }

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_soft_copyright;
    }

    public void setListener(TwoStringCallback listener) {
        this.listener = listener;
    }

    public void setLcid(String lcid) {
        this.lcid = lcid;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only the first true hint loads, using pageIndex, which is still 1 at that point. False
        // hints and later true hints only reach the base class.
        if (firstLoad && isVisibleToUser) {
            loadPage(pageIndex);
            firstLoad = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void loadPage(int page) {
        RequestParams params = new RequestParams();
        // Every request starts with the application's common fields, then adds lcid and the page
        // number as text.
        HashMap<String, String> mHashMap = FenneTixApplication.instance.buildRequestParams();
        for (String key : mHashMap.keySet()) {
            params.addBodyParameter(key, mHashMap.get(key));
        }
        params.addBodyParameter("lcid", lcid);
        params.addBodyParameter("page", Integer.toString(page));
        HttpUtils http = new HttpUtils();
        http.configUserAgent(FenneTixApplication.buildUserAgent());
        // Posts to BASE_URL plus the SOFTCOPYRIGHT action, and SoftCopyRightCallBack handles the
        // reply asynchronously.
        http.send(HttpRequest.HttpMethod.POST,
                ServerConfig.BASE_URL + ApiDefinition.SOFTCOPYRIGHT.getAction(),
                params, new SoftCopyRightCallBack(this));
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Worked case: with totalPages 2, pageIndex goes from 2 to 3, which is above 2, so a toast
        // says all data is loaded and the footer stops. pageIndex stays 3, so each later call also
        // stops while totalPages stays 2.
        pageIndex++;
        if (pageIndex > totalPages) {
            showToastSmile("已加载完全部数据");
            listView.stopLoadMore();
        } else {
            loadPage(pageIndex);
        }

    }

    /**
     * Caches a row's text views so a recycled row can skip findViewById.
     */
    private class SoftCopyRightViewHolder {
        private TextView titleView;
        private TextView dateView;
        private TextView typeView;
        private TextView firstDateView;
        private TextView regNumberView;
        private TextView rightTypeView;
        private TextView versionView;
    }

    class SoftCopyRightAdapter extends BaseAdapter {

        private List<SoftCopyRight> items;

        public SoftCopyRightAdapter(List<SoftCopyRight> items) {
            super();
            this.items = items;
        }

        @Override
        public int getCount() {
            // Reads the live size of the shared list, so the count grows as items grows.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New rows are inflated from item_copyright_fragment and cache their views in a
            // holder, while recycled rows read the holder back from their tag.
            SoftCopyRightViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mAct).inflate(
                        R.layout.item_copyright_fragment, null);
                holder = new SoftCopyRightViewHolder();
                holder.titleView = (TextView) convertView
                        .findViewById(R.id.copyright_title);
                holder.dateView = (TextView) convertView
                        .findViewById(R.id.register_date);
                holder.typeView = (TextView) convertView
                        .findViewById(R.id.copyright_type);
                holder.firstDateView = (TextView) convertView
                        .findViewById(R.id.first_present_date);
                holder.regNumberView = (TextView) convertView
                        .findViewById(R.id.register_number);
                holder.rightTypeView = (TextView) convertView
                        .findViewById(R.id.allright_type);
                holder.versionView = (TextView) convertView
                        .findViewById(R.id.allright_version);

                convertView.setTag(holder);
            } else {
                holder = (SoftCopyRightViewHolder) convertView.getTag();
            }
            // WorksCopyRightFragment uses the same row layout, so the labels for software class
            // and version are written here on every bind.
            holder.rightTypeView.setText("软件分类");
            holder.versionView.setText("版本号");

            SoftCopyRight rightItem = items.get(position);

            // Each field falls back to 暂无数据 when StringUtils.isEmpty reports it empty; for
            // example, a blank software name shows 暂无数据.
            holder.titleView.setText(StringUtils.isEmpty(rightItem.getFrj_softname()) ? "暂无数据" : rightItem
                    .getFrj_softname());
            holder.dateView.setText(StringUtils.isEmpty(rightItem.getFrj_regdate()) ? "暂无数据" : rightItem
                    .getFrj_regdate());
            holder.typeView.setText(StringUtils.isEmpty(rightItem.getFrj_classname()) ? "暂无数据" : rightItem
                    .getFrj_classname());
            holder.firstDateView
                    .setText(StringUtils.isEmpty(rightItem.getFrj_firstdate()) ? "暂无数据" : rightItem
                            .getFrj_firstdate());
            holder.regNumberView
                    .setText(StringUtils.isEmpty(rightItem.getFrj_version()) ? "暂无数据" : rightItem
                            .getFrj_version());

            return convertView;
        }
    }
}
