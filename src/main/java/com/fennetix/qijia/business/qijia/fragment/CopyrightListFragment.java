package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.adapter.CopyrightAdapter;
import com.fennetix.qijia.business.qijia.bean.CopyrightInfo;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;

public class CopyrightListFragment extends SuperBaseLoadingFragment{

	XListView listView;
	View emptyView;
	
	private String recordId;
	
	ArrayList<CopyrightInfo> items;
	CopyrightAdapter adapter;
	
	private String type;
	private String value;
	
	int page = 1;
	private int pageSize = 10;
	
	@Override
	public int getContentResouceId() {
		return R.layout.fragment_branch_list;
	}

	@Override
	public void dealLogicBeforeInitView() {
		super.dealLogicBeforeCreateView();
		
		// All three arguments come from the Bundle. type must not be null, because equals is
		// called on it just below.
		recordId = getArguments().getString("id");
		type = getArguments().getString("type");
		value = getArguments().getString("value");
		
		items = new ArrayList<CopyrightInfo>();
		adapter = new CopyrightAdapter(mAct);
		// Only the exact string "全部" clears isNeedBackTofinish; every other type sets it.
		if (type.equals("全部")) {
			isNeedBackTofinish = false;
		}else {
			isNeedBackTofinish = true;
		}
	}

	@Override
	public void initView(View v) {
		
		initConnonHeadView(v);
		if (type.equals("全部")) {
			// Hides the whole header in the "全部" case, so the back icon and title are never set
			// for it.
			rl_head_bg.setVisibility(View.GONE);
		}else {

			setHeadLeftNavIcon(R.drawable.common_head_back);
			setHeadRightFuctionIconVisiable(false);
			setHeadRightMoreIconVisiable(false);
			
			setHeadTitle("软件著作权");
		}
		
		initCommonEmptyLayoutView(v, "暂无软件著作权信息");

		listView = (XListView) v.findViewById(R.id.xListView_stock_holder);
		emptyView = v.findViewById(R.id.ll_no_results);
		// Load-more is turned off for this list.
		listView.setPullLoadEnable(false);
		listView.setAdapter(adapter);
		listView.setXListViewListener(new CopyrightListRefreshListener(this));
		listView.setOnItemClickListener(new CopyrightListItemClickListener(this));
	}

	@Override
	public void dealLogicAfterInitView(View v) {
		listView.postDelayed(new CopyrightListDelayTask(this), 500);
	}

	/**
	 * page starts at 1 and pageSize is fixed at 10, so the first request asks for page 1 of 10
	 * items; nothing in this file changes page.
	 */
	final void loadPage(final boolean isForce){
		getNetWorkData(RequestMaker.getInstance().getCopyrightInfoRequest(recordId, page, pageSize, type, value), new CopyrightListCallback(this, isForce));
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
