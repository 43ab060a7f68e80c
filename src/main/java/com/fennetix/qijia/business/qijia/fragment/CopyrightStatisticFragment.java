package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.NameGroupBean;
import com.fennetix.qijia.business.qijia.adapter.StatisticAdapter;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;

public class CopyrightStatisticFragment extends SuperBaseFragment{

	
	private TextView countView;
	private XListView listView;
	
	StatisticAdapter adapter;
	
	String recordId;
	
	@Override
	public int getContentResouceId() {
		return R.layout.fragment_copyright_statistics;
	}

	@Override
	public void dealLogicBeforeInitView() {
		// initView sets this adapter on the list, so it must be created here first.
		adapter = new StatisticAdapter(mAct);
		// Needs an arguments Bundle; without one, getArguments() is null and this line throws.
		recordId = getArguments().getString("id");
	}

	@Override
	public void initView(View v) {
		initConnonHeadView(v);
		setHeadLeftNavIcon(R.drawable.common_head_back);
		setHeadRightFuctionIconVisiable(false);
		setHeadRightMoreIconVisiable(false);
		
		setHeadTitle("著作权");
		
		countView = (TextView) v.findViewById(R.id.tv_stockholder_count);
		listView = (XListView) v.findViewById(R.id.xListView_stockhodler);
		
		View emptyLayout = v.findViewById(R.id.ll_no_results);
		listView.setEmptyView(emptyLayout);
		listView.setPullLoadEnable(false);
		listView.setAdapter(adapter);
		listView.setXListViewListener(new CopyrightStatRefreshListener(this));
		listView.setOnItemClickListener(new CopyrightStatItemClickListener(this));
		
		// Has to come after the view lookups above, since loadGroups uses countView and listView.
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
	 * Rebuilds the list on each call, so it replaces the old groups instead of appending. With two
	 * groups, the label reads 2 and not 20 + 10 = 30. The adapter is refreshed, then stopRefresh
	 * ends any pull-to-refresh.
	 */
	final void loadGroups(){
		groups = new ArrayList<NameGroupBean>();
		groups.add(new NameGroupBean(20, "行业应用软件"));
		groups.add(new NameGroupBean(10, "政务软件"));
		
		countView.setText(groups.size() + "");
		adapter.setNameGroups(groups);
		adapter.notifyDataSetChanged();
		listView.stopRefresh();
	}
	
}
