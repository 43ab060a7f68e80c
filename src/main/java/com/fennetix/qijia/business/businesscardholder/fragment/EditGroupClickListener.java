/*
 * On click, toggles the sort popup and opens the group editing page with the fragment's current
 * group list and request code 1001, then records an analytics event and a visit-log entry.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.os.Bundle;
import android.view.View;

import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.lidroid.xutils.exception.DbException;

class EditGroupClickListener implements View.OnClickListener {
    final CardInfoMainFragment fragment;

    EditGroupClickListener(CardInfoMainFragment cardInfoMainFragment) {
        this.fragment = cardInfoMainFragment;
    }

    @Override
    public void onClick(View view)
    {
        this.fragment.toggleSortPopup();
        Bundle args = new Bundle();
        // groups is put into the bundle as a Serializable, so its list type must be serializable.
        args.putSerializable("groups", this.fragment.groups);
        this.fragment.openPageForResult
                (EditGroupFragment.class.getName(), args, SuperBaseFragment.Anim.default_anim, 1001);
        com.umeng.analytics.MobclickAgent.onEvent(this.fragment.getActivity(), "B_EDIT_GROUP");
        try
        {
            // The page is already open by this point, so a log failure is only printed.
            new LogUserBehaviorDao(this.fragment.mAct).logVisit(77);
            return;
        }
        catch (DbException e)
        {
            e.printStackTrace();
        }
    }
}
