/*
 * Copies each date the picker reports into the fragment's year, month and day fields without
 * touching any view; the month stays zero-based, and the confirm listener formats these values
 * later.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.widget.DatePicker;

class ErrorRecoveryDateChangedListener implements DatePicker.OnDateChangedListener{
    final ErrorRecoveryFragment fragment;
    ErrorRecoveryDateChangedListener(ErrorRecoveryFragment fragment){this.fragment = fragment;}
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        fragment.year = year;
        fragment.month = monthOfYear;
        fragment.day = dayOfMonth;
    }
}
