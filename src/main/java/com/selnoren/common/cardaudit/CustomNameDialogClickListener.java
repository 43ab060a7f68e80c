/*
 * Handles the confirm button of the custom type name dialog. A blank name or one already in the
 * list only shows a toast; otherwise the name becomes the section key, joins the type list and
 * appears on the spinner button.
 */
package com.selnoren.common.cardaudit;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.selnoren.common.util.Res;

class CustomNameDialogClickListener implements DialogInterface.OnClickListener {

    private final CardAuditEditActivity activity;
    private final EditText editText;

    CustomNameDialogClickListener (final CardAuditEditActivity activity, final EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick (DialogInterface dialog, int which) {
        String typeName = editText.getText().toString();
        if (TextUtils.isEmpty(typeName)) {
            activity.shortToast(Res.get().getString("ry_cannot_empty"));
        }
        else if (activity.mItems.contains(typeName)){
            activity.shortToast(Res.get().getString("ry_custom_name_existed"));
        }
        else {
            activity.mSection.setKey(typeName);
            // Inserted before the last two entries so they stay at the end; e.g. with five entries
            // the name lands at index 3. This needs at least two entries.
            activity.mItems.add(activity.mItems.size() - 2, typeName);
            activity.editTypes(typeName);
            activity.mSpinnerButton.setText(typeName);
            dialog.dismiss();
        }
    }

}
