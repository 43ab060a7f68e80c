/*
 * Calls finish on the BrandStructByGroup activity it holds whenever its view is clicked, closing
 * that screen.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

class BrandStructBackListener implements View.OnClickListener {
    final BrandStructByGroup activity;

    BrandStructBackListener(BrandStructByGroup brandStructByGroup) {
        this.activity = brandStructByGroup;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
