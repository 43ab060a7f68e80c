/*
 * Click handler that finishes the EntBrandActivity it was built with, so any click closes that
 * screen.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

class BackClickListener
        implements android.view.View.OnClickListener
{
    BackClickListener(final EntBrandActivity entBrandActivity)
    {
        this.activity = entBrandActivity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }

    private final EntBrandActivity activity;
}
