/*
 * Feeds an expandable list in which each group is a focus type and its children are that type's
 * detail entries. The data comes from two parallel lists, where typeDetails.get(i) must hold the
 * children of focusTypes.get(i). Group rows show the type name and one of three icons chosen by
 * group position. Child rows take one of two layouts: in the group whose type name is exactly
 * "相关文章", a child shows only a fixed article icon and its title. In other groups, a child shows a
 * remote image loaded through the shared ImageLoader, a description when one is present, and text
 * enabled or disabled according to whether the entry has an lcid.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.FocusInfo;
import com.fennetix.qijia.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class FocusDetailAdapter extends BaseExpandableListAdapter {

	private DisplayImageOptions iconOptions;
	private DisplayImageOptions detailOptions;
	private DisplayImageOptions articleOptions;
	private ImageLoader imageLoader;
	private Context context;
	/**
	 * Group icons in cycling order, indexed by group position modulo 3.
	 */
	int[] groupIcons = { R.drawable.focus_dianzi, R.drawable.focus_yidong,
			R.drawable.focus_xiangguan };

	/**
	 * Shared holder fields, reassigned on each group or child bind; they only refer to the row
	 * currently being bound.
	 */
	GroupViewHolder groupHolder = null;
	ChildViewHolder childHolder = null;

	private ArrayList<FocusInfo.FocusType> focusTypes;
	/**
	 * Outer index matches the group position in focusTypes; an inner list may be null, which
	 * counts as zero children.
	 */
	private ArrayList<ArrayList<FocusInfo.FocusTypeDetailInfo>> typeDetails;

	public ArrayList<FocusInfo.FocusType> getFocusTypes() {
		return focusTypes;
	}

	public void setFocusTypes(ArrayList<FocusInfo.FocusType> focusTypes) {
		this.focusTypes = focusTypes;
	}

	public ArrayList<ArrayList<FocusInfo.FocusTypeDetailInfo>> getTypeDetails() {
		return typeDetails;
	}

	public void setTypeDetails(
			ArrayList<ArrayList<FocusInfo.FocusTypeDetailInfo>> typeDetails) {
		this.typeDetails = typeDetails;
	}

	public FocusDetailAdapter(Context context, ImageLoader imageLoader) {
		super();
		this.context = context;
		this.imageLoader = imageLoader;

		// Uses the same drawable while loading, for an empty URI and on failure, caches on neither
		// disk nor memory, and scales exactly to the view; the corner radius is computed from 0
		// dp.
		iconOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.focus_dianzi)
				.showImageForEmptyUri(R.drawable.focus_dianzi)
				.showImageOnFail(R.drawable.focus_dianzi)
				.resetViewBeforeLoading(false)
				.cacheOnDisk(false)
				.cacheInMemory(false)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				.displayer(
						new RoundedBitmapDisplayer(Utils.dpToPx(context, 0.0F), 0))
				.build();

		// Used for child images: caches on disk and in memory and subsamples by a power of two
		// (IN_SAMPLE_INT), with default_focus_detail_img shown while loading, for an empty URL and
		// on failure.
		detailOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_focus_detail_img)
				.showImageForEmptyUri(R.drawable.default_focus_detail_img)
				.showImageOnFail(R.drawable.default_focus_detail_img)
				.resetViewBeforeLoading(false)
				.cacheOnDisk(true)
				.cacheInMemory(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				.displayer(
						new RoundedBitmapDisplayer(Utils.dpToPx(context, 0.0F), 0))
				.build();

		// Like the icon options but with resetViewBeforeLoading set, so the view is cleared before
		// each load.
		articleOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.focus_wenzhang)
				.showImageForEmptyUri(R.drawable.focus_wenzhang)
				.showImageOnFail(R.drawable.focus_wenzhang)
				.resetViewBeforeLoading(true)
				.cacheOnDisk(false)
				.cacheInMemory(false)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				.displayer(
						new RoundedBitmapDisplayer(Utils.dpToPx(context, 0.0F), 0))
				.build();

	}

	@Override
	public int getGroupCount() {
		return focusTypes == null ? 0 : focusTypes.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null outer list or a null inner list yields 0; the group index must still exist in the
		// outer list, or get throws.
		return typeDetails == null || typeDetails.get(groupPosition) == null ? 0
				: typeDetails.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return focusTypes.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return typeDetails.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// The id is the group position itself, so ids follow list order rather than the data.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are child positions only, so the same id repeats across different groups.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			groupHolder = new GroupViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_focus_detail_group, null);
			groupHolder.titleView = (TextView) convertView
					.findViewById(R.id.tv_focus_detail_group_type);
			groupHolder.iconView = (ImageView) convertView
					.findViewById(R.id.img_focus_detail_group_type);
			convertView.setTag(groupHolder);
		} else {

			groupHolder = (GroupViewHolder) convertView.getTag();
		}

		String groupText = focusTypes.get(groupPosition).getType_name();
		groupHolder.titleView.setText(groupText);
		// 按分组位置依次循环使用三个图标
		int icon = groupIcons[groupPosition % 3];
		groupHolder.iconView.setBackgroundResource(icon);

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			childHolder = new ChildViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_focus_detail_child, null);
			childHolder.nameView = (TextView) convertView
					.findViewById(R.id.tv_focus_child_lc_name);
			childHolder.descriptionView = (TextView) convertView
					.findViewById(R.id.tv_focus_child_description);
			childHolder.logoView = (ImageView) convertView
					.findViewById(R.id.img_focus_detail_child);
			childHolder.articleIconView = (ImageView) convertView
					.findViewById(R.id.img_focus_detail_child_wenzhang);
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildViewHolder) convertView.getTag();
		}

		// Both indices are used directly, so the group's inner list must be non-null and hold this
		// child.
		FocusInfo.FocusTypeDetailInfo childInfo = typeDetails.get(
				groupPosition).get(childPosition);
		String pointText = childInfo.getLc_name();// 点子的标题
		String description = childInfo.getDescription();

		// Exact text comparison on the type name; a null type name throws NullPointerException
		// here.
		if (!focusTypes.get(groupPosition).getType_name().equals("相关文章")) {

			// TextUtils.isEmpty treats null and "" alike, so both disable the title and
			// description.
			if (TextUtils.isEmpty(childInfo.getLcid())) {
				//没有lcid时这个点子不可点击
				childHolder.nameView.setEnabled(false);
				childHolder.nameView.setText(pointText);
				childHolder.descriptionView.setEnabled(false);
			} else {
				// Both branches set the enabled state explicitly, so a recycled row does not keep
				// the state of the child it showed before.
				childHolder.nameView.setEnabled(true);
				childHolder.nameView.setText(pointText);
				childHolder.descriptionView.setEnabled(true);

			}

			// GONE rather than INVISIBLE, so a missing description frees its space in the row.
			if (!TextUtils.isEmpty(description)) {
				childHolder.descriptionView.setText(description);
				childHolder.descriptionView.setVisibility(View.VISIBLE);
			} else {
				childHolder.descriptionView.setVisibility(View.GONE);
			}

			// Both image views are switched on every bind, because the recycled row may last have
			// shown an article child.
			childHolder.logoView.setVisibility(View.VISIBLE);
			childHolder.articleIconView.setVisibility(View.GONE);

			String imgUrl = childInfo.getImg();// 点子的图片
			// A null or empty URL shows the default_focus_detail_img placeholder configured in
			// detailOptions.
			imageLoader.displayImage(imgUrl, childHolder.logoView,
					detailOptions);

		} else {
			// Article branch: the title is always enabled, and the description is hidden whatever
			// its value.
			childHolder.logoView.setVisibility(View.GONE);
			childHolder.articleIconView.setVisibility(View.VISIBLE);
			childHolder.articleIconView.setImageResource(R.drawable.focus_wenzhang);
			childHolder.nameView.setEnabled(true);
			childHolder.nameView.setText(pointText);
			childHolder.descriptionView.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// True for any in-range child, including children whose text is shown disabled for lacking
		// an lcid.
		return childPosition < typeDetails.get(groupPosition).size();
	}

	class GroupViewHolder {
		TextView titleView;
		ImageView iconView;
	}

	class ChildViewHolder {
		TextView nameView;
		TextView descriptionView;
		ImageView logoView;
		ImageView articleIconView;
	}
}
