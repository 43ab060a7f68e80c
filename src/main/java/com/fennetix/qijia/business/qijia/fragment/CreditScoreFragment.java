package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

/**
 * 信用评级：企业的信用等级、信用分和风险程度
 */
public class CreditScoreFragment extends SuperBaseFragment {

    private String rank;
    private String score;
    private String risk;

    @Override
    public int getContentResouceId() {
        // Sets the base page's back flag each time the layout id is requested.
        isNeedBackTofinish = true;
        return R.layout.fragment_credit_score;
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Arguments must be set. A missing rank, score or risk shows as empty text, since the
        // values are shown as given with no formatting.
        Bundle arguments = getArguments();
        rank = arguments.getString("rank");
        score = arguments.getString("score");
        risk = arguments.getString("risk");
    }

    @Override
    public void initView(View view) {
        initConnonHeadView(view);
        setHeadLeftNavIcon(R.drawable.common_head_back);
        setHeadRightFuctionIconVisiable(false);
        setHeadRightMoreIconVisiable(false);
        setHeadTitle("信用评级");
        ((TextView) view.findViewById(R.id.tv_credit_rank)).setText(rank);
        ((TextView) view.findViewById(R.id.tv_credit_score)).setText(score);
        ((TextView) view.findViewById(R.id.tv_credit_risk)).setText(risk);
    }

    @Override
    public void dealLogicAfterInitView(View view) {
    }

    @Override
    public void onClickEvent(View v) {
    }

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        // Pops the page after the base class has handled the back tap.
        popToBack();
    }
}
