/*
 * Shows patent groups for an owner as a list, with a count above it. initView wires up the list
 * and calls loadStatistics straight away. That method fills two fixed NameGroupBean entries,
 * passes them to StatisticAdapter and ends any running refresh. Refresh and item clicks go to
 * listener objects that hold this fragment.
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

public class PatentStatisticFragment extends SuperBaseFragment
{
	private TextView countText;
	private XListView listView;

	private ArrayList<NameGroupBean> groups;
	StatisticAdapter adapter;
	
	String ownerId;

	@Override
	public int getContentResouceId()
	{
		return R.layout.fragment_patent_statistics;
	}

	@Override
	public void dealLogicBeforeInitView()
	{
		adapter = new StatisticAdapter(mAct);
		ownerId = getArguments().getString("id");
	}

	@Override
	public void initView(View view)
	{
		initConnonHeadView(view);
		
		setHeadLeftNavIcon(R.drawable.common_head_back);
		setHeadRightFuctionIconVisiable(false);
		setHeadRightMoreIconVisiable(false);
		setHeadTitle("专利");
		
		countText = (TextView)view.findViewById(R.id.tv_stockholder_count);
		listView = (XListView)view.findViewById(R.id.xListView_stockhodler);
		View emptyView = view.findViewById(R.id.ll_no_results);

		listView.setEmptyView(emptyView);
		listView.setPullLoadEnable(false);
		listView.setAdapter(adapter);
		listView.setXListViewListener(new PatentStatRefreshListener(this));
		listView.setOnItemClickListener(new PatentStatItemClickListener(this));
		
		// This call has to come after countText and listView are found, because loadStatistics
		// writes to both.
		loadStatistics();
	}

	@Override
	public void dealLogicAfterInitView(View view)
	{
		
	}
	
	/**
	 * Each call builds a new list, so a repeated refresh replaces the groups instead of appending
	 * to them.
	 */
	final void loadStatistics()
	{
		// 此处为虚拟数据
		groups = new ArrayList<NameGroupBean>();
		NameGroupBean group1 = new NameGroupBean(20, "专利分类一");
		groups.add(group1);
		NameGroupBean group2 = new NameGroupBean(10, "专利分类二");
		groups.add(group2);
		
		// The count is the number of groups, not the sum of their values: with 20 and 10 it shows
		// "2", not "30".
		countText.setText("" + groups.size());
		adapter.setNameGroups(groups);
		adapter.notifyDataSetChanged();
		// Ends the pull-to-refresh state, so a refresh started from the list finishes once the
		// data has been set.
		listView.stopRefresh();
	}

	@Override
	public void onClickEvent(View v)
	{
	}
	
	@Override
	protected void onLeftNavClick()
	{
		super.onLeftNavClick();
		popToBack();
	}
}
