package com.fennetix.qijia.business.qijia.activity;

import android.widget.RadioGroup;

import com.fennetix.qijia.R;

/**
 * Handles choices in the more-menu radio group.
 */
class ShareMenuCheckListener
        implements android.widget.RadioGroup.OnCheckedChangeListener
{
    ShareMenuCheckListener(final EntDetailActivity entDetailActivity)
    {
        this.activity = entDetailActivity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // radio_share closes the popup and then opens the share page.
        if(checkedId == R.id.radio_share)
        {
            activity.morePopupWindow.dismiss();
            activity.shareCompany();
        } else
        if(checkedId == R.id.radio_error)
        {
            // radio_error calls openErrorRecovery before the popup is dismissed.
            activity.openErrorRecovery();
            activity.morePopupWindow.dismiss();
        }
    }

    private final EntDetailActivity activity;
}
