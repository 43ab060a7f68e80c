/*
 * Restores the anchor and the window when an arrow-style popup closes. It unselects the anchor,
 * puts back the down-arrow image unless showFlag was set, and returns the window alpha to fully
 * opaque.
 */
package com.fennetix.qijia.widget.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.fennetix.qijia.R;

class ArrowFlagDismissListener implements PopupWindow.OnDismissListener {
  final PopupMenu menu;
  final View anchor;
  final boolean showFlag;

  ArrowFlagDismissListener(PopupMenu popupMenu, View anchor, boolean showFlag) {
    this.menu = popupMenu;
    this.anchor = anchor;
    this.showFlag = showFlag;
  }

  @Override
  public void onDismiss() {
    anchor.setSelected(false);
    // Mirrors createMenuWindowWithArrow, which swaps in the up-arrow only when showFlag is false,
    // so the anchor is cast to ImageView only in that case.
    if (!showFlag){
      ((ImageView)anchor).setImageResource(R.drawable.xiaosanjiao_xia);
    }

    menu.setBackgroundAlpha(1f);
  }
}
