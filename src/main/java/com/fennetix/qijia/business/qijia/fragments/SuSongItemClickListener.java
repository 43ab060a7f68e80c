/*
 * Opens SuSongCaseDetailActivity for a tapped case, passing the matching caseList entry as a
 * Serializable under "susong" in the intent extras.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.activity.SuSongCaseDetailActivity;

class SuSongItemClickListener implements AdapterView.OnItemClickListener {

    final SheSuCaseFragment fragment;

    SuSongItemClickListener(SheSuCaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Intent intent = new Intent(fragment.mAct, SuSongCaseDetailActivity.class);
        Bundle bundle = new Bundle();
        // The header takes position 0.
        bundle.putSerializable("susong", fragment.caseList.get(position - 1));
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
