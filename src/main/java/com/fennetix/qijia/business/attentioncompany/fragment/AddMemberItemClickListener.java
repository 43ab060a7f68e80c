/*
 * Toggles a row's checkbox when a row of the add-member list is tapped, and mirrors the new state
 * into the fragment's adapter check map and its selected-id list.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.view.View;
import android.widget.AdapterView;

class AddMemberItemClickListener implements AdapterView.OnItemClickListener {

    final AddAttentionMemberFragment fragment;

    AddMemberItemClickListener(AddAttentionMemberFragment frag) {
        fragment = frag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        AddAttentionMemberFragment.CompanyViewHolder viewHolder = (AddAttentionMemberFragment.CompanyViewHolder) view
                .getTag();
        // Rows whose tag holds no checkbox holder are ignored, so nothing changes for them.
        if (viewHolder == null || viewHolder.checkBox == null) {
            return;
        }
        viewHolder.checkBox.toggle();
        // position - 1 skips one leading row; tapping row 3, for example, updates entry 2 of
        // companies and its lcid.
        fragment.adapter.checkedStates.put(position - 1,
                viewHolder.checkBox.isChecked());

        if (viewHolder.checkBox.isChecked()) {
            fragment.selectedIds.add(fragment.companies.get(position - 1).getLcid());
        } else {
            fragment.selectedIds.remove(fragment.companies.get(position - 1).getLcid());
        }
    }
}
