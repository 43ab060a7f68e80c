/*
 * Dialog click listener whose onClick ignores the click for every button id.
 */
package com.selnoren.common.util;

import android.content.DialogInterface;

class MessageBoxIgnoreClickListener implements DialogInterface.OnClickListener{
	final MessageBox box;
	MessageBoxIgnoreClickListener(MessageBox box){
		this.box=box;
	}
	@Override
	public void onClick(DialogInterface dialog, int id){
		//do nothing
	}
}
