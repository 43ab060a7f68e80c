/*
 * Shows the authentication statistics list for one company, whose id comes from the "id" argument.
 * initView sets up the header, gives the XListView an empty view, turns off pull-to-load-more, and
 * attaches StatisticAdapter, AuthenticationRefreshListener and AuthenticationItemClickListener. It
 * then calls loadData, which in this class only stops the refresh indicator.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.NameGroupBean;
import com.fennetix.qijia.business.qijia.adapter.StatisticAdapter;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;

/**
 * 认证列表统计页面
 * 
 */
public class AuthenticationStatisticFragment extends SuperBaseFragment {
    private TextView countView;
    private XListView listView;
    private StatisticAdapter adapter;
    private ArrayList<NameGroupBean> nameGroups;

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_authentication_statistics;
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The adapter is created before initView so it can be attached there; mAct must already be
        // set.
        adapter = new StatisticAdapter(mAct);
        id = getArguments().getString("id");
    }

    String id;

    @Override
    public void initView(View v) {
        initConnonHeadView(v);
        setHeadLeftNavIcon(R.drawable.common_head_back);
        setHeadRightFuctionIconVisiable(false);
        setHeadRightMoreIconVisiable(false);
        setHeadTitle("认证");
        countView = (TextView) v.findViewById(R.id.tv_stockholder_count);

        listView = (XListView) v.findViewById(R.id.xListView_stockhodler);
        View emptyView = v.findViewById(R.id.ll_no_results);
        // The list shows ll_no_results whenever the adapter has no rows.
        listView.setEmptyView(emptyView);
        // Only pull-to-refresh stays enabled; load-more at the bottom is off.
        listView.setPullLoadEnable(false);
        listView.setAdapter(adapter);
        listView.setXListViewListener(new AuthenticationRefreshListener(this));
        listView.setOnItemClickListener(new AuthenticationItemClickListener(this));
        // Called directly at the end of initView, not posted with a delay as in the sibling
        // statistics fragments.
        loadData();
    }

    @Override
    public void dealLogicAfterInitView(View v) {
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Package-visible and final so that listener classes in this package can call it.
     */
    final void loadData() {
        listView.stopRefresh();
    }

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        popToBack();
    }

}
