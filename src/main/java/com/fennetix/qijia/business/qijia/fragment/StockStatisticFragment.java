/*
 * Shows a count and three fixed shareholder groups (institutional, natural-person and other) in an
 * XListView with load-more turned off. The groups are built locally in loadGroups rather than
 * fetched. loadGroups runs during initView, and it also ends the list's refresh state.
 * Pull-to-refresh and item taps go to listener classes that receive this fragment.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.NameGroupBean;
import com.fennetix.qijia.business.qijia.adapter.StatisticAdapter;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;

/**
 * <strong>股东信息统计</strong><br/>
 * 列出机构股东、自然人股东和其他股东三个分组
 * 
 */
public class StockStatisticFragment extends SuperBaseLoadingFragment {

	// 列表
	private XListView listView;

	StatisticAdapter adapter;
	private ArrayList<NameGroupBean> groups;

	private TextView countView;
	String stockId;

	@Override
	public int getContentResouceId() {
		return R.layout.fragment_stockhodler;
	}

	@Override
	public void dealLogicBeforeInitView() {
		adapter = new StatisticAdapter(mAct);
		Bundle bundle = getArguments();
		// Arguments must be present, because the bundle is used without a null check.
		stockId = bundle.getString("id");

	}

	@Override
	public void initView(View view) {

		initConnonHeadView(view);
		setHeadLeftNavIcon(R.drawable.common_head_back);
		setHeadRightFuctionIconVisiable(false);
		setHeadRightMoreIconVisiable(false);
		setHeadTitle("股东信息");

		this.countView = (TextView) view.findViewById(R.id.tv_stockholder_count);
		this.listView = (XListView) view.findViewById(R.id.xListView_stockhodler);
		View emptyView = view.findViewById(R.id.ll_no_results);
		listView.setEmptyView(emptyView);
		listView.setPullLoadEnable(false);

		listView.setAdapter(adapter);
		listView.setXListViewListener(new StockStatisticRefreshListener(this));

		listView.setOnItemClickListener(new StockStatisticItemClickListener(this));
		loadGroups();
	}

	/**
	 * 加载分组和人员情况
	 */
	final void loadGroups() {
		// A new list is built on each call, so repeated loads replace the groups instead of adding
		// to them; the numbers 20, 10 and 2 are passed to NameGroupBean with each name.
		groups = new ArrayList<NameGroupBean>();
		groups.add(new NameGroupBean(20, "机构股东"));
		groups.add(new NameGroupBean(10, "自然人股东"));
		groups.add(new NameGroupBean(2, "其他股东"));

		// Shows the number of groups, 3, not a sum of the numbers given to each group.
		countView.setText("" + groups.size());

		adapter.setNameGroups(groups);
		adapter.notifyDataSetChanged();
		listView.stopRefresh();
	}

	@Override
	public void dealLogicAfterInitView(View view) {

	}

	@Override
	public void onClickEvent(View view) {

	}

	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		popToBack();
	}

}
