/*
 * Lists the orders that can be invoiced and lets the user select them before moving on to the
 * detail form. The adapter gets this fragment and the shared invoices list. A local broadcast
 * receiver is registered for two refresh actions and is unregistered in onDestroy. The first load
 * runs 500 ms after the view is built; onRefresh and onLoadMore set pageNo and isRefresh, and
 * loadInvoices sends the page request. The next-step button passes totalMoney and the selected
 * order ids, joined by commas, to InvoiceDetailFragment.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.adapter.InvoiceAdapter;
import com.fennetix.qijia.business.qijia.bean.InvoiceResponse;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;

public class InvoiceFragment extends SuperBaseLoadingFragment implements XListView.XListViewListener {

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_invoice;
    }

    //用于刷新列表的广播接收器
    private BroadcastReceiver receiver;

    XListView listView;
    InvoiceAdapter adapter;
    ArrayList<InvoiceResponse.InvoiceResponseBody.ListBean> invoices;
    TextView tvCheckOrderNum;
    /**
     * Being public static, this is shared by every instance and can be reached without a fragment
     * reference. Each initView replaces it.
     */
    public static CheckBox checkAll;
    Button btnNextStep;
    View layoutNoData;
    private TextView tvNoData;

    double totalMoney;//已选订单合计的总金额

    /**
     * The next-step handler loops over this list, so it must be non-null by the time that button
     * is clicked.
     */
    ArrayList<String> selectedOrderIds;//被选中的订单Id


    @Override
    public void dealLogicBeforeInitView() {
        receiver = new InvoiceSelectionReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("invoice_refresh");
        filter.addAction("complement_invoice_refresh");
        // The filter also requires the DEFAULT category, so a broadcast with one of these actions
        // must match it too.
        filter.addCategory("android.intent.category.DEFAULT");
        FenneTixApplication.getLocalBroadcastManager().registerReceiver(receiver, filter);//注册Receiver

        invoices = new ArrayList<>();
        adapter = new InvoiceAdapter(mAct,this,invoices);
    }

    @Override
    public void initView(View rootView) {
        initConnonHeadView(rootView);
        setHeadBg(R.color.bg_color_white);
        setHeadLeftNavIconVisiable(true);
        setHeadLeftNavIcon(R.drawable.common_head_blue_back);
        setHeadRightFuctionIconVisiable(false);
        setHeadRightMoreIconVisiable(false);
        setHeadTitleColor(R.color.black);
        setHeadTitle("开具发票");

        listView = (XListView)rootView.findViewById(R.id.xListView);
        listView.setDividerHeight(0);
        // Both pull gestures start disabled; onRefresh turns load-more off again on each refresh.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        listView.setAdapter(adapter);

        tvCheckOrderNum = (TextView)rootView.findViewById(R.id.txt_check_order_num);
        SpannableStringBuilder builder = new SpannableStringBuilder("已选中0个订单 共0.00元（金额不足200元）");
        ForegroundColorSpan countSpan = new ForegroundColorSpan(Color.rgb(0xff, 0x8a, 0x8a));
        ForegroundColorSpan moneySpan = new ForegroundColorSpan(Color.rgb(0xff, 0x8a, 0x8a));
        // The count digit sits at index 3 because "已选中" is three characters long. The amount
        // "0.00" covers indices 9 to 12, after "个订单", a space and "共", so the end bound is 13.
        // Both spans use the colour rgb(255,138,138).
        builder.setSpan(countSpan, 3, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(moneySpan, 9, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvCheckOrderNum.setText(builder);

        checkAll = (CheckBox)rootView.findViewById(R.id.cb_check_all);
        btnNextStep = (Button)rootView.findViewById(R.id.btn_next_step);

        checkAll.setOnClickListener(new InvoiceCheckListener(this));
        btnNextStep.setOnClickListener(this);

        layoutNoData = (View)rootView.findViewById(R.id.layout_nodata);
        tvNoData = (TextView)rootView.findViewById(R.id.tv_no_data);
        tvNoData.setText("暂无数据");
    }

    int pageNo = 1;
    boolean isRefresh = true;
    int pageSize = 20;

    @Override
    public void dealLogicAfterInitView(View rootView) {
        // The first page is requested through InvoiceLoadRunnable, 500 ms after the view is built,
        // rather than directly.
        listView.postDelayed(new InvoiceLoadRunnable(this), 500);
    }

    @Override
    public void onDestroy() {
        // The null check and the reset keep the receiver from being unregistered twice.
        if (receiver != null) {
            FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        popToBack();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.btn_next_step:
                Bundle bundle = new Bundle();
                // Java's double-to-string rules apply here, so 250 becomes "250.0" and very large
                // totals use exponent form.
                bundle.putString("order_cost", totalMoney + "");
                String orderListStr = "";
                // Each id is followed by a comma, so ["a","b"] becomes "a,b," and an empty
                // selection gives "".
                for (int i = 0; i < selectedOrderIds.size(); i++) {
                    orderListStr += selectedOrderIds.get(i) +",";
                }
                bundle.putString("orderListStr", orderListStr);
                openPage(InvoiceDetailFragment.class.getName(),bundle, SuperBaseFragment.Anim.default_anim, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        isRefresh = true;

        listView.setPullLoadEnable(false);
        loadInvoices(pageSize,pageNo);
    }

    @Override
    public void onLoadMore() {
        // The page number moves forward before the request is sent. loadInvoices moves it back if
        // no request could be made.
        pageNo ++;
        isRefresh = false;
        loadInvoices(pageSize, pageNo);
    }

    /***
     * 获取发票列表
     * @param pageSize
     * @param pageNo
     */
    final void loadInvoices(int pageSize, int pageNo) {
        // The parameters shadow the fields of the same name, so the rollback below has to use
        // this.pageNo to change the field.
        if (!NetUtil.isNetworkAvailable(mAct)) {
            showToastCry("网络不可用,请检查网络连接");
            // Without network no request is made, and stopping the refresh ends the pull
            // indicator. A page that was not loaded is not counted.
            listView.stopRefresh();
            if (!isRefresh) {
                this.pageNo--;
                listView.stopLoadMore();
            }
        } else {
            // The listener gets pageSize, but not the page number.
            getNetWorkData(RequestMaker.getInstance().getInvoiceOrderRequest(pageSize,pageNo),new InvoiceLoadingListener(this, pageSize));
        }
    }
}
