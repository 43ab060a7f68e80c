/*
 * Shows a header count and a list of name groups, each with a number, filled by loadData without
 * any network request. initView sets up the header, list and empty view, then calls loadData
 * directly, which binds the groups to StatisticAdapter and stops the pull-refresh indicator.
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

public class InvestmentStatisticFragment extends SuperBaseFragment {

    private XListView listView;
    private TextView countView;

    StatisticAdapter adapter;
    String companyId;
    private ArrayList<NameGroupBean> cityList;

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_investment_statistics;
    }

    @Override
    public void dealLogicBeforeInitView() {
        adapter = new StatisticAdapter(mAct);
        // Arguments must be present; with none, getString is called on null and throws
        // NullPointerException.
        companyId = getArguments().getString("id");

    }

    @Override
    public void initView(View contentView) {

        initConnonHeadView(contentView);
        setHeadLeftNavIcon(R.drawable.common_head_back);
        setHeadRightFuctionIconVisiable(false);
        setHeadRightMoreIconVisiable(false);
        setHeadTitle("对外投资");
        countView = (TextView) contentView.findViewById(R.id.tv_stockholder_count);
        listView = (XListView) contentView.findViewById(R.id.xListView_stockhodler);
        View emptyView = contentView.findViewById(R.id.ll_no_results);

        listView.setEmptyView(emptyView);
        listView.setPullLoadEnable(false);
        listView.setAdapter(adapter);
        listView.setXListViewListener(new InvestmentStatisticRefreshListener(this));

        listView.setOnItemClickListener(new InvestmentStatisticItemClickListener(this));

        // loadData uses countView, adapter and listView, so it has to run after the assignments
        // above.
        loadData();
    }

    final void loadData() {

        // Each call builds a fresh list. The count text is the number of groups, 3, not the sum of
        // their numbers, 20 + 10 + 2 = 32.
        cityList = new ArrayList<>();
        cityList.add(new NameGroupBean(20, "北京市"));
        cityList.add(new NameGroupBean(10, "上海"));
        cityList.add(new NameGroupBean(2, "广东省"));
        countView.setText(cityList.size() + "");
        adapter.setNameGroups(cityList);
        adapter.notifyDataSetChanged();
        // Ends the pull-to-refresh indicator once the adapter has been updated.
        listView.stopRefresh();

    }

    @Override
    public void dealLogicAfterInitView(View contentView) {

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        popToBack();
    }

}
