/*
 * Toggles the checkbox of a tapped card row and keeps the adapter's shared checked map and the
 * fragment's selected ids and cards in step with it.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.businesscardholder.adapter.SimpleAddMemberAdapter;

class CardItemClickListener implements AdapterView.OnItemClickListener {
	final AddRenMaiFragment fragment;

	CardItemClickListener(AddRenMaiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {
		SimpleAddMemberAdapter.SimpleAddMemberViewHolder holder = (SimpleAddMemberAdapter.SimpleAddMemberViewHolder) view
				.getTag();
		// A row without a holder or checkbox changes nothing, but it still reaches the
		// empty-selection check below.
		if (holder != null && holder.checkBox != null) {
			holder.checkBox.toggle();

			// positions are shifted by the two header rows
			SimpleAddMemberAdapter.checkedMap.put(position - 2,
					holder.checkBox.isChecked());

			if (holder.checkBox.isChecked()) {
				// Position 2 maps to datas index 0; the id and the card are added or removed
				// together.
				fragment.selectedCardIds.add(fragment.datas.get(position - 2).getId());
				fragment.selectedCards.add(fragment.datas.get(position - 2));
			} else {
				fragment.selectedCardIds.remove(fragment.datas.get(position - 2).getId());
				fragment.selectedCards.remove(fragment.datas.get(position - 2));
			}
		}
		// When the selection is empty, the fragment resets its drawables through initDrawables.
		if (fragment.selectedCards.size() <= 0) {
			fragment.initDrawables();
		}
	}
}
