/*
 * Feeds an ExpandableListView with titled groups, each holding cards that show a name, a first
 * position, a first company and a checked or unchecked icon. Two parallel lists share one index:
 * groups supplies the header at each group position, and childCards holds that group's cards at
 * the same index, so the two must line up before the view asks for rows. Callers replace data with
 * setData or updateChildCards, or append with addCardsToGroup, and each of these calls
 * notifyDataSetChanged so the list redraws. Rows are recycled through view holders stored as view
 * tags.
 */
package com.fennetix.qijia.business.businesscardholder.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.NameGroupBean;

import java.util.ArrayList;
import java.util.List;

public class CardGroupAdapter extends BaseExpandableListAdapter {
	private Context context;
	/**
	 * Holds the holder of the most recently bound group row and is shared across calls, so it is
	 * only meaningful inside getGroupView.
	 */
	private GroupViewHolder groupHolder;
	private ChildViewHolder childHolder;
	private List<NameGroupBean> groups;
	/**
	 * Indexed by group position, parallel to groups; an inner list may be null, which
	 * getChildrenCount treats as zero cards.
	 */
	private List<List<CardInfoNew>> childCards;
	private CardActionListener listener;

	public List<NameGroupBean> getGroups() {
		return groups;
	}

	public void setGroups(List<NameGroupBean> groups) {
		this.groups = groups;
	}

	public List<List<CardInfoNew>> getChildCards() {
		return childCards;
	}

	public void setChildCards(List<List<CardInfoNew>> childCards) {
		this.childCards = childCards;
	}

	interface CardActionListener {
		void onConfirm();

		void onCancel();
	}

	public void setListener(CardActionListener listener) {
		this.listener = listener;
	}

	public CardGroupAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Replaces both lists by reference and redraws; childCards should have one entry per group,
	 * because getChildView indexes it by group position.
	 */
	public void setData(List<NameGroupBean> groups,
			List<List<CardInfoNew>> childCards) {
		this.groups = groups;
		this.childCards = childCards;
		notifyDataSetChanged();
	}

	public void updateChildCards(List<List<CardInfoNew>> childCards) {
		this.childCards = childCards;
		notifyDataSetChanged();
	}

	/**
	 * Appends to the stored inner list at index i in place, so the list object passed to setData
	 * or updateChildCards grows as well; childCards must be non-null and i within 0..size-1, or
	 * get throws.
	 */
	public void addCardsToGroup(List<CardInfoNew> list, int i) {
		(this.childCards.get(i)).addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = View.inflate(context,
					R.layout.item_card_info_company_edit_child, null);
			childHolder = new ChildViewHolder();
			childHolder.name = (TextView) convertView
					.findViewById(R.id.tv_card_name);
			childHolder.position = (TextView) convertView
					.findViewById(R.id.tv_card_position);
			childHolder.company = (TextView) convertView
					.findViewById(R.id.tv_card_company);
			childHolder.checkIcon = (ImageView) convertView
					.findViewById(R.id.iv_card_info_check);

			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildViewHolder) convertView.getTag();
		}
		// Unlike getChildrenCount this lookup has no null guard, so it depends on the count for
		// this group having been nonzero.
		CardInfoNew card = childCards.get(groupPosition).get(childPosition);

		if (card.isChecked()) {
			childHolder.checkIcon.setBackgroundResource(R.drawable.checked);
		} else {
			childHolder.checkIcon.setBackgroundResource(R.drawable.un_check);
		}

		childHolder.name.setText(card.getName());
		// Cleared first so a recycled row never keeps the previous card's position when this card
		// has none.
		childHolder.position.setText("");
		ArrayList<String> positions = card.getPositionList();
		if (positions != null) {
			if (positions != null && positions.size() > 0) {
				childHolder.position.setText(positions.get(0));
			}
		}
		ArrayList<CardCompanyInfo> companyInfoList = card.getEntList();
		// Only the first company entry is shown; with no entries the view is hidden rather than
		// blanked, and it is set back to VISIBLE when a later card has one.
		if (companyInfoList != null && companyInfoList.size() > 0) {
			childHolder.company.setVisibility(View.VISIBLE);
			childHolder.company.setText(companyInfoList.get(0).getCompanyName());
		} else {
			childHolder.company.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int size = 0;
		// Returns 0 when childCards is null or this group's entry is null; a groupPosition past
		// the end of childCards still throws.
		if (childCards != null && childCards.get(groupPosition) != null) {
			size = childCards.get(groupPosition).size();
		}
		return size;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		// The group count comes from groups alone, so childCards needs at least as many entries as
		// groups for the per-group lookups to succeed.
		return groups == null ? 0 : groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = View.inflate(context,
					R.layout.item_card_info_company_sort_group, null);
			groupHolder = new GroupViewHolder();
			groupHolder.title = (TextView) convertView
					.findViewById(R.id.tv_card_info_name_sort_group_name);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupViewHolder) convertView.getTag();
		}
		NameGroupBean group = groups.get(groupPosition);
		groupHolder.title.setText(group.getTitle());
		return convertView;
	}

	class ChildViewHolder {
		TextView name;
		TextView position;
		TextView company;
		ImageView checkIcon;
	}

	class GroupViewHolder {
		TextView title;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
