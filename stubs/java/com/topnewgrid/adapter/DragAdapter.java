// Stand-in for the channel grid library (com.topnewgrid.adapter.DragAdapter): the user's channels
// in their order, shown by a DragGrid; dragging reorders them and a tap moves one to the
// OtherAdapter's grid.
package com.topnewgrid.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.topnewgrid.bean.ChannelItem;
import com.topnewgrid.view.DragGrid;
import com.topnewgrid.view.OtherGridView;

import java.util.List;

public class DragAdapter extends ChannelAdapter {

    private OtherAdapter otherAdapter;
    private OtherGridView otherGridView;
    private DragGrid dragGrid;

    public DragAdapter(Context context, List<ChannelItem> channels, Fragment host) {
        super(context, channels);
    }

    public void setOtherAdapter(OtherAdapter otherAdapter) {
        this.otherAdapter = otherAdapter;
    }

    public void setOtherGridView(OtherGridView otherGridView) {
        this.otherGridView = otherGridView;
    }

    public void setDragGrid(DragGrid dragGrid) {
        this.dragGrid = dragGrid;
    }

    /** The channels in their current order (the list given to the constructor). */
    public List<ChannelItem> getItems() {
        return channels;
    }

    public List<ChannelItem> getData() {
        return channels;
    }

    /** Moves the channel at position from to position to. */
    public void exchange(int from, int to) {
        if (from < 0 || to < 0 || from >= getCount() || to >= getCount()) {
            return;
        }
        channels.add(to, channels.remove(from));
        notifyDataSetChanged();
    }

    public void moveToOtherGrid(int position) {
        moveTo(position, otherAdapter);
    }
}
