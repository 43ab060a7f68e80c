/*
 * Click listener that calls finish on the owning AllMainMemActivity, which closes the screen.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

class AllMainMemBackListener implements View.OnClickListener {
	final AllMainMemActivity activity;
	AllMainMemBackListener(AllMainMemActivity act) {
		activity = act;
	}
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
