/*
 * Clears the anchor view's selected state when a popup menu closes, undoing the setSelected(true)
 * that each show method applies before showing.
 */
package com.fennetix.qijia.widget.item;

import android.view.View;
import android.widget.PopupWindow;

class AnchorDismissListener implements PopupWindow.OnDismissListener {
  final PopupMenu menu;
  final View anchor;

  AnchorDismissListener(PopupMenu popupMenu, View anchor) {
    this.menu = popupMenu;
    this.anchor = anchor;
  }

  @Override
  public void onDismiss() {
    anchor.setSelected(false);
  }
}
