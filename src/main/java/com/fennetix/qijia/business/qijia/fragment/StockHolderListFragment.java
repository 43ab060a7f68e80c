/*
 * Shows a paged list of shareholders for the stock id given in the arguments. Arguments are read
 * first, then the header, list and empty layout are set up, and 500 ms later a posted runnable
 * starts the first load. Each load sends the stock id, current page, page size and type "1" to a
 * loading listener; refreshHolderList then marks each row's position and hands the list to the
 * adapter.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.view.View;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.adapter.StockHolderListAdapter;
import com.fennetix.qijia.business.qijia.bean.StockHodler;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;

/**
 * 股东列表<br/>
 */
public class StockHolderListFragment extends SuperBaseLoadingFragment {

	XListView listView;
	StockHolderListAdapter adapter;
	ArrayList<StockHodler> holders;
	private String stockId;
	/**
	 * Page number sent with every request, starting at 1.
	 */
	int pageIndex = 1;

	private int pageSize = 10;

	@Override
	protected int getTargetId() {
		return 19;
	}

	@Override
	public int getContentResouceId() {
		isNeedBackTofinish = true;
		return R.layout.fragment_stock_holder_list_main;
	}

	@Override
	public void dealLogicBeforeInitView() {
		Bundle bundle = getArguments();
		if (bundle == null) {
			// Without arguments there is no stock id, so the page closes itself; holders and
			// adapter then stay null.
			popToBack();
		} else {
			stockId = bundle.getString("id");
			holders = new ArrayList<StockHodler>();
			adapter = new StockHolderListAdapter(mAct);
		}
	}

	@Override
	public void initView(View view) {

		initConnonHeadView(view);
		setHeadLeftNavIcon(R.drawable.common_head_back);
		setHeadRightFuctionIconVisiable(false);
		setHeadRightMoreIconVisiable(false);
		setHeadTitle("股东");

		this.listView = (XListView) view
				.findViewById(R.id.xListView_stock_holder_list_main);

		initEmptyLayout(listView);
		showLoading();
		setEmptyLayout(R.layout.common_no_result, "暂无股东数据");
		showEmpty();

		listView.setAdapter(adapter);
		listView.setXListViewListener(new StockHolderListRefreshListener(this));
		listView.setOnItemClickListener(new StockHolderListItemClickListener(this));
	}

	@Override
	public void dealLogicAfterInitView(View view) {
		// The first load runs 500 ms later from the list's message queue, not during setup.
		listView.postDelayed(new StockHolderListLoadRunnable(this), 500);

	}

	@Override
	public void onClickEvent(View view) {

	}

	final void loadHolders(boolean isLoadMore) {
		// Sends type "1", while the natural-person list sends "2" with the same request.
		getNetWorkData(RequestMaker.getInstance()
				.getStockHodlerInfoRequest(stockId, pageIndex, pageSize, "1"),
				new StockHolderListLoadingListener(this, isLoadMore));

	}

	/**
	 * 设置各项在列表中的位置并刷新列表，无数据时显示空页面
	 */
	final void refreshHolderList() {
		if (holders.size() > 0) {
			for (int i = 0; i < holders.size(); i++) {
				StockHodler item = holders.get(i);
				// Example: three holders get 0, 1, 2; two get 0 and 2; a single holder gets only
				// 0, because the first-item check comes before the last-item check.
				if (i == 0) {
					// 首项为0，尾项为2，中间项为1
					item.setListPosition(0);
				} else {
					if (i == (holders.size() - 1)) {
						item.setListPosition(2);
					} else {
						item.setListPosition(1);
					}
				}
			}
			adapter.setStockHolders(holders);
			adapter.notifyDataSetChanged();
		} else {
			showEmpty();
		}
	}

	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		popToBack();
	}

}
