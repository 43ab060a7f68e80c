/*
 * Opens the detail page of the tapped group for a result and registers the edit fragment as that
 * page's callback.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.businesscardholder.bean.Group;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

class GroupItemClickListener2 implements AdapterView.OnItemClickListener {
	final EditGroupFragment fragment;

	GroupItemClickListener2(EditGroupFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The first two list rows have no group behind them, so row 2 maps to groups index 0.
		Group group = fragment.groups.get(position - 2);
		Bundle args = new Bundle();
		args.putSerializable("group", group);
		// The group is passed serialized under "group" with request code 200. The cast assumes a
		// GroupDetailFragment is returned.
		GroupDetailFragment frag = (GroupDetailFragment) fragment.openPageForResult(
				GroupDetailFragment.class.getName(),
				args,
				SuperBaseFragment.Anim.default_anim, 200
				);
		frag.setCallback(fragment);
	}
}
