/*
 * Forwards a click on a group row to the owning GroupListAdapter's listener with that group's id
 * and name; the adapter's listener must be set before any click, since it is dereferenced without
 * a check.
 */
package com.fennetix.qijia.business.businesscardholder.adapter;

import android.view.View;

import com.fennetix.qijia.business.businesscardholder.bean.Group;

class GroupItemClickListener implements View.OnClickListener{
    final GroupListAdapter adapter;
    final Group  group;

    GroupItemClickListener(GroupListAdapter adapter,Group group){
        this.adapter = adapter;
        this.group = group;
    }
    @Override
    public void onClick(View v) {
        adapter.listener.onGroupClick(group.getId(),group.getName());
    }
}
