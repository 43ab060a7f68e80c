/*
 * Maps the checked radio button id to a fragment tag and asks AllCopyRightActivity to show that
 * fragment.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.widget.RadioGroup;

import com.fennetix.qijia.R;

class AllCopyRightCheckListener implements RadioGroup.OnCheckedChangeListener
{

    final AllCopyRightActivity copyRightActivity;
    
    AllCopyRightCheckListener(AllCopyRightActivity copyRightActivity)
    {
        this.copyRightActivity = copyRightActivity;
    }
    
    @Override
    public void onCheckedChanged(RadioGroup arg0, int checkedId)
    {
        // Any other id, including -1 when the group's check is cleared, shows no fragment.
        if (checkedId == R.id.copyright_by_soft)
            copyRightActivity.showFragment("SoftCopyRightFragment");
        else if (checkedId == R.id.copyright_by_works)
            copyRightActivity.showFragment("WorksCopyRightFragment");

    }

}
