/*
 * Click handler that calls AddRenMaiFragment.popToBack().
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

class PopBackClickListener implements View.OnClickListener {
	final AddRenMaiFragment addRenMaiFragment;

	PopBackClickListener(AddRenMaiFragment fragment) {
		this.addRenMaiFragment = fragment;
	}

	@Override
	public void onClick(View view) {
		addRenMaiFragment.popToBack();
	}
}
