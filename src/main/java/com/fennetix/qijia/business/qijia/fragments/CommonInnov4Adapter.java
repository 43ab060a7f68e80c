package com.fennetix.qijia.business.qijia.fragments;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Grid cells of one innovation pager page (layout_innov_four_gridview): one cell per entry of the
 * page's array. A brand entry shows markname and its class, a patent entry fpp_mc and its type.
 */
class CommonInnov4Adapter extends BaseAdapter {

    private JSONArray items;

    CommonInnov4Adapter(JSONArray items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.length();
    }

    @Override
    public Object getItem(int position) {
        return items.opt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(parent.getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setMaxLines(2);
        }
        Object item = getItem(position);
        if (item instanceof JSONObject) {
            JSONObject entry = (JSONObject) item;
            if (entry.has("markname")) {
                cell.setText(entry.optString("markname") + "\n" + entry.optString("uniontypecode") + "\u7c7b");
            } else {
                cell.setText(entry.optString("fpp_mc") + "\n" + entry.optString("fpp_type"));
            }
        } else {
            cell.setText(item == null ? "" : String.valueOf(item));
        }
        return cell;
    }
}
