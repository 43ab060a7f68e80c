/*
 * Supplies rows and sticky date headers for a StickyListHeaders list of focus items. Each row
 * shows the title, shortened past 21 characters and, for items flagged new, followed by an inline
 * image resolved through ResourceImageGetter. A row also shows the item's description in the date
 * slot and a small image loaded with fade-in options built in the constructor. getHeaderId parses
 * create_date with the yyyy/MM/dd pattern into epoch milliseconds, so adjacent rows on the same
 * day share one header. getHeaderView shows that date reformatted in the same pattern.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.FocusInfo;
import com.fennetix.qijia.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FocusListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

	/**
	 * Package-private because ResourceImageGetter reads it to load drawables.
	 */
	Context context;
	private LayoutInflater inflater;
	private ArrayList<FocusInfo> focusList;

	public ArrayList<FocusInfo> getFocusList() {
		return focusList;
	}

	public void setFocusList(ArrayList<FocusInfo> focusList) {
		this.focusList = focusList;
	}

	private ImageLoader imageLoader;

	/**
	 * Shared by header binding and header ids; SimpleDateFormat keeps internal state, so this
	 * instance suits calls from a single thread.
	 */
	private SimpleDateFormat dateFormat;

	private DisplayImageOptions imageOptions;

	public FocusListAdapter(Context context, ImageLoader imageLoader) {
		super();
		inflater = LayoutInflater.from(context);
		dateFormat= new SimpleDateFormat("yyyy/MM/dd");

		// The same placeholder covers loading, empty URL and failure; the view is reset first, so
		// a recycled row never briefly shows the previous item's image, then fades in over 300 ms.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.focus_list_default_img)
				.showImageOnFail(R.drawable.focus_list_default_img)
				.showImageOnLoading(R.drawable.focus_list_default_img)
				.resetViewBeforeLoading(true)
				.cacheOnDisk(true)
				.cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300))
				.build();

		this.imageLoader = imageLoader;
		this.context = context;
	}

	@Override
	public int getCount() {
		return this.focusList == null ? 0 : this.focusList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder itemViewHolder = null;
		// 普通的lsitview holder
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.item_focus_list, null);
			itemViewHolder = new ItemViewHolder();
			itemViewHolder.titleView = (TextView) convertView
					.findViewById(R.id.tv_focus_list_title);
			itemViewHolder.dateView = (TextView) convertView
					.findViewById(R.id.tv_focus_list_date);
			itemViewHolder.smallImageView = (ImageView) convertView
					.findViewById(R.id.img_focus_small);
			itemViewHolder.newBadgeView = (ImageView) convertView
					.findViewById(R.id.focus_list_item_new);
			itemViewHolder.dividerView = (View) convertView
					.findViewById(R.id.list_divider_);

			convertView.setTag(itemViewHolder);
		} else {
			itemViewHolder = (ItemViewHolder) convertView.getTag();
		}

		// title
		String title = focusList.get(position).getTitle().trim();
		// A non-empty check after trim, so a title of only spaces leaves the recycled row's
		// previous title; a null title throws at trim.
		if (!TextUtils.isEmpty(title)) {
			// Only titles longer than 21 characters go through StringUtils.truncate with a limit
			// of 21.
			if (title.length() > 21) {
				title = StringUtils.truncate(title, 21);
			}
			
			// isNew is an int flag, and only the value 1 adds the inline image.
			if (focusList.get(position).isNew()==1) {
				Spanned spanned;
				Html.ImageGetter imageGetter = new ResourceImageGetter(this);
				// The src value is not a URL; ResourceImageGetter parses it as a resource id. The
				// title is parsed as HTML too, so characters such as < or & in it are read as
				// markup.
				spanned = Html.fromHtml(title+"<img src=\"2130838155\" align=\"texttop\">", imageGetter, null);
				itemViewHolder.titleView.setText(spanned);
			}else {
				itemViewHolder.titleView.setText(title);
			}
			
		}

		// date

		String date = focusList.get(position).getDescription();
		// The description, not the date, is shown in the date view; an empty one leaves the
		// previous row's text.
		if (!TextUtils.isEmpty(date)) {
			itemViewHolder.dateView.setText(date);
		}

		// 小图标
		String smallImgUrl = focusList.get(position).getSmallimg();
		// Requested on every bind, so the resetViewBeforeLoading option clears any earlier image
		// in the recycled view.
		imageLoader.displayImage(smallImgUrl, itemViewHolder.smallImageView, imageOptions);

		return convertView;
	}


	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder headerViewHolder = null;
		;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.item_focus_info_list_time_header, null);
			headerViewHolder = new HeaderViewHolder();
			headerViewHolder.timeView = (TextView) convertView
					.findViewById(R.id.tv_focus_info_create_time);

			convertView.setTag(headerViewHolder);
		} else {

			headerViewHolder = (HeaderViewHolder) convertView.getTag();
		}

		String date = focusList.get(position).getCreate_date();
		// Parsing and then formatting normalizes the text to yyyy/MM/dd with zero-padded fields;
		// on a ParseException the header keeps whatever text it last showed.
		try {
			Date parse = dateFormat.parse(date);
			String parsed = dateFormat.format(parse);
			headerViewHolder.timeView.setText(parsed);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		String format = focusList.get(position).getCreate_date();
		// parse(String) stops after the date part, so any trailing time is ignored and items from
		// the same day get the same id; any unparseable date gives id 0, which groups all such
		// rows under one header.
		long time = 0;
		try {
			Date parse = dateFormat.parse(format);
			time = parse.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	class ItemViewHolder {
		TextView titleView;
		TextView dateView;
		ImageView smallImageView;
		ImageView newBadgeView;
		View dividerView;
	}

	/**
	 * Static and public so it can be created without an adapter instance; holds only the header's
	 * date text view.
	 */
	public static class HeaderViewHolder {
		private TextView timeView;
	}
}
