/*
 * List adapter that renders each MenuItem2 as an icon and a name for the context menu, and reuses
 * recycled row views through a holder stored in the view tag. The item list is held by reference,
 * and the click handler reads it back through getItems to map a tapped position to its item.
 */
package com.fennetix.qijia.widget.contextmenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.widget.item.MenuItem2;

import java.util.List;

/**
 * 自定义Context菜单Adapter
 */
public class ContextMenuAdapter extends BaseAdapter{

	private Context context;
	private List<MenuItem2> items;// 菜单项
	private ViewHolder holder;
	
	public List<MenuItem2> getItems() {
		return items;
	}

	public void setItems(List<MenuItem2> items) {
		this.items = items;
	}

	public ContextMenuAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView draws no rows instead of failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return fixed values; callers look items up by position in getItems
		// instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_context_menu, null);
			holder = new ViewHolder();
			holder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
			holder.iconView = (ImageView)convertView.findViewById(R.id.img_icon);
			convertView.setTag(holder);
		} else{
			// A recycled row carries its holder in the tag, which avoids repeating the
			// findViewById lookups.
			holder = (ViewHolder)convertView.getTag();
		}
		holder.nameView.setText(items.get(position).getText());
		holder.iconView.setImageResource(items.get(position).getIconRes());
		return convertView;
	}

	class ViewHolder{
		TextView nameView;
		ImageView iconView;
	}
}
