/*
 * Paged shareholder list shown inside a StockHolderStatisticFragment parent. The adapter and its
 * backing list are created before the views, bound to the list in initView, and the first page is
 * requested in dealLogicAfterInitView. Pull gestures go to OtherStockHolderRefreshListener. Each
 * response goes to StockHolderLoadListener together with the load-more flag.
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
 * 股东列表
 * 
 */
public class OtherStockHolderListFragment extends SuperBaseLoadingFragment {

    XListView holderList;
    StockHolderAdapter holderAdapter;
    ArrayList<StockHodler> holders;
    /**
     * Page number sent with each request, starting at 1.
     */
    int pageIndex = 1;
    private int pageSize = 10;
    private String companyCode;
    private View emptyView;

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_stock_holder_list;
    }

    @Override
    public void dealLogicBeforeInitView() {
        holders = new ArrayList<StockHodler>();
        // Built in dealLogicBeforeInitView so that initView can bind it to the list.
        holderAdapter = new StockHolderAdapter(mAct);
    }

    @Override
    public void initView(View view) {
        holderList = (XListView) view
                .findViewById(R.id.xListView_stock_holder);
        emptyView = view.findViewById(R.id.ll_no_results);
        // The empty view replaces the list whenever the adapter has no rows.
        holderList.setEmptyView(emptyView);
        
        holderList.setAdapter(holderAdapter);
        holderList.setXListViewListener(new OtherStockHolderRefreshListener(
                this));
    }

    @Override
    public void dealLogicAfterInitView(View view) {
        loadHolders(false);
    }

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        popToBack();
    }

    @Override
    public void onClickEvent(View view) {
    }

    final void loadHolders(boolean isLoadMore) {
        // Reads the stock id again on each load. The cast throws unless the parent fragment is a
        // StockHolderStatisticFragment, and a missing parent makes the call throw.
        companyCode = ((StockHolderStatisticFragment) getParentFragment())
                .getStockId();
        // The request uses the current pageIndex and pageSize; isLoadMore only goes to the
        // listener.
        getNetWorkData(
                RequestMaker
                        .getInstance()
                        .getStockHodlerInfoRequest(companyCode, pageIndex,
                                pageSize,
                                "3"),
                new StockHolderLoadListener(this, isLoadMore));
    }

}
