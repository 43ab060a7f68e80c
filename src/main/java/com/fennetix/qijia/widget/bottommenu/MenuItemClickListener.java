/*
 * Click handler for one bottom-menu row: it passes that row's text to the caller's listener, then
 * closes the popup.
 */
package com.fennetix.qijia.widget.bottommenu;

import android.view.View;
import android.widget.PopupWindow;

import com.fennetix.qijia.widget.item.MenuItem2;

class MenuItemClickListener implements View.OnClickListener {
	
	final BottomMenu owner;
	final BottomMenu.ItemSelectListener listener;
	final MenuItem2 item;
	final PopupWindow window;
	MenuItemClickListener(BottomMenu owner, BottomMenu.ItemSelectListener listener, MenuItem2 item, PopupWindow window) {
		this.owner = owner;
		this.listener = listener;
		this.item = item;
		this.window = window;
	}
	@Override
	public void onClick(View v) {
		// With a null listener the click is ignored entirely and the popup stays open, because
		// dismiss sits inside this check.
		if(listener != null){
			listener.onItemSelected(item.getText());
			if(window != null){
				window.dismiss();
			}
		}
	}
}
