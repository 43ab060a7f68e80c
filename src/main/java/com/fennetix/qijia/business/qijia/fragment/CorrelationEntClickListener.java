/*
 * Opens CompanyDetailFragment for one row of Headline_CorrelationEntFragment's HeadlineAdapter,
 * passing that row's lcid as the "lcid" argument.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.view.View;

import com.fennetix.qijia.framework.base.SuperBaseFragment;

//相关企业单击监听
class CorrelationEntClickListener implements View.OnClickListener {
    final Headline_CorrelationEntFragment.HeadlineAdapter parent;
    /**
     * The position is fixed when the listener is built, but items is read at click time, so the
     * click uses whatever entry sits at that index then.
     */
    final int position;

    CorrelationEntClickListener(Headline_CorrelationEntFragment.HeadlineAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        args.putString("lcid", parent.items.get(position).getLcid());
        parent.fragment.openPage(true, CompanyDetailFragment.class.getName(), args, SuperBaseFragment.Anim.default_anim);
    }
}
