/*
 * Opens the company detail page for a tapped branch row, passing the branch's sub_lcid and
 * sub_entname as arguments. When the branch has no sub_lcid, it shows a toast instead.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.bean.BranchInfo;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

class BranchItemClickListener implements AdapterView.OnItemClickListener {
    final BranchListFragment owner;

    BranchItemClickListener(BranchListFragment fragment) {
        this.owner = fragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The list position is reduced by one before indexing the adapter's branches, so position
        // 1 maps to the first branch.
        BranchInfo info = this.owner.adapter.getBranches().get(position - 1);
        // TextUtils.isEmpty treats both a null and an empty sub_lcid as having no detail page to
        // open.
        if (TextUtils.isEmpty(info.getSub_lcid())) {
            this.owner.showToastCry("企业信息未收录");
        } else {
            Bundle bundle = CompanyDetailFragment.createDefaultArguments(info.getSub_lcid(), info.getSub_entname(), null);
            this.owner.openPage(CompanyDetailFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
        }
    }
}
