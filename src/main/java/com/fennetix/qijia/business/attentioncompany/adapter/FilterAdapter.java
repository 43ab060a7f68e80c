/*
 * Shows a single-choice list of filter options, each a map whose entry supplies the option's key
 * and label. checkedMap marks which row is checked, starting with initialPosition.
 * FilterClickListener moves the check through checkedMap and checkedPosition and then notifies the
 * fragment. Each option's key goes to the click listener, and the checkbox tag holds the row
 * position.
 */
package com.fennetix.qijia.business.attentioncompany.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.attentioncompany.fragment.AttentionDynamicFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Each map is expected to hold one entry. With several entries, the last one iterated supplies
	 * both the label and the key.
	 */
	private List<Map<Integer, String>> items;
	/**
	 * Overwritten on every bind, so it holds the key of the last row bound, not the chosen option.
	 */
	private int selectedKey = 0;
	// 当前选中的位置
	private int initialPosition = 0;
	Map<Integer, Boolean> checkedMap;
	int checkedPosition = 0;
	AttentionDynamicFragment fragment;

	public FilterAdapter(Context context,
			List<Map<Integer, String>> items2, int selectedKey,
			int initialPosition, AttentionDynamicFragment fragment) {
		this.context = context;
		this.items = items2;
		this.selectedKey = selectedKey;
		this.initialPosition = initialPosition;
		this.checkedPosition = initialPosition;
		this.fragment = fragment;
		// Only initialPosition is marked true. If initialPosition is outside the list, no row
		// starts checked.
		this.checkedMap = new HashMap<Integer, Boolean>();
		for (int i = 0; i < items2.size(); i++) {
			if (i == initialPosition) {
				checkedMap.put(i, true);
			}else{
				checkedMap.put(i, false);
			}
			
		}

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_shaixuan, null);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.cb_item_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 初始化适配器的ui数据
		if (items != null && items.size() > 0) {
			holder.checkBox.setTag(position);
			Map<Integer, String> itemMap = items.get(position);
			for (Integer key : itemMap.keySet()) {
				selectedKey = key;
				holder.checkBox.setText(itemMap.get(key));
			}
			
			if (checkedMap != null) {
				if(checkedMap.size()<=0){
					holder.checkBox.setChecked(false);
				}else{
					// The Boolean is unboxed, so a position missing from the map throws. The map
					// is sized only at construction, so items added later are not covered.
					holder.checkBox.setChecked(checkedMap.get(position));
				}
			}

			final int key = selectedKey;
			// The item's key, not the row position, is passed as the listener's position; the row
			// position travels in the checkbox tag.
			holder.checkBox.setOnClickListener(new FilterClickListener(this,key,holder));
		}
		return convertView;
	}

	class ViewHolder {
		CheckBox checkBox;
	}

	public interface OnFilterChangedListener {
		void onFilterChanged();
	}
}
