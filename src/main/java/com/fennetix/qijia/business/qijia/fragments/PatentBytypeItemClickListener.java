/*
 * Opens PatentByTypeActivity for a tapped patent category, passing the fragment's lcid together
 * with the category's type content, class count and class name as extras.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.activity.PatentByTypeActivity;
import com.fennetix.qijia.business.qijia.bean.PatentByType;

class PatentBytypeItemClickListener implements AdapterView.OnItemClickListener {

    final PatentBytypeFragment fragment;

    PatentBytypeItemClickListener(PatentBytypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), PatentByTypeActivity.class);
        intent.putExtra("lcid", fragment.lcid);
        // Row 0 is not a category, so row n reads typeList.get(n - 1) for all three extras.
        // Tapping row 2 sends the fields of typeList.get(1).
        intent.putExtra("typecontent", fragment.typeList.get(position - 1).getType_content());
        intent.putExtra("typenum", fragment.typeList.get(position - 1).getClass_sum());
        intent.putExtra("title", fragment.typeList.get(position - 1).getClass_name());
        fragment.startActivity(intent);
    }

}
