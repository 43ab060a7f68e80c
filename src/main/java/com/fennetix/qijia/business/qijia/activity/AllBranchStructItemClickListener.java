/*
 * Handles a tap on the branch list. It reads the tapped company's lcid from the activity's list,
 * then either opens the company detail page or shows a prompt when the company has no lcid.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.fragment.CompanyDetailFragment;
import com.fennetix.qijia.framework.base.JumpBean;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.utils.StringUtils;

/**
 * 全部分支机构列表点击监听器
 */
class AllBranchStructItemClickListener implements AdapterView.OnItemClickListener {

    final AllBranchStructEntActivity activity;

    AllBranchStructItemClickListener(AllBranchStructEntActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions run one ahead of the list index, so tapping position 1 reads companies[0].
        String lcid = activity.companies.get(position - 1).getLcid();

        if (StringUtils.isEmpty(lcid)) {
            activity.showPrompt("不支持查询该公司详情信息");
        } else {
            // Type "2" selects the detail variant; the lcid passed here is that of the
            // clicked row.
            Bundle args = CompanyDetailFragment.createTypeArguments(lcid, "2");
            // The bean carries the detail fragment's class name, its arguments, the default
            // animation and two true flags, and openFragment then shows the page.
            JumpBean bean = new JumpBean(CompanyDetailFragment.class.getName(), args, SuperBaseFragment.Anim.default_anim, true, true);
            activity.openFragment(bean);
        }
    }
}
