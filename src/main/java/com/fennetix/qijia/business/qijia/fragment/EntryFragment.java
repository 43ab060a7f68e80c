package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.adapter.IndexOpinionAdapter;
import com.fennetix.qijia.business.qijia.bean.IndexOpinionResponse;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页标签页：一个标签（推荐、我的关注或行业标签）下的头条列表
 */
public class EntryFragment extends SuperBaseLoadingFragment implements XListView.XListViewListener {

    XListView listView;
    View emptyLayout;
    View headerLayout;
    TextView emptyText;
    IndexOpinionAdapter opinionAdapter;
    List<IndexOpinionResponse.IndexOpinionResponseBody.ListEntity> opinionList = new ArrayList<>();

    String tagId;
    /** "0" 推荐, "3" 我的关注, other values an industry tag; sent to the server as the type. */
    String type;
    String tagName;
    /** The first tab of the first build shows a progress dialog on its first load. */
    private boolean isFirst;
    /** Whether a refresh reports the tag's update count to the home page. */
    boolean notifyUpdateNum;
    /** A refresh replaces the list; a load-more appends to it. */
    boolean isRefresh = true;
    private boolean loaded;
    int page = 1;
    private int pageSize = 20;

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_entry;
    }

    @Override
    public void dealLogicBeforeInitView() {
        Bundle arguments = getArguments();
        tagId = arguments.getString("tagId");
        type = arguments.getString("type");
        tagName = arguments.getString("tagName");
        isFirst = arguments.getBoolean("isfirst");
        notifyUpdateNum = arguments.getBoolean("isshow_update_num");
        opinionAdapter = new IndexOpinionAdapter(mAct, this, type);
    }

    @Override
    public void initView(View view) {
        listView = (XListView) view.findViewById(R.id.xListView_entry);
        emptyLayout = view.findViewById(R.id.layout_entry_empty);
        emptyText = (TextView) view.findViewById(R.id.tv_entry_empty);
        headerLayout = view.findViewById(R.id.layout_entry_header);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setAdapter(opinionAdapter);
        listView.setOnItemClickListener(new EntryItemClickListener(this));
    }

    @Override
    public void dealLogicAfterInitView(View view) {
        // The first tab loads at once; the others load when the pager shows them (onResume).
        if (isFirst) {
            loadOpinions(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded && listView != null) {
            loadOpinions(false);
        }
    }

    private void loadOpinions(boolean showProgress) {
        loaded = true;
        getNetWorkData(RequestMaker.getInstance().getHomePageFocusData(pageSize, page, type, tagId),
                new IndexOpinionCallback(this, showProgress, page, type));
    }

    @Override
    public void onClickEvent(View v) {
    }

    @Override
    public void onRefresh() {
        page = 1;
        isRefresh = true;
        loadOpinions(false);
    }

    @Override
    public void onLoadMore() {
        page++;
        isRefresh = false;
        loadOpinions(false);
    }
}
