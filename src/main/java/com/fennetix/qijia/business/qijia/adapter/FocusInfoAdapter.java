/*
 * Shows focus items as rows with a title, a creation date and a small image. The image is loaded
 * asynchronously through the ImageLoader and the display options that the caller passes in. Rows
 * are inflated once and reused via a ViewHolder tag. getItem returns the list entry, and getItemId
 * returns the position; setFocusList does not notify the list.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.FocusInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FocusInfoAdapter extends BaseAdapter {

	private Context context;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private ArrayList<FocusInfo> focusList;

	public ArrayList<FocusInfo> getFocusList() {
		return focusList;
	}

	public void setFocusList(ArrayList<FocusInfo> focusList) {
		this.focusList = focusList;
	}

	public FocusInfoAdapter(Context context, DisplayImageOptions options,
			ImageLoader imageLoader) {
		super();
		this.context = context;
		this.options = options;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		return focusList == null ? 0 : focusList.size();
	}

	@Override
	public Object getItem(int position) {
		return focusList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Local rather than a field, so each call works only with the holder of the row it binds.
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_focus_list, null);
			holder = new ViewHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_focus_list_title);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.tv_focus_list_date);
			holder.logoView = (ImageView) convertView
					.findViewById(R.id.img_focus_small);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String title = focusList.get(position).getTitle();
		// Set only when non-empty, so an item with no title leaves a recycled row showing the
		// previous item's title.
		if (!TextUtils.isEmpty(title)) {

			holder.titleView.setText(title);
		}

		String date = focusList.get(position).getCreate_date();
		// Same rule as the title: an empty date leaves the recycled row's old text in place.
		if (!TextUtils.isEmpty(date)) {

			holder.dateView.setText(date);
		}

		String smallImgUrl = focusList.get(position).getSmallimg();
		// Requested on every bind even for a null URL, so the options passed by the caller decide
		// what is shown when no image is available.
		imageLoader.displayImage(smallImgUrl, holder.logoView, options);

		return convertView;
	}

	class ViewHolder {
		TextView titleView;
		TextView dateView;
		ImageView logoView;
	}

}
