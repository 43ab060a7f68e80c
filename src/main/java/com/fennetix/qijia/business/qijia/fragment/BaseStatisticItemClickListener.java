package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.bean.StatisticInfo;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

/**
 * Opens the list page of the business type for a tapped statistic row, passing the company id,
 * the selected statistic key and the row's type and name in the bundle.
 */
class BaseStatisticItemClickListener implements AdapterView.OnItemClickListener {
    final BaseStatisticFragment owner;

    BaseStatisticItemClickListener(BaseStatisticFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StatisticInfo info = (StatisticInfo) parent.getItemAtPosition(position);
        // Rows without data, such as headers, give null and open nothing.
        if (info == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", this.owner.id);
        // type holds the tab text chosen in CheckedChangeListener, not the row's own type, which
        // goes under value.
        bundle.putString("type", this.owner.selectedKey);
        bundle.putString("value", info.getType_content());
        bundle.putString("name", info.getClass_name());
        // bizType picks the page class, so one listener serves every statistic type.
        this.owner.openPage(this.owner.bizType.getClassName(), bundle, SuperBaseFragment.Anim.default_anim);
    }
}
