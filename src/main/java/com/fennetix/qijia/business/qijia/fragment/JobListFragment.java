/*
 * Shows a paged list of job postings for a record, filtered by the "type" and "value" arguments.
 * Arguments are read in dealLogicBeforeCreateView and the adapter is created in
 * dealLogicBeforeInitView. initView then wires the list, and a task is posted 500 ms after layout.
 * loadPage requests the current page and passes the reply with its isForce flag to
 * JobListCallback. When type is "全部", the header bar is hidden.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.adapter.JobAdapter;
import com.fennetix.qijia.business.qijia.bean.JobInfo;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;

public class JobListFragment extends SuperBaseLoadingFragment{

	XListView listView;
	View emptyView;
	
	private String recordId;
	
	ArrayList<JobInfo> items;
	JobAdapter adapter;
	
	private String type;
	
	private String value;
	
	int page = 1;
	private int pageSize = 10;
	
	@Override
	public int getContentResouceId() {
		return R.layout.fragment_job_list;
	}
	
	@Override
	protected void dealLogicBeforeCreateView() {
		super.dealLogicBeforeCreateView();
		recordId = getArguments().getString("id");
		type = getArguments().getString("type");
		value = getArguments().getString("value");
		// Only the exact string "全部" leaves isNeedBackTofinish false; any other type sets it true.
		if (type.equals("全部")) {
			isNeedBackTofinish = false;
		}else {
			isNeedBackTofinish = true;
		}
	}

	@Override
	public void dealLogicBeforeInitView() {
		
		
		// The adapter must exist before initView passes it to setAdapter.
		items = new ArrayList<JobInfo>();
		adapter = new JobAdapter(mAct);
	}

	@Override
	public void initView(View v) {
		initConnonHeadView(v);
		if (type.equals("全部")) {
			// In the "全部" case the whole header is hidden, so no title or back icon is set.
			rl_head_bg.setVisibility(View.GONE);
		}else {

			setHeadLeftNavIcon(R.drawable.common_head_back);
			setHeadRightFuctionIconVisiable(false);
			setHeadRightMoreIconVisiable(false);
			
			setHeadTitle("招聘信息");
		}
		
		initCommonEmptyLayoutView(v, "暂无招聘信息");
		
		
		listView = (XListView) v.findViewById(R.id.xListView_stock_holder);
		emptyView = v.findViewById(R.id.ll_no_results);
		listView.setPullLoadEnable(false);
		listView.setAdapter(adapter);
		listView.setXListViewListener(new JobListRefreshListener(this));
		listView.setOnItemClickListener(new JobListItemClickListener(this));
	}

	@Override
	public void dealLogicAfterInitView(View v) {
		// The delayed task is posted on the list, so it runs on the UI thread 500 ms after setup.
		listView.postDelayed(new JobListDelayTask(this), 500);
	}

	/**
	 * page starts at 1 and pageSize is 10, so the first call asks for page 1 with 10 items; page
	 * is not changed in this file.
	 */
	final void loadPage(final boolean isForce){
		getNetWorkData(RequestMaker.getInstance().getJobInfoRequest(recordId, page, pageSize, type, value), new JobListCallback(this, isForce));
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
