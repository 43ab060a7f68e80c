/*
 * Binds a list of groups to rows showing the group name and its count, and reports a tap on the
 * name through GroupListAdapterListener with the group's id and name. Each bind attaches a fresh
 * GroupItemClickListener tied to that row's group, which reads the listener from this adapter at
 * click time.
 */
package com.fennetix.qijia.business.businesscardholder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.Group;

import java.util.List;

public class GroupListAdapter extends BaseAdapter {
	private List<Group> groups;
	private Context context;
	/**
	 * Package-private so GroupItemClickListener can read it; a listener set after rows are bound
	 * still receives clicks, because it is looked up on each click.
	 */
	GroupListAdapterListener listener;

	public GroupListAdapterListener getListener() {
		return listener;
	}

	public void setListener(GroupListAdapterListener listener) {
		this.listener = listener;
	}

	public GroupListAdapter(List<Group> groups, Context context) {
		this.groups = groups;
		this.context = context;
	}

	/**
	 * The list is held by reference and must be non-null; changes to it show once the list is
	 * refreshed.
	 */
	public int getCount() {
		return groups.size();
	}

	public Object getItem(int position) {

		return groups.get(position);
	}

	public long getItemId(int position) {

		return position;
	}

	public View getView(int position, View view, ViewGroup viewGroup) {
		GroupEditViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.item_editgrouplist, null);
			holder = new GroupEditViewHolder();

			holder.nameView = (TextView) view.findViewById(R.id.group_name);
			holder.countView = (TextView) view.findViewById(R.id.group_count);
			view.setTag(holder);
		} else {
			holder = (GroupEditViewHolder) view.getTag();
		}
		final Group group = groups.get(position);
		String name = group.getName();
		// Every group row is marked false under tag_first, next to the holder stored with
		// setTag(holder).
		view.setTag(R.id.tag_first, false);
		holder.nameView.setOnClickListener(new GroupItemClickListener(this,group));
		holder.nameView.setText(group.getName());
		holder.countView.setText(group.getCount());
		return view;
	}

	public interface GroupListAdapterListener {
		void onGroupClick(String gid,String name);
	}

	private class GroupEditViewHolder {
		private TextView nameView;
		private TextView countView;
	}
}
