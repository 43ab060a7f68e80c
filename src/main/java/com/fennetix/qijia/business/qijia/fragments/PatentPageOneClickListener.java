package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

/**
 * Handles the first slot of a patent page. It passes slot 0 and the patent pager's current page.
 */
class PatentPageOneClickListener implements android.view.View.OnClickListener {

    final InnovationLoadCallback callback;

    @Override
    public void onClick(View view)
    {
        int pageIndex = callback.fragment.patentPager.getCurrentItem();
        callback.fragment.openPatentDetail(0, pageIndex);
    }

    PatentPageOneClickListener(InnovationLoadCallback loadCallback){
        callback = loadCallback;
    }
}
