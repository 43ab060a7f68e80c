/*
 * Shows locally stored browsing history of type "1" in a pull-to-refresh list. It loads from
 * BrowsingHistoryDao when the view is built and again whenever onUpdateData fires. refreshList
 * stops both list indicators and then either creates the adapter or swaps its list in.
 * Favouriting, unfavouriting and the paged hot-search request go through
 * getNetWorkDataWithAutoLogin, each with a listener that holds this fragment. Item clicks, long
 * clicks and refreshes are handled by separate listener classes that receive this fragment.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.adapter.BrowsingHistoryAdapter2;
import com.fennetix.qijia.business.qijia.bean.BrowsingHistoryCompnayInfo;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.business.qijia.db.BrowsingHistoryDao;
import com.fennetix.qijia.framework.HistoryItem;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.widget.xswipelistview.XListView;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史搜索
 */
public class HistorySearchFragment extends SuperBaseLoadingFragment {

	private static final int LOAD_REFRESH = 1;
	private static final int LOAD_MORE = 2;
	XListView listView;
	List<BrowsingHistoryCompnayInfo> histories;
	BrowsingHistoryAdapter2 adapter;
	BrowsingHistoryDao historyDao;
	private ArrayList<HistoryItem> historyItems;
	/**
	 * Page number and size sent with the hot-search request. Both are package-visible and start at
	 * page 1 with 10 items.
	 */
	int pageIndex = 1;
	int pageSize = 10;

	@Override
	public int getContentResouceId() {
		return R.layout.fragment_history_search;
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Starts as an empty list, so histories is non-null even if the database load fails.
		histories = new ArrayList<BrowsingHistoryCompnayInfo>();

		// The DAO must exist before initView, which calls loadLocalHistory.
		historyDao = new BrowsingHistoryDao(mAct);

	}

	private View emptyView;

	@Override
	public void initView(View view) {
		listView = (XListView) view.findViewById(R.id.xListView_history_search);
		emptyView = view.findViewById(R.id.ll_no_results);
		listView.setEmptyView(emptyView);
		// Only pull-to-refresh is enabled; paging from the bottom is switched off.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new HistorySearchRefreshListener(this));
		listView.setOnItemClickListener(new HistorySearchItemClickListener(this));
		loadLocalHistory();
		listView.setOnItemLongClickListener(new HistorySearchItemLongClickListener(this));
	}

	protected void loadLocalHistory() {
		try {
			// On DbException, histories keeps its previous list and the list view is not
			// refreshed.
			histories = historyDao.getHistoryByType("1");
			refreshList();
		} catch (DbException e) {
			e.printStackTrace();
			showToastCry("本地查询失败...");
		}
	}

	@Override
	public void dealLogicAfterInitView(View view) {

	}

	@Override
	public void onClickEvent(View v) {

	}

	final void refreshList() {
		// Both indicators are stopped whichever one triggered the reload.
		listView.stopLoadMore();
		listView.stopRefresh();
		// The first call creates the adapter and attaches it to the list; later calls reuse it and
		// only replace its data.
		if (adapter == null) {
			adapter = new BrowsingHistoryAdapter2(mAct);
			adapter.setBrowsingList(histories);
			listView.setAdapter(adapter);
		} else {
			adapter.setBrowsingList(histories);
			adapter.notifyDataSetChanged();
		}
	}

	protected void onCompanySelected(SimpleCompnayInfo companyInfo) {

	}

	/**
	 * 取消关注
	 */
	protected void cancelFavorite(SimpleCompnayInfo companyInfo) {
		// Only login is checked here, not the network, unlike addFavorite.
		if (getApplication().getUserInfo() == null) {
			showToastCry("请先登录");
			return;
		}
		getNetWorkDataWithAutoLogin(RequestMaker.getInstance().getCancelFavoriteRequest(companyInfo.getLcid()), new CancelCollectListener(this, companyInfo));
	}

	/**
	 * 增加关注
	 */
	protected void addFavorite(SimpleCompnayInfo companyInfo) {

		// The network is checked before login, so offline users see the network message even when
		// not logged in.
		if (!NetUtil.isNetworkAvailable(getApplication())) {

			showToastCry(R.string.network_is_not_available);
			return;
		}
		if (getApplication().getUserInfo() == null) {
			showToastCry("请先登录");
			return;
		}

		getNetWorkDataWithAutoLogin(RequestMaker.getInstance().getAddFavoriteRequest(companyInfo.getLcid()), new AddFavoriteListener(this, companyInfo));

	}

	protected void loadHotSearch(final boolean loadMore) {
		// Makes the same checks as addFavorite, but through the static application instance and
		// getUserInfo.
		if (!NetUtil.isNetworkAvailable(FenneTixApplication.instance)) {
			showToastCry(R.string.network_is_not_available);
			return;
		}
		if (FenneTixApplication.getUserInfo() == null) {
			showToastCry("请先登录");
			return;
		}
		// loadMore is handed to the listener; this method does not change pageIndex or pageSize.
		getNetWorkDataWithAutoLogin(RequestMaker.getInstance().getHotSearchRequest(pageIndex, pageSize), new HistorySearchLoadListener(this, loadMore));
	}

	@Override
	public void onUpdateData() {
		super.onUpdateData();
		// Each update signal reloads the history from the database.
		loadLocalHistory();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
