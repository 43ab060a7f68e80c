/*
 * Lists PatentInfo items, each row showing four text fields. The list arrives through setPatents,
 * not the constructor, and rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.PatentInfo;

import java.util.ArrayList;

public class PatentAdapter extends BaseAdapter {
    private Context context;
    /**
     * Reassigned on every getView call, so it is only meaningful inside that call.
     */
    private ViewHolder holder;
    /**
     * Null until setPatents is called, and getCount reports 0 meanwhile.
     */
    private ArrayList<PatentInfo> patents;

    public PatentAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<PatentInfo> getPatents() {
        return patents;
    }

    public void setPatents(ArrayList<PatentInfo> patents) {
        // Swaps the reference without notifying, so the caller must call notifyDataSetChanged for
        // the list to redraw.
        this.patents = patents;
    }



    @Override
    public int getCount() {
        return patents==null?0:patents.size();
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
        if(convertView == null){
            // Inflated without a parent, and the holder is cached in the tag so recycled rows skip
            // the lookups.
            convertView = View.inflate(context, R.layout.item_patent_list, null);
            holder = new ViewHolder();
            holder.branchNameView=(TextView)convertView.findViewById(R.id.tv_branch_name);
            holder.createTimeView=(TextView)convertView.findViewById(R.id.tv_create_time);
            holder.endTimeView=(TextView)convertView.findViewById(R.id.tv_end_time);
            holder.typeView=(TextView)convertView.findViewById(R.id.tv_patent_type);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Indexes the current list directly, so it must not shrink between getCount and getView.
        PatentInfo patentInfo=patents.get(position);
        // Each getter's value goes to its holder view unchanged. A null value shows as empty text.
        holder.branchNameView.setText(patentInfo.getFpp_mc());
        holder.createTimeView.setText(patentInfo.getFpp_sqr());
        holder.endTimeView.setText(patentInfo.getFpp_bzr());
        holder.typeView.setText(patentInfo.getFpp_type());
        return convertView;
    }

    class ViewHolder {
        TextView branchNameView,createTimeView,endTimeView,typeView;
    }
}
