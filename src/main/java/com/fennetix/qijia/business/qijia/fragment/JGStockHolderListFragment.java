/*
 * Shows a paged list of shareholders for the stock that belongs to the parent fragment. Refresh
 * events, item clicks and request results each go to a listener object given this fragment. The
 * first page is requested as soon as the view is built, with isLoadMore false. The fragment has to
 * be hosted inside a StockHolderStatisticFragment, because every load reads the stock id from that
 * parent.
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

public class JGStockHolderListFragment extends SuperBaseLoadingFragment{

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_stock_holder_list;
    }

    XListView listView;

    ArrayList<StockHodler> holders;
    StockHolderAdapter adapter;

    private View emptyView;
    private String stockCode;

    int pageNo = 1;
    private int pageSize = 10;

    @Override
    public void dealLogicBeforeInitView() {
        holders = new ArrayList<>();
        adapter = new StockHolderAdapter(mAct);
    }

    @Override
    public void initView(View rootView) {
        listView = (XListView)rootView.findViewById(R.id.xListView_stock_holder);
        emptyView = (View)rootView.findViewById(R.id.ll_no_results);
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
        listView.setXListViewListener(new StockHolderRefreshListener(this));
        listView.setOnItemClickListener(new StockHolderItemClickListener(this));
    }

    @Override
    public void dealLogicAfterInitView(View rootView) {
        loadStockHolders(false);
    }

    final void loadStockHolders(boolean isLoadMore) {
        // The stock id is read from the parent again on every load. A parent of any other type
        // makes this cast throw.
        stockCode = ((StockHolderStatisticFragment)getParentFragment()).getStockId();
        // The pageNo field is used as it stands, so a caller must set it before calling. The flag
        // only tells the listener whether the results are a following page.
        getNetWorkData(RequestMaker.getInstance().getStockHodlerInfoRequest(stockCode,pageNo,pageSize,"1"),new StockHolderLoadingListener(this, isLoadMore));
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
