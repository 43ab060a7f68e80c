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
    public void onCheckedChanged(RadioGroup arg0, int arg1)
    {
        // Any other checked id leaves the current list in place.
        if (arg1 == R.id.copyright_by_soft)
            copyRightActivity.showFragment("SoftCopyRightFragment");
        else if (arg1 == R.id.copyright_by_works)
            copyRightActivity.showFragment("WorksCopyRightFragment");

    }

}
