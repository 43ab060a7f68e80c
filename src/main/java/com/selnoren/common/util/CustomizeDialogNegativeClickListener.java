/*
 * Negative-button click handler: it calls doNegativeClick with the stored view and dialog if a
 * listener was given, and then dismisses the dialog whether or not one was.
 */
package com.selnoren.common.util;

import android.app.Dialog;
import android.view.View;

final class CustomizeDialogNegativeClickListener implements View.OnClickListener{
	
	final CustomizeDialog.CustomizeDialogClickListener listener;
	final View view;
	final Dialog dialog;
	CustomizeDialogNegativeClickListener(CustomizeDialog.CustomizeDialogClickListener listener, View view, Dialog dialog){
		this.listener=listener;
		this.view=view;
		this.dialog=dialog;
	}
	@Override
	public void onClick(View v){
		if(listener!=null){
			// The content view stored at construction is forwarded, not the clicked button v.
			listener.doNegativeClick(view, dialog);
		}
		dialog.dismiss();
	}
}
