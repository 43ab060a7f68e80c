/*
 * Opens PatentDetailActivity for a tapped patent and passes only that patent's id as the "id"
 * extra.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.activity.PatentDetailActivity;
import com.fennetix.qijia.business.qijia.bean.PatentByDate;

class PatentByDateItemClickListener implements AdapterView.OnItemClickListener {

    final PatentByDateFragment fragment;

    PatentByDateItemClickListener(PatentByDateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), PatentDetailActivity.class);
        // Row 0 is not a patent, so list rows are one ahead of patentList indexes. Tapping row 3
        // sends the id of patentList.get(2).
        intent.putExtra("id", fragment.patentList.get(position - 1).getId());
        fragment.startActivity(intent);
    }
}
