/*
 * Handles a tap in the group company list. It reads the tapped company's lcid and opens its detail
 * page, or shows a toast when the company has no lcid.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.fragment.CompanyDetailFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.utils.StringUtils;

/**
 * 分组企业列表条目点击事件监听器
 */
class LinkEntItemClickListener implements AdapterView.OnItemClickListener {

    final LinkEntByGroupFragment fragment;

    LinkEntItemClickListener(LinkEntByGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 1 maps to companies[0], and the same shifted index is read again when building
        // the arguments.
        String lcid = fragment.companies.get(position - 1).getLcid();

        if (StringUtils.isEmpty(lcid)) {
            fragment.showToastSmile("不支持查询该公司详情信息");
        } else {
            Bundle args = CompanyDetailFragment.createTypeArguments(fragment.companies.get(position - 1).getLcid(), "2");
            // The detail page opens with the default animation, via the fragment's own page
            // navigation.
            fragment.openPage(CompanyDetailFragment.class.getName(), args, SuperBaseFragment.Anim.default_anim, true);
        }
    }
}
