/*
 * Feeds an expandable list of business cards grouped under titled headers: groups holds one
 * NameGroupBean per header, and children holds that header's cards at the same index. Callers set
 * both lists through updateData, or swap or extend the cards through replaceChildren and
 * addChildCards, and each of these refreshes the list; the plain setters only swap references.
 * getGroupView and getChildView read the two lists by index, so children must have an entry for
 * every group position the list asks about. Group and child rows are recycled through view holders
 * stored as each row's tag.
 */
package com.fennetix.qijia.business.businesscardholder.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.NameGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 名片夹主页的ExpandableListView的adapter
 */
public class CardInfoCompanyAdapter extends BaseExpandableListAdapter {

    private Context context;

    /**
     * Group headers; getGroupCount reports 0 while this is null.
     */
    private List<NameGroupBean> groups;

    /**
     * Cards per group, parallel to groups: children.get(i) is shown under groups.get(i), and a
     * null inner list counts as zero cards.
     */
    private List<List<CardInfoNew>> children;

    private OnSortGroupListener listener;

    /**
     * Holders for the row being bound; each bind overwrites them, so they carry nothing from one
     * call to the next.
     */
    private CompanySortGroupViewHolder groupHolder;
    private CompanySortChildViewHolder childHolder;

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

    public void setListener(OnSortGroupListener listener) {
        this.listener = listener;
    }

    public CardInfoCompanyAdapter(Context context) {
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
     * Appends to the existing inner list in place, so children and its entry at groupPosition must
     * be non-null; the caller's list object at that index grows as well.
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
        // The child's index within its group serves as its id.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A row is inflated only when there is none to recycle; the holder goes into the tag so
        // later binds skip the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_card_info_company_sort_child, null);

            childHolder = new CompanySortChildViewHolder();

            childHolder.nameText = (TextView) convertView.findViewById(R.id.tv_card_name);
            childHolder.positionText = (TextView) convertView.findViewById(R.id.tv_card_position);
            childHolder.companyText = (TextView) convertView.findViewById(R.id.tv_card_company);


            convertView.setTag(childHolder);
        }

        childHolder = (CompanySortChildViewHolder) convertView.getTag();

        CardInfoNew cardInfoNew = children.get(groupPosition).get(childPosition);

        childHolder.nameText.setText(cardInfoNew.getName());
        ArrayList<String> positions = cardInfoNew.getPositionList();

        // Only the first position is shown; the empty-string branch clears text left over from the
        // card this recycled row showed before.
        if (positions != null && positions.size() > 0) {
            childHolder.positionText.setText(positions.get(0));
        } else {
            childHolder.positionText.setText("");
        }

        ArrayList<CardCompanyInfo> infos = cardInfoNew.getEntList();
        // Likewise only the first company's name is shown, and it is blanked when the card has no
        // company.
        if (infos != null && infos.size() > 0) {
            childHolder.companyText.setText(infos.get(0).getCompanyName());
        } else {
            childHolder.companyText.setText("");
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero when either the outer list or this group's entry is null; for example, children =
        // [[a, b], null] gives 2 for group 0 and 0 for group 1.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Same recycling pattern as the child rows, with a single title view in the holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_card_info_company_sort_group, null);
            groupHolder = new CompanySortGroupViewHolder();
            groupHolder.titleText = (TextView) convertView.findViewById(R.id.tv_card_info_name_sort_group_name);

            convertView.setTag(groupHolder);
        }

        groupHolder = (CompanySortGroupViewHolder) convertView.getTag();

        NameGroupBean group = groups.get(groupPosition);
        groupHolder.titleText.setText(group.getTitle());

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    interface OnSortGroupListener {
        void onSelect();

        void onCancel();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * 用来复用item的ViewHolder
     */
    class CompanySortChildViewHolder {
        TextView nameText;

        TextView positionText;

        TextView companyText;
    }

    class CompanySortGroupViewHolder {
        TextView titleText;
    }
}
