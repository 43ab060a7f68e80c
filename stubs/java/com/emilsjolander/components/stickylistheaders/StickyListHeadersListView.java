// Stand-in for the sticky list headers library
// (com.emilsjolander.components.stickylistheaders.StickyListHeadersListView): a ListView that shows
// each section's header above the section's first row and, while headers are sticky (the
// default), keeps the header of the section at the top in place until the next section's header
// pushes it up. Row positions are the adapter's positions (headers take no position).
package com.emilsjolander.components.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class StickyListHeadersListView extends ListView {

    private StickyListHeadersAdapter stickyAdapter;
    private boolean areHeadersSticky = true;
    private View stickyHeader;

    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAreHeadersSticky(boolean areHeadersSticky) {
        this.areHeadersSticky = areHeadersSticky;
        invalidate();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        stickyHeader = null;
        if (adapter instanceof StickyListHeadersAdapter) {
            stickyAdapter = (StickyListHeadersAdapter) adapter;
            super.setAdapter(new SectionAdapter(stickyAdapter));
        } else {
            stickyAdapter = null;
            super.setAdapter(adapter);
        }
    }

    boolean startsSection(int position) {
        return position == 0 || stickyAdapter.getHeaderId(position) != stickyAdapter.getHeaderId(position - 1);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!areHeadersSticky || stickyAdapter == null || getChildCount() == 0) {
            return;
        }
        int position = getFirstVisiblePosition() - getHeaderViewsCount();
        if (position < 0 || position >= stickyAdapter.getCount()) {
            return;
        }
        stickyHeader = stickyAdapter.getHeaderView(position, stickyHeader, this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        stickyHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = stickyHeader.getMeasuredHeight();
        stickyHeader.layout(0, 0, width, height);
        int top = getPaddingTop();
        if (getChildCount() > 1 && position + 1 < stickyAdapter.getCount() && startsSection(position + 1)) {
            top = Math.min(top, getChildAt(1).getTop() - height);
        }
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getHeight());
        canvas.translate(getPaddingLeft(), top);
        stickyHeader.draw(canvas);
        canvas.restore();
    }

    /** One row: the section header (on a section's first row) above the adapter's row view. The
     *  last header view is kept for reuse also while the row shows none. */
    private static class SectionRow extends LinearLayout {
        View header;
        View item;

        SectionRow(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        void set(View newItem, View newHeader) {
            item = newItem;
            if (newHeader != null) {
                header = newHeader;
                addView(newHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            ViewGroup.LayoutParams p = newItem.getLayoutParams();
            addView(newItem, new LayoutParams(LayoutParams.MATCH_PARENT, p != null ? p.height : LayoutParams.WRAP_CONTENT));
        }
    }

    private class SectionAdapter extends BaseAdapter {
        private final StickyListHeadersAdapter adapter;

        SectionAdapter(StickyListHeadersAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SectionRow row = convertView instanceof SectionRow ? (SectionRow) convertView : new SectionRow(getContext());
            row.removeAllViews();
            View item = adapter.getView(position, row.item, parent);
            View header = startsSection(position) ? adapter.getHeaderView(position, row.header, row) : null;
            row.set(item, header);
            return row;
        }
    }
}
