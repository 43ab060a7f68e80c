/*
 * When clicked, opens the add-member page for the currently selected group with request code 300
 * and registers the main fragment as that page's callback.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.os.Bundle;
import android.view.View;

import com.fennetix.qijia.framework.base.SuperBaseFragment;

class AddMemberClickListener implements View.OnClickListener {
    final CardInfoMainFragment fragment;

    AddMemberClickListener(CardInfoMainFragment cardInfoMainFragment) {
        this.fragment = cardInfoMainFragment;
    }

    @Override
    public void onClick(View view)
    {
        Bundle args = new Bundle();
        // selectedGroup must be set before any click or getId throws; its id is sent under both
        // groupId and currentGroup.
        args.putString("groupId", this.fragment.selectedGroup.getId());
        args.putString("currentGroup", this.fragment.selectedGroup.getId());
        // The result is cast to AddMemberFragment, so openPageForResult must return the new
        // fragment.
        AddMemberFragment addMemberFragment = (AddMemberFragment) this.fragment.openPageForResult
                (AddMemberFragment.class.getName(),
                        args,
                        SuperBaseFragment.Anim.default_anim,
                        300);
        addMemberFragment.setCallback(fragment);
    }
}
