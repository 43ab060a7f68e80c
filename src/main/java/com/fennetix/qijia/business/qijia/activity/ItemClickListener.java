/*
 * Opens CompanyDetailFragment for a tapped row of AllGudongActivity, passing the row's sub_lcid
 * with the type argument "2". A row without a sub_lcid only gets a prompt.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.fennetix.qijia.business.qijia.fragment.CompanyDetailFragment;
import com.fennetix.qijia.framework.base.JumpBean;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.utils.StringUtils;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final AllGudongActivity activity;

    ItemClickListener(AllGudongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The row index is position - 1, so position 1 maps to dataList entry 0. Positions above
        // memberList.size() are ignored, so with 3 members only positions 1 to 3 open details.
        if (position <= activity.memberList.size()) {
            CompanyDetailResponse.CompanyDetailResponseBody company = activity.dataList.get(position - 1);
            if (StringUtils.isEmpty(company.getSub_lcid())) {
                activity.showPrompt("不支持查询该公司详情信息");
            }
            else {
                Bundle args = CompanyDetailFragment.createTypeArguments(activity.dataList.get(position-1).getSub_lcid(), "2");
                JumpBean jumpBean = new JumpBean(CompanyDetailFragment.class.getName(), args, SuperBaseFragment.Anim.default_anim, true, true);
                activity.openFragment(jumpBean);
            }
        }
    }
}
