/*
 * Opens EntBrandActivity for the tapped trademark row, passing that logo's id.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.activity.EntBrandActivity;

class BrandBydateItemClickListener implements AdapterView.OnItemClickListener {
    final BrandBydateFragment fragment;

    BrandBydateItemClickListener(BrandBydateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
//商标详情
        Intent intent = new Intent(fragment.getActivity(),
                EntBrandActivity.class);
        // The list position is shifted by one to index logos, so position 1 reads the first logo.
        intent.putExtra("id",
                fragment.logos.get(position - 1).getId());
        fragment.startActivity(intent);
    }
}
