/*
 * Builds one page of the tabbed statistics screen, listing branch offices or related companies
 * under a single statistic. Its parent must be a CommonWithAllFragment, because the company id is
 * read from that parent. setMode, setStatisticKey and setDataType must be called before the view
 * is built. About 500 ms after initView, StatisticReloadRunnable starts a load through
 * StatisticDataManager, and showStatistics takes only the list stored under statisticKey.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.NameGroupBean;
import com.fennetix.qijia.business.qijia.adapter.StatisticAdapter;
import com.fennetix.qijia.business.qijia.bean.StatisticDataResponse;
import com.fennetix.qijia.business.qijia.bean.StatisticInfo;
import com.fennetix.qijia.business.qijia.data.StatisticDataManager;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;

public class CommonStatisticWithAllFragment extends SuperBaseLoadingFragment {

	XListView listView;
	
	View emptyView;
	StatisticAdapter adapter;
	String statisticKey;
	private ArrayList<NameGroupBean> nameGroups;
	
	private StatisticDataManager dataManager;
	private String dataType;//数据统计类型
	String parentId;

	public void setCategories(ArrayList<String> categories) {
		this.categories = categories;
	}

	private ArrayList<String> categories;
	/**
	 * Only 0 selects the branch empty text; any other value uses the related-company text.
	 */
	int mode = 0;//0代表显示分支机构，1代表显示关联企业

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	public int getContentResouceId() {
		return R.layout.fragment_investment_statistics;
	}

	@Override
	public void dealLogicBeforeInitView() {
		adapter = new StatisticAdapter(mAct);
		
		dataManager = StatisticDataManager.getInstance();
		// Throws if there is no parent fragment or it is of another type.
		parentId = ((CommonWithAllFragment) getParentFragment()).getCompanyId();


	}

	@Override
	public void initView(View root) {
		
		if (mode == 0) {
			initCommonEmptyLayoutView(root, "暂无分支机构信息");
		}else {
			initCommonEmptyLayoutView(root, "暂无关联企业信息");
		}
		listView = (XListView) root.findViewById(R.id.xListView_stockhodler);
		emptyView = root.findViewById(R.id.ll_no_results);
		// Paging is off; the list is filled in one load.
		listView.setPullLoadEnable(false);
		listView.setAdapter(adapter);
		listView.setXListViewListener(new CommonStatisticRefreshListener(this));
		listView.setOnItemClickListener(new StatisticItemClickListener(this));

		listView.postDelayed(new StatisticReloadRunnable(this), 500);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void dealLogicAfterInitView(View root) {

	}

	@Override
	public void onClickEvent(View v) {

	}

	/**
	 * Each call requests statistics for parentId and dataType through the shared manager
	 * singleton, passing this fragment both as caller and to the listener.
	 */
	void loadData(boolean pullUp) {
		dataManager.loadStatistics(this, parentId, dataType, new StatisticDataLoadingListener(this));
	}

	protected void showStatistics(StatisticDataResponse.StatisticDataResponseBody responseBody) {
		// If the response holds nothing under statisticKey, the list keeps its previous rows.
		ArrayList<StatisticInfo> informations  = responseBody.getStatisticsMap().get(statisticKey);
		if (informations != null) {
			adapter.setStatistics(informations);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		popToBack();
	}

	public void setStatisticKey(String statisticKey) {
		this.statisticKey = statisticKey;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
}
