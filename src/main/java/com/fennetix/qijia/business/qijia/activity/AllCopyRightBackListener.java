/*
 * Click listener that finishes AllCopyRightActivity whenever the view it is attached to is tapped.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

class AllCopyRightBackListener implements View.OnClickListener
{
    final AllCopyRightActivity copyRightActivity;
    
    AllCopyRightBackListener(AllCopyRightActivity copyRightActivity)
    {
        this.copyRightActivity = copyRightActivity;
    }
    
    @Override
    public void onClick(View arg0)
    {
        copyRightActivity.finish();
    }

}
