/*
 * Flips a card's checked flag when its row in the expandable list is tapped and keeps the
 * select-all box consistent, then updates the checked count and redraws the list.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;

class CardChildClickListener implements ExpandableListView.OnChildClickListener {
	final EditCardInfoFragment fragment;

	CardChildClickListener(EditCardInfoFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Cards are indexed first by group and then by their position inside that group.
		CardInfoNew card = fragment.groupAdapter.getChildCards().get(groupPosition).get(childPosition);
		boolean checked = card.isChecked();
		card.setChecked(!checked);
		// Only unchecking a card (checked was true) clears select-all, and checking a card never
		// sets it.
		if (fragment.selectAllCheck.isChecked() && checked) {
			fragment.selectAllCheck.setChecked(false);
		}
		
		fragment.updateCheckedCount(true);
		fragment.refreshList(false);
		// Returning true marks the click as handled.
		return true;
	}
}
