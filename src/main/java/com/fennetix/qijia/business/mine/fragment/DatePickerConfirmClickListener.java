/*
 * Confirms the date popup by dismissing it, writing the fragment's stored year, month and day into
 * the date label in blue, and resetting the date arrow.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.fennetix.qijia.R;

class DatePickerConfirmClickListener implements android.view.View.OnClickListener{
    final ErrorRecoveryFragment fragment;
    DatePickerConfirmClickListener(ErrorRecoveryFragment fragment){this.fragment = fragment;}
    @Override
    public void onClick(View v) {
        fragment.dateWindow.dismiss();
        // The month is kept zero-based, as the picker reports it, so one is added for display; a
        // stored month of 0 is shown as 1.
        fragment.dateText.setText(fragment.year + "/" + (fragment.month + 1) + "/" + fragment.day);
        fragment.dateText.setTextColor(fragment.getResources().getColor(R.color.me_text_blue));
        fragment.dateIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));//重置日期选择箭头，指向下面
    }
}
