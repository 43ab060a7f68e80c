/*
 * Opens RegisterLogoByTypeActivity for the tapped trademark class row. It passes the fragment's
 * lcid and that class's content, count and name.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.activity.RegisterLogoByTypeActivity;

class BrandBytypeItemClickListener implements AdapterView.OnItemClickListener {
    final BrandBytypeFragment fragment;

    BrandBytypeItemClickListener(BrandBytypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        Intent intent = new Intent(fragment.getActivity(), RegisterLogoByTypeActivity.class);
        intent.putExtra("lcid", fragment.lcid);
        // Positions are one ahead of indexes in types, so position 1 reads types.get(0). All three
        // extras come from that same entry.
        intent.putExtra("typecontent", fragment.types.get(position - 1).getType_content());
        intent.putExtra("typenum", fragment.types.get(position - 1).getClass_sum());
        intent.putExtra("classname", fragment.types.get(position - 1).getClass_name());
        fragment.startActivity(intent);

    }
}
