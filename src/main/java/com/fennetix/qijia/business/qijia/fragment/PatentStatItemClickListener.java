package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.businesscardholder.bean.NameGroupBean;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

/**
 * Opens the patents of the tapped class.
 */
class PatentStatItemClickListener implements AdapterView.OnItemClickListener {
    final PatentStatisticFragment owner;

    PatentStatItemClickListener(PatentStatisticFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NameGroupBean group = (NameGroupBean) parent.getItemAtPosition(position);
        if (group != null) {
            // The list page shows only the records of the tapped group.
            Bundle bundle = new Bundle();
            bundle.putString("id", this.owner.ownerId);
            bundle.putString("type", "分类");
            bundle.putString("value", group.getTitle());
            this.owner.openPage(PatentListFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
        }
    }
}
