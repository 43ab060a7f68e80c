/*
 * Undoes what createMenuWindowWithStyle did on show: it unselects the anchor, swaps the up-arrow
 * back to the down-arrow image and resets the window alpha from 0.5 to 1.
 */
package com.fennetix.qijia.widget.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.fennetix.qijia.R;

class ArrowResetDismissListener implements PopupWindow.OnDismissListener {
  final PopupMenu menu;
  final View anchor;

  ArrowResetDismissListener(PopupMenu popupMenu, View anchor) {
    this.menu = popupMenu;
    this.anchor = anchor;
  }

  @Override
  public void onDismiss() {
    anchor.setSelected(false);
    ((ImageView)anchor).setImageResource(R.drawable.xiaosanjiao_xia);
    menu.setBackgroundAlpha(1f);
  }
}
