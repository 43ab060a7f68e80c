/*
 * Reloads the owning MoreRenMaiFragment's list through loadRenMaiList when a broadcast with the
 * action add_ren_mai arrives; any other action is ignored.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AddRenMaiReceiver extends BroadcastReceiver
{
	final MoreRenMaiFragment fragment;
	AddRenMaiReceiver(MoreRenMaiFragment fragment)
	{
		super();
		this.fragment = fragment;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if("add_ren_mai".equals(intent.getAction())){
			fragment.loadRenMaiList();
		}
	}
}
