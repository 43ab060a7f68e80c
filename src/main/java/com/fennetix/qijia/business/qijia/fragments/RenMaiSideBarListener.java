/*
 * Scrolls the card list to the first card whose name pinyin starts with the touched side-bar
 * letter, or sets the list's adapter again when the self entry is touched.
 */
package com.fennetix.qijia.business.qijia.fragments;

import com.fennetix.qijia.widget.CitySideBar;

class RenMaiSideBarListener implements CitySideBar.TouchingLetterChangedListener {
	final AddRenMaiFragment fragment;

	RenMaiSideBarListener(AddRenMaiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLetterTouched(String letter) {
		if (!letter.equals("我")) {
			int position = -1;
			char targetchar = letter.charAt(0);
			for (int i = 0; i < fragment.datas.size(); i++) {
				// The first character is compared as it is, with no case folding, and each card's
				// pinyin must be non-empty at this point.
				char currchar = fragment.datas.get(i).getName_pinyin().charAt(0);

				if (currchar == targetchar) {
					position = i;
					break;
				}
			}

			// the list has two header rows before the first card
			if (position != -1) {
				fragment.listView.setSelection(position + 2);
			}

		} else {
			fragment.listView.setAdapter(fragment.adapter);
		}
	}
}
