/*
 * Shows the job postings for one area category, taken from the serialized "areaInfo" extra, in a
 * paged list. initExtras puts the shortened category name and its count in the title and requests
 * page 1. Each page reply goes to JobAreaListLoadListener, and JobAdapter draws rows from the jobs
 * list it shares with the activity. onLoadMore requests the following pages until currentPage
 * passes totalPages.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.AreaInfo;
import com.fennetix.qijia.business.qijia.bean.JobInfo;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class JobAreaListActivity extends SuperStubActivity implements XListView.XListViewListener {

    XListView jobListView;
    List<JobInfo> jobs = new ArrayList<JobInfo>();
    JobAdapter jobAdapter;

    /**
     * Must be set from the intent before initExtras or requestJobPage run, since both read it
     * without a null check.
     */
    private AreaInfo areaInfo;
    
    private ImageButton backButton;
    private TextView titleView;
    
    /**
     * 1-based index of the last page asked for; onLoadMore raises it before checking it against
     * totalPages.
     */
    int currentPage = 1;
    
    /**
     * With the initial -1, the first onLoadMore call already counts as past the end.
     */
    int totalPages = -1; // 总页数
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
    }

    @Override
    protected void initStubData() {
        // Started without extras, getExtras returns null and this line throws; a missing key
        // leaves areaInfo null.
        this.areaInfo = (AreaInfo) getIntent().getExtras().getSerializable("areaInfo");
        super.initStubData();
    }

    @Override
    protected void initStubViews() {
        setContentView(R.layout.activity_job_area_list);
        backButton = (ImageButton) findViewById(R.id.title_back);
        titleView = (TextView) findViewById(R.id.tv_common_head_title);
        jobListView = (XListView) findViewById(R.id.employ_list);
        jobListView.setPullRefreshEnable(false);
        jobListView.setPullLoadEnable(false);
        jobListView.setXListViewListener(this);
        jobAdapter = new JobAdapter(jobs);
        jobListView.setAdapter(jobAdapter);
        super.initStubViews();
    }
    
    
    @Override
    protected void initStubListeners() {
        backButton.setOnClickListener(new JobAreaListBackClickListener(this));
        jobListView.setOnItemClickListener(new JobAreaListItemClickListener(this));    
        super.initStubListeners();
    }

    @Override
    protected void initExtras() {
        // The category name is shortened with StringUtils.truncate and a limit of 5, then followed
        // by the count in parentheses; a count of 12 ends the title with "(12)".
        titleView.setText(StringUtils.truncate(this.areaInfo.getClass_name(), 5)+"("+this.areaInfo.getClass_sum()+")");
        requestJobPage(currentPage);
        super.initExtras();
    }
    
    private void requestJobPage(int pageIndex) {
        // The page number is sent as a string along with the area's lcid, class type and type
        // content. sendRequestQuietly is used, and the reply goes to JobAreaListLoadListener.
        sendRequestQuietly(RequestMaker.getInstance().getDataEmployArea(areaInfo.getLcid(),
                areaInfo.getClass_type(), areaInfo.getType_content(), Integer.toString(pageIndex)),
                new JobAreaListLoadListener(this));
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Past the last page, only the current load is stopped and loading stays enabled. Each
        // later pull raises currentPage again and repeats the toast; with totalPages 3, pulls at
        // page 3 move it to 4, then 5.
        currentPage++;
        if (currentPage > totalPages) {
            showToast("已加载完全部数据");
            jobListView.stopLoadMore();
        } else {
            requestJobPage(currentPage);
        }
    }
    
    class JobAdapter extends BaseAdapter {

        private List<JobInfo> items;

        /**
         * Keeps a reference to the activity's jobs list, so adding to jobs changes what the
         * adapter shows.
         */
        public JobAdapter(List<JobInfo> items) {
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
            JobViewHolder holder = null;
            // A row is inflated and its four TextViews cached in a JobViewHolder tag only when no
            // recycled view is passed in.
            if (convertView == null) {
                convertView = LayoutInflater.from(JobAreaListActivity.this).inflate(
                        R.layout.item_joblist, null);
                holder = new JobViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.job_title);
                holder.areaView = (TextView) convertView.findViewById(R.id.job_area);
                holder.dateView = (TextView) convertView.findViewById(R.id.job_date);
                holder.moneyView = (TextView) convertView.findViewById(R.id.job_money);
                convertView.setTag(holder);
            } else {
                holder = (JobViewHolder) convertView.getTag();
            }
            // Fills the title, area, date and money views from the JobInfo at this position.
            JobInfo currentItem = items.get(position);
            holder.titleView.setText(currentItem.getFzl_zwmc());
            holder.areaView.setText(currentItem.getFzl_gzdd());
            holder.dateView.setText(currentItem.getFzl_fbdate());
            holder.moneyView.setText(currentItem.getFzl_zwyx());
            return convertView;
        }

    }

    private class JobViewHolder {
        private TextView titleView, areaView, dateView, moneyView;
    }
    
}
