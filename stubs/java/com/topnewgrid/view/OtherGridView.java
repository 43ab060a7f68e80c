// Stand-in for the channel grid library (com.topnewgrid.view.OtherGridView): the grid of channels
// the user doesn't show; tapping one adds it to the user's channels (the DragGrid).
package com.topnewgrid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.topnewgrid.adapter.OtherAdapter;

public class OtherGridView extends ChannelGridView {

    public OtherGridView(Context context) {
        this(context, null);
    }

    public OtherGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void moveToOtherGrid(int position) {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof OtherAdapter) {
            ((OtherAdapter) adapter).moveToDragGrid(position);
        }
    }
}
