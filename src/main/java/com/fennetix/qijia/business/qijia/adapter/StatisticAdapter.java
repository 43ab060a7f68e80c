/*
 * Lists statistic categories, each with a count. A row shows class_name, or type_content when
 * class_name is empty, with class_sum in parentheses. Rows are filled only while mode is 0. The
 * caller supplies statistics and the mode, then refreshes the list.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.NameGroupBean;
import com.fennetix.qijia.business.qijia.bean.StatisticInfo;

import java.util.ArrayList;

public class StatisticAdapter extends BaseAdapter{

    /**
     * Reassigned on each bind and holds only the holder of the row being filled.
     */
    private ViewHolder holder;
    private Context context;
    private ArrayList<StatisticInfo> statistics;
    /**
     * getView fills rows only for mode 0.
     */
    private int mode = 0;


    public int getMode() {
        return mode;
    }
    public void setMode(int mode) {
        this.mode = mode;
    }

    public ArrayList<StatisticInfo> getStatistics() {
        return statistics;
    }

    public void setStatistics(ArrayList<StatisticInfo> statistics) {
        this.statistics = statistics;
    }

    public StatisticAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null statistics list is shown as empty.
        return statistics == null?0:statistics.size();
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

        // mode is checked on every bind, so a new value takes effect at the next refresh without
        // replacing the adapter.
        if (this.mode == 0) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.common_item_with_count,null);
                holder = new ViewHolder();
                holder.nameView = (TextView)convertView.findViewById(R.id.tv_common_item_with_count_name);
                holder.countView = (TextView)convertView.findViewById(R.id.tv_common_item_with_count_name_count);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            StatisticInfo item = statistics.get(position);
            String className = item.getClass_name();
            // class_name wins whenever it is non-empty, and type_content is only the fallback; if
            // both are empty, the name text is left as an earlier bind set it.
            if (!TextUtils.isEmpty(className)) {
                holder.nameView.setText(className);
            } else {
                String typeContent = item.getType_content();
                if (!TextUtils.isEmpty(typeContent)) {
                    holder.nameView.setText(typeContent);
                }
            }

            // A class_sum of 12 is shown as "(12)".
            holder.countView.setText("(" + item.getClass_sum()+ ")");

        } else if (this.mode == 1) {

        }
        return convertView;
    }

    public void setNameGroups(ArrayList<NameGroupBean> nameGroups) {

    }

    public void reset() {

    }

    class ViewHolder {
        TextView nameView;
        TextView countView;
    }
}
