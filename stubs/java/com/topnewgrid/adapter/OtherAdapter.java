// Stand-in for the channel grid library (com.topnewgrid.adapter.OtherAdapter): the channels the
// user doesn't show, shown by an OtherGridView; a tap moves one to the end of the DragAdapter's
// channels.
package com.topnewgrid.adapter;

import android.content.Context;

import com.topnewgrid.bean.ChannelItem;
import com.topnewgrid.view.DragGrid;
import com.topnewgrid.view.OtherGridView;

import java.util.List;

public class OtherAdapter extends ChannelAdapter {

    private DragAdapter dragAdapter;
    private OtherGridView otherGridView;
    private DragGrid dragGrid;

    public OtherAdapter(Context context, List<ChannelItem> channels) {
        super(context, channels);
    }

    public void setDragAdapter(DragAdapter dragAdapter) {
        this.dragAdapter = dragAdapter;
    }

    public void setOtherGridView(OtherGridView otherGridView) {
        this.otherGridView = otherGridView;
    }

    public void setDragGrid(DragGrid dragGrid) {
        this.dragGrid = dragGrid;
    }

    public void moveToDragGrid(int position) {
        moveTo(position, dragAdapter);
    }
}
