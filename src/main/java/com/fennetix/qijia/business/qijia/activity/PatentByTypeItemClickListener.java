/*
 * Opens PatentDetailActivity for the tapped patent row, passing that patent's id as the "id"
 * extra.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.bean.PatentByDate;

class PatentByTypeItemClickListener implements AdapterView.OnItemClickListener {
    final PatentByTypeActivity activity;

    PatentByTypeItemClickListener(PatentByTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, PatentDetailActivity.class);
        // The position is shifted down by one before indexing, so position 1 opens patents[0], and
        // position 0 would index -1 and throw.
        intent.putExtra("id", activity.patents.get(position - 1).getId());
        activity.startActivity(intent);
    }
}
