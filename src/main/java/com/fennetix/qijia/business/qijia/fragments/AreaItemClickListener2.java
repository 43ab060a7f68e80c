/*
 * Opens the group-listing page for the area row the user taps, passing the area, a fixed type
 * label and the fragment's lcid in a bundle.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.activity.LinkEntByGroupFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

class AreaItemClickListener2 implements AdapterView.OnItemClickListener {
	final AllLinkEntByArea fragment;

	AreaItemClickListener2(AllLinkEntByArea fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
		Bundle bundle = new Bundle();
		// Row positions are one ahead of areas indices, e.g. position 3 reads areas.get(2).
		bundle.putSerializable("areaInfo", fragment.areas.get(position - 1));
		bundle.putString("type", "所在地区");
		bundle.putString("lcid", fragment.lcid);
		fragment.openPage(LinkEntByGroupFragment.class.getName(), bundle,
				SuperBaseFragment.Anim.default_anim, true);
	}
}
