package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;

/**
 * 确认订单：查看某人关系图谱的订单，付费或使用免单体验次数
 */
public class EnsureOrderInfoFragment extends SuperBaseLoadingFragment {

    String personName;
    String entName;
    String lcid;
    String payMoney;
    private String payToken;
    private String remainCount;
    /** 0 from the relation graph, 1 from the order list; handed on to the next pages. */
    int page;
    /** "0" pays the price; "1" uses a free trial. */
    String payType = "0";

    private RadioButton payRadio;
    private RadioButton freeRadio;

    @Override
    public int getContentResouceId() {
        isNeedBackTofinish = true;
        return R.layout.fragment_ensure_order_info;
    }

    @Override
    public void dealLogicBeforeInitView() {
        Bundle arguments = getArguments();
        personName = arguments.getString("personName");
        entName = arguments.getString("companyName");
        payMoney = arguments.getString("payMoney");
        payToken = arguments.getString("payToken");
        remainCount = arguments.getString("remainCount");
        lcid = arguments.getString("lcid");
        // getInt gives 0 when "page" is missing, the same value as coming from the relation graph.
        page = arguments.getInt("page");
    }

    @Override
    public void initView(View view) {
        initConnonHeadView(view);
        setHeadLeftNavIcon(R.drawable.common_head_back);
        setHeadRightFuctionIconVisiable(false);
        setHeadRightMoreIconVisiable(false);
        setHeadTitle("确认订单");
        ((TextView) view.findViewById(R.id.tv_order_person)).setText(personName);
        ((TextView) view.findViewById(R.id.tv_order_company)).setText(entName);
        ((TextView) view.findViewById(R.id.tv_order_money)).setText(payMoney + "元");
        payRadio = (RadioButton) view.findViewById(R.id.rb_order_pay);
        freeRadio = (RadioButton) view.findViewById(R.id.rb_order_free);
        // Paying is checked by default, so payType becomes "1" only if the free option is picked.
        payRadio.setChecked(true);
        // The free trial can be chosen only while trials remain.
        int remain = 0;
        try {
            // An empty, missing or non-numeric count becomes 0, which disables the free option.
            // For example, "3" enables it and the label reads 剩余3次.
            remain = TextUtils.isEmpty(remainCount) ? 0 : Integer.parseInt(remainCount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        freeRadio.setText("免单体验（剩余" + remain + "次）");
        freeRadio.setEnabled(remain > 0);
        view.findViewById(R.id.btn_order_submit).setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView(View view) {
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.btn_order_submit) {
            // payType is read from the radio only when submitting, not when the choice changes.
            payType = freeRadio.isChecked() ? "1" : "0";
            // The fourth argument is always "1". The last is "1" for the free trial and "0"
            // otherwise. Neither the price nor lcid is sent.
            getNetWorkData(RequestMaker.getInstance().saveOrderRequest(personName, entName, payToken, "1",
                    "1".equals(payType) ? "1" : "0"), new OrderSuccessCallback(this));
        }
    }

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        popToBack();
    }
}
