/*
 * Shows a note in a popup that fills the window, centered over the activity's decor view, and
 * returns the shown popup.
 */
package com.fennetix.qijia.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennetix.qijia.R;

public class NotePopup {
	public static PopupWindow showNotePopup(Activity context, String note) {
		DisplayMetrics metrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		final int width = metrics.widthPixels;
		NotePopup reportPopup = new NotePopup();
		// -1 is ViewGroup.LayoutParams.MATCH_PARENT, used for both width and height.
		PopupWindow popup = reportPopup.createPopup(context, -1, -1, note);
		popup.showAtLocation(context.getWindow().getDecorView(),
				Gravity.CENTER, 0, 0);
		return popup;
	}

	private PopupWindow createPopup(Activity context, int width, int height,
			String note) {
		View popupView = View.inflate(context,
				R.layout.note_popup_window_layout, null);
		((TextView) popupView.findViewById(R.id.tv_note_pop)).setText(note);

		final PopupWindow popupWindow = new PopupWindow(popupView, width,
				height);

		// Semi-transparent black backdrop behind the note text.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#55000000")));

		// Outside touches and focus are both enabled; clicks on the rl_note_pop view go to a
		// PopupCloseListener built with this helper and the popup.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		View view = popupView.findViewById(R.id.rl_note_pop);
		view.setOnClickListener(new PopupCloseListener(this, popupWindow));

		return popupWindow;
	}
}
