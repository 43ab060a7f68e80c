/*
 * Refreshes the visible page of a SuperAlphaStubActivity each time its fragment back stack changes
 * and still holds at least one entry.
 */
package com.fennetix.qijia.framework.base;

import android.support.v4.app.FragmentManager;

import com.fennetix.qijia.R;
import com.fennetix.qijia.utils.Logger;

class BackStackChangedListener implements FragmentManager.OnBackStackChangedListener {

    final SuperAlphaStubActivity activity;

    BackStackChangedListener(SuperAlphaStubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        FragmentManager fm = activity.getSupportFragmentManager();
        if( fm != null && fm.getBackStackEntryCount() > 0 ){
            // The cast requires the fragment in the container to be a SuperBaseFragment.
            // onPageResume tells that fragment it is now the visible page.
            SuperBaseFragment superBaseFragment = (SuperBaseFragment) fm
                    .findFragmentById(R.id.fragment_container);
            if( superBaseFragment != null ){
                //Fragment回退栈发生变化，当前可见Fragment刷新
                Logger.logError("BackStackChanged-----"+superBaseFragment.getTag());
                superBaseFragment.onPageResume();
            }
        }
    }

}
