/*
 * Opens company details for a tapped row of BrandStructByGroup's company list, and answers rows
 * whose company has no lcid with a toast instead.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.fragment.CompanyDetailFragment;
import com.fennetix.qijia.framework.base.JumpBean;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.utils.StringUtils;

class BrandStructItemClickListener implements AdapterView.OnItemClickListener {
    final BrandStructByGroup activity;

    BrandStructItemClickListener(BrandStructByGroup brandStructByGroup) {
        this.activity = brandStructByGroup;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position - 1 skips the list header row. Companies without an lcid cannot open details.
        if (StringUtils.isEmpty(this.activity.companies.get(position - 1).getLcid())) {
            this.activity.showToast("不支持查询该公司详情信息");
            return;
        }
        // The detail fragment is opened through the activity with the row's lcid and the fixed
        // type argument "2", using the default animation.
        this.activity.openFragment(new JumpBean(CompanyDetailFragment.class.getName(), CompanyDetailFragment.createTypeArguments(this.activity.companies.get(position - 1).getLcid(), "2"), SuperBaseFragment.Anim.default_anim, true, true));
    }
}
