/*
 * Click handler tied to the add-contacts fragment; its onClick has an empty body and does nothing.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final AddRenMaiFragment fragment;

	EmptyClickListener(AddRenMaiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
	}
}
