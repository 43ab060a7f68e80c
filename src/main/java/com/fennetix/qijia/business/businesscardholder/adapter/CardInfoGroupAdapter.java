/*
 * Feeds an expandable list in which each header shows a group title, its total and an arrow for
 * its expanded state, and each child row shows a card's name and first position. groups and
 * children are parallel lists: the cards at children.get(i) sit under groups.get(i). updateData,
 * replaceChildren and addChildCards change the data and refresh the list, while the plain setters
 * only swap the references. Header rows are recycled through a holder kept as the view's tag;
 * child rows are built anew on each bind.
 */
package com.fennetix.qijia.business.businesscardholder.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.NameGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 名片夹主页的ExpandableListView的adapter
 */
public class CardInfoGroupAdapter extends BaseExpandableListAdapter {

    private Context context;

    private List<NameGroupBean> groups;

    /**
     * Cards per group, at the same index as groups; a null entry counts as an empty group.
     */
    private List<List<CardInfoNew>> children;

    private OnGroupChildActionListener groupListener;

    /**
     * Holders for the row being bound; each bind replaces them.
     */
    private CompanyGroupViewHolder groupHolder;
    private CompanyChildViewHolder childHolder;

    public List<NameGroupBean> getGroups() {
        return groups;
    }

    public void setGroups(List<NameGroupBean> groups) {
        this.groups = groups;
    }

    public List<List<CardInfoNew>> getChildren() {
        return children;
    }

    public void setChildren(List<List<CardInfoNew>> children) {
        this.children = children;
    }

    public void setGroupListener(OnGroupChildActionListener groupListener) {
        this.groupListener = groupListener;
    }

    public CardInfoGroupAdapter(Context context) {
        this.context = context;
    }

    public void updateData(List<NameGroupBean> groups, List<List<CardInfoNew>> children) {
        this.groups = groups;
        this.children = children;

        notifyDataSetChanged();
    }
    public void replaceChildren(List<List<CardInfoNew>> children) {
        this.children = children;

        notifyDataSetChanged();
    }
    /**
     * Appends in place to the inner list at groupPosition, so children and that entry must already
     * exist.
     */
    public void addChildCards(List<CardInfoNew> cards, int groupPosition) {
        children.get(groupPosition).addAll(cards);

        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, so no text from another card has to be cleared;
        // without a position, the position view keeps the layout's own text.
        convertView = View.inflate(context, R.layout.item_card_info_company_child, null);

        TextView nameText = (TextView) convertView.findViewById(R.id.tv_card_name);
        TextView positionText = (TextView) convertView.findViewById(R.id.tv_card_position);

        CardInfoNew cardInfoNew = children.get(groupPosition).get(childPosition);

        nameText.setText(cardInfoNew.getName());
        ArrayList<String> positions = cardInfoNew.getPositionList();

        if (positions != null && positions.size() > 0) {
            positionText.setText(positions.get(0));
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Null-safe count: 0 if the outer list or this group's entry is null.
        return children == null ? 0 : (children.get(groupPosition) == null ? 0 : children.get(groupPosition).size());
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The holder is built once per new header row; a recycled row hands its holder back
        // through the tag in the else branch.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_card_info_group_sort_company, null);
            groupHolder = new CompanyGroupViewHolder();
            groupHolder.titleText = (TextView) convertView.findViewById(R.id.tv_card_group_company);
            groupHolder.countText = (TextView) convertView.findViewById(R.id.tv_card_group_company_count);


            groupHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_arrow);

            convertView.setTag(groupHolder);
        } else {

            groupHolder = (CompanyGroupViewHolder) convertView.getTag();
        }

        NameGroupBean group = groups.get(groupPosition);

        groupHolder.titleText.setText(group.getTitle());
        // Concatenating with an empty string turns the total into text; an int given straight to
        // setText would be read as a string resource id.
        groupHolder.countText.setText("" + group.getTotal());

        // The arrow drawable is set from isExpanded on every bind, so a recycled header never
        // keeps the arrow of the group it showed before.
        if (isExpanded) {
            groupHolder.arrowIcon.setBackgroundResource(R.drawable.ent_group_expend);
        } else {
            groupHolder.arrowIcon.setBackgroundResource(R.drawable.ent_group_unexpend);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // True for any child index inside the group's list; this needs children and this group's
        // entry to be non-null.
        return childPosition < children.get(groupPosition).size();
    }

    /**
     * Callback carrying a group position with an action code, or a group and child position; it is
     * stored through setGroupListener.
     */
    public interface OnGroupChildActionListener {
        void onGroupAction(int groupPosition, int action);

        void onChildAction(int groupPosition, int childPosition);
    }

    /**
     * 用来复用item的ViewHolder
     */
    class CompanyChildViewHolder {
        TextView nameText;

        TextView positionText;

        TextView companyText;
    }

    class CompanyGroupViewHolder {
        TextView titleText;

        TextView countText;

        ImageView arrowIcon;
    }
}
