/*
 * Click handler for the add-group button. It toggles the add dialog and clears any text left in
 * the name field, then records an analytics event and a local behaviour log entry.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.view.View;

import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.lidroid.xutils.exception.DbException;

class EditAttentionGroupAddClickListener implements View.OnClickListener {

    final EditAttentionGroupFragment fragment;

    EditAttentionGroupAddClickListener(EditAttentionGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleAddDialog();
        // The null check lets the click work before addGroupNameEdit exists.
        if (fragment.addGroupNameEdit != null) {
            fragment.addGroupNameEdit.setText("");
        }
        com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "B_NEW_BY_GROUP");
        // A database failure while logging is only printed; the dialog has already been toggled by
        // then.
        try {
            new LogUserBehaviorDao(fragment.mAct).logVisit(78);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }
}
