/*
 * Cancel button handler that only dismisses the dialog passed at construction, leaving any typed
 * text unchanged.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.app.Dialog;
import android.view.View;

class EditAttentionGroupDismissClickListener implements View.OnClickListener {

    final EditAttentionGroupFragment fragment;
    final Dialog dialog;

    EditAttentionGroupDismissClickListener(EditAttentionGroupFragment fragment,
                                      Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
