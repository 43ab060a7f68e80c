/*
 * Click listener that finishes ShowMapActivity whenever the view it is attached to is tapped.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

class ShowMapBackListener implements View.OnClickListener
{

    final ShowMapActivity showMapActivity;
    
    ShowMapBackListener(ShowMapActivity showMapActivity)
    {
        this.showMapActivity = showMapActivity;
    }
    
    @Override
    public void onClick(View v)
    {
        showMapActivity.finish();
    }

}
