/*
 * Cleans up after the backdrop-style popup closes: it unselects the anchor, restores the
 * down-arrow image, and removes the dimming FrameLayout that createMenuWindowWithOverlay added to
 * the container.
 */
package com.fennetix.qijia.widget.item;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.fennetix.qijia.R;

class OverlayDismissListener implements PopupWindow.OnDismissListener {
  final PopupMenu menu;
  final View anchor;
  /**
   * Must be the RelativeLayout the overlay was added to, since onDismiss casts it to
   * RelativeLayout and removes the overlay from it.
   */
  final View container;
  final FrameLayout overlay;

  OverlayDismissListener(PopupMenu popupMenu, View anchor, View container, FrameLayout overlay) {
    this.menu = popupMenu;
    this.anchor = anchor;
    this.container = container;
    this.overlay = overlay;
  }

  @Override
  public void onDismiss() {
    anchor.setSelected(false);
    ((ImageView)anchor).setImageResource(R.drawable.xiaosanjiao_xia);
    ((RelativeLayout)container).removeView(overlay);
  }
}
