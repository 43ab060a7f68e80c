/*
 * Lists PatentFlInfo items, each row showing a time and a status string. The data is set through
 * setPatents, and rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.PatentFlInfo;

import java.util.ArrayList;

/**
 * 专利 时间/状态 列表适配器
 */

public class PatentFlAdapter  extends BaseAdapter{
    private Context context;
    /**
     * Reassigned on every getView call, so it is only meaningful inside that call.
     */
    private ViewHolder holder;
    private ArrayList<PatentFlInfo> patents;

    public PatentFlAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<PatentFlInfo> getPatents() {
        return patents;
    }

    public void setPatents(ArrayList<PatentFlInfo> patents) {
        // Replaces the reference without notifying, so the caller must call notifyDataSetChanged
        // afterwards.
        this.patents = patents;
    }



    @Override
    public int getCount() {
        // Reports 0 rows until setPatents supplies a list.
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
            // Inflated without a parent, and the holder is cached in the tag for recycled rows.
            convertView = View.inflate(context, R.layout.item_patent_fl_listview, null);
            holder = new ViewHolder();
            holder.timeView=(TextView)convertView.findViewById(R.id.tv_time);
            holder.statusView=(TextView)convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        PatentFlInfo patentFlInfo=patents.get(position);
        // Both values are stringified and trimmed of surrounding whitespace. A null value throws
        // here instead of showing empty.
        holder.timeView.setText(patentFlInfo.getFfl_flztggr().toString().trim());
        holder.statusView.setText(patentFlInfo.getFfl_flzt().toString().trim());
        return convertView;
    }

    class ViewHolder {
        TextView timeView,statusView;
    }
}
