/*
 * Click handler that toggles the sort popup, turns the all-cards label white and resets the hint
 * so that it offers a search of the whole attention list.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.view.View;

import com.fennetix.qijia.R;

class SearchClickListener implements View.OnClickListener {
    final AttentionConpanyFragment fragment;

    SearchClickListener(AttentionConpanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleSortPopup();
        fragment.allCardsText.setTextColor(fragment.mAct.getResources().getColor(R.color.white));
        fragment.listHintView.setText("在关注列表中搜索");
    }
}
