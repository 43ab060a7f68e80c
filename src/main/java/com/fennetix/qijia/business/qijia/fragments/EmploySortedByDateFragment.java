package com.fennetix.qijia.business.qijia.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.bean.JobInfo;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.widget.xlistview.XListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows one company's job postings (identified by lcId), page by page. The first page loads the
 * first time the fragment becomes visible; later pages load through onLoadMore.
 */
public class EmploySortedByDateFragment extends SuperBaseLoadingFragment implements
        XListView.XListViewListener {

    private String lcId;
    RelativeLayout noDataLayout;
    XListView listView;
    DateJobAdapter adapter;
    private boolean dataLoaded;
    /**
     * Shared with the adapter by reference. Rows appended here appear after notifyDataSetChanged,
     * without creating a new adapter.
     */
    List<JobInfo> jobs = new ArrayList<JobInfo>();
    private boolean firstLoad = true;
    /**
     * Starts at 1 and is sent as the "page" body parameter. onLoadMore increments it before
     * comparing it to totalPages.
     */
    private int pageIndex = 1;
    /**
     * Stays -1 until JobListCallBack reads "totalPages". While it is -1, any onLoadMore call sees
     * pageIndex > totalPages (2 > -1), so it shows the toast and sends no request.
     */
    int totalPages = -1;

    public void setLcId(String lcId) {
        this.lcId = lcId;
    }

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_employ_sortedbydate;
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView(View view) {
        noDataLayout = (RelativeLayout) view.findViewById(R.id.layout_nodata);
        listView = (XListView) view.findViewById(R.id.employ_list);
        // Pull-to-refresh and load-more gestures are both off here, so onRefresh and onLoadMore
        // are not triggered by gestures unless they are re-enabled.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        adapter = new DateJobAdapter(jobs);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new JobItemClickListener(this));
    }

    @Override
    public void dealLogicAfterInitView(View view) {

    }

    @Override
    public void onClickEvent(View view) {

    }

    class DateJobAdapter extends BaseAdapter {

        private List<JobInfo> items;

        public DateJobAdapter(List<JobInfo> items) {
            this.items = items;
        }


        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            DateJobViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mAct).inflate(R.layout.item_joblist, null);
                viewHolder = new DateJobViewHolder();
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.job_title);
                viewHolder.areaView = (TextView) convertView.findViewById(R.id.job_area);
                viewHolder.dateView = (TextView) convertView.findViewById(R.id.job_date);
                viewHolder.salaryView = (TextView) convertView.findViewById(R.id.job_money);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (DateJobViewHolder) convertView.getTag();
            }

            JobInfo job = items.get(i);
            viewHolder.titleView.setText(job.getFzl_zwmc());
            viewHolder.areaView.setText(job.getFzl_gzdd());
            viewHolder.dateView.setText(job.getFzl_fbdate());
            viewHolder.salaryView.setText(job.getFzl_zwyx());
            return convertView;
        }
    }

    private class DateJobViewHolder {
        private TextView titleView;
        private TextView areaView;
        private TextView dateView;
        private TextView salaryView;
    }


    /**
     * Loads only on the first visible hint. firstLoad is cleared afterwards, so swiping back to
     * this page does not reload it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (firstLoad && isVisibleToUser) {
            loadPage(pageIndex);
            firstLoad = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * JobListCallBack appends the parsed rows to jobs and never clears the list, so each page adds
     * to what earlier pages loaded. A failed request shows the no-data layout.
     */
    public void loadPage(int pageIndex) {
        RequestParams params = new RequestParams();
        HashMap<String, String> sysmap = FenneTixApplication.instance.buildSignedParams();
        for (String key : sysmap.keySet()) {
            params.addBodyParameter(key, sysmap.get(key));
        }
        params.addBodyParameter("lcid", lcId);
        params.addBodyParameter("type", "全部");
        params.addBodyParameter("page", pageIndex + "");
        HttpUtils client = new HttpUtils();
        client.configUserAgent(FenneTixApplication.buildUserAgent());
        client.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL + ApiDefinition.COMPANY_EMPLOY.getAction(), params, new JobListCallBack(this));
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The index keeps growing even after the last page. With totalPages 3, the fourth and
        // every later call toast and return, and pageIndex keeps rising.
        pageIndex++;
        if (pageIndex > totalPages) {
            showToastSmile("已加载完全部数据");
            return;
        }
        loadPage(pageIndex);
    }
}
