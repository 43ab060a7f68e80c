// Part of the channel grid stand-in (no such class in the library): what DragGrid and
// OtherGridView share. The grid shows all its rows (it sits in a scrolling page), and a tap on a
// channel, after the grid's item click listener, moves the channel to the other grid.
package com.topnewgrid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

abstract class ChannelGridView extends GridView {

    ChannelGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "numColumns") == null) {
            setNumColumns(4);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    /** Moves the channel at this position to the other grid. */
    abstract void moveToOtherGrid(int position);

    @Override
    public boolean performItemClick(View view, int position, long id) {
        boolean handled = super.performItemClick(view, position, id);
        moveToOtherGrid(position);
        return handled;
    }
}
