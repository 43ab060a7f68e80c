/*
 * Paged list of legal-status entries for the entity id passed as the "id" argument. The adapter
 * and list are built before the views and bound in initView. The first page loads in
 * dealLogicAfterInitView, and pull gestures go to PatentFlRefreshListener. Each response goes to
 * PatentFlLoadListener together with the load-more flag.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.adapter.PatentFlAdapter;
import com.fennetix.qijia.business.qijia.bean.PatentFlInfo;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;

/**
 * 法律状态
 * 
 */
public class PatentFlDetail extends SuperBaseLoadingFragment {

    XListView patentList;
    PatentFlAdapter patentAdapter;

    ArrayList<PatentFlInfo> patents;

    /**
     * Page number sent with each request, starting at 1.
     */
    int pageIndex = 1;

    private int pageSize = 10;
    private String entId;
    private LinearLayout emptyView;

    @Override
    public int getContentResouceId() {
        // Setting isNeedBackTofinish is a side effect of the framework asking for the layout id.
        isNeedBackTofinish = true;
        return R.layout.fragment_patent_fl_detail;
    }

    @Override
    public void dealLogicBeforeInitView() {
        // A missing "id" argument leaves entId null, and that null is passed into every request.
        entId = getArguments().getString("id");
        patentAdapter = new PatentFlAdapter(mAct);
        patents = new ArrayList<PatentFlInfo>();
    }

    @Override
    public void initView(View view) {
        initConnonHeadView(view);
        setHeadLeftNavIcon(R.drawable.common_head_back);
        setHeadRightFuctionIconVisiable(false);
        setHeadRightMoreIconVisiable(false);
        setHeadTitle("法律状态");
        patentList = (XListView) view.findViewById(R.id.xListView_patent_fl_holder);
        patentList.setAdapter(patentAdapter);
        patentList.setXListViewListener(new PatentFlRefreshListener(this));
        emptyView = (LinearLayout) view
                .findViewById(R.id.ll_no_results);
        // The empty view replaces the list whenever the adapter has no rows.
        patentList.setEmptyView(emptyView);
    }
    

    @Override
    public void dealLogicAfterInitView(View view) {
        loadPatents(false);
    }

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        popToBack();
    }

    @Override
    public void onClickEvent(View view) {
    }

    /**
     * The request uses the current pageIndex, so callers set the page first; isLoadMore only
     * reaches the listener.
     */
    final void loadPatents(boolean isLoadMore) {
        getNetWorkData(RequestMaker.getInstance().getPatentFlDataRequest(
                entId,
                pageIndex, pageSize), new PatentFlLoadListener(this,
                isLoadMore));
    }


}
