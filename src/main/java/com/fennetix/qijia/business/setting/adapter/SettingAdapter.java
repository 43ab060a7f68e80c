/*
 * Renders the settings rows from a list of SettingItem and reuses row views through a ViewHolder
 * kept in each view's tag. The row titled 检查版本 (check version) also shows the item's value, and
 * the betaMode flag decides whether that row shows a beta tag or an arrow with the setting_beta
 * image. Every other row shows only the arrow.
 */
package com.fennetix.qijia.business.setting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.setting.bean.SettingItem;

import java.util.ArrayList;

public class SettingAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<SettingItem> items;
	/**
	 * Defaults to true, so the version row shows the beta tag until setBetaMode(false) is called.
	 */
	private boolean betaMode = true;
	private ViewHolder holder;

	public SettingAdapter(Context context) {
		this.context = context;
	}

	public void setBetaMode(boolean betaMode) {
		this.betaMode = betaMode;
	}

	public ArrayList<SettingItem> getItems() {
		return items;
	}

	public void setItems(ArrayList<SettingItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {

		// Reads items directly, so setItems must be called before the adapter is attached to a
		// list.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_setting, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.tv_setting);
			holder.arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
			holder.otherText = (TextView) convertView
					.findViewById(R.id.tv_other);
			holder.betaTag = (TextView) convertView
					.findViewById(R.id.tv_is_new_beta);
			holder.blankLine = convertView
					.findViewById(R.id.blank_setting);
			convertView.setTag(holder);
		}
		// The holder is read back from the tag on every call, so a recycled row keeps the holder
		// created when that view was first inflated.
		holder = (ViewHolder) convertView.getTag();
		SettingItem item = items.get(position);
		String title = item.getTitle();
		// The match is on the exact title text, so renaming the version item in the fragment
		// changes which row gets this treatment.
		if ("检查版本".equals(title)) {
			holder.otherText.setVisibility(View.VISIBLE);
			holder.otherText.setText(item.getValue());
			if (betaMode) {
				holder.arrow.setVisibility(View.GONE);
				holder.betaTag.setVisibility(View.VISIBLE);
			}else {
				holder.arrow.setVisibility(View.VISIBLE);
				holder.arrow.setImageResource(R.drawable.setting_beta);
				holder.betaTag.setVisibility(View.GONE);
			}
		} else {
			holder.arrow.setVisibility(View.VISIBLE);
			holder.otherText.setVisibility(View.GONE);
			holder.betaTag.setVisibility(View.GONE);
		}
		if("关于我们".equals(title)){
			holder.blankLine.setVisibility(View.GONE);
		}else {
			holder.blankLine.setVisibility(View.GONE);
		}
		holder.title.setText(title);
		return convertView;
	}

	class ViewHolder {
		TextView title;
		TextView otherText;
        TextView betaTag;
		ImageView arrow;
		View blankLine;
	}

}
