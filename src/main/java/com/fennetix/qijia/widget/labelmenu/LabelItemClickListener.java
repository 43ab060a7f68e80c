/*
 * Handles a tap on a label row: it closes the label popup, then reports the row's position and its
 * label text from the adapter's list.
 */
package com.fennetix.qijia.widget.labelmenu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class LabelItemClickListener implements AdapterView.OnItemClickListener{
	
	final LabelMenu owner;
	final LabelMenu.LabelSelectListener listener;
	final PopupWindow window;
	final LabelAdapter adapter;
	
	LabelItemClickListener(LabelMenu owner, LabelMenu.LabelSelectListener listener, PopupWindow window, LabelAdapter adapter) {
		this.owner = owner;
		this.listener = listener;
		this.window = window;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Without a listener the tap does nothing and the popup stays open.
		if(listener != null){
			window.dismiss();
			// Because position indexes the filtered list, it can differ from the TypeEnum ordinal
			// for constants that come after the removed name.
			String label = adapter.getLabels().get(position);
			listener.onLabelSelected(position, label);
		}
	}
}
