// Stand-in for the channel grid library (com.topnewgrid.view.DragGrid): the grid of the user's
// channels. A long press picks a channel up; it follows the finger and is put down where the
// finger is lifted, which changes the order. Tapping a channel moves it to the other grid.
package com.topnewgrid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.topnewgrid.adapter.DragAdapter;

public class DragGrid extends ChannelGridView {

    private final Paint dragPaint = new Paint();
    private int dragPosition = INVALID_POSITION;
    private View dragView;
    private Bitmap dragBitmap;
    private float dragX;
    private float dragY;

    public DragGrid(Context context) {
        this(context, null);
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragPaint.setAlpha(200);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                startDrag(view, position);
                return true;
            }
        });
    }

    @Override
    void moveToOtherGrid(int position) {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof DragAdapter) {
            ((DragAdapter) adapter).moveToOtherGrid(position);
        }
    }

    private void startDrag(View view, int position) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        dragBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(dragBitmap));
        dragView = view;
        dragPosition = position;
        dragX = view.getLeft() + view.getWidth() / 2f;
        dragY = view.getTop() + view.getHeight() / 2f;
        view.setVisibility(INVISIBLE);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragX = ev.getX();
                dragY = ev.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                int from = dragPosition;
                stopDrag();
                ListAdapter adapter = getAdapter();
                if (target != INVALID_POSITION && target != from && adapter instanceof DragAdapter) {
                    ((DragAdapter) adapter).exchange(from, target);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
            default:
                break;
        }
        return true;
    }

    private void stopDrag() {
        if (dragView != null) {
            dragView.setVisibility(VISIBLE);
        }
        dragView = null;
        dragBitmap = null;
        dragPosition = INVALID_POSITION;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragBitmap != null) {
            canvas.drawBitmap(dragBitmap, dragX - dragBitmap.getWidth() / 2f, dragY - dragBitmap.getHeight() / 2f, dragPaint);
        }
    }
}
