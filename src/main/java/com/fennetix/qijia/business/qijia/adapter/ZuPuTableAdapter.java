/*
 * Fills a striped table of relationship rows. Each row shows a subject name, relation, relation
 * description, relation object, shareholding ratio and the acconam value. In mode 0 the subject is
 * always the enterprise name; in any other mode, eppFlag chooses between the enterprise name and a
 * person's name. The adapter reads the list object passed to its constructor, and updateItems
 * refills that same list in place.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.ZuPuTableResponse;

import java.util.List;

public class ZuPuTableAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must be non-null, since getCount calls size() directly; the adapter reads and changes the
     * caller's own list object.
     */
    private List<ZuPuTableResponse.ZuPuTableResponseBody> items;
    private int mode = 0;

    public ZuPuTableAdapter(Context context, List<ZuPuTableResponse.ZuPuTableResponseBody> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder =new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zupu_table, null);
            holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout);
            holder.entNameView = (TextView) convertView.findViewById(R.id.txt_cxdx);
            holder.relationView = (TextView) convertView.findViewById(R.id.txt_gx);
            holder.relationDescView = (TextView) convertView.findViewById(R.id.txt_gxsm);
            holder.relationObjView = (TextView) convertView.findViewById(R.id.txt_gxdx);
            holder.rateView = (TextView) convertView.findViewById(R.id.txt_rate);
            holder.numView = (TextView) convertView.findViewById(R.id.txt_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Even positions are white and odd positions light grey (245,245,245): position 3 gives 3
        // % 2 = 1, the grey. Setting the color on every bind keeps recycled rows striped by their
        // new position.
        int[] colors = new int[]{Color.WHITE, Color.rgb(245, 245, 245)};
        holder.rowLayout.setBackgroundColor(colors[position % 2]);

        // Every field falls back to an empty string, so a recycled row never keeps text from its
        // previous item.
        ZuPuTableResponse.ZuPuTableResponseBody item = items.get(position);
        String eppFlag = item.getEppFlag();
        // Mode 0 ignores eppFlag. In other modes "0" marks an enterprise, and any other value,
        // null included, is treated as a person and shows personname.
        if (getMode() == 0) {
            holder.entNameView.setText(!TextUtils.isEmpty(item.getEntName())?item.getEntName():"");
        } else {
            if ("0".equals(eppFlag)) { //企业
                holder.entNameView.setText(!TextUtils.isEmpty(item.getEntName())?item.getEntName():"");
            }else { //个人
                holder.entNameView.setText(!TextUtils.isEmpty(item.getPersonname())?item.getPersonname():"");
            }
        }

        //关系
        holder.relationView.setText(!TextUtils.isEmpty(item.getRelation())?item.getRelation():"");
        //关系说明
        holder.relationDescView.setText(!TextUtils.isEmpty(item.getRelationDesc())?item.getRelationDesc():"");
        //关系对象
        holder.relationObjView.setText(!TextUtils.isEmpty(item.getRelationObj())?item.getRelationObj():"");
        //持股比例
        holder.rateView.setText(!TextUtils.isEmpty(item.getConprop())?item.getConprop():"");
        holder.numView.setText(!TextUtils.isEmpty(item.getAcconam())?item.getAcconam():"");

        return convertView;
    }

    public void updateItems(List<ZuPuTableResponse.ZuPuTableResponseBody> list) {
        // Clears and refills the list the constructor received, so the caller's list changes too;
        // passing that same list object in empties it before addAll, leaving no rows.
        items.clear();
        items.addAll(list);
        // Makes the list view rebind its rows against the new contents.
        notifyDataSetChanged();
    }

    /**
     * Does not redraw bound rows; updateItems or notifyDataSetChanged must follow for the new mode
     * to show.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    class ViewHolder {
        private LinearLayout rowLayout;
        private TextView entNameView;
        private TextView relationView;
        private TextView relationDescView;
        private TextView relationObjView;
        private TextView rateView;
        private TextView numView;
    }
}
