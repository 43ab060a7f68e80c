/*
 * Backs a two-level expandable list: each top row is an AccountInfo from the given list, and the
 * rows below it are that account's GroupInfo entries. A row view is inflated from a named layout
 * only when no recycled view is offered. It is then filled with titles and a checkbox image that
 * mirrors the item's checked flag. Taps go to ChildCheckListener and ParentCheckListener, which
 * receive this adapter and the tapped item. The only selection state is the checked flags on the
 * model objects.
 */
package com.selnoren.common.localaccount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnoren.common.util.L;
import com.selnoren.common.util.Res;

import java.util.ArrayList;

public class AccountAdapter extends BaseExpandableListAdapter {

	private static final String TAG = "AccountAdapter";

	private LayoutInflater mInflater;

	/**
	 * The caller's list itself, not a copy, read on every call.
	 */
	ArrayList<AccountInfo> mParents;

	public AccountAdapter(Context context, ArrayList<AccountInfo> parents) {

		if ((null == context) || (null == parents)) {
			// in order to find the error in time, throws a exception if the
			// params is null.
			throw new IllegalArgumentException(
					"Parameters in AccountAdapter Constructor MUST NOT be null!");
		}

		L.i(TAG, "Constructor: " + parents.toString());

		mInflater = LayoutInflater.from(context);
		mParents = parents;
	}

	public Object getChild(int groupPosition, int childPosition) {
		return mParents.get(groupPosition).getChilds().get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		L.v(TAG, "getChildId " + groupPosition + "--" + childPosition);
		return 0;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// A recycled view is reused as is; its text, image and listener are reset below.
		if (null == convertView) {
			int layout = Res.get().getLayout("ry_account_dialog_child");
			convertView = mInflater.inflate(layout, null, false);
		}

		TextView checkText = (TextView) convertView.findViewById(Res.get()
				.getId("txt_audit_account"));
		ImageView checkBox = (ImageView) convertView.findViewById(Res.get()
				.getId("img_audit_account_child"));
		GroupInfo child = mParents.get(groupPosition).getChilds()
				.get(childPosition);

		checkText.setText(child.getTitle());

		if (child.isChecked()) {
			checkBox.setImageResource(android.R.drawable.checkbox_on_background);
		} else {
			checkBox.setImageResource(android.R.drawable.checkbox_off_background);
		}

		// A new listener on every bind, so a recycled row never keeps the item it showed before.
		convertView.setOnClickListener(new ChildCheckListener(this, child,
				groupPosition));

		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		return mParents.get(groupPosition).getChildSum();
	}

	public Object getGroup(int groupPosition) {
		return mParents.get(groupPosition);
	}

	public int getGroupCount() {
		return mParents.size();
	}

	/**
	 * Ids are fixed at 0 and hasStableIds() is false, so the list does not rely on them.
	 */
	public long getGroupId(int groupPosition) {
		return 0;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = mInflater.inflate(
					Res.get().getLayout("ry_account_dialog_parent"), null,
					false);
		}

		AccountInfo group = mParents.get(groupPosition);

		TextView groupText = (TextView) convertView.findViewById(Res.get()
				.getId("txt_audit_account"));
		TextView groupUser = (TextView) convertView.findViewById(Res.get()
				.getId("txt_audit_account_name"));
		ImageView groupCheck = (ImageView) convertView.findViewById(Res.get()
				.getId("img_audit_account_group"));

		groupText.setText(group.getAppName());
		groupUser.setText(group.getAccountName());

		// type 0 is the system account, which always stays checked
		if (group.getType() == AccountItem.ACCOUNT_TYPE_SYSTEM) {
			group.setChecked(true);
			groupCheck
					.setImageResource(android.R.drawable.checkbox_on_background);
			// Gets no click listener, so a system account cannot be unchecked here. Separate view
			// types per account type keep this view from being recycled for an ordinary account.
			groupCheck.setClickable(false);
		} else {
			if (group.isChecked()) {
				groupCheck
						.setImageResource(android.R.drawable.checkbox_on_background);
			} else {
				groupCheck
						.setImageResource(android.R.drawable.checkbox_off_background);
			}
			groupCheck.setOnClickListener(new ParentCheckListener(this, group));
		}

		return convertView;
	}

	/**
	 * View types follow the item type, so recycled views are only offered to rows of the same
	 * kind; the framework requires each value to be below the type count.
	 */
	@Override
	public int getChildType(int groupPosition, int childPosition) {
		return mParents.get(groupPosition).getChilds().get(childPosition)
				.getType();
	}

	@Override
	public int getChildTypeCount() {
		return AccountItem.getTypeSum();
	}

	@Override
	public int getGroupType(int groupPosition) {
		return mParents.get(groupPosition).getType();
	}

	@Override
	public int getGroupTypeCount() {
		return AccountItem.getTypeSum();
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Children are not list-selectable; taps reach the click listener set on the row in
	 * getChildView.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		return false;
	}

}
