/*
 * Feeds a list view with bidding records, showing each record's title, publish date and area in a
 * row. setBiddings supplies the data and getCount reports its size. getView inflates a row only
 * when no recycled view is given, and caches the row's three TextViews in a ViewHolder stored as
 * the view's tag.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.BiddingInfo;

import java.util.ArrayList;

public class BiddingAdapter extends BaseAdapter {

    private Context context;
    /**
     * Reassigned on every getView call to the holder of the row being filled, so it carries
     * nothing from one row to the next.
     */
    private ViewHolder holder;
    private ArrayList<BiddingInfo> biddings;

    public ArrayList<BiddingInfo> getBiddings() {
        return biddings;
    }

    /**
     * Keeps the caller's list reference itself; notifyDataSetChanged must follow for the list view
     * to redraw.
     */
    public void setBiddings(ArrayList<BiddingInfo> biddings) {
        this.biddings = biddings;
    }

    public BiddingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return biddings == null?0:biddings.size();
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
            convertView = View.inflate(context, R.layout.item_biding_list,null);
            holder = new ViewHolder();
            holder.nameView = (TextView)convertView.findViewById(R.id.tv_biding_name);
            holder.timeView = (TextView)convertView.findViewById(R.id.tv_create_time);
            holder.zoneView = (TextView)convertView.findViewById(R.id.tv_biding_zone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // biddings is non-null here whenever getCount reported a positive count.
        BiddingInfo info = biddings.get(position);

        holder.nameView.setText(info.getFti_title());
        holder.timeView.setText(info.getFti_publishdate());
        holder.zoneView.setText(info.getFti_area());

        return convertView;
    }

    class ViewHolder {
        TextView nameView;
        TextView timeView;
        TextView zoneView;
    }
}
