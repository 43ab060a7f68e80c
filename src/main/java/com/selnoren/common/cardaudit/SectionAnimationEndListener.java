/*
 * When a section item's removal animation ends, waits 100 ms and then runs
 * RemoveSectionItemRunnable on the activity's handler. The fields stay package-visible because
 * that runnable reads them.
 */
package com.selnoren.common.cardaudit;

import android.view.animation.Animation;

class SectionAnimationEndListener implements Animation.AnimationListener {

    final CardAuditActivity activity;
    final CardAuditUISection section;
    final Tokens.Section sectionData;
    final int index;

    SectionAnimationEndListener (final CardAuditActivity activity, final CardAuditUISection section, final Tokens.Section sectionData, final int index) {
        this.activity = activity;
        this.section = section;
        this.sectionData = sectionData;
        this.index = index;
    }

    @Override
    public void onAnimationEnd (Animation anim) {
        activity.mHandler.postDelayed(new RemoveSectionItemRunnable(this), 100);
    }

    @Override
    public void onAnimationRepeat (Animation anim) {
    }

    @Override
    public void onAnimationStart (Animation anim) {
    }

}
