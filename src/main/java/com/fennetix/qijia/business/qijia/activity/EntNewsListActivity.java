/*
 * Lists the headline news of one enterprise, chosen by the "lcid" extra, one server page at a
 * time. initExtras sets the title and requests page 1, and EntNewsListLoadListener handles each
 * reply. NewsAdapter draws rows from the newsList object it shares with the activity. Row taps and
 * the back button go to their own listener classes, and onLoadMore asks for the next page until
 * currentPage passes totalPages.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.CompanyNewsInfoResponseBody;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业头条
 *
 */
public class EntNewsListActivity extends SuperStubActivity implements XListView.XListViewListener {

    XListView newsListView;
    /**
     * The same list object is handed to NewsAdapter, so rows show whatever this list holds when
     * the adapter is next asked for views.
     */
    List<CompanyNewsInfoResponseBody> newsList = new ArrayList<>();
    NewsAdapter newsAdapter;
    
    String lcid;
    
    /**
     * 1-based page index of the last page requested; onLoadMore raises it before the range check,
     * and the load listener lowers it again when that page fails to load.
     */
    int currentPage = 1;
    
    /**
     * With the initial -1, an onLoadMore call ends loading at once, since page 2 already exceeds
     * it.
     */
    int totalPages = -1; // 总页数
    
    private ImageButton backButton;
    private TextView titleView;
    
    @Override
    protected void initStubData() {
        lcid = getIntent().getStringExtra("lcid");
    }

    @Override
    protected void initStubViews() {
        setContentView(R.layout.activity_ent_news_list);
        backButton = (ImageButton) findViewById(R.id.title_back);
        titleView = (TextView) findViewById(R.id.tv_common_head_title);
        newsListView = (XListView) findViewById(R.id.ent_news_list);
        // Both pull gestures start off; onRefresh is empty, so pull-to-refresh would do nothing
        // even if enabled.
        newsListView.setPullRefreshEnable(false);
        newsListView.setPullLoadEnable(false);
        newsListView.setXListViewListener(this);
        newsAdapter = new NewsAdapter(newsList);
        newsListView.setAdapter(newsAdapter);
    }


    @Override
    protected void initExtras() {
        titleView.setText("企业头条");
        requestNewsPage(currentPage);
    }
    /**
     * The parameter hides the field of the same name. The request is marked cacheable, and its
     * reply goes to EntNewsListLoadListener.
     */
    private void requestNewsPage(int currentPage) {
        Request request = RequestMaker.getInstance().getCompanyDetailNews(lcid, currentPage);
        request.setCache(true);
        sendRequest(request, new EntNewsListLoadListener(this));
    }

    @Override
    protected void initStubListeners() {
        backButton.setOnClickListener(new EntNewsListBackClickListener(this));
        newsListView.setOnItemClickListener(new EntNewsListItemClickListener(this));
        super.initStubListeners();
    }

    @Override
    public void onRefresh() {
    }

    /**
     * The counter is raised before the check and not undone here, so with totalPages 3 a call at
     * page 3 moves it to 4, stops, and turns off further loading.
     */
    @Override
    public void onLoadMore() {
        currentPage++;
        if (currentPage > totalPages) {
            showToast("已加载完全部数据");
            newsListView.setPullLoadEnable(false);
        } else {
            requestNewsPage(currentPage);
        }
    }
    
    class NewsAdapter extends BaseAdapter {
        
        private List<CompanyNewsInfoResponseBody> items;
        private CompanyNewsInfoResponseBody currentItem;
        
        public NewsAdapter(List<CompanyNewsInfoResponseBody> items) {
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
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused: a row is inflated and its three TextViews stored in a
            // NewsViewHolder tag only when convertView is null; otherwise the tag is read back.
            NewsViewHolder holder = null;
            if(convertView == null){
                convertView = LayoutInflater.from(EntNewsListActivity.this).inflate(R.layout.item_news_list, null);
                holder = new NewsViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.list_news_title);
                holder.outlineView = (TextView) convertView.findViewById(R.id.list_news_outline);
                holder.dateView = (TextView) convertView.findViewById(R.id.list_news_list);
                convertView.setTag(holder);
            }else{
                holder = (NewsViewHolder) convertView.getTag();
            }
            // currentItem is a scratch field, overwritten for each row drawn.
            currentItem = items.get(position);
            holder.titleView.setText(currentItem.getFyq_xw_title());
            holder.outlineView.setText(currentItem.getFyq_xw_outline());
            holder.dateView.setText(currentItem.getFyq_fb_date());
            return convertView;
        }
    }
    
    private class NewsViewHolder{
        private TextView titleView, outlineView, dateView;
    }

}
