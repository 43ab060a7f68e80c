/*
 * Shows job statistics by region. A StatisticAdapter is created before the views, and initView
 * attaches it to a pull-to-refresh list with an empty view. initView then calls loadGroups, which
 * builds three fixed region groups in code, shows how many groups there are and refreshes the
 * adapter.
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

public class JobStatisticFragment extends SuperBaseFragment{

	private TextView countView;
	private XListView listView;
	
	StatisticAdapter adapter;
	
	String recordId;
	
	@Override
	public int getContentResouceId() {
		return R.layout.fragment_job_statistics;
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Created before initView, which hands it to the list.
		adapter = new StatisticAdapter(mAct);
		// Requires an arguments Bundle, because getArguments() returns null without one and this
		// line would throw.
		recordId = getArguments().getString("id");
	}

	@Override
	public void initView(View v) {
		initConnonHeadView(v);
		setHeadLeftNavIcon(R.drawable.common_head_back);
		setHeadRightFuctionIconVisiable(false);
		setHeadRightMoreIconVisiable(false);
		
		setHeadTitle("招聘");
		
		countView = (TextView) v.findViewById(R.id.tv_stockholder_count);
		listView = (XListView) v.findViewById(R.id.xListView_stockhodler);
		
		View emptyLayout = v.findViewById(R.id.ll_no_results);
		listView.setEmptyView(emptyLayout);
		listView.setPullLoadEnable(false);
		listView.setAdapter(adapter);
		listView.setXListViewListener(new JobStatRefreshListener(this));
		listView.setOnItemClickListener(new JobStatItemClickListener(this));
		
		// Placed after the view lookups, because loadGroups writes to countView and listView.
		loadGroups();
		
	}

	@Override
	public void dealLogicAfterInitView(View v) {
		
	}

	@Override
	public void onClickEvent(View v) {
		
	}
	
	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		popToBack();
	}
	
	private ArrayList<NameGroupBean> groups;
	
	/**
	 * Each call builds a fresh list, so the groups are replaced, not added to. The label shows the
	 * group count, 3, rather than the total 20 + 10 + 2 = 32. stopRefresh runs after the adapter
	 * is notified.
	 */
	final void loadGroups(){
		groups = new ArrayList<NameGroupBean>();
		groups.add(new NameGroupBean(20, "北京市"));
		groups.add(new NameGroupBean(10, "上海"));
		groups.add(new NameGroupBean(2, "广东省"));
		
		countView.setText(groups.size() + "");
		adapter.setNameGroups(groups);
		adapter.notifyDataSetChanged();
		listView.stopRefresh();
	}
	
}
