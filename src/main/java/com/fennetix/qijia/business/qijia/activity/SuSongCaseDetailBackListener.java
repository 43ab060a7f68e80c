/*
 * Click listener that finishes SuSongCaseDetailActivity whenever the view it is attached to is
 * tapped.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

class SuSongCaseDetailBackListener implements View.OnClickListener {
    final SuSongCaseDetailActivity suSongActivity;

    SuSongCaseDetailBackListener(SuSongCaseDetailActivity suSongActivity) {
        this.suSongActivity = suSongActivity;
    }

    @Override
    public void onClick(View v) {
        suSongActivity.finish();
    }
}
