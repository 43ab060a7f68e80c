/*
 * Shows the natural-person shareholders inside the shareholder statistics pager. It has no header
 * of its own and reads the stock id from that parent fragment on every load. It requests the
 * current page with type "2" through the same request the general list sends with "1". Results go
 * to a loading listener told whether the load is a continuation.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.adapter.StockHolderAdapter;
import com.fennetix.qijia.business.qijia.bean.StockHodler;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;

/**
 * ClassName: ZRRStockHolderListFragment <br/>  
 * Function: 自然人股东。 <br/>  
 *
 */
public class ZRRStockHolderListFragment extends SuperBaseLoadingFragment {
	
	XListView listView;
	StockHolderAdapter adapter;
	ArrayList<StockHodler> holders;
	private String stockId;
	int pageIndex = 1;
	private View emptyView;

	private int pageSize = 10;


	@Override
	public int getContentResouceId() {
		return R.layout.fragment_stock_holder_list;
	}

	@Override
	public void dealLogicBeforeInitView() {
			holders = new ArrayList<StockHodler>();
			adapter = new StockHolderAdapter(mAct);
	}

	@Override
	public void initView(View view) {
		
		this.listView = (XListView)view.findViewById(R.id.xListView_stock_holder);
		emptyView = view.findViewById(R.id.ll_no_results);
		listView.setEmptyView(emptyView);

		listView.setAdapter(adapter);
		listView.setXListViewListener(new ZRRStockHolderListRefreshListener(this));
	}

	@Override
	public void dealLogicAfterInitView(View view) {
		// The first load runs right after setup, with isLoadMore false.
		loadHolders(false);
	}
	
	@Override
	public void onClickEvent(View view) {
		
	}
	
	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		popToBack();
	}
	
	final void loadHolders(boolean isLoadMore) {
		// The parent must be a StockHolderStatisticFragment; any other parent fails the cast, and
		// no parent at all throws a NullPointerException.
		stockId = ((StockHolderStatisticFragment) ZRRStockHolderListFragment.this.getParentFragment()).getStockId();
		getNetWorkData(RequestMaker.getInstance().getStockHodlerInfoRequest(stockId,
				pageIndex, pageSize, "2"), new ZRRStockHolderListLoadingListener(this, isLoadMore));
	}
	
}
