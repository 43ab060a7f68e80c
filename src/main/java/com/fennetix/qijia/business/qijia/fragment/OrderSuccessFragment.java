/*
 * Shows a newly created order and lets the user pay it by WeChat or Alipay.
 * dealLogicBeforeInitView reads the order data from the arguments and registers
 * OrderPaySuccessReceiver for the local "open_pay_success" broadcast. onDestroy unregisters it, so
 * the receiver lives from before the views exist until the fragment is destroyed. initView builds
 * the header and the pay buttons, dealLogicAfterInitView fills in the order number and deadline
 * tip, and both back paths pop the page.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.alipay.AlipayPayment;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.wxpay.WxPayHelper;

/**
 * 已生成订单界面
 * 
 */
public class OrderSuccessFragment extends SuperBaseLoadingFragment {

    private LinearLayout weixinButton;

    private LinearLayout alipayButton;

    String orderId;

    private String payDeadline;

    private TextView orderNumView;

    private TextView tipView;
    String personName;

    String entName;
    String payMoney;

    /**
     * Read from the "page" argument with a default of 0.
     */
    int sourcePage = 0;

    /**
     * Set to null in onDestroy after unregistering, which keeps a second onDestroy from
     * unregistering it again.
     */
    private BroadcastReceiver payReceiver;

    String lcid;

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_order_success;
    }

    @Override
    public void dealLogicBeforeInitView() {
        orderId = getArguments().getString("orderId");
        payDeadline = getArguments().getString("payFailuretimestr");
        personName = getArguments().getString("personname");
        entName = getArguments().getString("entname");
        payMoney = getArguments().getString("paymoney");
        lcid = getArguments().getString("lcid");
        sourcePage = getArguments().getInt("page", 0);
        // The receiver gets this fragment, and it is registered before any view is created, so a
        // pay-success broadcast is caught for the whole life of the page.
        payReceiver = new OrderPaySuccessReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("open_pay_success");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Goes through the application's LocalBroadcastManager, so only broadcasts sent inside
        // this app's process reach it.
        FenneTixApplication.getLocalBroadcastManager().registerReceiver(payReceiver, filter);
    }

    @Override
    public void initView(View view) {
        initConnonHeadView(view);
        setHeadBg(R.color.bg_color_white);
        setHeadLeftNavIconVisiable(true);
        setHeadLeftNavIcon(R.drawable.common_head_blue_back);
        setHeadRightFuctionIconVisiable(false);
        setHeadRightMoreIconVisiable(false);
        setHeadTitleColor(R.color.black);
        setHeadTitle("已生成订单");
        weixinButton = (LinearLayout) view.findViewById(R.id.ll_pay_weixin);
        weixinButton.setOnClickListener(this);
        alipayButton = (LinearLayout) view.findViewById(R.id.ll_pay_alipay);
        alipayButton.setOnClickListener(this);
        orderNumView = (TextView) view.findViewById(R.id.tv_order_num);
        tipView = (TextView) view.findViewById(R.id.tv_tishi);
    }

    @Override
    public void dealLogicAfterInitView(View view) {
        orderNumView.setText(orderId);
        // The deadline text is concatenated as given, so a missing "payFailuretimestr" argument
        // makes the tip read "请您在null前...".
        tipView.setText("请您在" + payDeadline + "前尽快支付，以免逾期订单被自动取消");
    }

    @Override
    public void onDestroy() {
        // The null check pairs with the reset below, so each registration is unregistered only
        // once.
        if (payReceiver != null) {
            FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(payReceiver);
            payReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        popToBack();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
        case R.id.ll_pay_weixin:
            // The helper gets the activity, this fragment and the order id, and starts the WeChat
            // flow through requestPay.
            WxPayHelper wxhelper = new WxPayHelper(mAct, this, orderId);
            wxhelper.requestPay();
            break;
        case R.id.ll_pay_alipay:
        	// With personName "A" and entName "B" the product name is "A - B"; the same text is
        	// also passed as the product info.
        	String productName = personName+" - "+entName;
        	String productInfo = productName;
            AlipayPayment aliPay = new AlipayPayment(mAct, this, orderId, lcid);
            aliPay.startPay(productName, productInfo, "0.01");
            break;
        }

    }

    /**
     * The back key pops this page and is reported as handled; every other key goes to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
