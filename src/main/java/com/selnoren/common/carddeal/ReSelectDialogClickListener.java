/*
 * Maps the two buttons of a CustomizeDialog onto the activity: the positive button calls
 * reSelect() and the negative one finishes the activity; the view and dialog arguments are not
 * used.
 */
package com.selnoren.common.carddeal;

import android.app.Dialog;
import android.view.View;

import com.selnoren.common.util.CustomizeDialog;

class ReSelectDialogClickListener implements CustomizeDialog.CustomizeDialogClickListener {

	final CardDealActivity activity;

	ReSelectDialogClickListener(CardDealActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doPositiveClick(View v, Dialog customDialog) {
		activity.reSelect();
	}

	@Override
	public void doNegativeClick(View v, Dialog customDialog) {
		activity.finish();
	}

}
