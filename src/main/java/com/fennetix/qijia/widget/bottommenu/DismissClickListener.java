/*
 * Click handler for the empty area above the bottom menu: it closes the popup and does nothing
 * else, and it skips the call when no window was given.
 */
package com.fennetix.qijia.widget.bottommenu;

import android.view.View;
import android.widget.PopupWindow;

class DismissClickListener implements View.OnClickListener {
	
	final BottomMenu owner;
	final PopupWindow window;

	DismissClickListener(BottomMenu owner, PopupWindow window) {
		this.owner = owner;
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		if(window != null){
			window.dismiss();
		}
	}
	
}
