/*
 * A LinearLayout that accepts only CardAuditUIItem children through addView(View) and keeps each
 * child's tag equal to its index. Rows are renumbered after every add and removal, and the section
 * hides itself once its last row is removed. Iteration over the rows goes through
 * ChildItemIterator.
 */
package com.selnoren.common.cardaudit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Iterator;

public class CardAuditUISection extends LinearLayout implements
		Iterable<CardAuditUIItem> {

	public CardAuditUISection(Context context) {
		super(context);
	}

	public CardAuditUISection(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void addView(View child) {
		// Any other view is rejected with IllegalArgumentException, so getChildAt's cast holds for
		// views added here.
		if (child instanceof CardAuditUIItem) {
			super.addView(child);
			updateChildrenTag();
		} else {
			throw new IllegalArgumentException(
					"only CardAuditButton can be added!");
		}
	}

	@Override
	public CardAuditUIItem getChildAt(int index) {
		return (CardAuditUIItem) super.getChildAt(index);
	}

	@Override
	public void removeViewAt(int index) {
		// Removing index 1 of three rows leaves two, retagged 0 and 1; removing the only row also
		// sets the section GONE.
		super.removeViewAt(index);
		if (getChildCount() == 0) {
			setVisibility(GONE);
		}
		updateChildrenTag();
	}

	private void updateChildrenTag() {
		int i = 0;
		for (CardAuditUIItem item : this) {
			item.setTag(i++);
		}
	}

	/**
	 * Returns null when the section has no rows.
	 */
	public CardAuditUIItem getLastView() {
		if (getChildCount() > 0) {
			return getChildAt(getChildCount() - 1);
		}
		return null;
	}

	@Override
	public Iterator<CardAuditUIItem> iterator() {
		return new ChildItemIterator(this);
	}
}
