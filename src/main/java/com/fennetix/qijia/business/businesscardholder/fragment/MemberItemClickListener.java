/*
 * Toggles a member's checkbox when its row is tapped and keeps three selections in step: the
 * shared checkedMap, the fragment's selected ids and its list of chosen cards.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.businesscardholder.adapter.AddMemberAdapter;

class MemberItemClickListener implements AdapterView.OnItemClickListener {
	final AddMemberFragment fragment;

	MemberItemClickListener(AddMemberFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AddMemberAdapter.AddMemberViewHolder holder = (AddMemberAdapter.AddMemberViewHolder) view.getTag();
		// Rows whose tag holds no checkbox are ignored.
		if (holder != null && holder.checkBox != null) {
			holder.checkBox.toggle();
			// Row positions run one ahead of cards, so position 1 maps to cards index 0.
			// checkedMap is static and so shared by all adapter instances.
			AddMemberAdapter.checkedMap.put(position - 1, holder.checkBox.isChecked());
			if (holder.checkBox.isChecked()) {
				fragment.selectedNames.add(fragment.cards.get(position - 1).getId());
				fragment.cardList.add(fragment.cards.get(position - 1));
			} else {
				fragment.selectedNames.remove(fragment.cards.get(position - 1).getId());
				fragment.cardList.remove(fragment.cards.get(position - 1));
			}
		}
	}
}
