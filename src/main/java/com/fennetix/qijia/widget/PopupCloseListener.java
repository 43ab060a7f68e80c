package com.fennetix.qijia.widget;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 点击后关闭提示弹窗
 */
class PopupCloseListener implements View.OnClickListener {
	final NotePopup notePopup;
	final PopupWindow popupWindow;

	PopupCloseListener(NotePopup notePopup, PopupWindow popupWindow) {
		this.notePopup = notePopup;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		// Any click closes the window; the clicked view itself is ignored.
		popupWindow.dismiss();
	}
}
