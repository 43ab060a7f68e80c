/*
 * Shows the user's orders in an XListView. Setup runs in three steps. dealLogicBeforeInitView
 * creates the order list and adapter and registers a local broadcast receiver for
 * "refresh_my_order". initView sets up the header and the list with both pull gestures off.
 * dealLogicAfterInitView posts MyOrderRefreshTask after a delay. onRefresh and onLoadMore both go
 * through loadOrders and share the pageNo and isRefreshing fields: a refresh restarts at page 1,
 * while load-more moves to the next page. onDestroy unregisters the receiver and stops the
 * adapter's timers.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.adapter.OrderAdapter;
import com.fennetix.qijia.business.qijia.bean.MyOrderResponse;
import com.fennetix.qijia.business.qijia.fragment.InvoiceFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单 Fragment
 */
public class MyOrderFragment extends SuperBaseLoadingFragment implements
        XListView.XListViewListener {
    XListView orderList;
    OrderAdapter orderAdapter;
    List<MyOrderResponse.MyOrderResponseBody.ListBean> orders;
    View noDataView;
    private TextView noDataText;
    private BroadcastReceiver refreshReceiver;
    /**
     * Starts at 1 to match the first page the refresh path asks for; pageSize stays 20 throughout
     * this class.
     */
    int pageNo = 1;
    int pageSize = 20;
    /**
     * Records which path started the current load: true for a refresh, false for a load-more.
     */
    boolean isRefreshing = true;

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_my_order;
    }

    @Override
    public void dealLogicBeforeInitView() {
        orders = new ArrayList<>();
        // The adapter is given the same list instance that this fragment holds, and it must exist
        // before initView attaches it to orderList.
        orderAdapter = new OrderAdapter(mAct, this, orders);

        refreshReceiver = new MyOrderRefreshReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_my_order");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // fragment.
        FenneTixApplication.getLocalBroadcastManager().registerReceiver(refreshReceiver, filter);
    }

    @Override
    public void initView(View view) {
        initConnonHeadView(view);
        setHeadBg(R.color.bg_color_white);
        setHeadLeftNavIconVisiable(true);
        setHeadLeftNavIcon(R.drawable.common_head_blue_back);
        setHeadRightFuctionIconVisiable(false);
        setHeadRightMoreIconVisiable(true);
        setHeadRightMoreIcon(R.drawable.my_order_invoice);
        ImageButton moreButton = (ImageButton) view.findViewById(R.id.ib_common_head_right_more);
        // Sizes the button to its icon, and the padding set next is in pixels.
        moreButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        moreButton.setPaddingRelative(5, 5, 5, 5);

        setHeadTitleColor(R.color.black);
        setHeadTitle("我的订单");
        orderList = (XListView) view.findViewById(R.id.xListView);
        orderList.setDividerHeight(0);
        // Both gestures start disabled; nothing in this class turns pull-refresh on, and onRefresh
        // switches load-more off again.
        orderList.setPullLoadEnable(false);
        orderList.setPullRefreshEnable(false);
        orderList.setXListViewListener(this);
        orderList.setAdapter(orderAdapter);
        noDataView = view.findViewById(R.id.layout_nodata);
        noDataText = (TextView) view.findViewById(R.id.tv_no_data);
        noDataText.setText("暂无数据");
    }

    @Override
    public void dealLogicAfterInitView(View view) {
        /**
         * 延时 500 ms 再去刷新列表
         */
        orderList.postDelayed(new MyOrderRefreshTask(this),500);
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        popToBack();
    }

    @Override
    protected void onRightMoreClick() {
        super.onRightMoreClick();
        Bundle bundle = new Bundle();
        openPage(InvoiceFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim, true);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        isRefreshing = true;
        // Load-more is switched off while page 1 is being reloaded, so a load-more cannot start
        // during the refresh.
        orderList.setPullLoadEnable(false);
        loadOrders(pageSize, pageNo);
    }

    @Override
    public void onLoadMore() {
        // pageNo is advanced before the request is sent; a load skipped for lack of network steps
        // it back, and so does the load listener when the page fails.
        pageNo++;
        isRefreshing = false;
        loadOrders(pageSize, pageNo);
    }

    /**
     * 加载我的订单列表
     */
    public void loadOrders(int pageSize, int pageNo) {
        // When there is no network the request is skipped and the loading indicators are stopped, so
        // the list does not stay in its loading state.
        if (!NetUtil.isNetworkAvailable(mAct)) {
            showToastCry("网络不可用,请检查网络连接");
            orderList.stopRefresh();
            // Only a load-more asks for a page past the first; the refresh task and receiver
            // ask for page 1 whatever isRefreshing holds.
            if (pageNo > 1) {
                // For example, a load-more that raised pageNo from 2 to 3 with no network sets it
                // back to 2, so the next attempt asks for page 3 again.
                this.pageNo = pageNo - 1;
                orderList.stopLoadMore();
            }
            return;
        }

        // The page is asked for by size and number; pageSize 20 with pageNo 2 asks for the second
        // block of 20 orders.
        Request req = RequestMaker.getInstance().getOrderList(pageSize, pageNo);
        getNetWorkData(req, new MyOrderLoadListener(this, pageSize));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where dealLogicBeforeInitView never ran, so no receiver
        // was registered.
        if (refreshReceiver != null) {
            FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(refreshReceiver);
        }
        if (orderAdapter != null) {
            orderAdapter.cancelTimers();

        }
    }
}
