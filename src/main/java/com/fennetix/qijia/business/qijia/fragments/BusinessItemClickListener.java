/*
 * Opens the group-listing page for the business-field row the user taps, passing the entry, a
 * fixed type label and the fragment's lcid.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.activity.LinkEntByGroupFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

class BusinessItemClickListener implements AdapterView.OnItemClickListener {
	final AllLinkEntByBusiness fragment;

	BusinessItemClickListener(AllLinkEntByBusiness fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
		Bundle bundle = new Bundle();
		// Positions are one ahead of areas indices, e.g. position 2 reads areas.get(1); the
		// areaInfo key is reused for business-field entries.
		bundle.putSerializable("areaInfo", fragment.areas.get(position - 1));
		bundle.putString("type", "业务领域");
		bundle.putString("lcid", fragment.lcid);
		fragment.openPage(LinkEntByGroupFragment.class.getName(), bundle,
				SuperBaseFragment.Anim.default_anim, true);
	}
}
