/*
 * Touch listener on EntBrandActivity that, on every event, lets the parent of child_scroll
 * intercept touches again. It returns false, so the touched view still handles the event itself.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.MotionEvent;
import android.view.View;

import com.fennetix.qijia.R;

class ScrollTouchListener
        implements android.view.View.OnTouchListener
{
    ScrollTouchListener(final EntBrandActivity entBrandActivity)
    {
        this.activity = entBrandActivity;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        activity.findViewById(R.id.child_scroll).getParent().requestDisallowInterceptTouchEvent(false);
        return false;
    }

    private final EntBrandActivity activity;
}
