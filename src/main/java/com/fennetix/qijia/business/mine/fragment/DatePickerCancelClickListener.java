/*
 * Closes the date popup without changing the stored year, month or day, and plays the
 * reverse_anim_down animation on the fragment's date icon.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.fennetix.qijia.R;

class DatePickerCancelClickListener implements android.view.View.OnClickListener{
    final ErrorRecoveryFragment fragment;
    DatePickerCancelClickListener(ErrorRecoveryFragment fragment){this.fragment = fragment;}
    @Override
    public void onClick(View v) {
        fragment.dateWindow.dismiss();
        fragment.dateIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
    }
}
