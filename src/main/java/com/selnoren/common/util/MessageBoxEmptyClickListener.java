/*
 * Dialog click listener that takes no action when clicked, whatever the button id.
 */
package com.selnoren.common.util;

import android.content.DialogInterface;

class MessageBoxEmptyClickListener implements DialogInterface.OnClickListener{
	final MessageBox box;
	MessageBoxEmptyClickListener(MessageBox box){
		this.box=box;
	}
	@Override
	public void onClick(DialogInterface dialog, int id){
		//do nothing
	}
}
