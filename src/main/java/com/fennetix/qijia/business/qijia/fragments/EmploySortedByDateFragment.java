/*
 * Lists job postings for one lcid, fetching them page by page with a signed POST the first time
 * the fragment becomes visible to the user. Each response is parsed into JobInfo rows and appended
 * to the jobs list. The adapter holds that list by reference, so notifyDataSetChanged shows every
 * page received so far. totalPages comes from the latest response and bounds onLoadMore, which
 * advances pageIndex before it requests. Tapping a row opens a details activity with that job's
 * id.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.activity.EmployDetailsActivity;
import com.fennetix.qijia.business.qijia.bean.JobInfo;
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
 * Acts as the list's XListView listener; of its two callbacks only onLoadMore has a body.
 */
public class EmploySortedByDateFragment extends SuperBaseLoadingFragment implements
        XListView.XListViewListener {

    /**
     * Sent as the "lcid" body parameter and read when each request is built, so it has to be set
     * before the first load.
     */
    private String lcId;
    RelativeLayout noDataLayout;
    XListView listView;
    DateJobAdapter adapter;
    private boolean dataLoaded;
    /**
     * Owned here and shared with the adapter; rows are only appended, so pages pile up in the
     * order their responses arrive.
     */
    List<JobInfo> jobs = new ArrayList<JobInfo>();
    /**
     * Makes the first page request happen just once, on the first visible hint.
     */
    private boolean firstLoad = true;
    /**
     * One-based number of the most recent page asked for; it starts at 1 and only grows.
     */
    private int pageIndex = 1;
    /**
     * Stays -1 until a response carries "pageinfo"; onLoadMore treats any page number above it as
     * past the end.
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
        // Both pull gestures of the list are switched off here.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        // The adapter gets the same list object, so jobs.add in the request callback is what fills
        // the list.
        adapter = new DateJobAdapter(jobs);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(mAct, EmployDetailsActivity.class);
                // List positions are one ahead of indexes into jobs: position 1 maps to
                // jobs.get(0). A tap on the header opens nothing.
                if (position < 1) {
                    return;
                }
                // The id was set from "fzl_id" in loadPage and is passed on as the "jobid" extra.
                intent.putExtra("jobid", jobs.get(position - 1).getId());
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
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // Rows are recycled: a row is inflated and its holder stored as the tag only when
            // convertView is null, and a reused row gets its holder back from the tag.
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

            // Adapter positions index items directly, without the shift of one used by the click
            // listener.
            JobInfo job = items.get(position);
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


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads pageIndex, which is still 1 here; the flag is cleared at once, before the
        // asynchronous response arrives, so later hints send nothing even if this request fails.
        if (firstLoad && isVisibleToUser) {
            loadPage(pageIndex);
            firstLoad = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void loadPage(int pageIndex) {
        RequestParams params = new RequestParams();
        // The signed common parameters are copied in first, then lcid, a fixed type value and the
        // page number as a decimal string.
        HashMap<String, String> sysmap = FenneTixApplication.instance.buildSignedParams();
        for (String key : sysmap.keySet()) {
            params.addBodyParameter(key, sysmap.get(key));
        }
        params.addBodyParameter("lcid", lcId);
        params.addBodyParameter("type", "全部");
        params.addBodyParameter("page", pageIndex + "");
        HttpUtils client = new HttpUtils();
        client.configUserAgent(FenneTixApplication.buildUserAgent());
        // Asynchronous POST to BASE_URL plus the action path; the callbacks below run when it
        // finishes.
        client.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL + ApiDefinition.COMPANY_EMPLOY.getAction(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    JSONArray jsonArray = jsonObject.optJSONArray("result");
                    JSONObject pageInfoObject = jsonObject.optJSONObject("pageinfo");
                    if (pageInfoObject != null) {
                        // Overwritten by every response that has "pageinfo"; a missing "pageCount"
                        // resets it to -1.
                        totalPages = pageInfoObject.optInt("pageCount", -1);
                    }
                    if (jsonArray != null && jsonArray.length() != 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject tmpJobObject = jsonArray.optJSONObject(i);
                            if (jsonObject != null) {
                                JobInfo jobInfo = new JobInfo();
                                jobInfo.setFzl_fbdate(tmpJobObject.optString("fzl_fbdate"));
                                jobInfo.setFzl_gzdd(tmpJobObject.optString("fzl_gzdd"));
                                jobInfo.setId(tmpJobObject.optString("fzl_id"));
                                jobInfo.setFzl_zwmc(tmpJobObject.optString("fzl_zwmc"));
                                // The salary text is max then min joined by a dash: "8000" and
                                // "5000" give "8000-5000". optString gives empty strings for
                                // missing fields, so when both are absent the text is just "-".
                                jobInfo.setFzl_zwyx(tmpJobObject.optString("fzl_zwyxmax") + "-" + tmpJobObject.optString("fzl_zwyxmin"));
                                jobs.add(jobInfo);
                            }
                        }
                    }
                    // Checks the total of all pages received, not just this one, so an empty later
                    // page keeps the earlier rows on screen.
                    if (jobs.size() == 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored and nothing on screen changes.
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
        // Incremented before the check, so it keeps growing after the end. With totalPages 3, a
        // call at pageIndex 3 makes it 4; 4 > 3 shows the toast and no request is sent. Before any
        // response totalPages is -1, so the first call stops as well.
        pageIndex++;
        if (pageIndex > totalPages) {
            showToastSmile("已加载完全部数据");
            return;
        }
        loadPage(pageIndex);
    }
}
