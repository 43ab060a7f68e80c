/*
 * Opens the detail page for the tapped company in the date-sorted list, or shows a toast when that
 * company has no lcid.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.fragment.CompanyDetailFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.utils.StringUtils;

class DateItemClickListener implements AdapterView.OnItemClickListener {
	final AllLinkEntByDate fragment;

	DateItemClickListener(AllLinkEntByDate fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
		// Row positions are one ahead of companies indices, e.g. position 1 reads
		// companies.get(0).
		if (StringUtils.isEmpty(fragment.companies.get(position - 1).getLcid())) {
			fragment.showToastSmile("不支持查询该公司详情信息");
		} else {
			// The detail arguments carry the company's lcid and the type value 2.
			Bundle bundle = CompanyDetailFragment.createTypeArguments(
					fragment.companies.get(position - 1).getLcid(), "2");
			fragment.openPage(CompanyDetailFragment.class.getName(), bundle,
					SuperBaseFragment.Anim.default_anim, true);
		}
	}
}
