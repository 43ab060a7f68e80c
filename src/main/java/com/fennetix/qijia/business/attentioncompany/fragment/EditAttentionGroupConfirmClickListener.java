/*
 * Confirm button of the group name dialog, where the action code chooses the job. Action 0 creates
 * a group from the add field, and action 2 renames the group being edited using the edit field.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.app.Dialog;
import android.view.View;

import com.fennetix.qijia.utils.StringUtils;

class EditAttentionGroupConfirmClickListener implements View.OnClickListener {

    final EditAttentionGroupFragment fragment;
    final Dialog dialog;
    final int action;

    EditAttentionGroupConfirmClickListener(EditAttentionGroupFragment fragment,
                                   int action, Dialog dialog) {
        this.fragment = fragment;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (action == 0) {
            if (StringUtils.isEmpty(fragment.addGroupNameEdit.getText().toString())) {
                fragment.showToastSmile("分组名称不能为空");
            } else {
                // The dialog closes only on a non-empty name; an empty name leaves it open with a
                // toast.
                dialog.dismiss();
                fragment.addGroup();
            }
        } else if (action == 2) {
            if (StringUtils.isEmpty(fragment.editGroupNameEdit.getText().toString())) {
                fragment.showToastSmile("分组名称不能为空");
            } else {
                dialog.dismiss();
                // The new name is trimmed before it is sent, along with editingId.
                fragment.editGroup(fragment.editingId, fragment.editGroupNameEdit.getText().toString().trim());
            }
        }
    }
}
