/*
 * Handles a click on a dialog's negative button: it calls doNegativeClick with the stored view and
 * dialog when a listener was supplied, then dismisses the dialog either way.
 */
package com.selnoren.common.util;

import android.app.Dialog;
import android.view.View;

final class CustomizeDialogNegativeButtonListener implements View.OnClickListener{
	final CustomizeDialog.CustomizeDialogClickListener listener;
	final View view;
	final Dialog dialog;
	
	CustomizeDialogNegativeButtonListener(CustomizeDialog.CustomizeDialogClickListener listener,View view,Dialog dialog){
		this.listener=listener;
		this.view=view;
		this.dialog=dialog;
	}
	@Override
	public void onClick(View view){
		if(listener!=null){
			// Passes the view captured at construction, not the clicked view that onClick
			// receives.
			listener.doNegativeClick(this.view, dialog);
		}
		dialog.dismiss();
	}
}
