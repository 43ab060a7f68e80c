/*
 * Click listener that calls finish on the owning AllLinkEntActivity, which closes the screen.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

class AllLinkEntBackListener implements View.OnClickListener {
	final AllLinkEntActivity activity;
	AllLinkEntBackListener(AllLinkEntActivity act) {
		activity = act;
	}
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
