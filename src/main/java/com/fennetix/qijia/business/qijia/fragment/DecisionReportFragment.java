package com.fennetix.qijia.business.qijia.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;

/**
 * 决策报告：把企业的报告发送到填写的邮箱
 */
public class DecisionReportFragment extends SuperBaseLoadingFragment {

    private String lcid;
    private EditText emailEdit;

    @Override
    public int getContentResouceId() {
        isNeedBackTofinish = true;
        return R.layout.fragment_decision_report;
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The company id the report is sent for. Null arguments would throw here.
        lcid = getArguments().getString("lcid");
    }

    @Override
    public void initView(View view) {
        initConnonHeadView(view);
        setHeadLeftNavIcon(R.drawable.common_head_back);
        setHeadRightFuctionIconVisiable(false);
        setHeadRightMoreIconVisiable(false);
        setHeadTitle("决策报告");
        emailEdit = (EditText) view.findViewById(R.id.et_report_email);
        view.findViewById(R.id.btn_send_report).setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView(View view) {
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.btn_send_report) {
            // Whitespace around the address is trimmed before both checks and before sending.
            String email = emailEdit.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                showToastCry("请输入邮箱");
            } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                showToastCry("邮箱格式不正确");
            } else {
                // The request carries the trimmed address and lcid. DecisionReportCallback handles
                // the reply.
                getNetWorkData(RequestMaker.getInstance().sendEmailToCompany(email, lcid), new DecisionReportCallback(this));
            }
        }
    }

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        popToBack();
    }
}
