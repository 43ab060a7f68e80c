/*
 * Opens company details for a tapped branch row, or shows a toast instead when that row has no
 * lcid to query.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.fragment.CompanyDetailFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.utils.StringUtils;

class BranchDateItemClickListener implements AdapterView.OnItemClickListener {
    final BranchStructSortedByDateFragment fragment;

    BranchDateItemClickListener(BranchStructSortedByDateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // The position is shifted by one for the list header; a tap on the header is ignored.
        if (position < 1) {
            return;
        }
        if(StringUtils.isEmpty(this.fragment.companies.get(position - 1).getLcid())) {
            this.fragment.showToastSmile("\u4e0d\u652f\u6301\u67e5\u8be2\u8be5\u516c\u53f8\u8be6\u60c5\u4fe1\u606f");
        } else {
            // The row's lcid and the type value 2 go in through
            // CompanyDetailFragment.createTypeArguments. The page then opens with the default
            // animation.
            Bundle bundle = CompanyDetailFragment.createTypeArguments(this.fragment.companies.get(position - 1).getLcid(), "2");
            this.fragment.openPage(CompanyDetailFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim, true);
        }
    }
}
