/*
 * Opens ShiXinPersonDetailActivity for a tapped list row, passing the matching entry of the
 * fragment's items list as a Serializable under "shiXinPerson".
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.activity.ShiXinPersonDetailActivity;

class ShiXinPersonItemClickListener implements AdapterView.OnItemClickListener {

    final SheSuShiXinPersonFragment fragment;

    ShiXinPersonItemClickListener(SheSuShiXinPersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Intent intent = new Intent(fragment.mAct, ShiXinPersonDetailActivity.class);
        Bundle bundle = new Bundle();
        // The header takes position 0.
        bundle.putSerializable("shiXinPerson", fragment.items.get(position - 1));
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

}
