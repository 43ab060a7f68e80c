/*
 * Static user-agreement page built on the loading fragment base: it supplies its layout, sets up
 * the shared header with only a back icon and an empty title, and leaves the other lifecycle hooks
 * empty.
 */
package com.fennetix.qijia.business.setting.fragment;

import android.view.View;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;

public class UserAgreementFragment extends SuperBaseLoadingFragment {
    @Override
    public int getContentResouceId() {
        return R.layout.fragment_user_agreenment;
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView(View fragmentRootView) {
        initConnonHeadView(fragmentRootView);
        setHeadLeftNavIconVisiable(true);
        setHeadLeftNavIcon(R.drawable.common_head_back);
        setHeadRightFuctionIconVisiable(false);
        setHeadRightMoreIconVisiable(false);
        setHeadTitle("");
    }

    @Override
    public void dealLogicAfterInitView(View fragmentRootView) {

    }

    @Override
    public void onClickEvent(View v) {

    }
    @Override
    protected void onLeftNavClick() {
        // The base handler runs first, then the page pops itself, so the back icon leaves the
        // page.
        super.onLeftNavClick();
        popToBack();
    }
}
