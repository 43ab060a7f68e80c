/*
 * Runs a search on every text change in the card search box, and when the box is emptied it clears
 * the results and shows the default layout instead.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CardInfoSearchTextWatcher implements TextWatcher {
	final CardInfoSearchFragment searchFragment;

	CardInfoSearchTextWatcher(CardInfoSearchFragment searchFragment) {
		this.searchFragment = searchFragment;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Each non-empty edit searches the full current text, so typing "li" searches "l" and then
		// "li".
		if (s.length() > 0) {
			searchFragment.startSearch(s.toString());
		} else if (s.length() == 0) {
			// Empty text passes a null list and an empty keyword, then leaves only the default
			// layout visible.
			searchFragment.showResults(null, "");
			searchFragment.lv_card_search_result.setVisibility(View.GONE);
			searchFragment.layout_default.setVisibility(View.VISIBLE);
			searchFragment.layout_no_data.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
