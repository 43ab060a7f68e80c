/*
 * Handles taps on the first slot of a brand page: it reads the brand pager's current page at click
 * time and opens brand detail for slot 0.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

class BrandPageOneClickListener implements android.view.View.OnClickListener {

    final InnovationLoadCallback callback;

    @Override
    public void onClick(View view)
    {
        int pageIndex = callback.fragment.registerPager.getCurrentItem();
        callback.fragment.openBrandDetail(0, pageIndex);
    }

    BrandPageOneClickListener(InnovationLoadCallback loadCallback){
        callback = loadCallback;
    }
}
