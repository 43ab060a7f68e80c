/*
 * Whenever the popup is dismissed, by any means, the title check box is unchecked so its state
 * matches the closed popup.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final CardInfoMainFragment fragment;

    PopupDismissListener(CardInfoMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss()
    {
        this.fragment.titleCheckBox.setChecked(false);
    }
}
