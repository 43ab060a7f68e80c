package com.fennetix.qijia.business.attentioncompany.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.fennetix.qijia.utils.Utils;

/**
 * Moves the single checked mark to the tapped row, saves the choice and notifies the fragment.
 */
class FilterClickListener implements View.OnClickListener {
	final FilterAdapter adapter;
	final int position;
	final FilterAdapter.ViewHolder holder;
	
	FilterClickListener(FilterAdapter adapter1,int pos,FilterAdapter.ViewHolder holder1){
		adapter = adapter1;
		position = pos;
		holder = holder1;
	}

	@Override
	public void onClick(View v) {
		((CheckBox) v).toggle();
		Utils.sendRefreshAddDynamic(position, ((Integer)holder.checkBox.getTag()).intValue());

		// The old position is cleared before the new one is marked, so tapping the already checked
		// row leaves it checked.
		adapter.checkedMap.put(adapter.checkedPosition, false);
		adapter.checkedMap.put((Integer) holder.checkBox.getTag(), true);
		adapter.checkedPosition = (Integer) holder.checkBox.getTag();
		adapter.notifyDataSetChanged();
		adapter.fragment.onFilterChanged();
	}
}
