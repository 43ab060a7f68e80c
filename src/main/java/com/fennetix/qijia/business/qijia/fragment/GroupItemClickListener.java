package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.businesscardholder.bean.NameGroupBean;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

/**
 * Shared part of the statistic pages' item listeners: opens the list page with only the records
 * of the tapped group.
 */
abstract class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final SuperBaseFragment owner;
    private final String recordId;
    private final String type;
    private final Class<?> listPage;

    GroupItemClickListener(SuperBaseFragment owner, String recordId, String type, Class<?> listPage) {
        this.owner = owner;
        this.recordId = recordId;
        this.type = type;
        this.listPage = listPage;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null item at the tapped position opens nothing.
        NameGroupBean group = (NameGroupBean) parent.getItemAtPosition(position);
        if (group != null) {
            Bundle bundle = new Bundle();
            // id is the statistic page's record, the same for every group. type and value, the
            // group's title, limit the list to the tapped group.
            bundle.putString("id", this.recordId);
            bundle.putString("type", this.type);
            bundle.putString("value", group.getTitle());
            this.owner.openPage(this.listPage.getName(), bundle, SuperBaseFragment.Anim.default_anim);
        }
    }
}
