/*
 * Closes the dialog it was built with when its view is clicked. No request is sent and no fragment
 * state changes.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
	final EditGroupFragment fragment;
	final Dialog dialog;

	DialogDismissClickListener(EditGroupFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
