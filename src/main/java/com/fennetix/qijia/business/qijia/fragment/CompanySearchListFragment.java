/*
 * Shows the saved company search history as a list. The first screen comes from
 * CompanySearchHistoryHelper.getRecentHistory, and load-more adds pages of 20 from getRecent by
 * page number. Results are copied into searchHistoryList, which the adapter reads. Tapping a row
 * opens CompanySearchResultFragment with that entry's name and this fragment's cityName and
 * areaCode. A "REFRESH_SEARCH_LIST" broadcast marks the list stale, setUserVisibleHint reloads it
 * when shown, and onDestroy unregisters the receiver.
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
import com.fennetix.qijia.business.qijia.adapter.CompanySearchHistoryAdapter;
import com.fennetix.qijia.business.qijia.bean.CompanySearchHistory;
import com.fennetix.qijia.business.qijia.data.CompanySearchHistoryHelper;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.widget.xswipelistview.XListView;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业查询历史列表
 * 
 */
public class CompanySearchListFragment extends SuperBaseLoadingFragment implements
		XListView.XListViewListener {

	// 刷新控件
	private XListView listView;

	// 无数据布局
	private ImageView emptyImage;

	// 刷新适配器
	CompanySearchHistoryAdapter historyAdapter;

	// 城市代码
	private String areaCode;

	// 刚开始时候的缓存
	private List<CompanySearchHistory> searchHistoryCache;
	// 存储历史记录
	private List<CompanySearchHistory> searchHistoryList = new ArrayList<CompanySearchHistory>();

	// 当前页号
	private int currentPage = 0;
	/**
	 * The "no more" footer. It is removed before every add so it appears at most once, and it is
	 * added with null data and false so it cannot be selected.
	 */
	private View footerView;
	private String cityName;

	@Override
	public int getContentResouceId() {
		return R.layout.company_list_search_history;
	}

	@Override
	public void dealLogicBeforeInitView() {

		// 注册刷新Receiver:刷新搜索历史
		IntentFilter filter = new IntentFilter();
		filter.addAction("REFRESH_SEARCH_LIST");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		FenneTixApplication.getLocalBroadcastManager().registerReceiver(refreshReceiver, filter);

		// Reads "cityName" and "area_code" when arguments exist. areaCode can also be set by
		// setAreaCode, and whichever assignment runs later wins.
		if (getArguments() != null) {
			cityName = getArguments().getString("cityName");
			areaCode = getArguments().getString("area_code");
		}

		try {
			// The first screen comes from getRecentHistory, while later pages come from getRecent by
			// page number.
			searchHistoryCache = CompanySearchHistoryHelper.getRecentHistory(mAct);
			if (searchHistoryCache != null) {
				searchHistoryList.clear();
				searchHistoryList.addAll(searchHistoryCache);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

		// The adapter holds the same list object, so clear and addAll on it appear after
		// notifyDataSetChanged.
		historyAdapter = new CompanySearchHistoryAdapter(mAct, searchHistoryList);
	}

	/**
	 * The next row tap uses the new code; rows already opened are not affected.
	 */
	public void setAreaCode(String code) {
		areaCode = code;
	}

	@Override
	public void initView(View view) {
		listView = (XListView) view.findViewById(R.id.mostlv_search_history);
		emptyImage = (ImageView) view.findViewById(R.id.iv_no_history);

		footerView = LayoutInflater.from(mAct).inflate(R.layout.footer_no_more_search, null);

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
				// Positions are shifted by one: position 1 opens entry 0. Position 0 or any
				// position past the data, such as the footer, is ignored.
				int index = position - 1;
				if ((index < 0) || (index >= searchHistoryList.size())) {
					return;
				}
				CompanySearchHistory searchHistory = searchHistoryList.get(index);
				openSearchResult(searchHistory.getName());
			}
		});
		listView.setEmptyView(emptyImage);

	}

	// 打开公司查询列表
	final void openSearchResult(String key) {
		Bundle bundle = CompanySearchResultFragment.createArgumentsWithName(cityName, areaCode, key);
		openPage(CompanySearchResultFragment.class.getName(), bundle, SuperBaseFragment.Anim.none);
	}

	@Override
	public void dealLogicAfterInitView(View view) {
		if (searchHistoryList.size() > 0) {
			emptyImage.setVisibility(View.GONE);
			historyAdapter.notifyDataSetChanged();
			// searchHistoryCache is not null here, since the list is only filled from it. A first
			// batch of 5 is under 20, so the footer shows and load-more is off; 20 or more turns
			// load-more on.
			if (searchHistoryCache.size() < 20) {
				listView.setPullLoadEnable(false);
				listView.removeFooterView(footerView);
				listView.addFooterView(footerView, null, false);

			} else {
				listView.removeFooterView(footerView);
				listView.setPullLoadEnable(true);
			}
		} else {
			// With no data the list is hidden and load-more is off, so onLoadMore cannot fire.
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
		// 注销刷新Receiver:刷新搜索历史
		FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	// 刷新列表
	@Override
	public void onRefresh() {

	}

	/**
	 * <p>
	 * Title: refreshList
	 * </p>
	 * <p>
	 * Description: 刷新列表数据
	 * </p>
	 */
	public void refreshList() {

		try {
			// Needs listView and footerView from initView. On DbException the old rows stay, but
			// the adapter is still notified.
			searchHistoryCache = CompanySearchHistoryHelper.getRecentHistory(mAct);
			currentPage = 0;
			// Load-more state is decided by a separate page-0 query, not by the size of the recent
			// list shown. Exactly 20 rows there keeps load-more on; null or any other count shows
			// the footer.
			List<CompanySearchHistory> more = CompanySearchHistoryHelper.getRecent(
					mAct, currentPage);

			if (searchHistoryCache != null) {
				searchHistoryList.clear();
				searchHistoryList.addAll(searchHistoryCache);
			}
			if (more != null && more.size() == 20) {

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
		// 更新列表数据
		historyAdapter.notifyDataSetChanged();
	}

	@Override
	public void onLoadMore() {
		// The counter is raised before the query, so the first load-more after a refresh asks for
		// page 1.
		++currentPage;
		try {
			List<CompanySearchHistory> more = CompanySearchHistoryHelper.getRecent(
					mAct, currentPage);
			if (more != null) {
				searchHistoryList.addAll(more);
				historyAdapter.notifyDataSetChanged();
			}

			// A page of 8 (short) or a null result ends paging; a full page of 20 leaves load-more
			// on.
			if (more == null || more.size() < 20) {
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

	// 通知刷新查询列表
	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The stale flag is set; the page on show reloads at once, a hidden one the next time it
			// becomes visible.
			needReload = true;
			if (isVisible()) {
				setUserVisibleHint(true);
			}
		}
	};

	private boolean needReload;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Queries only when a broadcast left the list stale and the fragment is becoming visible.
		// The flag is cleared after the reload so repeated hints do not query again.
		if (needReload && isVisibleToUser) {
			refreshList();
			needReload = false;
		}
		super.setUserVisibleHint(isVisibleToUser);
	}
}
