/*
 * Binds a list of MenuItem2 rows into a popup's ListView, one row per item, using a view holder so
 * recycled rows skip findViewById. Each row shows the item's text with its icon on the left, and a
 * highlight background when the item allows it.
 */
package com.fennetix.qijia.widget.item;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennetix.qijia.R;

import java.util.List;

public class MenuAdapter extends BaseAdapter {
	private Context context;

	private List<MenuItem2> items;


	/**
	 * Holder of the row bound last; each row view keeps its own holder in its tag, so this field
	 * only carries it within one getView call.
	 */
	private ViewHolder holder;

	private int menuStyle;
	public List<MenuItem2> getItems() {
		return items;
	}

	public void setItems(List<MenuItem2> items) {
		this.items = items;
	}

	public MenuAdapter(Context context) {
		this.context = context;
	}

	public MenuAdapter(Context context, int menuStyle) {
		this.context = context;
		this.menuStyle = menuStyle;
	}

	@Override
	public int getCount() {
		// Reports zero rows until setItems has been given a list, so the adapter can be attached
		// before the items are known.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView == null) {
			// Style 1 picks the alternate row layout; the one-argument constructor leaves
			// menuStyle at 0, which gives the default layout.
			if (menuStyle == 1) {
				view = View.inflate(context, R.layout.item_right_more_menu_type, null);
			}else {
				view = View.inflate(context, R.layout.item_right_more_menu, null);
			}
			holder = new ViewHolder();
			holder.label = (TextView) view.findViewById(R.id.tv_name);
			holder.parent = view.findViewById(R.id.menu_parent);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		MenuItem2 item = items.get(position);

		// Background is only written for highlightable items: translucent blue when highlighted,
		// fully transparent otherwise. Other rows keep whatever background the layout or the
		// recycled view already has.
		if (item.isHighlightable()) {
			if(item.isHighlighted()){
				holder.parent.setBackgroundColor(Color.parseColor("#772883ea"));
			}else {
				holder.parent.setBackgroundColor(Color.parseColor("#00000000"));
			}
		}

		holder.label.setText(item.getText());
		// An icon id of 0 sets no drawable, so items built without an icon show text only.
		holder.label.setCompoundDrawablesWithIntrinsicBounds(
				item.getIconRes(), 0, 0, 0);
		return view;
	}

	class ViewHolder {
		TextView label;
		View parent;
	}


}
