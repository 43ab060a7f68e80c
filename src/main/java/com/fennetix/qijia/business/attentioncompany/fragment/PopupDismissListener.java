/*
 * Unchecks the sort check box whenever the popup is dismissed; the check listener ignores
 * unchecking, so the popup does not reopen.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final AttentionConpanyFragment fragment;

    PopupDismissListener(AttentionConpanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.checkBox.setChecked(false);
    }
}
