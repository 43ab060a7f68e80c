package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.bean.InvestmentInfo;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

/**
 * Opens the detail page of the company that the tapped investment went to.
 */
class InvestmentListItemClickListener implements AdapterView.OnItemClickListener {
    final InvestmentListFragment owner;

    InvestmentListItemClickListener(InvestmentListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InvestmentInfo info = (InvestmentInfo) parent.getItemAtPosition(position);
        // A position with no item behind it is ignored.
        if (info == null) {
            return;
        }
        // Companies without a sub id cannot be opened and show a toast instead.
        if (TextUtils.isEmpty(info.getSub_lcid())) {
            this.owner.showToastCry("企业信息未收录");
        } else {
            // The company is opened by its sub id and name; the third argument is left null.
            Bundle bundle = CompanyDetailFragment.createDefaultArguments(info.getSub_lcid(), info.getEntname(), null);
            this.owner.openPage(CompanyDetailFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
        }
    }
}
