package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

/**
 * Passes the stored telephone to dialPhone; it may be empty if the info hasn't loaded yet.
 */
class DialPhoneClickListener
        implements android.view.View.OnClickListener
{
    DialPhoneClickListener(final EntIntroduceActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.dialPhone(activity.telephone);
    }

    private final EntIntroduceActivity activity;
}
