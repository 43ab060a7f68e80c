/*
 * Handles a tap on a context menu row: it closes the popup, then reports the tapped item's text
 * and position to the builder's listener.
 */
package com.fennetix.qijia.widget.contextmenu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.fennetix.qijia.widget.item.MenuItem2;

class ContextItemClickListener implements AdapterView.OnItemClickListener{
	
	final ContextMenu2.Builder builder;
	final PopupWindow window;
	final ContextMenuAdapter adapter;
	
	ContextItemClickListener(ContextMenu2.Builder builder, PopupWindow window, ContextMenuAdapter adapter) {
		this.builder = builder;
		this.window = window;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The listener is read from the builder at click time, so whatever setListener last stored
		// is used; a null listener leaves the popup open.
		if(builder.listener != null){
			window.dismiss();
			// position indexes the adapter's list, which is the same list that was passed to
			// setItems.
			MenuItem2 item = adapter.getItems().get(position);
			builder.listener.onItemSelected(item.getText(), position);
		}
	}
	
}
