/*
 * Opens NianbaoDetailFragment for a tapped annual report, passing the report's ancheid and a title
 * built from its ancheyear plus a year suffix. The position is reduced by one for the list header,
 * so position 1 reads reports.get(0).
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.framework.base.SuperBaseFragment;

/**
 * 年报页面
 * 点击进入年报详情
 */
class NianbaoItemClickListener implements AdapterView.OnItemClickListener {

    final NianbaoFragment nianbaoFragment;

    NianbaoItemClickListener(NianbaoFragment nianbaoFragment) {
        this.nianbaoFragment = nianbaoFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        //注意listview 的header
        int realPosition = position - 1;

        Bundle bundle = new Bundle();
        bundle.putString("ancheid", nianbaoFragment.reports.get(realPosition).getAncheid());
        // The title goes under the key spelled tiltle, so any reader of the bundle must use that
        // same spelling.
        bundle.putString("tiltle", nianbaoFragment.reports.get(realPosition).getAncheyear() + "年度");
        nianbaoFragment.openPage(NianbaoDetailFragment.class.getName(), bundle,
                SuperBaseFragment.Anim.default_anim);
    }
}
