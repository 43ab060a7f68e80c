/*
 * Click listener for EntIntroduceActivity whose onClick is empty, so a click on its view does
 * nothing.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

class IntroduceNoOpClickListener
        implements android.view.View.OnClickListener
{
    IntroduceNoOpClickListener(final EntIntroduceActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
    }

    private final EntIntroduceActivity activity;
}
