/*
 * Shows the company browsing history of type "1" as a list. The first screen comes from the
 * recent-history query of BrowsingHistoryDao, and load-more adds pages of 20. Each result is
 * copied into browseHistoryList, which the HomeHistoryAdapter reads, so each change to it is
 * followed by notifyDataSetChanged. A "REFRESH_SCANNLIST" local broadcast only sets needReload,
 * and setUserVisibleHint does the reload from the first page. Tapping a row opens
 * CompanyDetailFragment for that record's lcid.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.adapter.HomeHistoryAdapter;
import com.fennetix.qijia.business.qijia.bean.BrowsingHistoryCompnayInfo;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.business.qijia.db.BrowsingHistoryDao;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.widget.xswipelistview.XListView;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业信息页面浏览历史列表
 * 
 */
public class CompanyScannHistoryListFragment extends SuperBaseLoadingFragment implements
		XListView.XListViewListener {

	// 刷新控件
	private XListView listView;
	// 无数据布局
	private ImageView emptyImage;
	// 刷新适配器
	HomeHistoryAdapter historyAdapter;
	// 刚开始时候的缓存
	private List<BrowsingHistoryCompnayInfo> browsingHistoryRecords;
	// 存储历史记录
	private List<SimpleCompnayInfo> browseHistoryList = new ArrayList<SimpleCompnayInfo>();
	private BrowsingHistoryDao browsingHistoryDao;

	// 当前页号
	private int currentPage = 0;
	/**
	 * The "no more" footer. It is removed before each add so it is never attached twice, and it is
	 * added with null data and false so it cannot be selected.
	 */
	private View footerView;

	@Override
	public int getContentResouceId() {
		return R.layout.company_scann_list_fragment;
	}

	@Override
	public void dealLogicBeforeInitView() {

		// 注册刷新Receiver:刷新扫描历史
		IntentFilter filter = new IntentFilter();
		// Only this action is listened for; the receiver marks the list stale, and a hidden tab
		// reloads when it is next shown.
		filter.addAction("REFRESH_SCANNLIST");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		FenneTixApplication.getLocalBroadcastManager().registerReceiver(refreshReceiver, filter);

		browsingHistoryDao = new BrowsingHistoryDao(mAct);

		try {
			// If this query throws, browseHistoryList stays empty and dealLogicAfterInitView later
			// shows the empty image.
			browsingHistoryRecords = browsingHistoryDao.getRecentHistoryByType("1");
			if (browsingHistoryRecords != null) {
				browseHistoryList.clear();
				browseHistoryList.addAll(browsingHistoryRecords);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

		// The adapter holds the same list object, so later clear and addAll calls show up after
		// notifyDataSetChanged without a new adapter.
		historyAdapter = new HomeHistoryAdapter(mAct, browseHistoryList);
	}

	private boolean needReload;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// The query runs only when a broadcast has marked the list stale and the page is visible.
		// Clearing the flag afterwards stops repeated visibility calls from querying again.
		if (needReload && isVisibleToUser) {
			refreshList();
			needReload = false;
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void initView(View view) {
		listView = (XListView) view.findViewById(R.id.mostlv_browse_history);
		emptyImage = (ImageView) view.findViewById(R.id.iv_no_history);

		footerView = LayoutInflater.from(mAct).inflate(R.layout.footer_no_more_scann, null);

		// 关闭下拉刷新功能
		listView.setPullRefreshEnable(false);

		// 去掉分割线
		listView.setDividerHeight(0);
		// 设置监听
		listView.setXListViewListener(this);
		listView.setAdapter(historyAdapter);

		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions are shifted by one: position 1 opens entry 0. Position 0 and any
				// position past the data, such as the footer, fail the bounds check and are
				// ignored.
				int index = position - 1;
				if (index < 0 || index >= browseHistoryList.size()) {
					return;
				}
				SimpleCompnayInfo historyInfo = browseHistoryList.get(index);
				openCompanyDetail(historyInfo);
			}
		});
		listView.setEmptyView(emptyImage);

	}

	protected void openCompanyDetail(SimpleCompnayInfo historyInfo) {
		Bundle bundle = CompanyDetailFragment.createTypeArguments(historyInfo.getLcid(), "1");
		openPage(CompanyDetailFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim, true);
	}

	@Override
	public void dealLogicAfterInitView(View view) {
		if (browseHistoryList.size() > 0) {
			emptyImage.setVisibility(View.GONE);
			historyAdapter.notifyDataSetChanged();
			// browsingHistoryRecords is not null here, because browseHistoryList is only filled
			// from it. A first batch of 7 is under 20, so load-more is turned off and the footer
			// shows. A batch of 20 turns load-more on.
			if (browsingHistoryRecords.size() < 20) {
				listView.setPullLoadEnable(false);
				listView.removeFooterView(footerView);
				listView.addFooterView(footerView, null, false);

			} else {
				listView.removeFooterView(footerView);
				listView.setPullLoadEnable(true);
			}
		} else {
			// With no data the list itself is hidden and load-more is off, so onLoadMore cannot
			// fire.
			listView.removeFooterView(footerView);
			listView.setPullLoadEnable(false);
			listView.setVisibility(View.GONE);
			emptyImage.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClickEvent(View view) {

	}

	@Override
	public void onDestroy() {
		// 注销刷新Receiver:刷新扫描历史
		FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	// 刷新列表
	@Override
	public void onRefresh() {
	}

	/**
	 * @Title: refreshList
	 * @Description: 刷新列表数据
	 */
	public void refreshList() {
		try {
			// Uses listView and footerView, so this needs initView to have run. Setting
			// currentPage back to 0 makes the next onLoadMore ask for page 1.
			browsingHistoryRecords = browsingHistoryDao.getRecentHistoryByType("1");

			currentPage = 0;

			if (browsingHistoryRecords != null) {
				browseHistoryList.clear();
				browseHistoryList.addAll(browsingHistoryRecords);
			}
			// Only exactly 20 records keeps load-more on; null or any other count shows the
			// footer. On DbException the old rows and footer stay, but the adapter is still
			// notified.
			if (browsingHistoryRecords != null && browsingHistoryRecords.size() == 20) {

				listView.removeFooterView(footerView);
				listView.setPullLoadEnable(true);
			} else {
				listView.setPullLoadEnable(false);
				listView.removeFooterView(footerView);
				listView.addFooterView(footerView, null, false);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		// 更新界面
		historyAdapter.notifyDataSetChanged();
	}

	@Override
	public void onLoadMore() {
		++currentPage;
		try {
			browsingHistoryRecords = browsingHistoryDao.getHistoryPage("1", currentPage);

			if (browsingHistoryRecords != null) {
				browseHistoryList.addAll(browsingHistoryRecords);
				historyAdapter.notifyDataSetChanged();
			}

			// A page of 12 (short) or a null result ends paging. A full page of 20 leaves
			// load-more on for the next call.
			if (browsingHistoryRecords == null || browsingHistoryRecords.size() < 20) {
				listView.setPullLoadEnable(false);
				listView.removeFooterView(footerView);
				listView.addFooterView(footerView, null, false);
			} else {
				listView.removeFooterView(footerView);
				listView.setPullLoadEnable(true);
			}

		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	// 通知刷新浏览历史记录
	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A flag is set here and setUserVisibleHint does the reload: at once for the page on
			// show, else when its tab is next shown.
			needReload = true;
			if (isVisible()) {
				setUserVisibleHint(true);
			}
		}
	};

}
