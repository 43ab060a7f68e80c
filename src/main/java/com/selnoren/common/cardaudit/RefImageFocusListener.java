/*
 * Shows the reference image at the top of the edit screen while the watched view has focus and
 * hides it when focus leaves. On gaining focus it first resets the stepwise scroll position nowoff
 * to 0.
 */
package com.selnoren.common.cardaudit;

import android.view.View;

class RefImageFocusListener implements View.OnFocusChangeListener {

    private final CardAuditEditActivity activity;

    RefImageFocusListener (final CardAuditEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange (View v, boolean hasFocus) {
        if (hasFocus) {
            activity.nowoff = 0;
            activity.showTopImage(activity.mRefImgData.getData(), activity.mRefImgData.getWidth(), activity.mRefImgData.getHeight());
        }
        else {
            activity.hideTopImage();
        }

    }

}
