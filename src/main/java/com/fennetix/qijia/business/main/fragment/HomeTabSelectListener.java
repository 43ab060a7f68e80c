package com.fennetix.qijia.business.main.fragment;

import android.view.View;

import com.fennetix.qijia.R;
import com.fennetix.qijia.widget.tabhost.CustomFragmentTabHost;

/**
 * Sees every tap on a home tab before the tab host switches. A tap on the followed-companies tab
 * (index 2) while its red dot shows reports the dot as seen (/user/updateCheckTime). No tap is
 * held back.
 */
class HomeTabSelectListener implements CustomFragmentTabHost.TabClickInterceptor {

    final HomeFragment fragment;

    HomeTabSelectListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean interceptClick(int whichIndex) {
        // Index 2 must stay in step with the tab whose dot HomeAttentionCountListener sets.
        if (whichIndex == 2) {
            View tab = fragment.tabHost.getCustomTabWidgetChildView(2);
            View dot = tab != null ? tab.findViewById(R.id.message) : null;
            // Reported only while the dot is visible, so a tap with no news sends no request.
            if (dot != null && dot.getVisibility() == View.VISIBLE) {
                fragment.reportRedDotClick();
            }
        }
        // False lets the tab host carry on with the switch after the check.
        return false;
    }
}
