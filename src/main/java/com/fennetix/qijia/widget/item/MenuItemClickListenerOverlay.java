/*
 * Handles row taps for windows built by createMenuWindowWithOverlay: it closes the window, passes
 * the tapped position to the listener, then clears the row's selected state.
 */
package com.fennetix.qijia.widget.item;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class MenuItemClickListenerOverlay implements AdapterView.OnItemClickListener {
  final PopupMenu menu;
  final PopupMenu.ItemSelectListener listener;
  final PopupWindow window;

  MenuItemClickListenerOverlay(PopupMenu popupMenu, PopupMenu.ItemSelectListener listener, PopupWindow window) {
    this.menu = popupMenu;
    this.listener = listener;
    this.window = window;
  }

  @Override
  public void onItemClick(AdapterView<?> arg0, View v, int pos, long arg3) {
    if (listener != null) {
      // Dismissing before the callback lets OverlayDismissListener remove the backdrop first;
      // without a listener, taps do nothing.
      window.dismiss();
      listener.onItemSelected(pos);
      v.setSelected(false);
    }
  }
}
