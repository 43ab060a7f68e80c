/*
 * Handles row taps for windows built by createMenuWindowWithStyle: it closes the window, passes
 * the tapped position to the listener, then clears the row's selected state.
 */
package com.fennetix.qijia.widget.item;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class MenuItemClickListenerNew implements AdapterView.OnItemClickListener {
  final PopupMenu menu;
  final PopupMenu.ItemSelectListener listener;
  final PopupWindow window;

  MenuItemClickListenerNew(PopupMenu popupMenu, PopupMenu.ItemSelectListener listener, PopupWindow window) {
    this.menu = popupMenu;
    this.listener = listener;
    this.window = window;
  }

  @Override
  public void onItemClick(AdapterView<?> arg0, View v, int pos, long arg3) {
    if (listener != null) {
      // Dismissing before the callback lets ArrowResetDismissListener reset the arrow and the
      // alpha first; without a listener, taps do nothing.
      window.dismiss();
      listener.onItemSelected(pos);
      v.setSelected(false);
    }
  }
}
