/*
 * Confirms a paid order and sends the user on. The arguments supply the amount, names, order id,
 * lcid and source page, and dealLogicAfterInitView broadcasts a refresh of the order list. The
 * header back button and the back key take the same route: sourcePage 0 pops to GuanXiZuPuFragment
 * with the company, and any other value pops to MyOrderFragment. The look button pops to
 * GuanXiZuPuFragment in person mode.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.mine.fragment.MyOrderFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.utils.Utils;

/**
 * 订单支付完成界面
 * 
 */
public class PaySuccessFragment extends SuperBaseLoadingFragment {

    private Button tupuButton;

    private TextView moneyView;

    private String payMoney;

    private String entName;

    private String personName;

    private String orderId;

    private TextView orderNumView;

    /**
     * Read from the "page" argument with a default of 0; only 0 selects the GuanXiZuPuFragment
     * return route.
     */
    private int sourcePage;

    private String lcid;

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_pay_success;
    }

    @Override
    public void dealLogicBeforeInitView() {
        payMoney = getArguments().getString("money");
        entName = getArguments().getString("entname");
        personName = getArguments().getString("personname");
        orderId = getArguments().getString("orderId");
        sourcePage = getArguments().getInt("page", 0);
        lcid = getArguments().getString("lcid");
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
        setHeadTitle("支付成功");
        moneyView = (TextView) view.findViewById(R.id.tv_pay_money);
        // The amount is shown as passed with a "￥" prefix, so a missing "money" argument shows
        // "￥null".
        moneyView.setText("￥" + payMoney);
        tupuButton = (Button) view.findViewById(R.id.btn_look_tupu);
        tupuButton.setOnClickListener(this);
        orderNumView = (TextView) view.findViewById(R.id.tv_order_num);
        orderNumView.setText(orderId);
    }

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        // For example, sourcePage 0 pops to GuanXiZuPuFragment with lcid, entname and isPerson 0,
        // then calls sendOpenTuPu with flag 0; sourcePage 1 pops to MyOrderFragment with an empty
        // bundle.
        if (sourcePage == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("lcid", lcid);
            bundle.putString("entname", entName);
            bundle.putInt("isPerson", 0);
            popToBack(GuanXiZuPuFragment.class.getName(), bundle);
            Utils.sendOpenTuPu(entName, personName, 0);
        } else {
            Bundle bundle = new Bundle();
            popToBack(MyOrderFragment.class.getName(), bundle);
        }
    }

    @Override
    public void dealLogicAfterInitView(View view) {
        // Sent once after the views are set up, so the order list learns of the payment before the
        // user leaves this page.
        Utils.sendRefreshMyOrderBroadcast();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
        case R.id.btn_look_tupu:
            Bundle arguments = new Bundle();
            arguments.putString("entname", entName);
            arguments.putString("personname", personName);
            // Person mode sends personname and isPerson 1 but no lcid, and sendOpenTuPu gets the
            // same flag 1.
            arguments.putInt("isPerson", 1);
            popToBack(GuanXiZuPuFragment.class.getName(), arguments);
            Utils.sendOpenTuPu(entName, personName, 1);
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same routing as onLeftNavClick, but without calling super.onLeftNavClick; a change
            // to one route should be made in both.
            if (sourcePage == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("lcid", lcid);
                bundle.putString("entname", entName);
                bundle.putInt("isPerson", 0);
                popToBack(GuanXiZuPuFragment.class.getName(), bundle);
                Utils.sendOpenTuPu(entName, personName, 0);
            } else {
                Bundle bundle = new Bundle();
                popToBack(MyOrderFragment.class.getName(), bundle);
            }
            // The back key counts as handled on either route; every other key goes to the
            // superclass.
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
