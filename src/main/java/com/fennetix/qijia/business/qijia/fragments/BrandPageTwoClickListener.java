/*
 * Handles taps on the second slot of a brand page: it reads the brand pager's current page at
 * click time and opens brand detail for slot 1.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

class BrandPageTwoClickListener implements android.view.View.OnClickListener {

    final InnovationLoadCallback callback;

    @Override
    public void onClick(View view)
    {
        int pageIndex = callback.fragment.registerPager.getCurrentItem();
        callback.fragment.openBrandDetail(1, pageIndex);
    }

    BrandPageTwoClickListener(InnovationLoadCallback loadCallback){
        callback = loadCallback;
    }
}
