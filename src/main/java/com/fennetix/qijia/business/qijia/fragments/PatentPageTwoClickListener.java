package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

/**
 * Handles the second slot of a patent page. It passes slot 1 and the patent pager's current page.
 */
class PatentPageTwoClickListener implements android.view.View.OnClickListener {

    final InnovationLoadCallback callback;

    @Override
    public void onClick(View view)
    {
        int pageIndex = callback.fragment.patentPager.getCurrentItem();
        callback.fragment.openPatentDetail(1, pageIndex);
    }

    PatentPageTwoClickListener(InnovationLoadCallback loadCallback){
        callback = loadCallback;
    }
}
