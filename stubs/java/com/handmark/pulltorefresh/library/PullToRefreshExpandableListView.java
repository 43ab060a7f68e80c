// Stand-in for the pull-to-refresh library
// (com.handmark.pulltorefresh.library.PullToRefreshExpandableListView): an ExpandableListView that
// can be pulled to refresh (see PullToRefreshBase).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

    public PullToRefreshExpandableListView(Context context) {
        super(context);
    }

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        ExpandableListView list = new ExpandableListView(context);
        list.setId(android.R.id.list);
        return list;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return listAtStart(getRefreshableView());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return listAtEnd(getRefreshableView());
    }
}
