// Part of the channel grid stand-in (no such class in the library): what DragAdapter and
// OtherAdapter share: a grid of channel tiles showing each channel's name, over the list it is
// given (kept, not copied).
package com.topnewgrid.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.topnewgrid.bean.ChannelItem;

import java.util.List;

abstract class ChannelAdapter extends BaseAdapter {

    private final Context context;
    final List<ChannelItem> channels;

    ChannelAdapter(Context context, List<ChannelItem> channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels == null ? 0 : channels.size();
    }

    @Override
    public ChannelItem getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tile = convertView instanceof TextView ? (TextView) convertView : newTile();
        tile.setText(channels.get(position).getName());
        tile.setVisibility(View.VISIBLE);
        return tile;
    }

    private TextView newTile() {
        float density = context.getResources().getDisplayMetrics().density;
        TextView tile = new TextView(context);
        tile.setGravity(Gravity.CENTER);
        tile.setSingleLine(true);
        tile.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setStroke((int) Math.max(1, density), Color.rgb(0xCC, 0xCC, 0xCC));
        border.setCornerRadius(4 * density);
        tile.setBackground(border);
        tile.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (36 * density)));
        return tile;
    }

    /** Takes the channel at this position out of this grid and puts it at the end of the other. */
    void moveTo(int position, ChannelAdapter other) {
        if (other == null || position < 0 || position >= getCount() || other.channels == null) {
            return;
        }
        ChannelItem item = channels.remove(position);
        other.channels.add(item);
        notifyDataSetChanged();
        other.notifyDataSetChanged();
    }
}
