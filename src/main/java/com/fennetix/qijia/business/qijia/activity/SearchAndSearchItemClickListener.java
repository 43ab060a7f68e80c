/*
 * Opens CompanyDetailFragment for the tapped company in SearchAndSearchActivity. The fragment is
 * given the company's lcid and is opened through a JumpBean. A company with an empty lcid gets an
 * on-screen prompt instead.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.fragment.CompanyDetailFragment;
import com.fennetix.qijia.framework.base.JumpBean;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.utils.StringUtils;

class SearchAndSearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchAndSearchActivity activity;

    SearchAndSearchItemClickListener(SearchAndSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Indexes companyList at position minus one, so position 1 is the first company, and
        // position 0 would index -1 and throw.
        if (StringUtils.isEmpty(activity.companyList.get(position - 1).getLcid())) {
            activity.showPrompt("不支持查询该公司详情信息");
        } else {
            // Arguments are built from the lcid and the type value "2" through the fragment's own
            // factory, then wrapped with the default animation and two true flags.
            Bundle bundle = CompanyDetailFragment.createTypeArguments(activity.companyList.get(position - 1).getLcid(), "2");
            JumpBean jumpBean = new JumpBean(CompanyDetailFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim, true, true);
            activity.openFragment(jumpBean);
        }
    }
}
