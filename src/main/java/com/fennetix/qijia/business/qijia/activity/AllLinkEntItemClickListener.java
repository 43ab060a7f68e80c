/*
 * Opens the company detail screen when a list row is tapped, or shows a prompt when that row has
 * no lcid.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.fragment.CompanyDetailFragment;
import com.fennetix.qijia.framework.base.JumpBean;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.utils.StringUtils;

class AllLinkEntItemClickListener implements AdapterView.OnItemClickListener {
	final AllLinkEntActivity activity;
	AllLinkEntItemClickListener(AllLinkEntActivity act) {
		activity = act;
	}
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Positions are shifted down by one before indexing companies, so tapped position 1 reads
		// companies[0].
		if (StringUtils.isEmpty(activity.companies.get(position-1).getLcid())) {
			activity.showPrompt("不支持查询该公司详情信息");
		} else {
			// The detail arguments carry the row's lcid and the fixed type "2", and the JumpBean
			// uses the default animation.
			Bundle bundle = CompanyDetailFragment.createTypeArguments(
					activity.companies.get(position-1)
							.getLcid(), "2");
			JumpBean jumpBean = new JumpBean(CompanyDetailFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim, true, true);
			activity.openFragment(jumpBean);
		}
	}
}
