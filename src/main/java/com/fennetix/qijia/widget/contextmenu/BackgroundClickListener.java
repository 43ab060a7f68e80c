/*
 * Closes the context menu popup when the area around the list is tapped; window must be non-null
 * because it is dereferenced without a check.
 */
package com.fennetix.qijia.widget.contextmenu;

import android.view.View;
import android.widget.PopupWindow;

class BackgroundClickListener implements View.OnClickListener{
	final ContextMenu2.Builder builder;
	final PopupWindow window;
	
	BackgroundClickListener(ContextMenu2.Builder builder, PopupWindow window) {
		this.builder = builder;
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
	}
	
}
