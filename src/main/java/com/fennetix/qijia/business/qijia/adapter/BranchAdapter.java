/*
 * Binds branch-office records to list rows, showing each record's sub_entname and esdate values.
 * Each row's two TextViews are found once at inflation and cached in a ViewHolder kept as the
 * row's tag, so recycled rows skip findViewById.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.BranchInfo;

import java.util.ArrayList;

/**
 * 分支机构列表适配器
 */
public class BranchAdapter extends BaseAdapter {

    private Context context;
    /**
     * Points to the holder of whichever row is being bound; getView overwrites it on each call.
     */
    private ViewHolder holder;
    private ArrayList<BranchInfo> branches;

    public ArrayList<BranchInfo> getBranches() {
        return branches;
    }

    public void setBranches(ArrayList<BranchInfo> branches) {
        // Stores the reference without copying, and does not refresh the view;
        // notifyDataSetChanged is still needed.
        this.branches = branches;
    }

    public BranchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Null branches is treated as an empty list.
        return branches == null?0:branches.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(context,R.layout.item_branch_list,null);
            holder = new ViewHolder();
            holder.nameView = (TextView)convertView.findViewById(R.id.tv_branch_name);
            holder.timeView = (TextView)convertView.findViewById(R.id.tv_create_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Safe to index only because getCount returned size() for this same list.
        BranchInfo info = branches.get(position);

        holder.nameView.setText(info.getSub_entname());
        holder.timeView.setText(info.getEsdate());

        return convertView;
    }

    class ViewHolder {
        TextView nameView;
        TextView timeView;
    }
}
